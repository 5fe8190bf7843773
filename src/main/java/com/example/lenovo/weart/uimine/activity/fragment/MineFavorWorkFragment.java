/*
 * Shows the signed-in user's favourites as a list that loads page by page from the server,
 * filtered by the keyword in the search box. A tap on a row opens one of two detail screens,
 * chosen by the row's type. initView builds the list and the keyboard hooks, and initData makes
 * the first request and attaches pull-to-refresh and load-more. refresh() and loadMore() both set
 * the shared pageIndex and go through request(). request() posts the page number, page size and
 * keyword as JSON. Its callback replaces or appends rows and sets the load-more footer from the
 * server's hasNextPage flag.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.FavoriteModle;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.adapter.FavoriteAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFavorWorkFragment extends BaseFragment {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private Intent intent;
    private FavoriteAdapter favoriteAdapter;
    /**
     * Pages are counted from 1. refresh() sets this to 1, loadMore() raises it by one, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The same map is reused for every request, and each call overwrites all three keys before the
     * map is serialized.
     */
    private HashMap<String, String> map = new HashMap<>();
    private Gson gson = new Gson();
    private List<FavoriteModle.DataBeanX.DataBean> beanList;
    private String token;

    @Override
    protected int initLayout() {
        return R.layout.fr_simple_work;
    }
    public static MineFavorWorkFragment getInstance(String title) {
        MineFavorWorkFragment fragment = new MineFavorWorkFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
            initNew();
            initKeyBord();
    }

    private void initNew() {
        beanList = new ArrayList<>();
        intent = new Intent();
        // The token is read once here and is later concatenated into the work-detail URL.
        token = SPUtils.getInstance("userInfo").getString("token");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        //下拉刷新
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        favoriteAdapter = new FavoriteAdapter();
        recycler.setAdapter(favoriteAdapter);
        // Type 1 opens a web page. For example, with token "t", resourceId 5, firstId 2 and
        // secondId 9, the page is zanXundetail + "t&workId=5&exhId=2&id=9". Any other type opens
        // the article screen with the row position and the resource id.
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data, so the position also indexes rows that were
            // appended by load-more.
            beanList = (List<FavoriteModle.DataBeanX.DataBean>) adapter.getData();
            FavoriteModle.DataBeanX.DataBean dataBean = beanList.get(position);
            int resourceId = dataBean.getResourceId();
            if (dataBean.getType() == 1) {//作品
                int firstId = dataBean.getFirstId();
                int secondId = dataBean.getSecondId();
                String url = HttpApi.zanXundetail+token+"&workId="+resourceId+"&exhId="+firstId+"&id="+secondId;
                intent.setClass(getContext(), HomeToH5EverActivity.class);
                intent.putExtra("url",url);
            }else {
                String url = HttpApi.detail;
                intent.setClass(getContext(), ArticleDetailsActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("artId",resourceId);
            }
            startActivity(intent);
        });
    }
    /**
     * 软键盘点击事件监听
     */
    private void initKeyBord() {
        // Returning false leaves the editor's default action handling in place after the reload.
        etTitle.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
            }
            return false;
        });
        // A keyboard height of 0 means the keyboard has closed, so closing it also reloads page 1
        // with the current keyword.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height == 0) {//表示软键盘关闭
                refresh();
                etTitle.clearFocus();
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // The first page is requested before the refresh and load-more listeners are attached.
        refresh();
        favoriteAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        //如果够一页请求，显示下一页数据，如果不够一页，关闭上拉加载
        favoriteAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    private void refresh() {
        favoriteAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex ++;
        request();
    }

    private void request() {
        // The page number goes out as a string. The keyword is the box's current text, which is an
        // empty string when nothing is typed.
        map.put("pageNum", pageIndex+"");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("keyword",etTitle.getText().toString());
        OkGo.<BaseEntity<FavoriteModle.DataBeanX>>post(HttpApi.getMineCollect)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<FavoriteModle.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FavoriteModle.DataBeanX>> response) {
                        // The response may arrive after the views are unbound, so the refresh
                        // spinner is stopped only if the view still exists.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        FavoriteModle.DataBeanX dataBeanX = response.body().data;
                        beanList = dataBeanX.getData();
                        // Page 1 replaces the list, and only an empty first page installs the
                        // "nothing here" view. Later pages are appended.
                        if (pageIndex == 1) {
                            favoriteAdapter.setList(beanList);
                            if (beanList.size() == 0) favoriteAdapter.setEmptyView(getEmptyDataView());
                        } else {
                            favoriteAdapter.addData(beanList);
                        }
                        // With no next page, a first page of 2 rows turns load-more off entirely,
                        // while a first page of 3 rows, or any later page, shows the end-of-list
                        // footer.
                        if (!response.body().data.isHasNextPage()) {
                            //首页不超过两条时直接关闭上拉加载
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                favoriteAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                favoriteAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages remain, so the footer is reset and the next scroll to the
                            // bottom calls loadMore().
                            favoriteAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<FavoriteModle.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Stepping back makes a retry request the same page again. A failed first
                        // page leaves the list as it was.
                        if (pageIndex > 1) {
                            pageIndex--;
                            favoriteAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Passing the list as the parent gives the inflated view its layout params, and false
        // keeps it from being attached, so the adapter can take it as its empty view.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle= noDataView.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("这里什么都没有......");
        return noDataView;
    }
}
