/*
 * Screen that lists the newest circle activities on two tab pages and filters them by a typed
 * keyword. initData builds one CircleNewActivityFragment for each title, then sets the pager
 * adapter and the tab strip from the same title list, so the index of a tab matches the index of
 * its page. Tapping a tab moves the pager. Pressing the keyboard's search key hides the keyboard
 * and broadcasts the trimmed text on the default EventBus, so any page that is subscribed receives
 * the same keyword.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.circle.fragment.CircleNewActivityFragment;
import com.example.lenovo.weart.eventbean.CircleEtBean;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The newest circle activities, ongoing and joined, with a keyword search that reaches both pages
 * as a CircleEtBean post.
 */
public class CircleNewActivity extends BaseKeyboardActivity {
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
     * The three lists are parallel by index and are filled only in initData; a title added later
     * would not reach the adapter or the tabs.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_new;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("最新活动");
        // Only the search action is handled; other editor actions pass through untouched.
        etTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
                // The posted keyword can be an empty string when the box is blank or holds only
                // spaces; the pages receive it unchanged.
                EventBus.getDefault().post(new CircleEtBean(etTitle.getText().toString().trim()));
            }
            // Returning false leaves the event to the default editor handling even after the
            // search has been posted.
            return false;
        });
    }

    @Override
    protected void initData() {
        // CircleNewActivityFragment picks the request type from these two titles.
        mTitles.add("正在进行");
        mTitles.add("我参与的");
        // For the two titles this yields fragment 0 for 正在进行 and fragment 1 for 我参与的, and the tabs
        // follow in the same order.
        for (int i = 0; i < mTitles.size(); i++) {
            mFragments.add(CircleNewActivityFragment.getInstance(mTitles.get(i)));
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // With two pages, a limit of 2 keeps both fragments alive, so a search event reaches the
        // page that is not on screen as well.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the tab-to-pager direction is wired here; nothing in this class moves the
                // tab when the pager's page changes.
                viewpager.setCurrentItem(position);
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The back icon is the only bound click and it just closes the screen.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
