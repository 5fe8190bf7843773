/*
 * Shows paged search results for circle content in a two-column staggered grid, driven by the
 * keyword that arrives as a CircleEtBean over EventBus. A keyword resets to page 1 and posts
 * keyword, page number and page size to HttpApi.circleContent, and the load-more module asks for
 * the following pages. onSuccess replaces or appends rows and sets the load-more state from
 * hasNextPage, while onError rolls back a failed later page. Tapping an item opens
 * CircleHomeSearchContentListActivity with the tapped position and the current keyword. EventBus
 * registration in initView is undone in onDestroy.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.CircleSearchContentModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchContentListActivity;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchContentAdapter;
import com.example.lenovo.weart.eventbean.CircleEtBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomeSearchContentFragment extends BaseImmersionFragment {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private CircleHomeSearchContentAdapter contentAdapter = new CircleHomeSearchContentAdapter();
    /**
     * 1-based page number. refresh sets it to 1, loadMore increments it first, and onError
     * decrements it after a failed later page, so a retry requests the same page again.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    private String etStr;
    /**
     * Reused for every request; all three keys are overwritten before each send.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Reused for each tap; setClass and putExtra overwrite the previous values.
     */
    private Intent intent;

    public static Fragment getInstance(String title) {
        CircleHomeSearchContentFragment circleHomeSearchContentFragment = new CircleHomeSearchContentFragment();
        return circleHomeSearchContentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_search_content;
    }


    @Override
    protected void initView() {
        intent = new Intent();
        // Registering once the views exist means a keyword event always finds the adapter ready.
        EventBus.getDefault().register(this);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        //解决item跳动
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerContent.setLayoutManager(layoutManager);

        recyclerContent.setAdapter(contentAdapter);
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // One slot per span. When scrolling settles and either column's first fully
                // visible item is position 1, spans are reassigned so the grid near the top is
                // laid out afresh.
                int[] first = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        //主条目点击事件
        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                intent.setClass(getContext(), CircleHomeSearchContentListActivity.class);
                // Only the tapped position and the keyword are passed; the opened screen gets no
                // item data from here.
                intent.putExtra("position", position);
                intent.putExtra("sendStr", etStr);
                startActivity(intent);

            }
        });

        //更多item监听
        contentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

    }

    /**
     * Runs on the main thread; each keyword replaces etStr and restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(CircleEtBean circleEtBean) {
        etStr = circleEtBean.sendStr;
        refresh();
    }

    private void refresh() {
        // Load-more stays off during a refresh, so loadMore cannot fire while page 1 is in flight.
        contentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestData();
    }

    private void requestData() {

        hashMap.put("keyword", etStr);
        hashMap.put("pageNum", "" + pageIndex);
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);

        OkGo.<BaseEntity<CircleSearchContentModel.DataBeanX>>post(HttpApi.circleContent)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleSearchContentModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleSearchContentModel.DataBeanX>> response) {
                        if (response.body() != null && response.body().data != null) {
                            boolean hasNextPage = response.body().data.isHasNextPage();
                            List<CircleSearchContentModel.DataBeanX.DataBean> data = response.body().data.getData();
                            // Page 1 replaces the rows and shows the empty view when zero items
                            // arrive; later pages append.
                            if (pageIndex == 1) {
                                contentAdapter.setList(data);
                                if (data.size() == 0) {
                                    contentAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                contentAdapter.addData(data);
                            }
                            // Without a next page, a first page of at most five items turns
                            // load-more off, and anything larger calls loadMoreEnd. For example,
                            // four items on page 1 means no load-more at all. With a next page,
                            // loadMoreComplete allows the next load.
                            if (!hasNextPage) {
                                if (pageIndex == 1 && data.size() <= 5) {
                                    contentAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    contentAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                contentAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleSearchContentModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failed first page changes nothing; only later pages roll back and show
                        // the load-more failure state.
                        if (pageIndex > 1) {
                            pageIndex--;
                            contentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    private View getEmptyDataView() {
        // Inflated against recyclerContent without attaching, so its layout params match the list.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recyclerContent, false);
        TextView noDataTextView = (TextView) noDataView.findViewById(R.id.tv_no_title);
        noDataTextView.setText("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u7ed3\u679c");
        return noDataView;
    }


    /**
     * Advances before requesting; onError undoes the step if the request fails.
     */
    private void loadMore() {
        pageIndex++;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
