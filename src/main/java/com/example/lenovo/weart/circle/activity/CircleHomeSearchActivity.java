/*
 * Runs a three-tab search over circles, posts and users. initView wires the text box, and initData
 * builds the three pages and ties the tab bar to the pager. Typing only toggles the clear icon; a
 * query leaves the screen only when the keyboard's search action fires. The clear and cancel icons
 * share onViewClicked.
 */
package com.example.lenovo.weart.circle.activity;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.lenovo.weart.circle.fragment.CircleHomeSearchCirclesFragment;
import com.example.lenovo.weart.circle.fragment.CircleHomeSearchContentFragment;
import com.example.lenovo.weart.circle.fragment.CircleHomeSearchUserFragment;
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
 * Searches circles, posts and users. The query reaches the three pages only as a CircleEtBean
 * post, sent when the keyboard's search key is pressed.
 */
public class CircleHomeSearchActivity extends BaseKeyboardActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Entries at the same index in these lists describe one page, and each fragment is given the
     * same label as its title.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_home_search;
    }

    @Override
    protected void initView() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text, so emptying the box with
                // iv_del_et also hides the icon again.
                ivDelEt.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Any other action id posts nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
                // The text is trimmed before posting, so "  ink " is sent as "ink", and a blank
                // box still posts an empty query.
                EventBus.getDefault().post(new CircleEtBean(etTitle.getText().toString().trim()));
            }
            // Returning false leaves the action unconsumed, so the editor's own handling of it
            // still runs.
            return false;
        });
    }

    @Override
    protected void initData() {
        mTitles.add("圈子");
        mTitles.add("内容");
        mTitles.add("用户");
        mFragments.add(CircleHomeSearchCirclesFragment.getInstance("圈子"));
        mFragments.add(CircleHomeSearchContentFragment.getInstance("内容"));
        mFragments.add(CircleHomeSearchUserFragment.getInstance("用户"));
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // All three pages stay alive, so each one receives every search.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only tab-to-pager sync is set up; nothing moves the tab bar when the pager
                // changes.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_del_et, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_et:
                // Emptying the box hides the clear icon through the watcher but posts no new
                // query, so the pages keep their last results.
                etTitle.setText("");
                break;
            case R.id.tv_cancel:
                // Ends the screen without posting anything.
                finish();
                break;
        }
    }
}
