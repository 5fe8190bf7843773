/*
 * Drives the "all" tab of the home search screen: it shows search history tags and a hot-search
 * list while no keyword is set, and combined results once one arrives. A keyword reaches getEtStr
 * as a HomeEtBean EventBus event, posted by the host activity or by this fragment's own history
 * and hot-search clicks; getEtStr saves it, refresh resets paging and requestSearch posts a search
 * request. Results fill two adapters: works go into worksAdapter inside a header view, and up to
 * three users go into userAdapter on the main list. The search box, tab layout and view pager
 * belong to the host activity and are looked up in initView. The follow button then updates the
 * cached user list in place.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.adapter.HomeHotSearchAdapter;
import com.example.lenovo.weart.uihome.adapter.children.HomeChildrenSearchUserAdapter;
import com.example.lenovo.weart.uihome.adapter.children.HomeChildrenSearchWorksAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SPHisHomeUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.MarginView;
import com.example.lenovo.weart.views.NoScrollViewPager;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 综合
 */
public class HomeSearchAllFragment extends BaseImmersionFragment {

    /**
     * Kept only in this field, not in the fragment arguments.
     */
    private String mTitle;

    /**
     * Sets the title straight on the new instance.
     */
    public static HomeSearchAllFragment getInstance(String title) {
        HomeSearchAllFragment sf = new HomeSearchAllFragment();
        sf.mTitle = title;
        return sf;
    }

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Set from the adapter's data each time a user item child is clicked; follow's success
     * callback updates entries in this list by position, so a follow must start from that click.
     */
    private List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> userList;
    /**
     * One Intent is reused for every screen launch; setClass swaps the target, and extras put by
     * earlier launches stay on it.
     */
    private Intent intent;
    private Gson gson;
    /**
     * refresh resets it to 1 before each request; it is sent as the "pageNum" string.
     */
    private int pageIndex = 1;
    private HomeChildrenSearchUserAdapter userAdapter;
    private SPUtils spUtils;
    private String token;
    /**
     * One dialog is reused; its listener is replaced each time an unfollow is confirmed.
     */
    CancelDialog cancelDialog;

