/*
 * Shows art project calls in one of two layouts, chosen by a count passed in the launching intent:
 * above 4, a two-tab pager of fragments; otherwise a single pull-to-refresh list whose header
 * holds a second list. In list mode, refresh resets pageIndex to 1 and posts two requests: status
 * 2 fills the paged main list and status 1 fills the header list. loadMore advances pageIndex and
 * asks only for status 2. pageIndex is shared by both requests and their callbacks, which drop a
 * status-2 reply whose page no longer matches. initData reads artNum, which initView sets, so it
 * relies on initView running first.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ArtProjectModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.fragment.ArtProjectFragment;
import com.example.lenovo.weart.uihome.adapter.ArtProjectAdapter;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtProjectActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rl_have)
    RelativeLayout rlHave;
    @BindView(R.id.rl_no_have)
    RelativeLayout rlNoHave;
    /**
     * Item count from the "artNum" extra; initData compares it with 4 to pick the layout.
     */
    private int artNum;
    @BindView(R.id.recycler_past)
    RecyclerView recyclerPast;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private ArtProjectAdapter artProjectAdapterPast, artProjectAdapterHot;
    /**
     * Main-list page most recently asked for. It starts at 1, loadMore raises it, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * One Intent is reused for every row tap; each tap overwrites its target class and "url" extra
     * before starting it.
     */
    private Intent intent;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    //标题
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected int initLayout() {
        return R.layout.activity_art_project;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("艺术项目征集");
        // A missing extra gives 0, which selects the list layout.
        artNum = getIntent().getIntExtra("artNum", 0);
        intent = new Intent();
        initTabLayout();
    }

    private void initTabLayout() {
        mFragments.add(ArtProjectFragment.getInstance("征集中"));
        mFragments.add(ArtProjectFragment.getInstance("征集完成"));
        mTitles.add("征集中");
        mTitles.add("征集完成");
        // Tab entities are added in the same order as the fragments, so a tab position equals the
        // pager page it selects.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * For example, artNum 5 shows the tab pager, while 4 or the default 0 shows the list and
     * starts loading it at once.
     */
    @Override
    protected void initData() {
        //大于4时显示分页标签，否则显示列表
        if (artNum > 4) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);
        } else {
            rlHave.setVisibility(View.GONE);
            rlNoHave.setVisibility(View.VISIBLE);
            // initAdapter must come before refresh, because refresh uses the main adapter's
            // load-more module. addView sets the title views that the request callbacks later
            // change.
            initAdapter();
            refresh();
            addView();
            swipeLayout.setOnRefreshListener(() -> refresh());
            artProjectAdapterPast.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        }

    }

    private View headView;
    private RecyclerView recyclerHot;
    private TextView tvTitleHot,tvTitlePast;

    private void addView() {
        // The parent is passed only for layout parameters and the header is not attached here;
        // addHeaderView below places it in the main list.
        headView = getLayoutInflater().inflate(R.layout.item_head_rv_view, (ViewGroup) recyclerPast.getParent(), false);
        recyclerHot = headView.findViewById(R.id.recycler_hot);
        tvTitleHot = headView.findViewById(R.id.tv_title);
        tvTitlePast = headView.findViewById(R.id.tv_title_past);
        tvTitleHot.setText("征集中");
        tvTitlePast.setText("征集完成");
        // Nested scrolling is off so the header list moves with the outer list instead of
        // scrolling on its own.
        recyclerHot.setNestedScrollingEnabled(false);
        recyclerHot.setLayoutManager(new LinearLayoutManager(this));
        artProjectAdapterHot = new ArtProjectAdapter();
        recyclerHot.setAdapter(artProjectAdapterHot);
        // Keeps the header shown even when the main list displays its empty view.
        artProjectAdapterPast.setHeaderWithEmptyEnable(true);
        artProjectAdapterPast.addHeaderView(headView);
        artProjectAdapterHot.setOnItemClickListener((adapter, view, position) -> {
            List<?> list = adapter.getData();
            String h5Url;
            // The page URL joins the activity base address, the row's activity id and the "token"
            // saved under "userInfo". Dark mode adds "&black=1".
            if (isDarkMode()) {
                h5Url = HttpApi.activity + "&id=" + ((ArtProjectModel.DataBeanX.DataBean) list.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&black=1";
            } else {
                h5Url = HttpApi.activity + "&id=" + ((ArtProjectModel.DataBeanX.DataBean) list.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token");
            }
            intent.setClass(ArtProjectActivity.this, HomeToH5EverActivity.class);
            intent.putExtra("url", h5Url);
            startActivity(intent);
        });
    }

    private void refresh() {
        //先关闭加载更多，请求返回后再决定
        artProjectAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
        // The page is reset before requestPast reads it, so this request and any later stale
        // replies are judged against page 1.
        pageIndex = 1;
        // Status 2 loads the paged main list and status 1 loads the header list; both go to the
        // same endpoint.
        requestPast(2);
        requestHot(1);
    }

    private void requestPast(int requestType) {
        Map<String, Object> params = new HashMap<>();
        // Captures the page this request is for, so the callbacks can tell whether a newer refresh
        // or load-more has replaced it.
        final int requestPage = pageIndex;
        params.put("pageNum", "" + pageIndex);
        params.put("status", "" + requestType);
        params.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<ArtProjectModel.DataBeanX>>post(HttpApi.artProList)
                .upJson(gson.toJson(params)).execute(new JsonCallback<BaseEntity<ArtProjectModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                // A response for a page other than the current one is outdated and is dropped.
                if (requestPage != pageIndex) {
                    return;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                ArtProjectModel.DataBeanX dataBeanX = response.body().data;
                List<ArtProjectModel.DataBeanX.DataBean> list = dataBeanX.getData();
                // pageIndex matches the page this request was sent for, checked above.
                if (pageIndex == 1) {
                    artProjectAdapterPast.setList(list);
                    if (list.size() > 0) {
                        tvTitlePast.setVisibility(View.VISIBLE);
                    } else {
                        tvTitlePast.setVisibility(View.GONE);
                    }
                } else {
                    artProjectAdapterPast.addData(list);
                }
                // If more pages exist, the footer is reset for the next load. With no next page, a
                // first page of 10 or fewer items turns load-more off with no end footer. For
                // example, 7 items on page 1 disable it, while page 3 ending shows loadMoreEnd.
                if (response.body().data.isHasNextPage()) {
                    artProjectAdapterPast.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (pageIndex == 1 && list.size() <= 10) {
                        artProjectAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        artProjectAdapterPast.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                super.onError(response);
                if (requestPage != pageIndex) {
                    return;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A failed load-more steps pageIndex back, so the next attempt asks for the same
                // page again. For example, page 3 fails, pageIndex returns to 2, and the retry
                // asks for 3. A failed first page only stops the refresh spinner.
                if (pageIndex > 1) {
                    pageIndex--;
                    artProjectAdapterPast.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends the current pageIndex, which refresh has just set to 1. Unlike requestPast, the reply
     * is applied without a page check.
     */
    private void requestHot(int i) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "" + pageIndex);
        params.put("status", "" + i);
        params.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<ArtProjectModel.DataBeanX>>post(HttpApi.artProList)
                .upJson(gson.toJson(params)).execute(new JsonCallback<BaseEntity<ArtProjectModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                ArtProjectModel.DataBeanX dataBeanX = response.body().data;
                List<ArtProjectModel.DataBeanX.DataBean> list = dataBeanX.getData();
                // The result replaces the list; the heading shows only when it is non-empty.
                artProjectAdapterHot.setList(list);
                if (list.size() > 0) {
                    tvTitleHot.setVisibility(View.VISIBLE);
                } else {
                    tvTitleHot.setVisibility(View.GONE);
                    // The empty view appears only when the header list came back empty and the
                    // main list holds no items at the time this reply arrives.
                    if (artProjectAdapterPast.getData().size() == 0) {
                        artProjectAdapterPast.setEmptyView(getEmptyDataView());
                    }
                }
            }
        });
    }

    private View getEmptyDataView() {
        // Inflated against recyclerPast for layout parameters only; setEmptyView places it.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, (ViewGroup) recyclerPast, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_title);
        textView.setText("暂无项目征集");
        return view;
    }

    /**
     * The page is raised before requestPast captures it. If the request fails, onError lowers it
     * again.
     */
    private void loadMore() {
        pageIndex++;
        requestPast(2);
    }

    private void initAdapter() {
        recyclerPast.setLayoutManager(new LinearLayoutManager(this));
        // Colours cycled by the pull-to-refresh spinner.
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        artProjectAdapterPast = new ArtProjectAdapter();
        recyclerPast.setAdapter(artProjectAdapterPast);
        // Same URL building and launch as the header list's tap handler in addView.
        artProjectAdapterPast.setOnItemClickListener((adapter, view, position) -> {
            List<?> list = adapter.getData();
            String h5Url;
            if (isDarkMode()) {
                h5Url = HttpApi.activity + "&id=" + ((ArtProjectModel.DataBeanX.DataBean) list.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&black=1";
            } else {
                h5Url = HttpApi.activity + "&id=" + ((ArtProjectModel.DataBeanX.DataBean) list.get(position)).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token");
            }
            intent.setClass(ArtProjectActivity.this, HomeToH5EverActivity.class);
            intent.putExtra("url", h5Url);
            startActivity(intent);
        });
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
