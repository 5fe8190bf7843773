/*
 * Shows a paginated feed from the follow-info endpoint, where the response's status picks which of
 * two adapters fills the one RecyclerView. Statuses 1 and 2 fill the guess-you-like adapter under
 * a header with a horizontal recommended-user strip. Status 3 fills the article adapter under a
 * filter header. After each first page, handlerUI swaps the adapter attached to the list.
 * Pull-to-refresh, the filter popup and several EventBus events all restart at page 1 through
 * refresh(), while both adapters' load-more callbacks share one page counter through loadMore().
 * Follow buttons in the strip send follow or unfollow requests and update that row in place.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.HomeChildrenFollowModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.FollowDistanceEvent;
import com.example.lenovo.weart.eventbean.HomeRefreshEvent;
import com.example.lenovo.weart.eventbean.HomeSelTypeBean;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.PicListHomeBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.RecommendMoreActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.adapter.HomeChildrenFollowLikeAdapter;
import com.example.lenovo.weart.uihome.adapter.HomeChildrenFollowListAdapter;
import com.example.lenovo.weart.uihome.provider.adapter.RecommendProviderAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.example.lenovo.weart.views.refresh.ClassicsHeader;
import com.example.lenovo.weart.views.refresh.CustomLoadMoreView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildrenFollowFragment extends BaseImmersionFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeLayout;
    private View selectView;
    private SPUtils spUtils;
    private String token;
    private String mTitle;
    private View headView;
    private View headViewTitle;
    private HomeChildrenFollowListAdapter listAdapter;
    private RecommendProviderAdapter recommendProviderAdapter;
    private RecyclerView recyclerViewRecommend;
    private TextView tvNotitle;
    private RelativeLayout layout;
    private HomeChildrenFollowLikeAdapter likeAdapter;
    private Intent intent;
    /**
     * Shared by both adapters. A value of 1 means the response replaces the list and rebuilds the
     * header; any higher value means the response is appended.
     */
    private int pageIndex = 1;
    private TextView tvType;
    private TextView tvTypeHead;
    /**
     * Last chosen popup row, which is also the lookStatus value posted in HomeSelTypeBean.
     */
    private int typeSelect;
    CancelDialog cancelDialog;
    private SelectPopuAdapter selectPopuAdapter;
    private PopupwindowHelpher popupwindowHelpher;

    /**
     * Reused for every request; its three keys are overwritten each time, so it always carries the
     * current filter and page.
     */
    private HashMap<String, String> mapHomeFollow = new HashMap<>();
    private Gson gson = new Gson();


    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;//无网络时显示
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Stores the title on the new instance before it is attached to any host.
     */
    public static HomeChildrenFollowFragment getInstance(String title) {
        HomeChildrenFollowFragment homeChildrenFollowFragment = new HomeChildrenFollowFragment();
        homeChildrenFollowFragment.mTitle = title;
        return homeChildrenFollowFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_children_follow;
    }

    //lookStatus:1仅看发布 2 仅看推荐  0全部
    private int lookStatus = 0;


    @Override
    protected void initView() {
        // Stays registered until onDestroy, so the subscribers below can run at any point in
        // between, including the one that receives this fragment's own filter posts.
        EventBus.getDefault().register(this);
        cancelDialog = new CancelDialog(getContext());

        // The network is checked once, at startup. When offline, the empty view shows and the
        // loader hides; a later successful request hides the empty view again.
        if (NetworkUtils.isConnected()) {
            rlEmpty.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.iv_loading).into(iv_loading);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Also receives the event posted by this fragment's own popup. For example, picking the third
     * row posts 2, so lookStatus becomes 2 and page 1 reloads, with the "not recommended yet"
     * empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getType(HomeSelTypeBean homeSelTypeBean) {
        lookStatus = homeSelTypeBean.type;
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 LoginH5) {
        // autoRefresh returns false when it does not start an animated refresh, and refresh is
        // then called directly. When it does start one, the listener set in initRefresh calls
        // refresh, so exactly one request goes out either way.
        if (LoginH5.isLogon == 2 || LoginH5.isLogon == 3) {
            if (!swipeLayout.autoRefresh()) {
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(HomeRefreshEvent homeRefreshEvent) {
        if (!swipeLayout.autoRefresh()) {
            refresh();
        }
    }

    //删除文章之后更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDel(ListArtiCleDelEvent listArtiCleDelEvent) {
        // The index is treated as a position in the article list, so only listAdapter is changed;
        // the guess-you-like list is not touched.
        int isPos = listArtiCleDelEvent.isPos;
        listAdapter.removeAt(isPos);
    }

    //接口点击显示大图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListHomeBean bean) {
        ArrayList<String> listPics = bean.listPics;
        //展示大图
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", bean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog photoFragment = new PhotoDialog();
        photoFragment.setArguments(bundle);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        photoFragment.show(this.getChildFragmentManager(), "");
    }


    @Override
    protected void initData() {

        // The token is read from this store on each click rather than cached here, so a login that
        // happens after startup is picked up.
        spUtils = SPUtils.getInstance("userInfo");
        intent = new Intent();
        initRefresh();
        // Adapters must exist before refresh touches their load-more modules. The request is
        // asynchronous, so the headers from addView and the popup from initType are ready by the
        // time the response is handled.
        initRecy();
        refresh();
        addView();
        initType();
        likeAdapter.setAnimationEnable(true);
        listAdapter.setAnimationEnable(true);
        initLoadMoreGuessLike();
        initLoadMoreList();
    }

    private void initRefresh() {
        swipeLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeLayout.setEnableHeaderTranslationContent(false);//下拉的时候内容不动
        swipeLayout.setHeaderHeight(60);
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            // A pull gesture goes through the same page-1 path as every other reload.
            refresh();
        });
    }

    private void initType() {
        // Row order defines the filter: positions 0, 1 and 2 are posted as lookStatus 0, 1 and 2.
        listSelectType.add("全部作品");
        listSelectType.add("仅看发布");
        listSelectType.add("仅看推荐");
        initPopu();
    }

    private void initPopu() {
        selectView = LayoutInflater.from(getContext()).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(getActivity(), selectView);
        initPopViewListener(popupwindowHelpher, selectView);
    }

    private void initPopViewListener(final PopupwindowHelpher helpher, final View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSelectType);
        recyclerView.setAdapter(selectPopuAdapter);
        // The reload goes through the EventBus post and getType, not a direct refresh call. Only
        // tvType, the label in the article header, shows the new text; tvTypeHead keeps its own.
        selectPopuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            typeSelect = position;
            EventBus.getDefault().post(new HomeSelTypeBean(typeSelect));
            String str = adapter.getData().get(position).toString();
            tvType.setText(str);
            helpher.dismiss();
        });
    }


    private void addView() {
        // Two headers are built: headView for the guess-you-like adapter (statuses 1 and 2) and
        // headViewTitle for the article adapter (status 3). Inflating against the recycler's
        // parent gives correct layout params without attaching them; the adapters attach them
        // later.
        headView = getLayoutInflater().inflate(R.layout.home_item_recommend, (ViewGroup) recycler.getParent(), false);
        tvTypeHead = headView.findViewById(R.id.tv_type);
        headViewTitle = getLayoutInflater().inflate(R.layout.home_children_follow_head, (ViewGroup) recycler.getParent(), false);
        tvType = headViewTitle.findViewById(R.id.tv_type);
        tvTypeHead.setOnClickListener(v -> {
            // Both filter labels open the same popup, so a choice from either one updates the same
            // lookStatus.
            popupwindowHelpher.showAsDropDown(v, -24, 0, 0.5f);

        });
        tvType.setOnClickListener(v -> {
            popupwindowHelpher.showAsDropDown(v, -24, 0, 0.5f);

        });
        tvNotitle = headView.findViewById(R.id.tv_no_title);
        recyclerViewRecommend = headView.findViewById(R.id.recycler);
        // Keeps this horizontal strip from passing nested scroll events to the views around it.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        layout = headView.findViewById(R.id.layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewRecommend.setLayoutManager(linearLayoutManager);
        recommendProviderAdapter = new RecommendProviderAdapter();
        final TextView tvMore = headView.findViewById(R.id.tv_recommend_more);
        tvMore.setOnClickListener(v ->
                ActivityUtils.startActivity(RecommendMoreActivity.class));
        // Every action on a recommended user needs a saved token; a missing or empty one sends the
        // user to the login screen instead.
        recommendProviderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.tv_guanzhu:
                        int status = ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getStatus();
                        int fansNum = ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getFansNum();
                        // Status 0 means not followed, so a follow (1) is sent at once. Any other
                        // value first asks for confirmation, then sends an unfollow (0).
                        if (status == 0) {
                            follow(((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getUserId(), 1, position, fansNum, data, adapter);
                        } else {
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getNickName() + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    cancelDialog.dismiss();
                                    follow(((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getUserId(), 0, position, fansNum, data, adapter);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();
                        }
                        // Runs right after the request is sent or the dialog opens, before any
                        // answer arrives. The row only changes once follow's onSuccess updates it
                        // and notifies again.
                        adapter.notifyDataSetChanged();
                        break;


                    case R.id.rl_to:
                        String UserId = ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).getUserId();
                        // Rows without a user id do nothing when tapped.
                        if (!TextUtils.isEmpty(UserId)) {
                            intent.setClass(getContext(), UserHomePageActivity.class);
                            intent.putExtra("userId", UserId);
                            startActivity(intent);
                        }
                        break;
                }
            } else {
                login();
            }
        });
    }


    /**
     * Sends userId and status as JSON to concren. When the server returns status 1, the row is
     * patched from the fan count captured at click time: 10 becomes 11 on a follow and 9 on an
     * unfollow. data is the adapter's own list, so changing it and notifying redraws the row. The
     * server message is shown as a toast whether or not the call succeeded.
     */
    final void follow(String userId, int status, int position, int fansNum, List<HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean> data, BaseQuickAdapter adapter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status + "");
        OkGo.<String>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(getContext()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                        if (model.status == 1) {
                            if (status == 1) {
                                ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).setStatus(1);
                                ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).setFansNum(fansNum + 1);
                            } else {
                                ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).setStatus(0);
                                ((HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean) data.get(position)).setFansNum(fansNum - 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        MyToastUtils.showCenter(model.msg);
                    }
                });
    }

    /**
     * Reuses the shared intent, giving it the login screen as target and mTag under "tag".
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", mTag);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Load-more is switched off on both adapters first, so no load-more callback can raise
     * pageIndex while page 1 is loading.
     */
    private void refresh() {
        listAdapter.getLoadMoreModule().setEnableLoadMore(false);
        likeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }


    private ArrayList<String> listSelectType = new ArrayList<>();
    private void request() {

        // The filter and page are read at send time, so a later change only affects the next
        // request.
        mapHomeFollow.put("lookStatus", "" + lookStatus);
        mapHomeFollow.put("pageNum", "" + pageIndex);
        mapHomeFollow.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<HomeChildrenFollowModel.DataBeanXX>>post(HttpApi.getFollowInfo)
                .upJson(gson.toJson(mapHomeFollow))
                .execute(new JsonCallback<BaseEntity<HomeChildrenFollowModel.DataBeanXX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<HomeChildrenFollowModel.DataBeanXX>> response) {
                        // Stops the pull animation whether the refresh came from a pull, from
                        // autoRefresh or from a direct call.
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                        rlEmpty.setVisibility(View.GONE);
                        if (response.body() == null || response == null || response.body().data == null) {
                            return;
                        } else {
                            HomeChildrenFollowModel.DataBeanXX data = response.body().data;

                            int status = data.getStatus();
                            // Page-1-only work: hide the loader, queue the adapter swap and choose
                            // the empty-state text. lookStatus 0 and 1 share the "not published
                            // yet" text.
                            if (pageIndex == 1) {
                                iv_loading.setVisibility(View.GONE);
                                // what 1 is the only code handlerUI acts on; arg1 carries the feed
                                // status that picks the adapter.
                                Message message = Message.obtain();
                                message.arg1 = status;
                                message.what = 1;
                                handlerUI.sendMessage(message);


                                if (lookStatus == 0 || lookStatus == 1) {
                                    tvNotitle.setText("关注的人还没有发布过作品");
                                } else if (lookStatus == 2) {
                                    tvNotitle.setText("关注的人还没有推荐过作品");
                                }
                            }
                            // Status 1 attaches the recommendation header but hides its filter
                            // label and the layout section; status 2 below shows both.
                            if (status == 1) {
                                if (pageIndex == 1) {
                                    // Removing the header before adding it keeps a single copy
                                    // when page 1 is loaded again.
                                    likeAdapter.removeHeaderView(headView);
                                    likeAdapter.addHeaderView(headView);
                                    tvTypeHead.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    recyclerViewRecommend.setAdapter(recommendProviderAdapter);
                                    recommendProviderAdapter.setList(data.getReCommentArtList());
                                }

                                List<HomeChildrenFollowModel.DataBeanXX.GuessYouLikeBean.DataBeanX> data1 = data.getGuessYouLike().getData();
                                if (pageIndex == 1) {
                                    likeAdapter.setList(data1);
                                } else {
                                    likeAdapter.addData(data1);

                                }
                                // With no next page, a first page of exactly 2 items switches
                                // load-more off, so no footer shows. Any other size, or any later
                                // page, shows the end footer. For example, page 1 with 5 items and
                                // no next page calls loadMoreEnd.
                                if (!data.getGuessYouLike().isHasNextPage()) {
                                    if (pageIndex == 1 && data1.size() == 2) {
                                        likeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                    } else {
                                        likeAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    // Marks this load finished, so reaching the bottom again can
                                    // call loadMore for the next page.
                                    likeAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            } else if (status == 2) {
                                if (pageIndex == 1) {
                                    likeAdapter.removeHeaderView(headView);
                                    likeAdapter.addHeaderView(headView);
                                    tvTypeHead.setVisibility(View.VISIBLE);
                                    layout.setVisibility(View.VISIBLE);
                                    recyclerViewRecommend.setAdapter(recommendProviderAdapter);
                                    recommendProviderAdapter.setList(data.getReCommentArtList());
                                }
                                List<HomeChildrenFollowModel.DataBeanXX.GuessYouLikeBean.DataBeanX> data1 = data.getGuessYouLike().getData();
                                if (pageIndex == 1) {
                                    likeAdapter.setList(data1);
                                } else {
                                    likeAdapter.addData(data1);
                                }
                                if (!data.getGuessYouLike().isHasNextPage()) {
                                    // Same end handling as status 1, but the first-page threshold
                                    // is 0 or 1 items: a single-item first page turns load-more
                                    // off, while 2 items show the end footer.
                                    if (pageIndex == 1 && data1.size() <= 1) {
                                        likeAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                    } else {
                                        likeAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    likeAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            } else if (status == 3) {

                                // As for statuses 1 and 2, only page 1 re-attaches the header.
                                // Removing it first keeps a single copy.
                                if (pageIndex == 1) {
                                    listAdapter.removeHeaderView(headViewTitle);
                                    listAdapter.addHeaderView(headViewTitle);
                                }
                                List<HomeChildrenFollowModel.DataBeanXX.ArticleResultBean.DataBean> list = data.getArticleResult().getData();
                                if (pageIndex == 1) {
                                    listAdapter.setList(list);
                                } else {
                                    listAdapter.addData(list);
                                }
                                // For articles, only a first page of exactly 1 item with no next
                                // page turns load-more off; every other final page shows the end
                                // footer.
                                if (!data.getArticleResult().isHasNextPage()) {
                                    if (pageIndex == 1 && list.size() == 1) {
                                        listAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                    } else {
                                        listAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                } else {
                                    listAdapter.getLoadMoreModule().loadMoreComplete();
                                }


                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<HomeChildrenFollowModel.DataBeanXX>> response) {
                        // Both adapters are reset because the request does not record which
                        // adapter asked for it. Load-more is switched back on before loadMoreFail
                        // so the failure state can be shown. pageIndex keeps its raised value.
                        super.onError(response);

                        swipeLayout.finishRefresh();
                        likeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        likeAdapter.getLoadMoreModule().loadMoreFail();

                        listAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        listAdapter.getLoadMoreModule().loadMoreFail();
                    }

                });
    }

    private void initLoadMoreGuessLike() {
        // Both adapters use the same loadMore and so advance the same pageIndex. Only the adapter
        // attached to the recycler binds rows, so the one on screen drives the counter.
        likeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();

        });
        likeAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void initLoadMoreList() {
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();

        });
        listAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void loadMore() {
        // The counter is raised before the request, so the response sees pageIndex above 1 and
        // appends instead of replacing.
        pageIndex++;
        request();
    }


    private void initRecy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        likeAdapter = new HomeChildrenFollowLikeAdapter();
        listAdapter = new HomeChildrenFollowListAdapter();
        // listAdapter is shown until the first response, when handlerUI may replace it.
        recycler.setAdapter(listAdapter);
        // The article id and the tapped position are put on the shared intent for the detail
        // screen, overwriting values left from earlier taps.
        likeAdapter.setOnItemClickListener((adapter, view, position) -> {
            int artId = ((HomeChildrenFollowModel.DataBeanXX.GuessYouLikeBean.DataBeanX) adapter.getData().get(position)).getArtId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", artId);
            intent.putExtra("position", position);
            startActivity(intent);
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            int artId = ((HomeChildrenFollowModel.DataBeanXX.ArticleResultBean.DataBean) adapter.getData().get(position)).getArtId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", artId);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        // Keeps a running total of vertical scroll and posts it on every scroll step. For example,
        // scrolling down 120 then up 40 posts 80. The total is not reset on refresh or adapter
        // swap.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                mmRvScrollY += dy;
                EventBus.getDefault().post(new FollowDistanceEvent(mmRvScrollY));
            }
        });
    }


    private int mmRvScrollY = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so no more events reach this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the fragment. Posting the swap makes it happen in a later loop turn, after the response
     * handler has finished filling the adapters.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                int status = msg.arg1;
                // Status 3 shows the article list; statuses 1 and 2 both show the guess-you-like
                // adapter. Any other status leaves the current adapter in place.
                if (status == 3) {
                    recycler.setAdapter(listAdapter);
                } else if (status == 2) {

                    recycler.setAdapter(likeAdapter);
                } else if (status == 1) {
                    recycler.setAdapter(likeAdapter);
                }

            }
        }
    };
}
