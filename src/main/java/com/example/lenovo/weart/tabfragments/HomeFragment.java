/*
 * Home tab screen with two child pages, recommend and following, switched by a tab strip above a
 * pager. initTabLayout builds the fragments and tabs once from parallel lists, and each tab tap
 * moves the pager, stores the index in the static savePos and reapplies the immersion bar.
 * Visibility changes of this tab are broadcast as CoverEvent on EventBus, and the search icon
 * opens HomeSearchActivity.
 */
package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.eventbean.CoverEvent;
import com.example.lenovo.weart.uihome.activity.HomeSearchActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenFollowFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home tab: a recommend page and a following page under two tabs, with the search icon above
 * them.
 */
public class HomeFragment extends BaseImmersionFragment {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * The selected page: 0 recommend, 1 following. BaseImmersionFragment reads it to pick the
     * status bar colour.
     */
    public static int savePos = 0;

    /**
     * Filled only once in initTabLayout; a second call would append duplicates to each list.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // savePos is static and outlives any one fragment, so it is reset here to match tab 0,
        // which initTabLayout selects.
        savePos = 0;
        initTabLayout();
    }

    /**
     * mTitles and mFragments are parallel by index.
     */
    private void initTabLayout() {
        mTitles.add("推荐");
        mTitles.add("关注");
        // Each child page gets the same title that labels its tab.
        mFragments.add(HomeChildrenRecommendFragment.getInstance("推荐"));
        mFragments.add(HomeChildrenFollowFragment.getInstance("关注"));
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // With two pages, a limit of 2 keeps both fragments alive across switches.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setTabData(mTabEntities);
        // Selecting tab 0 here matches both the pager's first page and savePos = 0.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                // savePos is updated before initImmersionBar so the new colour follows the tab
                // just chosen.
                savePos = position;
                // The status bar colour depends on savePos, so it is applied again.
                initImmersionBar();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The recommend page plays its cover video only while this tab is shown.
     */
    @Override
    public void onVisible() {
        // Posts true on each show; the subscriber must handle repeated true events, since
        // visibility can toggle many times.
        super.onVisible();
        EventBus.getDefault().post(new CoverEvent(true));
    }

    @Override
    public void onInvisible() {
        // The matching false event is posted whenever the tab is hidden.
        super.onInvisible();
        EventBus.getDefault().post(new CoverEvent(false));
    }

    /**
     * The search icon only opens the search screen and passes no data.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), HomeSearchActivity.class));
    }
}
