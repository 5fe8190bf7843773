/*
 * Renders the recommended-artists section as a horizontal list with follow buttons. Each child
 * click first checks the stored token. Without one the user is sent to LoginActivity; with one the
 * tap either opens that artist's UserHomePageActivity or toggles following. Following calls follow
 * at once, while unfollowing first goes through a confirmation CancelDialog. follow posts to the
 * server and, on success, updates the row's status and fan count and refreshes the adapter.
 * getLayoutId builds the Gson, dialog, Intent and preferences handle that all of this uses, so it
 * must run before convert.
 */
package com.example.lenovo.weart.uifind.provider;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.RecommendMoreActivity;
import com.example.lenovo.weart.uifind.adapter.provideradapter.RecommendProviderAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendProvider extends BaseItemProvider<FindModel.DataBean> {
    /**
     * One dialog is shared by all rows. Each unfollow tap replaces its title and button listener
     * before showing it.
     */
    CancelDialog cancelDialog;
    private Intent intent;
    private Gson gson;
    private String token;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        gson = new Gson();
        // Built from getContext() at the moment the layout is first requested, so it stays tied to
        // that context.
        cancelDialog = new CancelDialog(getContext());
        intent = new Intent();
        spUtils = SPUtils.getInstance("userInfo");
        return R.layout.find_item_children_top;
    }

    @Override
    public int getItemViewType() {
        return FindProviderEntity.TOP;
    }

    @Override
    public void convert(BaseViewHolder helper, FindModel.DataBean item) {
        TextView tv_recommend_more = (TextView) helper.getView(R.id.tv_recommend_more);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_title.setText("推荐艺术家");
        tv_recommend_more.setOnClickListener(v -> ActivityUtils.startActivity(RecommendMoreActivity.class));
        RecyclerView recycler = helper.getView(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        RelativeLayout rl_empty = helper.getView(R.id.rl_empty);
        // getRecommendList() only decides whether the empty placeholder shows. The adapter below
        // is constructed without data here, and the click handler reads entries back through
        // adapter.getData().
        if (item.getRecommendList().size() > 0) {
            rl_empty.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
        RecommendProviderAdapter recommendProviderAdapter = new RecommendProviderAdapter();
        recycler.setAdapter(recommendProviderAdapter);


        recommendProviderAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The unchecked cast assumes the adapter holds RecommendListBean items, which matches
            // the RecommendProviderAdapter set on this recycler just above.
            List<FindModel.DataBean.RecommendListBean> data = (List<FindModel.DataBean.RecommendListBean>) adapter.getData();

            // The token is read on each click. An empty or missing token sends every child click
            // to login(), including a tap that would open a profile.
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.rl_to: {
                        String userId = data.get(position).getUserId();
                        // A row without a user id ignores the tap instead of opening a profile
                        // with no id.
                        if (TextUtils.isEmpty(userId)) return;
                        intent.setClass(getContext(), UserHomePageActivity.class);
                        intent.putExtra("userId", userId);
                        ActivityUtils.startActivity(intent);
                        break;
                    }

                    case R.id.tv_guanzhu: //关注or取消关注
                        // Status 0 means not followed; any other value is treated as followed and
                        // asks for confirmation. fansNum is captured now, and the count written
                        // back after the request is based on this value.
                        final int status = data.get(position).getStatus();
                        final int fansNum = data.get(position).getFansNum();

                        if (status == 0) {
                            follow(data.get(position).getUserId(), 1, position, fansNum, data, adapter);
                        } else {
                            cancelDialog
                                    .setSingle(false)
                                    .setPositive("确定 ")
                                    .setNegtive("取消")
                                    .setTitle("确定不再关注" + data.get(position).getNickName() + "吗？")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            // Refers to the entry at the index captured when the
                                            // button was tapped, not to whatever is selected when
                                            // the dialog is confirmed.
                                            follow(data.get(position).getUserId(), 0, position, fansNum, data, adapter);

                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                        // Runs right after the request starts or the dialog appears, before any
                        // server reply. follow's callback refreshes again once the status has
                        // actually changed.
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                login();
            }
        });

    }

    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        // The tag passes this class's simple name, "RecommendProvider", to LoginActivity.
        intent.putExtra("tag", getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sends {"userId": id, "status": "1" or "0"} as JSON to HttpApi.concren through OkGo. The
     * local row changes only when the reply's status is 1, and the reply's msg is toasted whether
     * or not it succeeded.
     */
    final void follow(String userId, int status, int position, int fansNum, List<FindModel.DataBean.RecommendListBean> data,
                      BaseQuickAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status + "");

        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map));
        stringPostRequest.execute(new JsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    if (status == 1) {
                        data.get(position).setStatus(1);
                        // For example, fansNum 10 becomes 11 after a follow, while an unfollow
                        // writes 9.
                        data.get(position).setFansNum(fansNum + 1);
                    } else {
                        data.get(position).setStatus(0);
                        data.get(position).setFansNum(fansNum - 1);
                    }
                    adapter.notifyDataSetChanged();

                }
                MyToastUtils.showCenter(baseModel.msg);

            }
        });


    }

}
