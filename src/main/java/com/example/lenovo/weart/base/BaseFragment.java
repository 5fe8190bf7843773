/*
 * Base fragment that inflates a subclass layout once and keeps it across view recreations. Once
 * the view exists it binds ButterKnife views and then calls initView followed by initData. It
 * styles the status bar through ImmersionBar and pads the toolbar, or a supplied status bar view,
 * except for the user-page fragments named in initImmersionBar.
 */
package com.example.lenovo.weart.base;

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
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;

public abstract class BaseFragment extends ImmersionFragment {

    protected final String TAG = this.getClass().getSimpleName();
    protected Toolbar toolbar;
    /**
     * Runtime simple name of the subclass; initImmersionBar compares it with fixed names to choose
     * the bar setup.
     */
    protected String mTag = this.getClass().getSimpleName();

    private Context context;
    private View rootView;

    /**
     * If a subclass sets this before onViewCreated, this view takes the status bar padding in
     * place of the toolbar.
     */
    protected View statusBarView;

    /**
     * 初始化布局
     */
    protected abstract int initLayout();

    protected abstract void initData(Context context);

    protected abstract void initView(View view);

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout. Later calls reuse the cached view and detach it from
        // its old parent, since a view that still has a parent cannot be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(initLayout(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        // Looked up before fitsLayoutOverlap, which uses it; a layout without R.id.toolbar leaves
        // it null.
        toolbar = view.findViewById(R.id.toolbar);
        fitsLayoutOverlap();
        // Binding happens before initView and initData so both can use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView(rootView);

        initData(context);
    }

    @Override
    public void initImmersionBar() {
        // The five listed fragments get no bar setup here; all others get the status bar color,
        // with dark text unless night mode is on.
        if ("UserFabuFragment".equals(mTag)) {

        } else if ("UserActivityFragment".equals(mTag)) {

        } else if ("UserRecommendFragment".equals(mTag)) {

        } else if ("UserShowReelFragment".equals(mTag)) {

        } else if ("UserFabuVideoFragment".equals(mTag)) {

        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.statusBar_color)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    public boolean isDarkMode() {
        Configuration configuration = getResources().getConfiguration();
        // Masks uiMode down to its night bits; the result is true only for UI_MODE_NIGHT_YES.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no view was ever created, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void fitsLayoutOverlap() {
        // A non-null statusBarView takes precedence; otherwise the toolbar is padded.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else
            ImmersionBar.setTitleBar(this, toolbar);


    }
}
