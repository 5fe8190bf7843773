/*
 * Shows a swipe-refreshable list of artists for the id passed in the launching intent, and lets a
 * logged-in user open an artist's home page or follow and unfollow them. initView reads the id and
 * registers with EventBus; initData builds the adapter and then calls refresh, which disables
 * load-more and calls request, whose callback replaces the list. The child-click handler checks
 * for a stored token first and sends the user to login without one. Follow changes go through
 * follow, which posts the new status and, on a success status, updates the relation and fan count
 * in the list it was given. While registered (from initView until onDestroy), getPicPath turns
 * each PicListBean event into a PhotoDialog.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.HomeBannerArtListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uihome.adapter.HomeBannerRecommendMoreAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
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

public class HomeBannerRecommendMoreActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * A single Intent is reused for every navigation, so extras put on it by an earlier navigation
     * stay on it for later ones.
     */
    private Intent intent;
    private String id;
    private HomeBannerRecommendMoreAdapter recommendMoreAdapter;
    private SPUtils spUtils;
    /**
     * Holds the list from the last load or the last click; the unfollow dialog reads its row from
     * here rather than from the click's local list.
     */
    List<HomeBannerArtListModel.DataBean> beanList = new ArrayList<>();
    CancelDialog cancelDialog;

    private String token;
    private Gson gson;

    @Override
    protected int initLayout() {
        return R.layout.find_recommend_more_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("推荐艺术家");
        intent = new Intent();
        id = getIntent().getStringExtra("id");
        // Only the preferences handle is kept; the token is read on each click, so a login made in
        // between is seen.
        spUtils = SPUtils.getInstance("userInfo");
        // Paired with the unregister in onDestroy; getPicPath only receives events between these
        // two calls.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        gson = new Gson();
        cancelDialog = new CancelDialog(this);
        // initAdapter must run before refresh, because refresh and request both use
        // recommendMoreAdapter.
        initAdapter();
        refresh();
        recommendMoreAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Opaque black, green and blue, cycled by the refresh spinner.
        swipeLayout.setColorSchemeColors(0xff000000, 0xff00ff00, 0xff0000ff);
        recommendMoreAdapter = new HomeBannerRecommendMoreAdapter();
        recycler.setAdapter(recommendMoreAdapter);
        recommendMoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The cast relies on the adapter holding HomeBannerArtListModel.DataBean rows, as
            // request fills it.
            List<HomeBannerArtListModel.DataBean> data = (List<HomeBannerArtListModel.DataBean>) adapter.getData();
            beanList = data;

            token = spUtils.getString("token");
            // With an empty or missing token, neither click is handled and the login screen opens
            // instead.
            if (!TextUtils.isEmpty(token)) {
                int relation;
                int fansNum;
                String nickName;
                switch (view.getId()) {
                    case R.id.rl_to:
                        String userId = data.get(position).getUserId();
                        // The home page opens only for a non-empty userId; otherwise the click
                        // does nothing.
                        if (!TextUtils.isEmpty(userId)) {
                            intent.setClass(this, UserHomePageActivity.class);
                            intent.putExtra("userId", userId);
                            ActivityUtils.startActivity(intent);
                        }
                        break;
                    case R.id.tv_guanzhu:
                        relation = data.get(position).getRelation();
                        fansNum = data.get(position).getFansNum();
                        nickName = data.get(position).getNickName();

                        // A relation of 0 follows at once with status 1; any other value first
                        // asks for confirmation and then sends status 0.
                        if (relation == 0) {
                            follow(data.get(position).getUserId(), 1, position, fansNum, data, adapter);
                        } else {
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + nickName + "吗？")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            // fansNum was captured at click time, so on success
                                            // the count becomes fansNum - 1, for example 10
                                            // becomes 9.
                                            follow(beanList.get(position).getUserId(), 0, position, fansNum, beanList, adapter);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    }).show();
                        }
                        // This redraws immediately; the relation and count change only when
                        // follow's callback updates the row and notifies again.
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                login();
            }


        });
    }

    /**
     * 关注
     *
     * @param userId
     * @param status 1 关注 0 取消
     */
    final void follow(String userId, final int status, final int position, final int fansNum, final List<HomeBannerArtListModel.DataBean> data, final BaseQuickAdapter adapter) {

        // The map is sent as a JSON body, with status as a string, for example
        // {"userId":"u1","status":"1"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status + "");
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(params)).execute(new JsonCallback<String>(HomeBannerRecommendMoreActivity.this) {

            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // The row is changed only when the server reports status 1; the server's message
                // is shown as a toast in every case.
                if (baseModel.status == 1) {
                    if (status == 1) {
                        data.get(position).setRelation(1);
                        data.get(position).setFansNum(fansNum + 1);
                    } else {
                        data.get(position).setRelation(0);
                        data.get(position).setFansNum(fansNum - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }

    private void login() {
        intent.setClass(this, LoginActivity.class);
        // Tells the login screen which screen sent the user, here
        // "HomeBannerRecommendMoreActivity".
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * MAIN thread mode makes sure the dialog is shown on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean bean) {

        ArrayList<String> listPics = bean.listPics;
        Bundle bundle = new Bundle();
        // The clicked picture's position and the full picture list are handed to the dialog as
        // fragment arguments.
        bundle.putInt("currentPostion", bean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery, so no dialog is shown for a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        // Load-more stays off during a refresh; request's callback calls loadMoreComplete after
        // the new list is set.
        recommendMoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    private void request() {

        OkGo.<String>get(HttpApi.artistList + id).execute(new JsonCallback<String>(HomeBannerRecommendMoreActivity.this) {

            @Override
            public void onSuccess(Response<String> response) {
                // unbind sets swipeLayout to null, so a response that arrives after that skips the
                // spinner.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                String body = response.body();
                // When the body or the parsed model is null, the current list is kept.
                if (body != null) {
                    HomeBannerArtListModel homeBannerArtListModel = gson.fromJson(body, HomeBannerArtListModel.class);
                    if (homeBannerArtListModel != null) {
                        // beanList is replaced along with the adapter's contents, so later dialog
                        // lookups use the fresh rows.
                        beanList = homeBannerArtListModel.getData();
                        recommendMoreAdapter.setList(beanList);
                        recommendMoreAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
            }
        });
    }
}
