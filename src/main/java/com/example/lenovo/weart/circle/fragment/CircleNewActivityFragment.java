/*
 * Lists circle activities in a paged list with pull-to-refresh, filtered by a type taken from the
 * tab title and by a search keyword from CircleEtBean events. The title is kept both in a field
 * and in the arguments Bundle, and initView maps it to the type key, while initData sends the
 * first request. Swipe refresh and search events reset pageIndex to 1, load-more raises it, and
 * all of them go through request, whose callbacks drop replies for a page that is no longer
 * current. A row click opens CircleActivityHomePageActivity, and a click on the row's circle tag
 * opens CircleHomePageActivity.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.CircleNewActivityModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleActivityHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.adapter.CircleActivityFragmentAdapter;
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

public class CircleNewActivityFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    /**
     * Set by getInstance, but null when the system rebuilds the fragment with its no-argument
     * constructor, which is why the title is also placed in the arguments.
     */
    private String mTitle;

    public static CircleNewActivityFragment getInstance(String title) {
        CircleNewActivityFragment fragment = new CircleNewActivityFragment();
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private CircleActivityFragmentAdapter activityFragmentAdapter;

    private String etStr;

    /**
     * Shared request body: type is put once in initView, while keyword and page keys are
     * overwritten on every request.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    private int pageIndex = 1;

    private Gson gson = new Gson();

    private Intent intent;


    @Override
    protected void initView(View rootView) {

        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // A null title becomes an empty string, because a switch on a null String throws
        // NullPointerException.
        switch (mTitle == null ? "" : mTitle) {
            // The first title sends type 1 and the second sends type 2; any other title sends no
            // type key.
            case "正在进行":
                hashMap.put("type","1");
                break;
            case "我参与的":
                hashMap.put("type","2");
                break;
        }


        intent = new Intent();

        EventBus.getDefault().register(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        activityFragmentAdapter = new CircleActivityFragmentAdapter();

        recycler.setAdapter(activityFragmentAdapter);

        // Pull-to-refresh turns load-more off and starts again from page 1, like a new search.
        swipeLayout.setOnRefreshListener(() -> {
            activityFragmentAdapter.getLoadMoreModule().setEnableLoadMore(false);

            pageIndex = 1;

            request();
        });


        activityFragmentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again if this page
                // fails while it is still current.
                pageIndex++;

                request();

            }
        });

        activityFragmentAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            List<CircleNewActivityModel.DataBeanX.DataBean> databean =
                    (List<CircleNewActivityModel.DataBeanX.DataBean>) baseAdapter.getData();

            intent.setClass(getContext(), CircleActivityHomePageActivity.class);
            // The activity page receives the activity id, the circle name as formName, and flag 1.
            intent.putExtra("actId", databean.get(position).getId());
            intent.putExtra("formName", databean.get(position).getCuName());
            intent.putExtra("flag",1);
            startActivity(intent);

        });

        activityFragmentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the circle tag is handled; clicks on other child views do nothing.
                switch (view.getId()) {
                    case R.id.tv_circle_tag:

                        List<CircleNewActivityModel.DataBeanX.DataBean> databeans = adapter.getData();

                        intent.setClass(getContext(), CircleHomePageActivity.class);
                        intent.putExtra("cuId", databeans.get(position).getCuId());
                        intent.putExtra("name", databeans.get(position).getCuName());
                        startActivity(intent);


                        break;
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(CircleEtBean stringEvent) {

        etStr = stringEvent.sendStr;

        activityFragmentAdapter.getLoadMoreModule().setEnableLoadMore(false);

        pageIndex = 1;

        request();

    }


    @Override
    protected void initData(Context context) {

        request();


    }

    private void request() {

        hashMap.put("keyword", etStr);
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        // Captures the page this request asks for, so that both callbacks can tell whether a newer
        // reset or load-more has replaced it.
        final int requestPage = pageIndex;

        OkGo.<BaseEntity<CircleNewActivityModel.DataBeanX>>post(HttpApi.circleNewAct)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleNewActivityModel.DataBeanX>>(getContext()) {


                    @Override
                    public void onSuccess(Response<BaseEntity<CircleNewActivityModel.DataBeanX>> response) {
                        // Example: load-more moves pageIndex to 2, then a search resets it to 1;
                        // when page 2's reply arrives, 2 differs from 1, so it is ignored and does
                        // not append to the new list.
                        if (requestPage != pageIndex) {
                            return;
                        }

                        // The binding sets swipeLayout to null on unbind, and a reply can arrive
                        // after the view is gone.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        CircleNewActivityModel.DataBeanX responseDataBeanX = response.body().data;

                        List<CircleNewActivityModel.DataBeanX.DataBean> dataBeanList = responseDataBeanX.getData();

                        boolean hasNextPage = responseDataBeanX.isHasNextPage();


                        // Page 1 replaces the list and shows the empty view when it has no rows;
                        // later pages are appended.
                        if (pageIndex == 1) {
                            activityFragmentAdapter.setList(dataBeanList);

                            if (dataBeanList.size() == 0) {
                                activityFragmentAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            activityFragmentAdapter.addData(dataBeanList);

                        }


                        // A single first page of 5 rows or fewer with no next page turns load-more
                        // off; any other last page calls loadMoreEnd.
                        if (!hasNextPage) {

                            if (pageIndex == 1 && dataBeanList.size() <= 5) {

                                activityFragmentAdapter.getLoadMoreModule().setEnableLoadMore(false);

                            } else {
                                activityFragmentAdapter.getLoadMoreModule().loadMoreEnd();
                            }

                        } else {
                            activityFragmentAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleNewActivityModel.DataBeanX>> response) {
                        super.onError(response);

                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        // Only a failed later page that is still current is rolled back; for
                        // example, page 3 failing sets pageIndex to 2 so the next load-more asks
                        // for 3 again.
                        if (requestPage > 1 && requestPage == pageIndex) {
                            pageIndex--;
                            activityFragmentAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }
                });


    }


    private View getEmptyDataView() {
        // Inflated with the RecyclerView only for layout parameters and not attached, because the
        // adapter shows it as its empty view.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = notDataView.findViewById(R.id.tv_no_title);
        tv_no_title.setText("没有符合条件的结果");

        return notDataView;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_circle_activity;
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so search events stop reaching getEtStr once the
        // fragment is destroyed.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


}
