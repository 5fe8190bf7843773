/*
 * Lists art projects page by page with pull-to-refresh and load-more, filtered by a status taken
 * from the fragment's title, and opens a tapped project as a web page. initView derives status,
 * and initData builds the adapter and fires the first request. refresh and loadMore both set the
 * shared pageIndex before request posts it as JSON. The response callback replaces the list on
 * page one and appends it otherwise, and picks the footer state from hasNextPage. A failed later
 * page steps pageIndex back.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.ArtProjectModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.adapter.ArtProjectAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class ArtProjectFragment extends BaseImmersionFragment {
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  private String mTitle;
  //请求分页数据的默认第一页
  private int pageIndex = 1;
  private ArtProjectAdapter artProjectAdapter;
  private Gson gson=new Gson();
  /**
   * Sent as "status": 1 or 2 from the title, or 0 when the title is null or matches neither.
   */
  private int status;
  /**
   * Reused for every item tap. Each tap only resets its target class and its "url" extra.
   */
  private Intent intent;

  /**
   * The title is stored in a field and in fragment arguments. initView maps it to the
   * status filter.
   */
  public static ArtProjectFragment getInstance(String title) {
    ArtProjectFragment sf = new ArtProjectFragment();
    sf.mTitle = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    sf.setArguments(args);
    return sf;
  }

  @Override
  protected void initView() {
    super.initView();
    intent=new Intent();
    // The arguments are read only when the field is empty. This happens when Android recreates the
    // fragment, because arguments are restored but fields are not.
    if (mTitle == null && getArguments() != null) {
      mTitle = getArguments().getString("title");
    }
    // Comparing from the literal keeps a null title from throwing.
    if ("征集中".equals(mTitle)) {
      status=1;
    }else if ("征集完成".equals(mTitle)){
      status=2;
    }
  }

  /**
   * super runs first. initAdapter must come before refresh and the listener lines, because all of
   * them use artProjectAdapter.
   */
  @Override
  protected void initData() {
    super.initData();
    initAdapter();
    refresh();
    artProjectAdapter.setAnimationEnable(true);
    swipeLayout.setOnRefreshListener(() -> refresh());
    artProjectAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
  }

  private void initAdapter() {
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // 设置下拉刷新按钮的颜色
    swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
    artProjectAdapter = new ArtProjectAdapter();
    recycler.setAdapter(artProjectAdapter);
    // Opens the project in HomeToH5EverActivity using the activity URL, keyed by the item's
    // activity id and the saved login token.
    artProjectAdapter.setOnItemClickListener((adapter, view1, position) -> {
      List<?> data = adapter.getData();
      String url;
      // Dark mode appends "&black=1". For example, id 7 gives "&id=7&token=" followed by the token
      // and then "&black=1".
      if (isDarkMode()){
         url =HttpApi.activity+"&id="+((ArtProjectModel.DataBeanX.DataBean) data.get(position)).getActivityId()+"&token="+ SPUtils.getInstance("userInfo").getString("token")+"&black=1";
      }else {
         url =HttpApi.activity+"&id="+((ArtProjectModel.DataBeanX.DataBean) data.get(position)).getActivityId()+"&token="+ SPUtils.getInstance("userInfo").getString("token");
      }
      intent.setClass(getContext(), HomeToH5EverActivity.class);
      intent.putExtra("url",url);
      startActivity(intent);
    });
  }

  private void refresh() {
    //第一次加载的时候是不需要加载更多的，所以把开启上拉加载的功能给关闭掉
    //不让他默认调用上拉加载更多的回调
    artProjectAdapter.getLoadMoreModule().setEnableLoadMore(false);
    //默认第一页
    pageIndex = 1;
    request();
  }

  /**
   * The page is advanced before request, so request sends the next page. onError steps back if the
   * call fails.
   */
  private void loadMore() {
    //加载更多的时候页码递增
    pageIndex += 1;
    request();
  }


  private void request() {
    // A fresh map is built on each call, so no keys carry over from earlier requests. Page 2 is
    // sent as the string "2".
    HashMap<String,String> map=new HashMap<>();
    map.put("pageNum",""+pageIndex);
    map.put("status", ""+status);
    map.put("pageSize",ConstantsUtils.PAGESIZE);
    OkGo.<BaseEntity<ArtProjectModel.DataBeanX>>post(HttpApi.artProList)
            .upJson(gson.toJson(map))
            .execute(new JsonCallback<BaseEntity<ArtProjectModel.DataBeanX>>(getContext()){
              @Override
              public void onSuccess(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                if(swipeLayout != null){
                  swipeLayout.setRefreshing(false);
                }
                //判断是否还有下一页
                boolean hasNextPage = response.body().data.isHasNextPage();
                List<ArtProjectModel.DataBeanX.DataBean> artProList = response.body().data.getData();
                //如果是刷新的数据
                if (pageIndex == 1) {
                  // Page one replaces the list, so a refresh drops pages loaded earlier. Later
                  // pages are appended.
                  artProjectAdapter.setList(artProList);
                  //如果加载下来的数据是空的，则显示空的占位图
                  if(artProList.size() == 0){
                    artProjectAdapter.setEmptyView(getEmptyDataView());
                  }
                } else {
                  artProjectAdapter.addData(artProList);
                }
                // With more pages, loadMoreComplete lets scrolling trigger loadMore again. Past
                // page one, the last page calls loadMoreEnd. A short first page only disables
                // load-more.
                if (!hasNextPage) {
                  //第一页如果不够一页就不显示没有更多数据布局
                  if (pageIndex == 1) {
                    artProjectAdapter.getLoadMoreModule().setEnableLoadMore(false);
                  }else{
                    artProjectAdapter.getLoadMoreModule().loadMoreEnd();
                  }
                } else {
                  //成功获取更多数据
                  artProjectAdapter.getLoadMoreModule().loadMoreComplete();
                }
              }

              @Override
              public void onError(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                super.onError(response);
                if(swipeLayout != null){
                  swipeLayout.setRefreshing(false);
                }
                // Only a failed later page rolls back. If page 4 fails, pageIndex returns to 3, so
                // the next loadMore asks for page 4 again. A failed refresh just stops the
                // spinner.
                if (pageIndex > 1) {
                  pageIndex -= 1;
                  artProjectAdapter.getLoadMoreModule().loadMoreFail();
                }
              }
            });
  }


  /**
   * Placeholder shown when page one is empty. It is inflated against recycler but not attached to
   * it.
   */
  private View getEmptyDataView() {
    View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
    ((TextView)notDataView.findViewById(R.id.tv_no_title)).setText("暂无项目征集");

    return notDataView;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.art_project_fragment;
  }
}
