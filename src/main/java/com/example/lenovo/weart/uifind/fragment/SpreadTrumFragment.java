/*
 * Shows exhibition news as a paged list with pull-to-refresh and load-more, filtered by a type
 * derived from the fragment's title, and opens a tapped entry as a web page. initView maps the
 * title to type, and initData creates the adapter and requests page one. refresh and loadMore set
 * the shared pageIndex before request sends it as GET query parameters. The callback replaces the
 * list on page one and appends later pages, and sets the load-more footer from hasNextPage. When a
 * later page fails, it moves pageIndex back by one.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.SpreadTrumMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.SpreadTrumMoreAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SpreadTrumFragment extends BaseFragment {
  private String mTitle;
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  private SpreadTrumMoreAdapter spreadTrumMoreAdapter;
  //请求分页数据的默认第一页
  private int pageIndex = 1;
  /**
   * Sent as the "type" query parameter: 1 or 2 from the title, or 0 when neither title matches.
   */
  private int type;
  /**
   * One Intent shared by all item taps. Each tap resets only its target class and its "url" extra.
   */
  private Intent intent;

  /**
   * The title is stored in a field and in fragment arguments. initView maps it to type.
   */
  public static SpreadTrumFragment getInstance(String title) {
    SpreadTrumFragment sf = new SpreadTrumFragment();
    sf.mTitle = title;
    Bundle args = new Bundle();
    args.putString("title", title);
    sf.setArguments(args);
    return sf;
  }

  @Override
  protected void initView(View view) {
    intent=new Intent();
    // The arguments are read only when the field is empty, as happens when Android recreates the
    // fragment and restores arguments but not fields.
    if (mTitle == null && getArguments() != null) {
      mTitle = getArguments().getString("title");
    }
    if (mTitle.equals("热门展讯")) {
      type=1;
    }else if (mTitle.equals("往期展讯")){
      type=2;
    }
  }

  /**
   * initAdapter must come first, because refresh and both listener lines use
   * spreadTrumMoreAdapter, which it creates.
   */
  @Override
  protected void initData(Context ctx) {

    initAdapter();
    refresh();
    spreadTrumMoreAdapter.setAnimationEnable(true);
    swipeLayout.setOnRefreshListener(() -> refresh());
    spreadTrumMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
  }

  private void initAdapter() {
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // 设置下拉刷新按钮的颜色
    swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
    // The adapter starts with the item layout and an empty list. setList and addData fill it from
    // responses.
    spreadTrumMoreAdapter = new SpreadTrumMoreAdapter(R.layout.item_find_spread_trum,new ArrayList<SpreadTrumMoreModel.DataBeanX.DataBean>());
    recycler.setAdapter(spreadTrumMoreAdapter);
    spreadTrumMoreAdapter.setOnItemClickListener((adapter, view1, position) -> {
      List<?> data = adapter.getData();
      String url;
      if (isDarkMode()){
         // The title is passed through Uri.encode so that spaces and non-ASCII text survive in the
         // query; for example, "A B" becomes "A%20B". Dark mode also appends "&black=1".
         url = HttpApi.sprdListDetial + "&id=" + ((SpreadTrumMoreModel.DataBeanX.DataBean) data.get(position)).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(((SpreadTrumMoreModel.DataBeanX.DataBean) data.get(position)).getTitle())+"&black=1";
      }else {
         url = HttpApi.sprdListDetial + "&id=" + ((SpreadTrumMoreModel.DataBeanX.DataBean) data.get(position)).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(((SpreadTrumMoreModel.DataBeanX.DataBean) data.get(position)).getTitle());
      }
      intent.setClass(getContext(), HomeToH5EverActivity.class);
      intent.putExtra("url", url);
      startActivity(intent);
    });
  }

  private void refresh() {
    //第一次加载的时候是不需要加载更多的，所以把开启上拉加载的功能给关闭掉
    //不让他默认调用上拉加载更多的回调
    spreadTrumMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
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
   // Parameters go in the query string rather than in a JSON body. For example, pageIndex 2 and
   // type 1 give pageNum=2 and type=1, plus pageSize.
   OkGo.<BaseEntity<SpreadTrumMoreModel.DataBeanX>>get(HttpApi.sprdList)
           .params("pageNum", pageIndex)
           .params("type", type)
           .params("pageSize", ConstantsUtils.PAGESIZE)
           .execute(new JsonCallback<BaseEntity<SpreadTrumMoreModel.DataBeanX>>(getContext()) {

             @Override
             public void onSuccess(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
               // The null check covers a response that arrives after the bound views have been
               // cleared.
               if(swipeLayout != null){
                 swipeLayout.setRefreshing(false);
               }
               //判断是否还有下一页
               boolean hasNextPage = response.body().data.isHasNextPage();
               List<SpreadTrumMoreModel.DataBeanX.DataBean> spreadList = ((SpreadTrumMoreModel.DataBeanX) response.body().data).getData();
               //如果是刷新的数据
               if (pageIndex == 1) {
                 spreadTrumMoreAdapter.setList(spreadList);
                 //如果加载下来的数据是空的，则显示空的占位图
                 if(spreadList.size() == 0){
                   spreadTrumMoreAdapter.setEmptyView(getEmptyDataView());
                 }
               } else {
                 spreadTrumMoreAdapter.addData(spreadList);
               }
               // With more pages, loadMoreComplete allows the next loadMore. Beyond page one, the
               // last page calls loadMoreEnd. A short first page only turns load-more off.
               if (!hasNextPage) {
                 //第一页如果不够一页就不显示没有更多数据布局
                 if (pageIndex == 1) {
                   spreadTrumMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);

                 }else{
                   spreadTrumMoreAdapter.getLoadMoreModule().loadMoreEnd();
                 }
               } else {
                 //成功获取更多数据
                 spreadTrumMoreAdapter.getLoadMoreModule().loadMoreComplete();
               }
             }

             @Override
             public void onError(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
               super.onError(response);
               // Only a failed later page rolls back. If page 3 fails, pageIndex goes back to 2,
               // so the next loadMore asks for page 3 again.
               if (pageIndex > 1) {
                 pageIndex -= 1;
                 spreadTrumMoreAdapter.getLoadMoreModule().loadMoreFail();
               }
             }
           });
  }

  /**
   * Placeholder used when page one returns no items. It is inflated against recycler without being
   * attached to it.
   */
  private View getEmptyDataView() {
    View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
    ((TextView)notDataView.findViewById(R.id.tv_no_title)).setText("暂无展讯");

    return notDataView;
  }

  @Override
  protected int initLayout() {
    return R.layout.find_spreadtrum_fragment;
  }
}
