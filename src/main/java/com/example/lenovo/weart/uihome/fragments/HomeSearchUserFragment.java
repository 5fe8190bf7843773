/*
 * Searches users by keyword and shows the results in a paged, pull-to-refresh list, next to a
 * history chip panel and a hot-search list that are shown while the keyword is empty. Keywords
 * arrive as HomeEtBean events over EventBus, and the history and hot-list taps here post such
 * events too. getEtStr swaps the panels, records history and calls refresh, which resets pageIndex
 * before requestSearch; loadMore advances pageIndex instead. requestSearch reads the keyword from
 * the host activity's et_title box, so senders fill that box before posting. Follow taps go
 * through follow, which on success rewrites the tapped row's relation status and fan count in
 * place.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.HomeEtBean;
import com.example.lenovo.weart.eventbean.HomeSearchBean;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uihome.adapter.HomeHotSearchAdapter;
import com.example.lenovo.weart.uihome.adapter.HomeSearchUserAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ItemDecoration.SpacesItemDecoration;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SPHisHomeUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 人搜索界面
 */
public class HomeSearchUserFragment extends BaseImmersionFragment {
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
    /**
     * One dialog is built in initView and reused for every unfollow confirmation.
     */
    CancelDialog cancelDialog;
    //用户页
    private HomeSearchUserAdapter userAdapter;
    /**
     * Filled only by HomeSearchBean events in getList; this fragment makes no hot-search request
     * of its own.
     */
    private HomeHotSearchAdapter homeHotSearchAdapter;
    /**
     * Taken from the host activity rather than this fragment's layout; getPicPath checks its
     * current tab index.
     */
    private CommonTabLayout tabLayout;

    /**
     * The search box lives in the host activity; requestSearch reads the keyword from it on every
     * page request.
     */
    private EditText etTitle;
    /**
     * A snapshot of the adapter's data, taken on each row-child tap. follow's callback changes it
     * by position, so a tap must set it before follow runs.
     */
    private List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> userList;
    private Gson gson;
    private SPUtils spUtils;

    public static HomeSearchUserFragment getInstance(String mContent) {
        HomeSearchUserFragment sf = new HomeSearchUserFragment();
        return sf;
    }


    @Override
    protected void initView() {
        gson = new Gson();
        spUtils = SPUtils.getInstance("userInfo");
        intent = new Intent();
        cancelDialog = new CancelDialog(getContext());
        FragmentActivity activity = this.getActivity();
        // Both lookups go through the host activity. If its layout lacks et_title or tab_layout,
        // the field stays null and later keyword reads or tab checks throw NullPointerException.
        etTitle = activity.findViewById(R.id.et_title);
        tabLayout = activity.findViewById(R.id.tab_layout);
        // Registered here and unregistered in onDestroy, so all three @Subscribe handlers receive
        // events between those two calls.
        EventBus.getDefault().register(this);
    }

