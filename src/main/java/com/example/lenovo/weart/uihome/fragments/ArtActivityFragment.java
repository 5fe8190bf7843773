/*
 * Shows a paged list of art activities fetched from the server, with pull-to-refresh, load-more,
 * and a tap that opens the activity's web page. initView creates the Gson, the shared request map
 * and the reused Intent. initData then builds the adapter, requests page 1 and wires the refresh
 * and load-more listeners. refresh resets pageIndex to 1 and loadMore increments it, and both call
 * request. Each request posts JSON for one page. Its callback replaces or appends the list and
 * sets the load-more state, and it rolls pageIndex back when a later page fails.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.adapter.ArtActivityAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 主页-艺术活动
 */

public class ArtActivityFragment extends BaseFragment{

    /**
     * The recycler and swipeLayout fields are filled by ArtActivityFragment_ViewBinding and set to
     * null on unbind, which is why the callbacks check swipeLayout for null.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private String mTitle;
    /**
     * Holds the page to request next. It is 1 after a refresh, goes up by one per load-more, and
     * goes back down by one when the latest later page fails.
     */
    private int pageIndex = 1;
    private Gson gson;
    /**
     * The same map is reused for every request; its keys are overwritten each time before it is
     * serialized.
     */
    private HashMap<String, String> hashMap;
    private ArtActivityAdapter artActivityAdapter;
    /**
     * The same Intent is reused for every tap, with its target class and "url" extra overwritten
     * each time.
     */
    private Intent intent;

    /**
     * 静态工厂方法
     */
    public static ArtActivityFragment getInstance(String parm) {
        // Creates the fragment and stores parm in mTitle.
        ArtActivityFragment sf = new ArtActivityFragment();
        sf.mTitle = parm;
        return sf;
    }

    @Override
    protected void initView(View view) {
        gson =new Gson();
        hashMap =new HashMap<>();
        intent = new Intent();
    }

    @Override
    protected void initData(Context context) {
        // The adapter must exist before refresh runs, because refresh reaches its load-more
        // module.
        initAdapter();
        refresh();
        swipeLayout.setOnRefreshListener(() -> refresh());
        artActivityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setColorSchemeColors(Color.BLACK,Color.GREEN,Color.BLUE);
        artActivityAdapter = new ArtActivityAdapter();
        recycler.setAdapter(artActivityAdapter);
        artActivityAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            List<?> data = baseQuickAdapter.getData();
            String url;
            // The URL is built from HttpApi.activity, the tapped activity's id and the token kept
            // in "userInfo" preferences. In dark mode "&black=1" is appended, so id 7 gives
            // "...&id=7&token=<token>&black=1".
            if (isDarkMode()){
                url = HttpApi.activity + "&id=" + ((ActivityMoreModel.DataBeanX.DataBean) data.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token")+"&black=1";
            }else {
                url=HttpApi.activity + "&id=" + ((ActivityMoreModel.DataBeanX.DataBean) data.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token");
            }
            intent.setClass(getContext(), HomeToH5EverActivity.class);
            intent.putExtra("url",url);
            ActivityUtils.startActivity(intent);
        });
    }

    private void refresh() {
        artActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pageIndex = 1;
        request();

    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    private void request() {
        // The page number is snapshotted so the callback can tell whether this request is still
        // the latest. The map is turned into JSON right away, so reusing it for the next request
        // does not alter this one.
        final int page = pageIndex;
        hashMap.put("pageNum", "" + page);
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        hashMap.put("status", "");
        OkGo.<BaseEntity<ActivityMoreModel.DataBeanX>>post(HttpApi.getActivityList)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<ActivityMoreModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                        // The response can arrive after the views are unbound, when swipeLayout is
                        // null.
                        if (null != swipeLayout) {
                            swipeLayout.setRefreshing(false);
                        }
                        List<ActivityMoreModel.DataBeanX.DataBean> list = response.body().data.getData();
                        // Page 1 replaces the list and shows the empty view when it has no items;
                        // later pages append to what is shown.
                        if (page == 1) {
                            artActivityAdapter.setList(list);
                            if (list.size() == 0){
                                artActivityAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            artActivityAdapter.addData(list);
                        }
                        boolean hasNextPage = response.body().data.isHasNextPage();
                        // When nothing follows page 1, load-more is switched off entirely. A later
                        // last page gets loadMoreEnd instead. Otherwise loadMoreComplete lets the
                        // next scroll trigger loadMore again.
                        if (!hasNextPage) {
                            if (page == 1) {
                                artActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                artActivityAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            artActivityAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    @Override
                    public void onError(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                        super.onError(response);
                        if (null != swipeLayout) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only the latest failing later page is rolled back. If page 3 fails while
                        // pageIndex is 3, pageIndex returns to 2 and the next load-more asks for
                        // page 3 again. A failed page 1 only stops the spinner.
                        if (page > 1 && page == pageIndex) {
                            pageIndex--;
                            artActivityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    //rv的EmpTyView
    private View getEmptyDataView() {
        // Inflating with recycler as parent but not attaching gives the empty view the recycler's
        // layout params.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = noDataView.findViewById(R.id.tv_no_title);
        tv_no_title.setText("暂无活动");
        return noDataView;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_art_activity_or_exhibition;
    }
}
