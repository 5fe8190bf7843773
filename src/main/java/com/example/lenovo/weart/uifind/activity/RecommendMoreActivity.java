/*
 * Shows a paged list of recommended artists that the user can follow, unfollow or open. initData
 * builds the adapter, loads page 1, and wires pull-to-refresh to refresh() and scroll-end loading
 * to loadMore(). Both of these feed into request(), which posts the shared pageNum/pageSize map
 * and either replaces or appends the adapter rows, depending on pageIndex. A row child click needs
 * a stored token, otherwise it sends the user to the login screen; follow() posts the new follow
 * state and patches the clicked row in place on success. Between initView and onDestroy the
 * activity also receives PicListBean events and opens a photo dialog for each.
 */
package com.example.lenovo.weart.uifind.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.RecommendMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.adapter.RecommendMoreAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendMoreActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private Gson gson;
    private SPUtils spUtils;
    private String token;
    private Intent intent;
    /**
     * Starts as the adapter's backing list, but is later reassigned both on a row click and to
     * each freshly loaded page in request().
     */
    List<RecommendMoreModel.DataBeanX.DataBean> beanList = new ArrayList<>();
    private RecommendMoreAdapter recommendMoreAdapter;
    /**
     * One-based number of the last requested page: refresh() resets it to 1, loadMore() advances
     * it, and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Reused by every list request; pageNum and pageSize are overwritten on each call, so only
     * those two keys are sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    CancelDialog cancelDialog;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("推荐艺术家");
        intent = new Intent();
        // The token is read from this "userInfo" store on every row click, so a login made
        // elsewhere takes effect without reopening the screen.
        spUtils = SPUtils.getInstance("userInfo");
        // Paired with the unregister in onDestroy; getPicPath only receives events while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        gson = new Gson();
        cancelDialog = new CancelDialog(this);
        // Must run before refresh(), which dereferences the adapter's load-more module.
        initAdapter();
        refresh();
        recommendMoreAdapter.setAnimationEnable(true);

        swipeLayout.setOnRefreshListener(() -> refresh());
        recommendMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    private void initAdapter() {

        recycler.setLayoutManager(new LinearLayoutManager(this));

        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);

        recommendMoreAdapter = new RecommendMoreAdapter(R.layout.item_recommend_more, beanList);
        recycler.setAdapter(recommendMoreAdapter);
        recommendMoreAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            beanList = (List<RecommendMoreModel.DataBeanX.DataBean>) adapter.getData();
            // Fixes the list reference at click time, so the dialog callback patches this list
            // even if beanList is reassigned before the user confirms.
            final List<RecommendMoreModel.DataBeanX.DataBean> rows = beanList;
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.tv_guanzhu:
                        // Status and fan count are read now; follow() writes back fansNum plus or
                        // minus one from this snapshot, not from the row's value when the response
                        // arrives.
                        int status = beanList.get(i).getStatus();
                        int fansNum = beanList.get(i).getFansNum();
                        String nickName = beanList.get(i).getNickName();
                        // Status 0 follows at once by sending 1; any other status asks for
                        // confirmation before sending 0.
                        if (status == 0) {
                            follow(beanList.get(i).getUserId(), 1, i, fansNum, beanList, adapter);
                        } else {

                            cancelDialog.setSingle(false).setPositive("确定 ")
                                    .setNegtive("取消").setTitle("确定不再关注" + nickName + "吗？")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            follow(rows.get(i).getUserId(), 0, i, fansNum, rows, adapter);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    }).show();

                        }
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.rl_to:
                        String userId = beanList.get(i).getUserId();
                        // An empty userId leaves the click without effect rather than opening a
                        // profile with no id.
                        if (!TextUtils.isEmpty(userId)) {
                            intent.setClass(this, UserHomePageActivity.class);
                            intent.putExtra("userId", userId);
                            ActivityUtils.startActivity(intent);
                        }

                        break;
                    default:
                        break;
                }
            } else {
                // With no token, both child clicks go to login instead.
                login();
            }
        });

    }

    private void login() {
        intent.setClass(this, LoginActivity.class);
        // Passes this class's simple name under "tag" to the login screen.
        intent.putExtra("tag", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * 关注
     */
    final void follow(String userId, int status, int i, int fansNum, List<RecommendMoreModel.DataBeanX.DataBean> data, BaseQuickAdapter adapter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status + "");
        // The body is the JSON of userId and status, for example {"userId":"42","status":"1"};
        // status travels as a string.
        OkGo.<String>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                        // Only a response status of 1 changes the row: a follow sets status 1 and
                        // turns fansNum 10 into 11, an unfollow sets status 0 and turns 10 into 9.
                        if (model.status == 1) {
                            if (status == 1) {
                                data.get(i).setStatus(1);
                                data.get(i).setFansNum(fansNum + 1);
                            } else {
                                data.get(i).setStatus(0);
                                data.get(i).setFansNum(fansNum - 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The server message is shown whether or not the change was applied.
                        MyToastUtils.showCenter(model.msg);
                    }
                });
    }

    /**
     * 接收PicListBean对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean bean) {
        ArrayList<String> listPics = bean.listPics;
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", bean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog dialog = new PhotoDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
    }

    private void refresh() {
        // Load-more is switched off while page 1 is in flight, so a scroll-end cannot call
        // loadMore() and advance pageIndex during a refresh.
        recommendMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<RecommendMoreModel.DataBeanX>>post(HttpApi.getReArtistList)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<RecommendMoreModel.DataBeanX>>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity<RecommendMoreModel.DataBeanX>> response) {
                        // The null check covers a response that arrives after unbind has cleared
                        // the view fields.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        RecommendMoreModel.DataBeanX data = response.body().data;
                        beanList = data.getData();
                        // Page 1 replaces all rows; later pages are appended to the rows already
                        // shown.
                        if (pageIndex == 1) {
                            recommendMoreAdapter.setList(beanList);
                            // The empty view is set only when the first page comes back with no
                            // rows.
                            if (beanList.size() == 0) {
                                recommendMoreAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            recommendMoreAdapter.addData(beanList);
                        }
                        // With no further pages, a single page simply disables load-more, while a
                        // later page marks the end through loadMoreEnd.
                        if (!response.body().data.isHasNextPage()) {
                            if (pageIndex == 1) {
                                recommendMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                recommendMoreAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages remain, so loadMoreComplete lets the next scroll-end call
                            // loadMore() again.
                            recommendMoreAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<RecommendMoreModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // If page 3 fails, pageIndex steps back to 2, so the next loadMore() asks
                        // for page 3 again; a failed page 1 keeps the current rows.
                        if (pageIndex > 1) {
                            pageIndex--;
                            recommendMoreAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflated with recycler as parent but not attached, so its layout params resolve while
        // the adapter decides where it goes.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView mTxtEmpty = view.findViewById(R.id.tv_no_title);
        mTxtEmpty.setText("这里什么都没有......");
        return view;
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.find_recommend_more_activity;
    }

}