    /**
     * headView holds the works section and the user title; footView holds the "more users" link,
     * added only when there are more than three users.
     */
    private View headView, footView;
    /**
     * 作品更多
     */
    private TextView tvWorkMore, tvUser, tvView, tvWorkFootMore;
    private RecyclerView recyclerWorks;
    private HomeChildrenSearchWorksAdapter worksAdapter;
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private RelativeLayout rlWorks;
    private EditText etTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_search_all_zonghe;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        spUtils = SPUtils.getInstance("userInfo");
        intent = new Intent();
        cancelDialog = new CancelDialog(getContext());
        // These ids must exist in the host activity's layout, or the later calls on these fields
        // fail.
        FragmentActivity activity = getActivity();
        etTitle = activity.findViewById(R.id.et_title);
        tabLayout = activity.findViewById(R.id.tab_layout);
        viewPager = activity.findViewById(R.id.viewpager);
        // Registered here and unregistered in onDestroy, so the subscribers below run on the main
        // thread for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * recyclerView的设置
     */
    private void initRecy() {
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // Both adapters are created here, so initRecy must run before addHeadView, which attaches
        // worksAdapter to the header's list.
        worksAdapter = new HomeChildrenSearchWorksAdapter();
        userAdapter = new HomeChildrenSearchUserAdapter();
        userAdapter.setAnimationEnable(true);
        worksAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        // The main list only ever uses userAdapter; works are shown through the header view, not a
        // second adapter on this list.
        recycler.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            userList = (List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX>) adapter.getData();
            // The token is read on every click, so logging in elsewhere takes effect without
            // rebuilding the list; with no token, every child click opens login instead.
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.rl_to:
                        //获取userId
                        String userId = userList.get(position).getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            intent.setClass(getContext(), UserHomePageActivity.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        }
                        break;

                    case R.id.tv_guanzhu:
                        String followUserId = userList.get(position).getUserId();
                        String nickName = userList.get(position).getNickName();
                        int relationStatus = userList.get(position).getRelationStatus();
                        int fansNum = userList.get(position).getFansNum();
                        //判断是什么类型
                        if (relationStatus == 3 || relationStatus == 4) {
                            follow(followUserId, relationStatus, 1, position, fansNum);
                        } else if (relationStatus == 5) {
                            MyToastUtils.showCenter("不能关注自己哟");
                        } else {
                            //是否确认取消
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消")
                                    .setTitle("确定不再关注" + nickName + "吗？")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            follow(followUserId, relationStatus, 0, position, fansNum);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    }).show();
                        }
                        break;
                }
            } else {
                login();
            }
        });
    }

    /**
     * 关注或者取消关注操作
     */
    final void follow(String userId, int status, int requestStatus, int potision, int fansNum) {
        // Sends the target userId and the requested status (1 follow, 0 unfollow) as a JSON body;
        // the old relation status and fan count are passed in so the row can be updated locally
        // without another search.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", "" + requestStatus);
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map)).execute(new JsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // On status 1 the old relation decides the new one: 1→3 and 2→4 lower fansNum by
                // one, 3→1 and 4→2 raise it by one. For example, status 3 with fansNum 10 becomes
                // status 1 with 11 fans.
                if (baseModel.status == 1) {
                    /**
                     * 可能放到adapter里面进行数据的改变会更好点
                     */
                    if (status == 1) {
                        userList.get(potision).setRelationStatus(3);
                        userList.get(potision).setFansNum(fansNum - 1);
                    } else if (status == 2) {
                        userList.get(potision).setRelationStatus(4);
                        userList.get(potision).setFansNum(fansNum - 1);
                    } else if (status == 3) {
                        userList.get(potision).setRelationStatus(1);
                        userList.get(potision).setFansNum(fansNum + 1);
                    } else if (status == 4) {
                        userList.get(potision).setRelationStatus(2);
                        userList.get(potision).setFansNum(fansNum + 1);
                    }
                    // Redraws the whole list because the changed item lives in the adapter's own
                    // data list.
                    userAdapter.notifyDataSetChanged();
                }
                // The server message is shown whether or not the status was 1.
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }

    /**
     * 跳转登录
     */
    private void login() {
        // The class name goes along as "tag", so the login screen can tell where it was opened
        // from.
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    private void getHisSearch() {
        // Rebuilds the history tags from stored history on each call; with no entries the history
        // block is hidden.
        List<String> searchHistory = SPHisHomeUtils.getSearchHistory();
        if (searchHistory.size() > 0) {
            rlHis.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            TagAdapter<String> adapter = new TagAdapter<String>(searchHistory) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_home_his_flow_text,
                            flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowLayout.setAdapter(adapter);
            // A tag click fills the search box, puts the cursor at the end and hides the keyboard;
            // saving and searching are left to getEtStr through the posted event.
            flowLayout.setOnTagClickListener((view, i, parent) -> {
                String str = searchHistory.get(i).trim();
                etTitle.setText(str);
                etTitle.setSelection(etTitle.getText().length());
                //隐藏键盘
                KeyboardUtils.hideSoftInput(etTitle);
                // This fragment is itself a subscriber, so the event comes back to getEtStr, which
                // saves the history entry and runs the search.
                EventBus.getDefault().post(new HomeEtBean(str));
                return true;
            });
        } else {
            rlHis.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // initRecy must come first: addHeadView uses worksAdapter and recycler, which it sets up.
        initRecy();
        initHot();
        addHeadView();
    }

    /**
     * 作品的头部
     */
    private void addHeadView() {
        // Inflated with the list's parent only for layout params and not attached there; they are
        // added to userAdapter once results arrive.
        headView = getLayoutInflater().inflate(R.layout.home_search_zonghe_head_view, (ViewGroup) recycler.getParent(), false);
        footView = getLayoutInflater().inflate(R.layout.home_search_zonghe_foot_view, (ViewGroup) recycler.getParent(), false);
        tvWorkFootMore = footView.findViewById(R.id.tv_work_foot_more);
        rlWorks = headView.findViewById(R.id.rl_works);
        recyclerWorks = headView.findViewById(R.id.recycler);
        tvWorkMore = headView.findViewById(R.id.tv_work_more);
        tvUser = headView.findViewById(R.id.tv_user);
        tvView = headView.findViewById(R.id.tv_view);
        recyclerWorks.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the outer list does all the scrolling of the header's
        // works list.
        recyclerWorks.setNestedScrollingEnabled(false);
        recyclerWorks.setAdapter(worksAdapter);
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                //详情
                HomeSearchModel.DataBeanXX.ArticlesBean.DataBean dataBean = (HomeSearchModel.DataBeanXX.ArticlesBean.DataBean) adapter.getData().get(i);
                int artId = dataBean.getArtId();
                intent.setClass(getContext(), ArticleDetailsActivity.class);
                intent.putExtra("artId", artId);
                // The list position goes along with the article id.
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
        tvWorkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到作品模块
                tabLayout.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            }
        });
        tvWorkFootMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user footer's "more" link leads to index 2.
                tabLayout.setCurrentTab(2);
                viewPager.setCurrentItem(2);
            }

        });
    }

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.tv_his)
    TextView tvHis;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rl_his)
    RelativeLayout rlHis;
    @BindView(R.id.iv_del_his)
    ImageView ivDelHis;
    private HomeHotSearchAdapter homeHotSearchAdapter;

    /**
     * 热搜
     */
    private void initHot() {
        recyclerHot.setLayoutManager(new LinearLayoutManager(getContext()));
        homeHotSearchAdapter = new HomeHotSearchAdapter();
        recyclerHot.setAdapter(homeHotSearchAdapter);
        // The clicked item's toString() becomes the keyword.
        homeHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String str = adapter.getData().get(position).toString();
            etTitle.setText(str);
            etTitle.setSelection(etTitle.getText().length());
            //隐藏键盘
            KeyboardUtils.hideSoftInput(etTitle);
            //记录历史记录
            SPHisHomeUtils.saveSearchHistory(str);
            getHisSearch();
            EventBus.getDefault().post(new HomeEtBean(str));

        });
    }

    /**
     * 热搜词条list结果展示
     *
     * @param homeSearchBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getList(HomeSearchBean homeSearchBean) {
        // Replaces the hot-search list with whatever list the event carries.
        homeHotSearchAdapter.setList(homeSearchBean.hotList);
    }

    /**
     * 接收搜索按钮需要发送的数据
     *
     * @param homeEtBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(HomeEtBean homeEtBean) {
        // A non-empty keyword shows the results area, highlights the keyword in both adapters and
        // starts a fresh page-1 search. An empty one only switches back to the history/hot panel
        // and leaves the old results in the adapters.
        if (homeEtBean.sendStr.length() > 0) {
            rlRecycler.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.VISIBLE);
            //记录历史搜索记录
            SPHisHomeUtils.saveSearchHistory(homeEtBean.sendStr);
            getHisSearch();
            //匹配关键字
            userAdapter.setKeyStr(homeEtBean.sendStr);
            worksAdapter.setKeyStr(homeEtBean.sendStr);
            // After these lines the edit panel ends up hidden and the results shown, whatever was
            // set first.
            rlEdit.setVisibility(View.GONE);
            rlRecycler.setVisibility(View.VISIBLE);
            refresh();
        } else {
            rlRecycler.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片dialog的展示
     *
     * @param picsBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean picsBean) {
        // The dialog opens only while the host tab at index 0 is selected, so this tab shows
        // images only when it is the current one.
        if (tabLayout.getCurrentTab() == 0) {
            ArrayList<String> listPics = picsBean.listPics;
            Bundle args = new Bundle();
            args.putInt("currentPostion", picsBean.postion);
            args.putStringArrayList("imageData", listPics);
            PhotoDialog photoDialog = new PhotoDialog();
            photoDialog.setArguments(args);
            photoDialog.show(getChildFragmentManager(), "");
        }
    }

    private void refresh() {
        // Every search starts again from the first page.
        pageIndex = 1;
        requestSearch();
    }

    /**
     * 搜索（综合）
     */
    private void requestSearch() {
        // Reads the keyword from the host's search box, not from the event, and sends no request
        // when the trimmed text is empty.
        if (etTitle.getText().toString().trim().length() == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", etTitle.getText().toString().trim());
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        // Type "0" asks for the combined search.
        map.put("type", "0");
        OkGo.<BaseEntity<HomeSearchModel.DataBeanXX>>post(HttpApi.search).upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<HomeSearchModel.DataBeanXX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<HomeSearchModel.DataBeanXX>> response) {
                        // Null check for the case where the response arrives after the views are
                        // gone.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (response.body() != null && response.body().data != null) {
                            // A missing articles object counts as an empty list, so the size
                            // checks below stay safe.
                            List<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean> articles = response.body().data.getArticles() != null
                                    ? response.body().data.getArticles().getData() : new ArrayList<>();
                            worksAdapter.setList(articles);
                            //先移除头部
                            userAdapter.removeHeaderView(headView);
                            userAdapter.addHeaderView(headView);
                            //作品模块
                            if (articles.size() == 0) {
                                rlWorks.setVisibility(View.GONE);
                                MarginView.setViewMargin(tvUser, SizeUtils.dp2px(16), 0, 0, SizeUtils.dp2px(17));
                            } else {
                                rlWorks.setVisibility(View.VISIBLE);
                                MarginView.setViewMargin(tvUser, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(24), SizeUtils.dp2px(17));
                                //如果大于三条数据的话，那么就是显示更多
                                if (articles.size() > 3) {
                                    tvWorkMore.setVisibility(View.VISIBLE);
                                } else {
                                    tvWorkMore.setVisibility(View.GONE);
                                }
                            }
                            //用户模块
                            List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> data = response.body().data.getUsers() != null
                                    ? response.body().data.getUsers().getData() : new ArrayList<>();
                            // The footer follows the same rule: removed first, then added back
                            // only when there are more than three users, so it is never added
                            // twice.
                            if (data.size() == 0 || response.body().data.getUsers() == null) {
                                tvUser.setVisibility(View.GONE);
                            } else {
                                tvUser.setVisibility(View.VISIBLE);
                                //如果大于三条数据的话，那么就是显示更多
                                if (data.size() > 3) {
                                    userAdapter.removeFooterView(footView);
                                    userAdapter.addFooterView(footView);
                                } else {
                                    userAdapter.removeFooterView(footView);
                                }
                            }
                            // The empty view is set when both lists are empty or both objects are
                            // missing; otherwise users are capped at three, e.g. 5 users give the
                            // first 3 from subList plus the footer.
                            if ((data.size() == 0 && articles.size() == 0)
                                    || (response.body().data.getUsers() == null && response.body().data.getArticles() == null)) {
                                userAdapter.setEmptyView(getEmptyDataView());
                                userAdapter.setList(new ArrayList<>());
                            } else {
                                //如果大于三条数据的话，那么就是显示更多
                                if (data.size() > 3) {
                                    List<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX> dataBeanXES = data.subList(0, 3);
                                    userAdapter.setList(dataBeanXES);
                                } else {
                                    userAdapter.setList(data);
                                }
                            }
                        } else {
                            // A missing body or data shows the same empty view as a search with no
                            // hits.
                            userAdapter.setEmptyView(getEmptyDataView());
                            userAdapter.setList(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 空布局
     *
     * @return
     */
    private View getEmptyDataView() {
        // A fresh empty view is inflated for each call.
        View view = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("没有符合条件的结果");
        return view;
    }

    @OnClick(R.id.iv_del_his)
    public void onViewClicked() {
        // Clears stored history and hides the block; the tags come back on the next save or
        // visible pass.
        SPHisHomeUtils.delHis();
        rlHis.setVisibility(View.GONE);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // History is rebuilt each time the fragment becomes visible, so entries saved on other
        // tabs show up here.
        getHisSearch();
    }

    private boolean mIsHasStarted = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment goes from visible to hidden; mIsHasStarted makes the first
        // hidden call after creation log nothing.
        if (isVisibleToUser) {
            mIsHasStarted = true;
        } else {
            if (mIsHasStarted) {
                mIsHasStarted = false;
                LogUtils.e(mTag + "End interface 结束界面");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
