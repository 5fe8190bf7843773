/*
 * Shows the stored user's videos in a two-column grid that loads page by page from the server,
 * filtered by the keyword in the search box. A tap opens a full-screen player with every loaded
 * item. initView builds the grid and registers the fragment with EventBus. initData makes the
 * first request and then attaches the keyboard, refresh, load-more and click handlers. refresh()
 * and loadMore() share pageIndex and both call request(). A VideoPalyBean event replaces the whole
 * list, and onDestroy() unregisters the fragment to match the registration in initView.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.VideoFabuModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.VideoPalyBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.adapter.VideoFabuFeatureAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.video.activity.VideoTiktokActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFabuFragment extends BaseFragment {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Pages are counted from 1. refresh() sets this to 1, loadMore() raises it, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    private VideoFabuFeatureAdapter videoFabuFeatureAdapter;
    /**
     * Both values are copied from the latest response, and nextPage decides the load-more footer
     * state.
     */
    private int totalPage;
    private boolean nextPage;
    private Gson gson = new Gson();
    private HashMap<String, String> map = new HashMap<>();
    private Intent intent;
    /**
     * Reassigned to the latest page from the server, to the adapter's full data on a tap, or to an
     * event's list.
     */
    private List<VideoFabuModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>(); //视频播放传递数据源
    private SPUtils spUtilsInfo;
    private String userId;

    @Override
    protected int initLayout() {
        return R.layout.fr_simple_video;
    }

    public static VideoFabuFragment getInstance(String title) {
        VideoFabuFragment fragment = new VideoFabuFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The uid is read once, then sent with every request and handed to the player.
        userId = SPUtils.getInstance("userInfo").getString("uid");
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        videoFabuFeatureAdapter = new VideoFabuFeatureAdapter();
        recycler.setAdapter(videoFabuFeatureAdapter);
        intent = new Intent();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        // Registration here is paired with unregister() in onDestroy().
        EventBus.getDefault().register(this);
    }

    /**
     * 软键盘点击事件监听
     */
    private void initKeyBord() {
        etTitle.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
            }
            return false;
        });
        // Closing the keyboard, signalled by a height of 0, also reloads page 1 with the current
        // keyword.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height == 0) {//表示软键盘关闭
                refresh();
                etTitle.clearFocus();
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while page 1 reloads, so a scroll to the bottom cannot start a
        // second request at the same time.
        videoFabuFeatureAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        // userId filters the results to one user's uploads. The keyword is the box's text, which
        // is an empty string when nothing is typed.
        map.put("userId", userId);
        map.put("keyword", etTitle.getText().toString());
        OkGo.<BaseEntity<VideoFabuModel.DataBeanX>>post(HttpApi.getUserVideo)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<VideoFabuModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<VideoFabuModel.DataBeanX>> response) {
                        // The response may arrive after the views are unbound, so the spinner is
                        // stopped only if the view still exists.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        VideoFabuModel.DataBeanX dataBeanX = response.body().data;
                        dataBeanList = dataBeanX.getData();
                        // Page 1 replaces the grid, and later pages are appended.
                        if (pageIndex == 1) {
                            videoFabuFeatureAdapter.setList(dataBeanList);
                        } else {
                            videoFabuFeatureAdapter.addData(dataBeanList);
                        }
                        nextPage = dataBeanX.isHasNextPage();
                        totalPage = dataBeanX.getTotalPage();
                        // With no next page, a first page of exactly 1 item turns load-more off,
                        // while a first page of 2 items, or any later page, shows the end footer.
                        if (!nextPage) {
                            //首页只有一条时直接关闭上拉加载
                            if (pageIndex == 1 && dataBeanList.size() == 1) {
                                videoFabuFeatureAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                videoFabuFeatureAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            videoFabuFeatureAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<VideoFabuModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Stepping back makes a retry request the same page. A failure on page 1
                        // leaves the grid unchanged.
                        if (pageIndex > 1) {
                            pageIndex--;
                            videoFabuFeatureAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void initData(Context context) {
        // The first request goes out before the refresh and load-more listeners are attached in
        // initAdapter().
        refresh();
        initKeyBord();
        initAdapter();
    }

    private void initAdapter() {
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        videoFabuFeatureAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        videoFabuFeatureAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        videoFabuFeatureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The player gets every loaded item as a Serializable extra, along with the tapped
                // index, the current pageIndex and the userId.
                dataBeanList = (List<VideoFabuModel.DataBeanX.DataBean>) adapter.getData();
                intent.setClass(getContext(), VideoTiktokActivity.class);
                intent.putExtra("data", (Serializable) dataBeanList);
                intent.putExtra("index", position);
                intent.putExtra("pageIndex", pageIndex);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    /**
     * 收到视频数据事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoPaly(VideoPalyBean videoPalyBean) {
        // Runs on the main thread. The event's list replaces the grid wholesale, and pageIndex is
        // left unchanged.
        dataBeanList = videoPalyBean.dataBeans;
        videoFabuFeatureAdapter.setList(dataBeanList);
    }

    private void loadMore() {
        pageIndex++;
        request();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);//解除注册
    }
}
