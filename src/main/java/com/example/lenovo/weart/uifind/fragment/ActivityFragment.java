/*
 * Shows activities as a paged list with pull-to-refresh and load-more, filtered by a status that
 * comes from the fragment's title, and opens a tapped activity as a web page. getInstance stores
 * the title, initView turns it into status, and initData builds the adapter, loads page one and
 * wires the refresh and load-more listeners. refresh and loadMore both set the shared pageIndex
 * and then call request. Its callback replaces or appends list data depending on whether pageIndex
 * is 1, and sets the load-more footer from hasNextPage. A failed load-more rolls pageIndex back,
 * so the same page is asked for again.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.ActivityMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.ActivityMoreAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class ActivityFragment extends BaseFragment {
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  private String mTitle;
  //请求分页数据的默认第一页
  private int pageIndex = 1;
  private ActivityMoreAdapter activityMoreAdapter;
  private Gson gson;
  /**
   * Request body reused by every request. Each call overwrites the same three keys and then
   * serialises the map with Gson.
   */
  private HashMap<String, String> map;
  /**
   * Sent as "status": 1 or 2 from the title in initView, or 0 when the title matches neither.
   */
  private int status;
  /**
   * One Intent is reused for every item tap. Only its target class and its "url" extra are set
   * each time.
   */
  private Intent intent;

  public static ActivityFragment getInstance(String title) {
    ActivityFragment sf = new ActivityFragment();
    sf.mTitle = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    sf.setArguments(args);
    return sf;
  }

  /**
   * Reads the title from the arguments when they exist, replacing the field set by getInstance,
   * and then maps it to status.
   */
  @Override
  protected void initView(View view) {
    map=new HashMap<>();
    intent=new Intent();
    if (getArguments() != null) {
      mTitle = getArguments().getString("title");
    }
    if (mTitle.equals("热门活动")) {
      status=1;
    }else if (mTitle.equals("往期活动")){
      status=2;
    }
  }

  /**
   * initAdapter must run first, because refresh and both listener lines use activityMoreAdapter,
   * which it creates. refresh then starts the first page-one request.
   */
  @Override
  protected void initData(Context ctx) {
    gson=new Gson();
    initAdapter();
    refresh();
    activityMoreAdapter.setAnimationEnable(true);
    swipeLayout.setOnRefreshListener(() -> refresh());
    activityMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
  }

  private void initAdapter() {
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // 设置下拉刷新按钮的颜色
    swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
    activityMoreAdapter = new ActivityMoreAdapter();
    recycler.setAdapter(activityMoreAdapter);
    activityMoreAdapter.setOnItemClickListener((adapter, view1, position) -> {
      List<?> data = adapter.getData();
      String url;
      // Dark mode adds "&black=1"; otherwise the two URLs are the same. For activity id 42 the
      // dark URL ends with "&id=42&token=", then the saved token, then "&black=1".
      if (isDarkMode()){
         url =HttpApi.activity+"&id="+((ActivityMoreModel.DataBeanX.DataBean) data.get(position)).getActivityId()+"&token="+ SPUtils.getInstance("userInfo").getString("token")+"&black=1";
      }else {
         url =HttpApi.activity+"&id="+((ActivityMoreModel.DataBeanX.DataBean) data.get(position)).getActivityId()+"&token="+ SPUtils.getInstance("userInfo").getString("token");
      }
      intent.setClass(getContext(), HomeToH5EverActivity.class);
      intent.putExtra("url",url);
      ActivityUtils.startActivity(intent);
    });

  }

  private void refresh() {
    //第一次加载的时候是不需要加载更多的，所以把开启上拉加载的功能给关闭掉
    //不让他默认调用上拉加载更多的回调
    activityMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
    //默认第一页
    pageIndex = 1;
    request();
  }

  /**
   * The page is advanced before request, so request sends the new page. onError undoes this step
   * if the call fails.
   */
  private void loadMore() {
    //加载更多的时候页码递增
    pageIndex += 1;
    request();
  }

  private void request() {
    // Values go as strings. For example, pageIndex 3 and status 2 are sent as pageNum "3" and
    // status "2", together with the configured page size.
    map.put("pageNum",""+ pageIndex);
    map.put("pageSize",ConstantsUtils.PAGESIZE);
    map.put("status", status+"");
    OkGo.<BaseEntity<ActivityMoreModel.DataBeanX>>post(HttpApi.getActivityList)
            .upJson(gson.toJson(map))
            .execute(new JsonCallback<BaseEntity<ActivityMoreModel.DataBeanX>>(getContext()){
              @Override
              public void onSuccess(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                // The null check covers a response that arrives after the bound views have been
                // cleared.
                if(swipeLayout != null){
                  swipeLayout.setRefreshing(false);
                }
                List<ActivityMoreModel.DataBeanX.DataBean> activityModelList = response.body().data.getData();
                //如果是刷新的数据
                if (pageIndex == 1) {
                  // Page one replaces the whole list, so a pull-to-refresh drops any pages loaded
                  // earlier. Later pages are appended.
                  activityMoreAdapter.setList(activityModelList);
                  //如果加载下来的数据是空的，则显示空的占位图
                  if(activityModelList.size() == 0){
                    activityMoreAdapter.setEmptyView(getEmptyDataView());
                  }
                } else {
                  activityMoreAdapter.addData(activityModelList);
                }
                //判断是否还有下一页
                boolean hasNextPage = response.body().data.isHasNextPage();
                // With more pages, loadMoreComplete lets the next scroll call loadMore. On the
                // last page after page one, loadMoreEnd shows the end state. A single short first
                // page just turns load-more off.
                if (!hasNextPage) {
                  //第一页如果不够一页就不显示没有更多数据布局
                  if (pageIndex == 1) {
                    activityMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
                  }else{
                    activityMoreAdapter.getLoadMoreModule().loadMoreEnd();
                  }
                } else {
                  //成功获取更多数据
                  activityMoreAdapter.getLoadMoreModule().loadMoreComplete();
                }
              }

              @Override
              public void onError(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                super.onError(response);
                if(swipeLayout != null){
                  swipeLayout.setRefreshing(false);
                }
                // Only a failed load-more rolls back. If page 3 fails, pageIndex returns to 2, so
                // the next loadMore asks for page 3 again. A failed refresh stays on page 1 with
                // the spinner stopped.
                if (pageIndex > 1) {
                  pageIndex -= 1;
                  activityMoreAdapter.getLoadMoreModule().loadMoreFail();
                }
              }
            });
  }

  /**
   * Placeholder set on the adapter when page one comes back empty. It is inflated against recycler
   * without being attached to it.
   */
  private View getEmptyDataView() {
    View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
    ((TextView)notDataView.findViewById(R.id.tv_no_title)).setText("暂无活动");

    return notDataView;
  }

  @Override
  protected int initLayout() {
    return R.layout.find_activity_fragment;
  }
}
