/*
 * Shows the article results for a search keyword, and the history and hot-search panel shown when
 * no keyword is set. Keywords arrive as HomeEtBean events through EventBus. The fragment posts
 * these itself when a history chip or hot item is tapped, and receives them in getEtStr, which
 * switches panels, saves the history and reloads page 1. The shared pageIndex is reset by refresh,
 * advanced by loadMore and read by requestSearch. The keyword is always re-read from the host
 * activity's et_title field, so getParent must run before any tap or request. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.HomeEtBean;
import com.example.lenovo.weart.eventbean.HomeSearchBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.adapter.HomeHotSearchAdapter;
import com.example.lenovo.weart.uihome.adapter.HomeSearchWorksAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ItemDecoration.SpacesItemDecoration;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.SPHisHomeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点击搜索 进入的fragment--综合
 */
public class HomeSearchWorkFragment extends BaseImmersionFragment {


    @BindView(R.id.tv_his)
    TextView tvHis;
    @BindView(R.id.iv_del_his)
    ImageView ivDelHis;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R.id.rl_his)
    RelativeLayout rlHis;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;

    //---------------------sp----历史搜索---
    //存放sharepreference的名字
    private static final String PREFERENCE_NAME = "superservice_ly";
    //sharepreference存放名字的键值
    private static final String SEARCH_HISTORY = "linya_history";
    //查询历史
    private SPUtils spUtils;
    /**
     * One Intent instance is reused for every article tap, so extras from the previous tap are
     * overwritten before each launch.
     */
    private Intent intent;
    private HomeHotSearchAdapter homeHotSearchAdapter;
    private Gson gson;
    /**
     * A 1-based page number. refresh sets it to 1, loadMore increments it, and a failed load-more
     * rolls it back.
     */
    private int pageIndex = 1;
    private String token;
    private HomeSearchWorksAdapter worksAdapter;

    private String mTitle;
    private int type;
    private boolean isVisibleToUser;

    public static HomeSearchWorkFragment getInstance(String title) {
        HomeSearchWorkFragment fragment = new HomeSearchWorkFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_search_zonghe;
    }

    /**
     * Registering here lets getList and getEtStr receive events for as long as the fragment
     * exists. Skipping it would leave the hot list empty and searches unanswered.
     */
    @Override
    protected void initView() {
        gson = new Gson();
        spUtils = SPUtils.getInstance();
        intent = new Intent();
        //注册 事件处理对象
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the results list. Pull-to-refresh calls refresh, reaching the list end calls loadMore,
     * and a tap opens ArticleDetailsActivity with the tapped item's artId and position.
     */
    private void initRecy() {
        //下拉刷新的颜色
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);


        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        worksAdapter = new HomeSearchWorksAdapter();
        //设置 条目动画
        worksAdapter.setAnimationEnable(true);
        // Adds 33dp of spacing, converted to pixels for the device, through SpacesItemDecoration.
        // Because this runs inside initRecy, each call to initRecy adds another decoration.
        recycler.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(33f), 0, 0));
        recycler.setAdapter(worksAdapter);

        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        worksAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });

        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This unchecked cast holds because requestSearch only ever fills this adapter
                // with article DataBean items.
                List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean> data = (List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean>) adapter.getData();

                int artId = data.get(position).getArtId();
                intent.setClass(getContext(), ArticleDetailsActivity.class);
                intent.putExtra("artId", artId);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the history chips from SPHisHomeUtils each time it is called. An empty history
     * hides the whole history block instead of showing an empty flow layout.
     */
    private void getHisSearch() {
        List<String> list = SPHisHomeUtils.getSearchHistory();
        if (list.size() > 0) {
            rlHis.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            TagAdapter tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_home_his_flow_text,
                            flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowLayout.setAdapter(tagAdapter);
            // Tapping a chip copies its text into the activity's search box, moves the cursor to
            // the end and hides the keyboard. It then posts a HomeEtBean, which this fragment's
            // own getEtStr receives to run the search.
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                String s = list.get(position);

                etTitle.setText(s);
                etTitle.setSelection(etTitle.getText().length());

                KeyboardUtils.hideSoftInput(etTitle);
                //发送通知
                EventBus.getDefault().post(new HomeEtBean(s));
                // Returning true marks the tag click as handled.
                return true;
            });
        } else {
            rlHis.setVisibility(View.GONE);
        }

    }

    /**
     * The search box belongs to the host activity, not to this fragment's layout. It stays null
     * until getParent runs in initData.
     */
    private EditText etTitle;

    private void getParent() {
        etTitle = (EditText) getActivity().findViewById(R.id.et_title);
    }

    /**
     * The order matters. initRecy creates worksAdapter, which getEtStr needs. getParent resolves
     * etTitle before any history tap, hot tap or request can read it.
     */
    @Override
    protected void initData() {
        initRecy();
        getParent();
        initHot();
    }

    private void initHot() {
        recyclerHot.setLayoutManager(new LinearLayoutManager(getContext()));
        homeHotSearchAdapter = new HomeHotSearchAdapter();
        recyclerHot.setAdapter(homeHotSearchAdapter);
        // A hot tap saves the keyword and redraws the chips right away, before posting. getEtStr
        // then saves the same keyword again when it receives the event.
        homeHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = adapter.getData().get(position).toString();

            etTitle.setText(s);
            etTitle.setSelection(etTitle.getText().length());

            KeyboardUtils.hideSoftInput(etTitle);

            //点击热搜
            SPHisHomeUtils.saveSearchHistory(s);
            getHisSearch();
            // 发送通知
            EventBus.getDefault().post(new HomeEtBean(s));
        });
    }

    /**
     * 搜索页的热搜
     *
     * @param list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getList(HomeSearchBean list) {
        // Replaces the hot-search rows with the list carried by the event. The event is delivered
        // on the main thread, so the adapter can be updated directly.
        homeHotSearchAdapter.setList(list.hotList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(HomeEtBean bean) {

        // A non-empty keyword hides the history and hot panel (rlEdit), shows the results panel,
        // passes the keyword to the adapter, records it in history and loads page 1. An empty
        // keyword returns to the history and hot panel.
        if (bean.sendStr.length() > 0) {

            rlEdit.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.VISIBLE);

            worksAdapter.setKeyStr(bean.sendStr);
            SPHisHomeUtils.saveSearchHistory(bean.sendStr);
            getHisSearch();
            rlEdit.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.VISIBLE);
            refresh();
        } else {
            rlEdit.setVisibility(View.VISIBLE);
            rlRecycler.setVisibility(View.GONE);
        }
    }

    private void refresh() {
        pageIndex = 1;
        requestSearch();
    }

    private void loadMore() {
        pageIndex++;
        requestSearch();
    }

    /**
     * The keyword is taken, trimmed, from the search box at send time rather than from the event.
     * A load-more therefore uses whatever the box currently holds. type is always "1", and the map
     * is sent as a JSON body.
     */
    private void requestSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", etTitle.getText().toString().trim());
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "1");

        OkGo.<BaseEntity<HomeSearchModel.DataBeanXX>>post(HttpApi.search)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<HomeSearchModel.DataBeanXX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<HomeSearchModel.DataBeanXX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        if (response.body() != null && response.body().data != null) {


                            HomeSearchModel.DataBeanXX dataBean = response.body().data;
                            List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean> data =
                                    dataBean.getArticles().getData();
                            // An empty first page clears the list and shows the "no matching
                            // results" view. An empty later page falls to the branch below and
                            // appends nothing.
                            if (data.size() == 0 && pageIndex == 1) {
                                worksAdapter.setEmptyView(getEmptyDataView());
                                worksAdapter.setList(new ArrayList<>());
                            } else {
                                if (pageIndex == 1) {
                                    worksAdapter.setList(data);
                                } else {
                                    worksAdapter.addData(data);
                                }
                                boolean hasNextPage = dataBean.getArticles().isHasNextPage();
                                if (!hasNextPage) {
                                    // Example: if page 1 holds 4 items and hasNextPage is false,
                                    // load-more is switched off entirely, so no end footer appears
                                    // under a short list. If page 1 holds 8 items, or the last
                                    // page is page 3, loadMoreEnd shows the end-of-list footer
                                    // instead.
                                    if (pageIndex == 1 && data.size() <= 5) {
                                        worksAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                    } else {
                                        worksAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    worksAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }

                        } else {
                            // A missing body or data field produces the same empty state as a
                            // search with no results, even during a load-more.
                            worksAdapter.setEmptyView(getEmptyDataView());
                            worksAdapter.setList(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<HomeSearchModel.DataBeanXX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only a failed load-more is rolled back, for example from page 3 to 2, so
                        // that the retry from the loadMoreFail footer asks for page 3 again. A
                        // failed page 1 only stops the spinner and keeps the current list.
                        if (pageIndex > 1) {
                            pageIndex--;
                            worksAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }


    /**
     * Inflates a new empty view on each call, using recycler as the layout parent without
     * attaching it.
     */
    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);

        TextView tvTitle = (TextView) emptyView.findViewById(R.id.tv_no_title);
        tvTitle.setText("没有符合条件的结果");

        return emptyView;
    }

    /**
     * Ensures the "end" log is written only on a switch from visible to hidden, and not on an
     * initial hidden hint.
     */
    private boolean mIsHasStarted = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 表示View已经显示出来
            mIsHasStarted = true;
        } else if (mIsHasStarted) {
            // 表示View已经被隐藏起来了
            mIsHasStarted = false;
            LogUtils.e(mTag + "End interface 结束界面");
        }

    }

    /**
     * 在fragment显示的时候刷新
     */
    @Override
    public void onVisible() {
        super.onVisible();
        getHisSearch();
    }

    /**
     * Removes the SEARCH_HISTORY key from the PREFERENCE_NAME store and hides the history block
     * without rebuilding the chips.
     */
    @OnClick(R.id.iv_del_his)
    public void onViewClicked() {
        SPUtils.getInstance(PREFERENCE_NAME).remove(SEARCH_HISTORY);
        rlHis.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册事件处理对象
        EventBus.getDefault().unregister(this);
    }
}
