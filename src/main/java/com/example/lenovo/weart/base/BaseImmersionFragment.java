/*
 * Base fragment that keeps one inflated root view across view recreations and runs a fixed setup
 * order. initDataBeforeView runs in onCreate; once the view exists, ButterKnife binding, toolbar
 * lookup, bar configuration, initView, setListener and initData follow. The ImmersionBar builder
 * prepared in onViewCreated carries the navigation bar color and text darkness. initImmersionBar
 * then picks the status bar color and window fitting by the subclass's simple class name and
 * applies them. The toolbar is padded below the status bar on creation and again on every
 * configuration change.
 */
package com.example.lenovo.weart.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;

public abstract class BaseImmersionFragment extends ImmersionFragment {
    protected View mRootView;
    private Unbinder unbinder;
    protected Activity mActivity;
    protected String mTag = this.getClass().getSimpleName();
    protected Toolbar toolbar;

    private ImmersionBar immersionBar;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so overrides may read arguments or saved state here but
        // must not touch views.
        initDataBeforeView(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates the layout; later calls reuse the view and detach it from its
        // previous parent so it can be attached again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the toolbar lookup and the init calls so that all of them see bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        toolbar = view.findViewById(R.id.toolbar);

        // The builder is only configured here and is not applied; initImmersionBar adds the status
        // color and calls init, and relies on this field being set first.
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.navigationBarColor)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(!isDarkMode());

        fitsLayoutOverlap();

        /**
         * 初始化View、监听器和数据
         */
        initView();
        // setListener runs after initView and before initData; all three are empty unless a
        // subclass overrides them.
        setListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the toolbar padding after the configuration change.
        fitsLayoutOverlap();
    }

    @Override
    public void initImmersionBar() {
        /***
         * 在这里添加判断，设置对应的fragment状态颜色
         */

        if ("HomeFragment".equals(mTag)) {
            // When HomeFragment.savePos is 0 the status bar is transparent; any other value gives
            // the fragment background color.
            if (HomeFragment.savePos == 0) {
                immersionBar.statusBarColor(R.color.transparent).init();
            } else {
                immersionBar.statusBarColor(R.color.fragment_background_color).init();
            }

        } else if ("HomeChildrenRecommendFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.transparent).init();
        } else if ("HomeChildrenFollowFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.fragment_background_color_two).init();
        } else if ("CirclesFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.fragment_background_color_two).init();
        } else if ("MineTabLayoutCircleFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.fragment_background_color_two).init();
        } else if ("MessFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.fragment_background_color).init();
        } else if ("FindFragment".equals(mTag)) {
            immersionBar.statusBarColor(R.color.fragment_background_color).init();
        } else if ("MineFragment".equals(mTag)) {
            // Applies only the shared navigation bar and text settings, with no status bar color.
            immersionBar.init();
        } else if ("HomeSearchAllFragment".equals(mTag)) {
            // The search fragments here and below fit system windows and use the background color.
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("HomeSearchUserFragment".equals(mTag)) {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("HomeSearchWorkFragment".equals(mTag)) {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("CircleHomeSearchCirclesFragment".equals(mTag)) {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("CircleHomeSearchContentFragment".equals(mTag)) {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("CircleHomeSearchUserFragment".equals(mTag)) {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.background_color).init();
        } else if ("CircleHomePageFragment".equals(mTag)) {

        } else if ("CircleActivityHomePageFragment".equals(mTag)) {

        } else {
            // Names not matched above get fitted windows and the default status bar color; the two
            // circle home page fragments skip setup entirely.
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.statusBar_color).init();
        }

    }

    private void fitsLayoutOverlap() {
        // Pads the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
    }

    public boolean isDarkMode() {
        Configuration configuration = getResources().getConfiguration();
        // True only when uiMode's night bits equal UI_MODE_NIGHT_YES.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * onActivityCreated之前执行
     */
    protected void initDataBeforeView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 获取该fragment对应的layout_Id
     */
    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void setListener() {

    }

    /**
     * 逻辑思想处理在该方法中进行
     */
    protected void initData() {

    }

}
