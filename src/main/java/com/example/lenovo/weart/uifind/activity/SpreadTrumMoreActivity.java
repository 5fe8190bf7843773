/*
 * Shows the exhibition-news screen in one of two layouts, chosen by the "artLevyNum" intent extra.
 * Above 4, a tab bar drives a pager that holds two SpreadTrumFragment pages. Otherwise a single
 * swipe-refreshable list is shown, and its header view holds a second list. In the list layout,
 * refresh resets pageIndex to 1 and sends two requests to HttpApi.sprdList: type 1 fills the hot
 * adapter inside the header, and type 2 fills the past adapter, which then pages forward through
 * loadMore. Tapping an item in either list builds a detail URL and opens it in
 * HomeToH5EverActivity.
 */
package com.example.lenovo.weart.uifind.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.SpreadTrumMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.SpreadTrumMoreAdapter;
import com.example.lenovo.weart.uifind.fragment.SpreadTrumFragment;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SpreadTrumMoreActivity extends BaseActivity {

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
    @BindView(R.id.recycler_past)
    RecyclerView recyclerPast;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_no_have)
    RelativeLayout rlNoHave;


    /**
     * Current 1-based page of the past list. refresh resets it to 1, loadMore increments it, and a
     * failed load-more steps it back; requestPast compares it with the page captured at call time.
     */
    private int pageIndex = 1;
    private SpreadTrumMoreAdapter spreadTrumMoreAdapterHot;
    private SpreadTrumMoreAdapter spreadTrumMoreAdapterPast;
    /**
     * One Intent is reused for every item tap; it is created in initView, so the tap handlers need
     * initView to have run first.
     */
    private Intent intent;
    /**
     * Overwritten on each tap with the data list of whichever adapter was tapped, so it carries
     * nothing between taps.
     */
    private ArrayList<SpreadTrumMoreModel.DataBeanX.DataBean> beanArrayList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Read in initData; a missing extra gives 0, which picks the list layout.
     */
    private int artLevyNum;
    private View headView;

    /**
     * These header views are assigned only by addView, so they stay null in the tab layout.
     */
    private TextView tvTitleHot;
    private TextView tvTitlePast;
    private RecyclerView recycler;


    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("展讯");
        // The pager and tabs are built in both layouts, even when rlHave is later hidden.
        initTabLayout();
        intent = new Intent();
    }

    private void initTabLayout() {
        mFragments.add(SpreadTrumFragment.getInstance("热门展讯"));
        mFragments.add(SpreadTrumFragment.getInstance("往期展讯"));

        mTitles.add("热门展讯");
        mTitles.add("往期展讯");

        // One tab entity per title, in the same order as mFragments, so tab position i maps to
        // pager page i.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTabEntities);
        /** tabLayout点击监听*/
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager follows tab taps; reselecting the current tab does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.find_spreadtrum_more_activity;
    }

    @Override
    protected void initData() {
        artLevyNum = getIntent().getIntExtra("artLevyNum", 0);
        //大于4则只显示tablayout，否则显示热门和往期列表
        if (artLevyNum > 4) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);

        } else {
            rlHave.setVisibility(View.GONE);
            rlNoHave.setVisibility(View.VISIBLE);
            // initAdapter must run before refresh and addView, because both use
            // spreadTrumMoreAdapterPast. The request callbacks run after this method returns, by
            // which time addView has created the hot adapter and the header titles they touch.
            initAdapter();
            refresh();

            addView();

            spreadTrumMoreAdapterPast.setAnimationEnable(true);

            // A pull-to-refresh reruns both requests from page 1.
            swipeLayout.setOnRefreshListener(() -> refresh());

            // Reaching the end of the past list requests the next page.
            spreadTrumMoreAdapterPast.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        }
    }


    private void addView() {
        // Inflated against the list's parent only for layout params and not attached here; it
        // becomes a header of the past adapter below.
        headView = getLayoutInflater().inflate(R.layout.item_head_rv_view, (ViewGroup) recyclerPast.getParent(), false);
        recycler = headView.findViewById(R.id.recycler_hot);
        tvTitleHot = headView.findViewById(R.id.tv_title);
        tvTitlePast = headView.findViewById(R.id.tv_title_past);
        tvTitleHot.setText("热门展讯");
        tvTitlePast.setText("往期展讯");
        // With nested scrolling off, the inner hot list moves with the outer past list instead of
        // scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        spreadTrumMoreAdapterHot = new SpreadTrumMoreAdapter(R.layout.item_find_spread_trum, new ArrayList<>());
        recycler.setAdapter(spreadTrumMoreAdapterHot);
        // Keeps the header visible even when the past adapter is showing its empty view.
        spreadTrumMoreAdapterPast.setHeaderWithEmptyEnable(true);
        spreadTrumMoreAdapterPast.addHeaderView(headView);

        spreadTrumMoreAdapterHot.setOnItemClickListener((baseAdapter, view, i) -> {
            // The URL appends the item id, the token stored in "userInfo" preferences, and the
            // Uri-encoded title, so spaces or "&" in a title cannot break the query. For example,
            // id 7 with title "A B" adds "&id=7&token=...&name=A%20B", and dark mode adds
            // "&black=1".
            beanArrayList = (ArrayList<SpreadTrumMoreModel.DataBeanX.DataBean>) baseAdapter.getData();

            String url;
            if (isDarkMode()) {
                url = HttpApi.sprdListDetial + "&id=" + beanArrayList.get(i).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(beanArrayList.get(i).getTitle()) + "&black=" + "1";
            } else {
                url = HttpApi.sprdListDetial + "&id=" + beanArrayList.get(i).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(beanArrayList.get(i).getTitle());
            }

            intent.setClass(this, HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }

    private void initAdapter() {
        recyclerPast.setLayoutManager(new LinearLayoutManager(this));
        // The refresh spinner cycles through these three colors.
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        spreadTrumMoreAdapterPast = new SpreadTrumMoreAdapter(R.layout.item_find_spread_trum, new ArrayList<>());
        recyclerPast.setAdapter(spreadTrumMoreAdapterPast);

        // Builds the same detail URL as the hot list's handler, then starts the page through
        // ActivityUtils.
        spreadTrumMoreAdapterPast.setOnItemClickListener((baseAdapter, view, i) -> {
            beanArrayList = (ArrayList<SpreadTrumMoreModel.DataBeanX.DataBean>) baseAdapter.getData();
            String url;
            if (isDarkMode()) {
                url = HttpApi.sprdListDetial + "&id=" + beanArrayList.get(i).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(beanArrayList.get(i).getTitle()) + "&black=" + "1";
            } else {
                url = HttpApi.sprdListDetial + "&id=" + beanArrayList.get(i).getId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(beanArrayList.get(i).getTitle());
            }
            intent.setClass(this, HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            ActivityUtils.startActivity(intent);
        });
    }

    private void refresh() {
        // Load-more is switched off while the first page reloads, so a scroll to the end cannot
        // fire a page request in the middle of a refresh.
        spreadTrumMoreAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        // Type 2 fills the past list and type 1 the hot list; both send the current pageIndex,
        // which is 1 here.
        requestPast(2);
        requestHot(1);
    }

    private void requestPast(int ty) {
        // Captured so the callbacks can tell whether pageIndex has moved on since this request was
        // sent.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<SpreadTrumMoreModel.DataBeanX>>get(HttpApi.sprdList).params("pageNum", pageIndex).params("type", ty).params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<SpreadTrumMoreModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
                        // A reply for a page that is no longer current is dropped.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);

                        List<SpreadTrumMoreModel.DataBeanX.DataBean> data = response.body().data.getData();
                        // Page 1 replaces the list and shows or hides the past title by whether it
                        // is empty; later pages append.
                        if (pageIndex == 1) {
                            spreadTrumMoreAdapterPast.setList(data);
                            if (data.size() > 0) {
                                tvTitlePast.setVisibility(View.VISIBLE);
                            } else {
                                tvTitlePast.setVisibility(View.GONE);
                            }

                        } else {
                            spreadTrumMoreAdapterPast.addData(data);
                        }
                        if (!response.body().data.isHasNextPage()) {
                            // When no next page exists, a first page of at most 10 items turns
                            // load-more off entirely instead of marking it ended. For example,
                            // page 1 with 6 items gets disabled, while a final page 3 gets
                            // loadMoreEnd.
                            if (pageIndex == 1 && data.size() <= 10) {
                                spreadTrumMoreAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                spreadTrumMoreAdapterPast.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages remain, so load-more is re-armed for the next scroll.
                            spreadTrumMoreAdapterPast.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
                        super.onError(response);
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        // A failed load-more steps the page back, so a retry asks for the same
                        // page. For example, page 3 fails, pageIndex returns to 2, and the next
                        // loadMore requests 3 again; a failed first page only stops the spinner.
                        if (pageIndex > 1) {
                            pageIndex--;
                            spreadTrumMoreAdapterPast.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void loadMore() {
        pageIndex++;
        requestPast(2);
    }

    private void requestHot(int ty) {
        // Has no stale-reply check and sends pageIndex, which refresh has just set to 1.
        OkGo.<BaseEntity<SpreadTrumMoreModel.DataBeanX>>get(HttpApi.sprdList).params("pageNum", pageIndex).params("type", ty).params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<SpreadTrumMoreModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<SpreadTrumMoreModel.DataBeanX>> response) {
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        List<SpreadTrumMoreModel.DataBeanX.DataBean> data = response.body().data.getData();
                        spreadTrumMoreAdapterHot.setList(data);
                        if (data.size()>0) {
                            tvTitleHot.setVisibility(View.VISIBLE);

                        } else {
                            tvTitleHot.setVisibility(View.GONE);
                            // The empty view is set only when the hot reply is empty and the past
                            // adapter holds no items at that moment.
                            if (spreadTrumMoreAdapterPast.getData().size()==0){
                                spreadTrumMoreAdapterPast.setEmptyView(getEmptyDataView());
                            }
                        }

                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated with recyclerPast only for layout params and not attached; the adapter places
        // it.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recyclerPast, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("暂无资讯");
        return view;
    }


    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        // The back icon closes the screen.
        finish();
    }
}
