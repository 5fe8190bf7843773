/*
 * Shows paged circle search results for the keyword that arrives as a CircleEtBean over EventBus.
 * Each keyword resets to page 1 and posts keyword, page number and page size to HttpApi.community.
 * The load-more module fetches further pages through loadMore. onSuccess replaces the rows on page
 * 1, appends them on later pages, and sets the load-more state from hasNextPage. Tapping a row
 * opens CircleHomePageActivity for that circle. The fragment registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.CircleSearchListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchCircleAdapter;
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

public class CircleHomeSearchCirclesFragment extends BaseImmersionFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private CircleHomeSearchCircleAdapter circleAdapter = new CircleHomeSearchCircleAdapter();
    private EditText etTitle;
    /**
     * One request map is reused; each request overwrites all three keys before it is serialized.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * 1-based page number. refresh sets it to 1, loadMore increments it before requesting, and a
     * failed later page steps it back: page 3 failing returns it to 2, so the next loadMore asks
     * for 3 again.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    private String etStr;
    /**
     * One Intent is reused for every row tap; its class and extras are overwritten each time.
     */
    private Intent intent;

    /**
     * The title argument is not stored; the keyword comes only from EventBus events.
     */
    public static Fragment getInstance(String title) {
        CircleHomeSearchCirclesFragment circleHomeSearchCirclesFragment = new CircleHomeSearchCirclesFragment();
        return circleHomeSearchCirclesFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_search_circles;
    }

    @Override
    protected void initView() {
        etTitle = getActivity().findViewById(R.id.et_title);
        intent = new Intent();
        // Registering here means keyword events start arriving only once the views and adapter
        // exist.
        EventBus.getDefault().register(this);
        //recycler 配置
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(circleAdapter);

        //更多item监听
        circleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        //主条目点击事件
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CircleSearchListModel.DataBeanX.DataBean> data =
                    (List<CircleSearchListModel.DataBeanX.DataBean>) adapter.getData();
            // Passes the circle's name and id as the extras "name" and "cuId".
            intent.setClass(getContext(), CircleHomePageActivity.class);
            intent.putExtra("name", data.get(position).getName());
            intent.putExtra("cuId", data.get(position).getId());
            startActivity(intent);

        });

        //子条目点击事件
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                default:
                    break;
            }
        });


    }

    /**
     * Delivered on the main thread; every new keyword restarts the search from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(CircleEtBean circleEtBean) {
        etStr = circleEtBean.sendStr;
        refresh();
    }

    private void refresh() {
        // Load-more is switched off during a refresh, so reaching the bottom cannot trigger
        // loadMore while page 1 is still loading.
        circleAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestData();
    }

    private void loadMore() {
        pageIndex++;
        requestData();
    }

    private void requestData() {

        hashMap.put("keyword", etStr);
        hashMap.put("pageNum", "" + pageIndex);
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);

        OkGo.<BaseEntity<CircleSearchListModel.DataBeanX>>post(HttpApi.community)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleSearchListModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleSearchListModel.DataBeanX>> response) {
                        if (response.body() != null && response.body().data != null) {
                            boolean hasNextPage = response.body().data.isHasNextPage();
                            List<CircleSearchListModel.DataBeanX.DataBean> data = response.body().data.getData();
                            // Page 1 replaces the rows and shows the no-result view when nothing
                            // came back; later pages append.
                            if (pageIndex == 1) {
                                circleAdapter.setList(data);
                                if (data.size() == 0) {
                                    circleAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                circleAdapter.addData(data);
                            }
                            // With no next page, a first page of five rows or fewer switches
                            // load-more off entirely, while any longer result calls loadMoreEnd.
                            // For example, three rows on page 1 means load-more is disabled. With
                            // a next page, loadMoreComplete lets the next scroll request more.
                            if (!hasNextPage) {
                                if (pageIndex == 1 && data.size() <= 5) {
                                    circleAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    circleAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                circleAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleSearchListModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failure on page 1 leaves pageIndex at 1 and the current rows
                        // untouched.
                        if (pageIndex > 1) {
                            pageIndex--;
                            circleAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated with recyclerView as parent but not attached, so its layout params resolve
        // while the adapter decides where it goes.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recyclerView, false);
        TextView noDataTextView = noDataView.findViewById(R.id.tv_no_title);
        noDataTextView.setText("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u7ed3\u679c");
        return noDataView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so destroyed fragments stop receiving keyword
        // events.
        EventBus.getDefault().unregister(this);
    }
}
