/*
 * Builds a two-tab picker. initData reads the circle id from the intent, creates one
 * CircleAiteFragment per title with that id, and hands the pages and titles to a pager that the
 * tab bar drives. initView sets the back icon and the screen title, and the back button simply
 * closes the screen.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.circle.fragment.CircleAiteFragment;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a person to @: mutual follows and members of the circle "cuId". The pages filter on the
 * text of et_title and post the choice themselves (AiteFriendsBean), then close this screen.
 */
public class CircleAiteActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Index i in these three lists refers to the same page: its title, its tab entry and its
     * fragment.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_aite;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("选择要@的人");
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed on unchanged to both pages.
        String cuId = getIntent().getStringExtra("cuId");
        // CircleAiteFragment picks the request type from these two titles.
        mTitles.add("互相关注");
        mTitles.add("小组成员");
        for (int i = 0; i < mTitles.size(); i++) {
            mFragments.add(CircleAiteFragment.getInstance(mTitles.get(i), cuId));
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // With only two pages, a limit of 2 keeps both alive, so neither is destroyed when the
        // user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Sync runs one way only: selecting a tab moves the pager, but no pager listener
                // updates the tab.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Closes without a result, because the pick is delivered by the pages and not through this
        // screen.
        finish();
    }
}
