/*
 * Delays a fragment's data loading until its view exists and it is marked visible through
 * setUserVisibleHint. Both onCreateView and setUserVisibleHint go through isCanLoadData, which
 * calls lazyLoad while visible and stopLoad once hidden after an earlier load.
 */
package com.example.lenovo.weart.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 懒加载
 */
public abstract class LazyLoadFragment extends Fragment {
    protected final String TAG = LazyLoadFragment.class.getSimpleName();

    private View view;
    /**
     * Set once the view is inflated and bound, and cleared in onDestroyView, so visibility hints
     * that arrive before onCreateView or after the view is gone do nothing.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    /**
     * 设置内容
     *
     * @return 布局layout的resID
     */
    protected abstract int setContentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        //初始化控件绑定
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind so lazyLoad can use the bound views.
        isCanLoadData();
        return view;
    }


    public boolean isDarkMode() {
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 视图是否已经对用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }


    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // isLoad is not checked here, so lazyLoad runs again every time the fragment becomes
        // visible, not only the first time.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
        isLoad = false;
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    /**
     * 停止加载
     */
    protected void stopLoad() {

    }

}
