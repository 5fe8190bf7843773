/*
 * Shows a paged list of recommendation messages fetched from the server, with pull-to-refresh and
 * load-more. initView sets the title and builds the list and adapter through initNew, then
 * initData requests the first page and wires up refresh, load-more and item child clicks. refresh
 * resets pageIndex to 1 and loadMore increments it, and both call request. The callback in request
 * reads pageIndex when the response arrives: on page 1 it replaces the adapter's list, and on
 * later pages it appends. It then sets the load-more state from hasNextPage.
 */
package com.example.lenovo.weart.uimes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.MessContentModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimes.adapter.RecommendAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class RecommendedActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Page number sent as pageNum, where 1 is the first page. A failed load-more decrements it, so
     * the next attempt asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Starts as the adapter's backing list. It is later reassigned to each response's page and to
     * the adapter data in the click listener, so it does not always hold the full list.
     */
    private List<MessContentModel.DataBeanX.DataBean> dataBeanList;
    private RecommendAdapter recommendAdapter;
    /**
     * intent is reused for every navigation started by a click. intentGet is the launching intent
     * and is read once, for the token extra.
     */
    private Intent intent, intentGet;
    private String token;

    @Override
    protected int initLayout() {
        return R.layout.mess_recomm_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("推荐");


        // initNew creates recommendAdapter, which initData uses.
        initNew();
    }

    private void initNew() {
        dataBeanList = new ArrayList<>();
        intent = new Intent();
        intentGet = getIntent();
        // Null when the launching intent carries no "token" extra.
        token = intentGet.getStringExtra("token");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // The adapter starts from dataBeanList, which is empty at this point.
        recommendAdapter = new RecommendAdapter(R.layout.item_ui_mes_tuijian, dataBeanList);
        recycler.setAdapter(recommendAdapter);
    }

    @Override
    protected void initData() {
        //刷新
        refresh();

        //默认显示动画
        recommendAdapter.setAnimationEnable(true);
        //刷新监听
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        //加载更多监听
        OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        };
        // The adapter calls this listener when the user scrolls to the end while load-more is
        // enabled.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        //item子item点击监听
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Re-reads the adapter's data so that position indexes the full list; before this,
            // dataBeanList may hold only the last page received.
            dataBeanList = (List<MessContentModel.DataBeanX.DataBean>) adapter.getData();
            int i = view.getId();
            if (i == R.id.rl_content) {
                intent.setClass(RecommendedActivity.this, ArticleDetailsActivity.class);
                // Tapping the content block opens the article, passing the item's resourceId as
                // "artId".
                intent.putExtra("artId", dataBeanList.get(position).getResourceId());
                startActivity(intent);
            } else if (i == R.id.iv_head_moren || i == R.id.tv_name) {
                String userId = dataBeanList.get(position).getUserId();
                // A tap on the avatar or name opens the user's home page only when userId is
                // non-empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(userId)) {
                    intent.setClass(RecommendedActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while page 1 is being requested, so a scroll to the end does
        // not start a page 2 request alongside it.
        recommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        // Incremented before the request so the callback sees the new page number; onError rolls
        // it back if the request fails.
        pageIndex++;
        request();
    }

    /**
     * pageSize comes from ConstantsUtils.PAGESIZE, and JsonCallback parses the body into
     * BaseEntity<DataBeanX>.
     */
    private void request() {
        // onSuccess and onError are handled here. pageNum is sent as a string and type is always "1".
        OkGo.<BaseEntity<MessContentModel.DataBeanX>>get(HttpApi.recommendCommentList)
                .params("pageNum", "" + pageIndex)
                .params("type", "1")
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<MessContentModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<MessContentModel.DataBeanX>> response) {
                        //停止刷新
                        if (swipeLayout != null) {
                            // The null check covers a response that arrives after the view
                            // binding's unbind has set swipeLayout to null.
                            swipeLayout.setRefreshing(false);
                        }

                        MessContentModel.DataBeanX dataBeanX = response.body().data;
                        // From here on, dataBeanList holds only the page just received.
                        dataBeanList = dataBeanX.getData();

                        if (pageIndex == 1) {
                            //赋值数据源
                            recommendAdapter.setList(dataBeanList);

                            // The empty view is set only when the first page comes back empty; an
                            // empty later page just appends nothing.
                            if (dataBeanList.size() == 0)
                                recommendAdapter.setEmptyView(getEmptyDataView());
                        } else {
                            //有数据 追加数据源 加载更多
                            recommendAdapter.addData(dataBeanList);
                        }

                        //列表数据处理
                        if (!dataBeanX.isHasNextPage()) {
                            //只有一页数据
                            if (pageIndex == 1 && dataBeanList.size() <= 5) {
                                // On a last page, a first page of at most 5 items disables
                                // load-more entirely, so no end footer appears. For example, 3
                                // items on page 1 disables it, while 12 items on page 1, or any
                                // later last page, calls loadMoreEnd.
                                recommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                //有数据且是最后一页了 不可以再继续加载更多
                                recommendAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            //可以继续加载更多
                            recommendAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MessContentModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only later pages roll back. For example, if loading page 3 fails,
                        // pageIndex returns to 2, loadMoreFail shows the retry state, and the next
                        // loadMore asks for page 3 again. A failed first page leaves the list as
                        // it was.
                        if (pageIndex > 1) {
                            pageIndex--;
                            recommendAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    //空页面
    private View getEmptyDataView() {
        // Inflated against the recycler with attachToRoot false, so it gets the recycler's layout
        // params but is attached by the adapter when set as the empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tv_no_title = (TextView) view.findViewById(R.id.tv_no_title);
        tv_no_title.setText("没有新的推荐");
        return view;
    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        // The back icon closes the screen.
        finish();
    }
}
