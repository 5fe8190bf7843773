/*
 * Shows a paged list of exhibition news loaded by GET from HttpApi.sprdList. Pull-to-refresh
 * reloads page 1, and reaching the end of the list fetches the next page. Both paths share
 * pageIndex and request. Tapping an item opens HomeToH5EverActivity with a URL built from the
 * item's id, the stored token and the encoded title, plus black=1 in dark mode. initData creates
 * the adapter before the first refresh, because refresh and the listeners all use it.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.adapter.HotExhibitionAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 美点预览界面---展讯
 */
public class HotExhibitionFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * One Intent is reused for every tap, and its url extra is replaced each time.
     */
    private Intent intent;
    /**
     * A 1-based page number. refresh sets it to 1, loadMore increments it, and a failed load-more
     * steps it back.
     */
    private int pageIndex = 1;
    private HotExhibitionAdapter hotExhibitionAdapter;
    private String mTitle;


    public static HotExhibitionFragment getInstance(String title) {
        HotExhibitionFragment sf = new HotExhibitionFragment();
        sf.mTitle = title;
        return sf;
    }

    private Gson gson;
    private HashMap<String, String> hashMap;


    @Override
    protected int initLayout() {
        return R.layout.fragment_art_activity_or_exhibition;
    }

    @Override
    protected void initView(View rootView) {

        gson = new Gson();
        hashMap = new HashMap<>();
        intent = new Intent();


    }

    @Override
    protected void initData(Context context) {
        // The adapter must exist before refresh, because refresh touches its load-more module
        // first.
        initAdapter();
        refresh();
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        hotExhibitionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        //下拉刷新的颜色
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        hotExhibitionAdapter = new HotExhibitionAdapter();
        recycler.setAdapter(hotExhibitionAdapter);
        hotExhibitionAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SpreadTrumMoreModel.DataBeanX.DataBean> data = (List<SpreadTrumMoreModel.DataBeanX.DataBean>) adapter.getData();


            //展讯h5页面key是 sprdListDetial
            String url;
            // The token is read from the "userInfo" store at tap time, so each URL carries the
            // current login. Uri.encode escapes characters such as spaces and '&' in the title so
            // that they cannot split the query string.
            if (isDarkMode()) {
                url = HttpApi.sprdListDetial +
                        "&id=" + data.get(position).getId() +
                        "&token=" + SPUtils.getInstance("userInfo").getString("token") +
                        "&name=" + Uri.encode(data.get(position).getTitle()) +
                        "&black=" + 1;
            } else {
                url = HttpApi.sprdListDetial +
                        "&id=" + data.get(position).getId() +
                        "&token=" + SPUtils.getInstance("userInfo").getString("token") +
                        "&name=" + Uri.encode(data.get(position).getTitle());
            }

            intent.setClass(getContext(), HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }

    /**
     * Load-more is switched off before page 1 is requested, so a scroll to the end cannot start a
     * page-2 request in parallel with the reload.
     */
    private void refresh() {
        hotExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;

        request();
    }

    private void loadMore() {
        pageIndex++;

        request();
    }


    private void request() {
        // Sends type as an empty string and pageSize from ConstantsUtils.PAGESIZE alongside the
        // page number.
        OkGo.<BaseEntity<SpreadTrumMoreModel.DataBeanX>>get(HttpApi.sprdList)
                .params("pageNum", pageIndex)
                .params("type", "")
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<SpreadTrumMoreModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {

                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        boolean hasNextPage = response.body().data.isHasNextPage();

                        List<SpreadTrumMoreModel.DataBeanX.DataBean> data = response.body().data.getData();
                        // Page 1 replaces the list, and an empty page 1 also shows the "no
                        // exhibition news" view. Later pages are appended.
                        if (pageIndex == 1) {
                            hotExhibitionAdapter.setList(data);
                            if (data.size() == 0) {
                                hotExhibitionAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            hotExhibitionAdapter.addData(data);
                        }

                        // Example: a one-page result disables load-more, so no footer is shown. On
                        // page 3 of 3, hasNextPage is false and loadMoreEnd shows the end footer.
                        // Otherwise loadMoreComplete lets the next scroll trigger page 4.
                        if (!hasNextPage) {
                            if (pageIndex == 1) {
                                hotExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                hotExhibitionAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            hotExhibitionAdapter.getLoadMoreModule().loadMoreComplete();
                        }


                    }

                    @Override
                    public void onError(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A failed page 2 steps pageIndex back to 1, so a retry from the failure
                        // footer asks for page 2 again. A failed page 1 only stops the spinner.
                        if (pageIndex > 1) {
                            pageIndex--;
                            hotExhibitionAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflates a new empty view on each call, using recycler as the layout parent without
        // attaching it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);

        TextView tvTitle = (TextView) emptyView.findViewById(R.id.tv_no_title);
        tvTitle.setText("暂无展讯");

        return emptyView;
    }
}
