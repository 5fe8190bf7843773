/*
 * Shows a two-tab screen whose pages are the art-activity and hot-exhibition fragments, with a
 * back icon that closes the activity. initData builds the fragment list, the titles and the tab
 * entities in the same order. It hands the fragments and titles to the pager adapter and the
 * entities to the tab bar. The two are linked only through the tab-select listener, which moves
 * the pager to the chosen index.
 */
package com.example.lenovo.weart.uifind.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.uihome.fragments.ArtActivityFragment;
import com.example.lenovo.weart.uihome.fragments.HotExhibitionFragment;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoreActivity extends BaseActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;

    /**
     * These three lists are index-aligned: entry i in each describes the same page, so adding a
     * page means appending to all three at the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.find_activity_more_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("活动展讯");
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    private void initTabLayout() {
        mFragments.add(ArtActivityFragment.getInstance("艺术活动"));
        mFragments.add(HotExhibitionFragment.getInstance("热门展讯"));
        mTitles.add("艺术活动");
        mTitles.add("热门展讯");
        // One tab entity per title, so the tab count follows the title list, here two.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager follows the tab index directly; for example, tapping the second tab
                // selects page 1, the hot-exhibition fragment.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
