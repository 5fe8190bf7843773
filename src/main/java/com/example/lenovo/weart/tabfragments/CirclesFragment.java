/*
 * Runs the circles tab: a horizontal list of the user's circles, a sectioned "guess you like" list
 * and a three-tab pager of circle feeds below a collapsing app bar. initData fetches one index
 * payload and feeds both lists, and pull-to-refresh re-runs it while refreshing the visible tab's
 * fragment. Each click handler reads the login token fresh from the "userInfo" preferences and
 * opens the login screen when it is empty. It subscribes to EventBus from initView to onDestroy: a
 * login event reloads everything, and a top event expands the app bar.
 */
package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.CircleIndexModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchActivity;
import com.example.lenovo.weart.circle.activity.CircleNewActivity;
import com.example.lenovo.weart.circle.activity.JoinCircleActivity;
import com.example.lenovo.weart.circle.activity.MineCircleActivity;
import com.example.lenovo.weart.circle.adapter.CircleAdapter;
import com.example.lenovo.weart.circle.adapter.GuessYouLikeAdapter;
import com.example.lenovo.weart.circle.fragment.MineTabLayoutCircleFragment;
import com.example.lenovo.weart.eventbean.CircleTopEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclesFragment extends BaseImmersionFragment {
    @BindView(R.id.et_title)
    TextView etTitle;

    @BindView(R.id.tv_mine_circle_title)
    TextView tvMineCircleTitle;

    @BindView(R.id.recycler_mine_circle)
    RecyclerView recyclerMineCircle;

    @BindView(R.id.tv_guess_like)
    TextView tvGuessLike;

    @BindView(R.id.recycler_guess_like)
    RecyclerView recyclerGuessLike;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    @BindView(R.id.collLayout)
    CollapsingToolbarLayout collLayout;

    @BindView(R.id.tv_mine_circle_more)
    TextView tvMineCircleMore;

    @BindView(R.id.appLayout)
    AppBarLayout appLayout;

    @BindView(R.id.coordLayout)
    CoordinatorLayout coordLayout;


    private CircleAdapter circleAdapter;
    private GuessYouLikeAdapter guessYouLikeAdapter;
    /**
     * One Intent is shared by every launch in this class; each path calls setClass before
     * startActivity, so only the target changes between launches.
     */
    private Intent intent;
    /**
     * Re-read from preferences at each click rather than cached, so a login or logout made
     * elsewhere takes effect on the next tap; null or empty means not logged in.
     */
    private String token;
    private SPUtils spUtils;

    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();  // tab数据集合
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();  // fragment集合

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView() {
        intent = new Intent();
        // Paired with the unregister in onDestroy; until then getLoginH5 and getTop receive events
        // on the main thread.
        EventBus.getDefault().register(this);
        spUtils = SPUtils.getInstance("userInfo");

        // Both horizontal lists stop dispatching nested scroll events, so touches on them do not
        // drive the coordinator layout's app bar.
        recyclerMineCircle.setNestedScrollingEnabled(false);
        recyclerGuessLike.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 设置为水平布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMineCircle.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        // 设置为水平布局
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGuessLike.setLayoutManager(manager1);

        guessYouLikeAdapter = new GuessYouLikeAdapter();
        recyclerGuessLike.setAdapter(guessYouLikeAdapter);

        circleAdapter = new CircleAdapter();
        recyclerMineCircle.setAdapter(circleAdapter);

        // A pull reloads the index lists and only the tab currently shown; the other tab fragments
        // keep their data until a login event refreshes them all.
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            // The cast holds because initTabLayout adds only MineTabLayoutCircleFragment
            // instances, in the same order as the pager's pages.
            MineTabLayoutCircleFragment fragment = (MineTabLayoutCircleFragment) mFragments.get(viewpager.getCurrentItem());
            fragment.onRefresh();
        });

        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            token = spUtils.getString("token");
            if (TextUtils.isEmpty(token)) {
                login();
            } else {
                // Position 0 is the blank placeholder that initData inserts at the head of the
                // list, so it opens the join screen instead of a circle page.
                if (position == 0) {
                    intent.setClass(getContext(), JoinCircleActivity.class);
                } else {
                    List data1 = adapter.getData();
                    intent.setClass(getContext(), CircleHomePageActivity.class);
                    // The adapter's data is read untyped and cast per item; entries past index 0
                    // are the server's circles, so name and id come from real beans.
                    intent.putExtra("name", ((CircleIndexModel.DataBean.MineCuBean) data1.get(position)).getName());
                    intent.putExtra("cuId", ((CircleIndexModel.DataBean.MineCuBean) data1.get(position)).getId());
                }
                startActivity(intent);
            }

        });
        guessYouLikeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        token = spUtils.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            login();
                        } else {
                            // The section code comes from the sections list built in initData (0
                            // for acts, 1 for newCu, 2 for hotCu), so a section 0 "more" opens the
                            // new-circle screen.
                            int section = guessYouLikeAdapter.sectionAt(position);
                            if (section == 0) {
                                intent.setClass(getContext(), CircleNewActivity.class);
                            } else {
                                intent.setClass(getContext(), MineCircleActivity.class);
                                // Section 1 sends "2" and section 2 sends "3". The "more" link
                                // in onViewClicked sends "1".
                                intent.putExtra("type", "" + (section + 1));
                            }
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        initTabLayout();

    }

    /**
     * 刷新首页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 event) {
        // Only these two isLogon values trigger a reload; any other value is ignored. The loop
        // refreshes every tab fragment, not just the visible one.
        if (event.isLogon == 2 || event.isLogon == 3) {
            swipeLayout.autoRefresh();
            initData();
            for (int i = 0; i < mFragments.size(); i++) {
                MineTabLayoutCircleFragment fragment = (MineTabLayoutCircleFragment) mFragments.get(i);
                fragment.onRefresh();
            }
        }
    }

    /**
     * 置顶
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTop(CircleTopEvent event) {
        toTop();
    }


    /**
     * The tag extra is "CirclesFragment", the simple name of this class, telling the login screen
     * where it was opened from.
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * A collapsed app bar has a nonzero offset from its behavior; setting it back to 0 shows the
     * bar fully expanded. Layouts whose app bar lacks an AppBarLayout.Behavior are left unchanged.
     */
    private void toTop() {

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    protected void initData() {
        // Called by the base fragment, by pull-to-refresh and by login events; each call issues a
        // fresh GET and replaces both adapters' data on success.
        OkGo.<BaseEntity<CircleIndexModel.DataBean>>get(HttpApi.circleIndex)
                .execute(new JsonCallback<BaseEntity<CircleIndexModel.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleIndexModel.DataBean>> response) {
                        // Views may be unbound if the response arrives after the view is
                        // destroyed, so the null check skips the spinner call then.
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                        CircleIndexModel.DataBean dataBean = response.body().data;
                        List<CircleIndexModel.DataBean.MineCuBean> mineCu = dataBean.getMineCu();
                        // A blank bean is put first so the list's first cell is the join entry;
                        // the click handler relies on this by treating position 0 specially.
                        mineCu.add(0, new CircleIndexModel.DataBean.MineCuBean());
                        circleAdapter.setList(mineCu);

                        // dataBeans and sections grow together, one pair per non-empty list, so
                        // index i of sections gives the source of dataBeans row i. Example: acts
                        // has 3 items, newCu is empty and hotCu has 5, giving two rows with
                        // sections [0, 2].
                        List<CircleIndexModel.DataBean> dataBeans = new ArrayList<>();
                        List<Integer> sections = new ArrayList<>();

                        List<CircleIndexModel.DataBean.MineCuBean> acts = dataBean.getActs();
                        List<CircleIndexModel.DataBean.MineCuBean> newCu = dataBean.getNewCu();
                        List<CircleIndexModel.DataBean.MineCuBean> hotCu = dataBean.getHotCu();
                        if (dataBean.getActs() != null && acts.size() > 0) {
                            dataBeans.add(new CircleIndexModel.DataBean(acts));
                            sections.add(0);
                        }
                        if (dataBean.getNewCu() != null && newCu.size() > 0) {
                            dataBeans.add(new CircleIndexModel.DataBean(newCu));
                            sections.add(1);
                        }
                        if (dataBean.getHotCu() != null && hotCu.size() > 0) {
                            dataBeans.add(new CircleIndexModel.DataBean(hotCu));
                            sections.add(2);
                        }
                        // Sections are set before the list so the adapter has the codes when it
                        // binds the new rows.
                        guessYouLikeAdapter.setSections(sections);
                        guessYouLikeAdapter.setList(dataBeans);
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleIndexModel.DataBean>> response) {
                        // On failure the lists keep their old data; only the refresh spinner is
                        // stopped.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Titles, fragments and tab entities are appended in the same order, so index i of each list
     * names the same tab.
     */
    private void initTabLayout() {
        mTitles.add("最新");
        mTitles.add("关注");
        mTitles.add("精华");
        mFragments.add(MineTabLayoutCircleFragment.getInstance("最新"));
        mFragments.add(MineTabLayoutCircleFragment.getInstance("关注"));
        mFragments.add(MineTabLayoutCircleFragment.getInstance("精华"));

        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }


        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        tabLayout.setTabData(mTabEntities);
        // A limit of 3 covers both other pages, so all three tab fragments stay alive and the
        // refresh loops can call onRefresh on each.
        viewpager.setOffscreenPageLimit(3);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @OnClick({R.id.et_title, R.id.tv_mine_circle_more})
    public void onViewClicked(View view) {
        // The token is read once for both buttons; either button sends a user without a token to
        // login instead of its target screen.
        token = spUtils.getString("token");
        switch (view.getId()) {
            case R.id.et_title:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    intent.setClass(getContext(), CircleHomeSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_mine_circle_more:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    intent.setClass(getContext(), MineCircleActivity.class);
                    // Type "1" marks the user's own circles; the guess-you-like "more" links send
                    // "2" or "3" to the same activity.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, so no handler runs against released
        // views.
        EventBus.getDefault().unregister(this);

    }
}
