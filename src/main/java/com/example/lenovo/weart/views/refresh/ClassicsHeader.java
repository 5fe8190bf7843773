/*
 * Builds its two children in code, centred in a horizontal row: a 20dp spinner with a 10dp gap
 * after it, and a 14sp text. The refresh layout drives it through onStateChanged, which sets the
 * text and the spinner's visibility for the new state. The spinner starts hidden and the text
 * starts in the pull state.
 */
package com.example.lenovo.weart.views.refresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.example.lenovo.weart.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Refresh header of the home feeds: a line of text that follows the pull ("pull to refresh",
 * "release to refresh", "refreshing") with a spinner while the refresh runs.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView tvTitle;
    private final ProgressBar progressBar;

    public ClassicsHeader(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        // dp2px converts density-independent units to pixels for this device, so the spinner keeps
        // the same physical size on any screen density.
        int size = SizeUtils.dp2px(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = SizeUtils.dp2px(10);
        addView(progressBar, progressParams);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_B8C1C9_change_color_61FFFFFF));
        tvTitle.setText("下拉可以刷新");
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only two states are named. Every other state falls to the default, which shows the pull
        // text with the spinner hidden.
        switch (newState) {
            case ReleaseToRefresh:
                tvTitle.setText("释放立即刷新");
                progressBar.setVisibility(GONE);
                break;
            case Refreshing:
                tvTitle.setText("正在刷新...");
                progressBar.setVisibility(VISIBLE);
                break;
            // The default also covers the states after a refresh, so the header is back to the
            // pull text before the next pull.
            default:
                tvTitle.setText("下拉可以刷新");
                progressBar.setVisibility(GONE);
                break;
        }
    }
}