    private void initRecy() {
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(33), 0, 0));
        userAdapter = new HomeSearchUserAdapter();
        //开启自定义动画
        userAdapter.setAnimationEnable(true);
        recycler.setAdapter(userAdapter);
        // Pulling down restarts from page 1, and reaching the end of the list triggers loadMore
        // for the next page.
        swipeLayout.setOnRefreshListener(() -> refresh());
        userAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The token is reread on every child tap, so a login made while this screen is open takes
        // effect on the next tap. With no token, the tap opens login instead.
        userAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            userList = (List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX>) adapter.getData();
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.tv_guanzhu://关注
                        String userId = userList.get(i).getUserId();
                        String nickName = userList.get(i).getNickName();
                        int relationStatus = userList.get(i).getRelationStatus();
                        int fansNum = userList.get(i).getFansNum();
                        // Relation status 3 or 4 sends new status 1 at once. Status 5 only shows a
                        // toast saying one cannot follow oneself. Any other value asks for
                        // confirmation first and then sends status 0.
                        if (relationStatus == 3 || relationStatus == 4) {
                            follow(userId, relationStatus, 1, i, fansNum);
                        } else {
                            if (relationStatus == 5) {
                                MyToastUtils.showCenter("不能关注自己哟");
                            } else {
                                cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + nickName + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        cancelDialog.dismiss();
                                        // The userId, status, position and fan count passed here
                                        // are the values read when the row was tapped, not when
                                        // the dialog was confirmed.
                                        follow(userId, relationStatus, 0, i, fansNum);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        cancelDialog.dismiss();
                                    }
                                }).show();
                            }

                        }
                        break;
                    case R.id.rl_to:
                        String userId1 = userList.get(i).getUserId();
                        // A row without a user id opens nothing.
                        if (!TextUtils.isEmpty(userId1)) {
                            intent.setClass(getContext(), UserHomePageActivity.class);
                            intent.putExtra("userId", userId1);
                            startActivity(intent);
                        }
                        break;
                }


            } else {
                login();
            }
        });
    }

    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        // Tells LoginActivity which screen sent the user, using this class's simple name as the
        // "tag" extra.
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * 关注
     */
    final void follow(String userId, int relationStatus, int newStatus, int position, int fensNum) {
        // The new status is sent as a string, so 1 goes out as "1" alongside userId in the JSON
        // body.
        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("status", newStatus + "");

        OkGo.<String>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(getContext()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // Only status 1 changes the local row; the server's message is shown as a
                        // toast either way.
                        if (baseModel.status == 1) {
                            // Relation status maps 1→3 and 2→4 with one fan fewer, and 3→1 and 4→2
                            // with one fan more. For example, a row at 3 with 10 fans becomes 1
                            // with 11. Any other status leaves the row unchanged.
                            if (relationStatus == 1) {
                                userList.get(position).setRelationStatus(3);
                                userList.get(position).setFansNum(fensNum - 1);
                            } else if (relationStatus == 2) {
                                userList.get(position).setRelationStatus(4);
                                userList.get(position).setFansNum(fensNum - 1);
                            } else if (relationStatus == 3) {
                                userList.get(position).setRelationStatus(1);
                                userList.get(position).setFansNum(fensNum + 1);
                            } else if (relationStatus == 4) {
                                userList.get(position).setRelationStatus(2);
                                userList.get(position).setFansNum(fensNum + 1);
                            }
                            userAdapter.notifyDataSetChanged();

                        }
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                });


    }

    //获取拼接的历史搜索
    private void getHisSearch() {
        // History is reread on every call, so the chips include searches saved since the last
        // call. An empty list hides the whole panel.
        final List<String> spList = SPHisHomeUtils.getSearchHistory();
        if (spList.size() > 0) {
            rlHis.setVisibility(View.VISIBLE);
            //设置adapter
            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            // A new TagAdapter is built on each call because the list is a fresh read; each chip
            // inflates a TextView without attaching it to flowLayout.
            TagAdapter adapter = new TagAdapter<String>(spList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_home_his_flow_text,
                            flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowLayout.setAdapter(adapter);

            //点击搜索
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                //这里的sendStr就是你要取出的字符串
                final String sendStr = spList.get(position);
                // The box is filled before posting because requestSearch takes the keyword from
                // et_title, not from the event. The selection moves the cursor to the end of the
                // text.
                etTitle.setText(sendStr);
                etTitle.setSelection(etTitle.getText().length());
                KeyboardUtils.hideSoftInput(etTitle);
                // getEtStr receives this event, saves the chip's text to history again and runs
                // the search.
                EventBus.getDefault().post(new HomeEtBean(sendStr));
                return true;
            });
        } else {
            rlHis.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the results list and the hot list; the hot list stays empty until a HomeSearchBean
     * event arrives.
     */
    @Override
    protected void initData() {
        //初始化
        initRecy();
        //热搜
        initHot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getList(HomeSearchBean bean) {
        // Replaces the hot list wholesale. initHot must have run, since it is the only place that
        // creates this adapter.
        homeHotSearchAdapter.setList(bean.hotList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(HomeEtBean bean) {
        // For a non-empty keyword, the suggestion panel is hidden, the results are shown, the
        // keyword is handed to the adapter and saved, the chips are rebuilt, and page 1 is loaded.
        // An empty keyword brings the panel back and leaves the old results hidden but not
        // cleared.
        if (bean.sendStr.length() > 0) {
            rlEdit.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.VISIBLE);
            userAdapter.setKeyStr(bean.sendStr);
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

    //传递的图集
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean bean) {
        // The image viewer opens only while the activity's tab layout is on index 2. bean.postion
        // becomes the starting image and the list is passed as imageData.
        if (tabLayout.getCurrentTab() == 2) {
            ArrayList<String> listPics = bean.listPics;
            Bundle bundle_to = new Bundle();
            bundle_to.putInt("currentPostion", bean.postion);
            bundle_to.putStringArrayList("imageData", listPics);
            PhotoDialog dataListDialog = new PhotoDialog();
            dataListDialog.setArguments(bundle_to);
            dataListDialog.show(getChildFragmentManager(), "");

        }
    }

    //热搜
    private void initHot() {
        recyclerHot.setLayoutManager(new LinearLayoutManager(getContext()));
        homeHotSearchAdapter = new HomeHotSearchAdapter();
        recyclerHot.setAdapter(homeHotSearchAdapter);
        homeHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item's toString becomes the keyword, so that list is expected to hold
            // plain strings.
            String hotStr = adapter.getData().get(position).toString();
            etTitle.setText(hotStr);
            etTitle.setSelection(etTitle.getText().length());
            KeyboardUtils.hideSoftInput(etTitle);
            // Saved and redrawn here so the chip shows even before the event handler runs.
            SPHisHomeUtils.saveSearchHistory(hotStr);
            getHisSearch();
            EventBus.getDefault().post(new HomeEtBean(hotStr));
        });

    }

    //下拉
    private void refresh() {
        // Load-more is switched off while page 1 loads, so a scroll to the bottom cannot start a
        // competing page request.
        userAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestSearch();
    }

    //加载更多
    private void loadMore() {
        // The page number rises before the request; onError steps it back if that page fails.
        pageIndex++;
        requestSearch();
    }

    /**
     * Shared by refresh, loadMore and both callbacks, and always equal to the page of the latest
     * request.
     */
    private int pageIndex = 1;

    private void requestSearch() {
        HashMap map = new HashMap();
        // The keyword is trimmed. type "2" selects the user results, which onSuccess reads from
        // getUsers().
        map.put("keyword", etTitle.getText().toString().trim());
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "2");
        OkGo.<BaseEntity<HomeSearchModel.DataBeanXX>>post(HttpApi.search).upJson(gson.toJson(map)).execute(new JsonCallback<BaseEntity<HomeSearchModel.DataBeanXX>>() {
            @Override
            public void onSuccess(Response<BaseEntity<HomeSearchModel.DataBeanXX>> response) {
                // The view may already be unbound when a late response arrives, hence the null
                // check.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (response.body() != null && response.body().data != null) {
                    HomeSearchModel.DataBeanXX tempData = response.body().data;

                    List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> usersList = tempData.getUsers().getData();
                    // An empty first page shows the empty view. Any other page 1 replaces the
                    // list, and later pages append to it.
                    if (usersList.size() == 0 && pageIndex == 1) {
                        userAdapter.setEmptyView(getEmptyDataView());
                        userAdapter.setList(new ArrayList<>());
                    } else {
                        if (pageIndex == 1) {
                            userAdapter.setList(usersList);
                        } else {
                            userAdapter.addData(usersList);
                        }
                        // With no next page, a first page of 5 or fewer users simply disables
                        // load-more with no end footer; for example, 4 users. A longer first page,
                        // or any later last page, calls loadMoreEnd. When more pages remain,
                        // loadMoreComplete lets the next scroll fire loadMore.
                        if (!tempData.getUsers().isHasNextPage()) {
                            if (pageIndex == 1 && usersList.size() <= 5) {
                                //有数据，不能点击加载，也不显示没有更多了
                                userAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                userAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            userAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                } else {
                    //清空数据
                    userAdapter.setEmptyView(getEmptyDataView());
                    // A missing body or data is treated as no results on any page, replacing the
                    // whole list with the empty view.
                    userAdapter.setList(new ArrayList<>());
                }
            }

            @Override
            public void onError(Response<BaseEntity<HomeSearchModel.DataBeanXX>> response) {
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A failed page 1 only stops the spinner. On later pages pageIndex steps back so a
                // retry asks for the same page, and loadMoreFail lets the user try again.
                if (pageIndex > 1) {
                    pageIndex--;
                    userAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private View getEmptyDataView() {
        // A new view is built on each call and inflated against recycler without attaching, so it
        // takes the list's layout params; its title line reads "no matching results".
        View emptyView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_title)).setText("没有符合条件的结果");
        return emptyView;
    }


    @OnClick(R.id.iv_del_his)
    public void onViewClicked() {
        // Removes the "linya_history" entry from the "superservice_ly" preferences and hides the
        // panel; the chips are rebuilt on the next getHisSearch.
        SPUtils.getInstance("superservice_ly").remove("linya_history");
        rlHis.setVisibility(View.GONE);
    }
    //是否可见的开关
    private boolean isVisibleToUser;
    //是否第一次显示
    private boolean mIsHasStarted = false;
    /**
     * A single Intent, created in initView, is reused for the login and profile screens; setClass
     * retargets it on each use.
     */
    private Intent intent;
    /**
     * Refreshed from SharedPreferences on each row-child tap.
     */
    private String token;


    @Override
    public void onVisible() {
        super.onVisible();
        // The chips are rebuilt every time the fragment becomes visible, so they pick up searches
        // saved while it was hidden.
        getHisSearch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The end message is logged only when the fragment goes from visible to hidden, not on an
        // initial hidden call.
        if (isVisibleToUser) {
            mIsHasStarted = true;
        } else {
            if (mIsHasStarted) {
                mIsHasStarted = false;
                LogUtils.e(mTag + "End interface 结束界面");
            }
        }
    }

    /**
     * 清除搜索历史的sp文件
     */
    private static final String PREFERENCE_NAME = "superservice_ly";
    private static final String SEARCH_HISTORY = "linya_history";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class looks up, or binding throws.
        return R.layout.home_fragment_search_zonghe;
    }
}
