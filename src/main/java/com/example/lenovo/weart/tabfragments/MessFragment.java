package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.MessChatModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimes.activity.CommentsActivity;
import com.example.lenovo.weart.uimes.activity.MessageChatActivity;
import com.example.lenovo.weart.uimes.activity.NewAddFensiActivity;
import com.example.lenovo.weart.uimes.activity.NoticeActivity;
import com.example.lenovo.weart.uimes.activity.RecommendedActivity;
import com.example.lenovo.weart.uimes.adapter.MessageChatAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Messages tab: four entries (new fans, recommends, comments, notices) above the chat list. The
 * list and the unread count reload each time the tab is shown.
 */
public class MessFragment extends BaseImmersionFragment {
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_fensi)
    ImageView ivFensi;
    @BindView(R.id.iv_tuijian)
    ImageView ivTuijian;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_tongzhi)
    ImageView ivTongzhi;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private MessageChatAdapter chatAdapter;
    private SPUtils spUtils;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mess;
    }

    @Override
    protected void initView() {
        intent = new Intent();
        spUtils = SPUtils.getInstance("userInfo");
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        swipeLayout.setOnRefreshListener(this::requestData);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new MessageChatAdapter();
        recycler.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessChatModel.DataBean bean = (MessChatModel.DataBean) adapter.getData().get(position);
            intent.setClass(getContext(), MessageChatActivity.class);
            intent.putExtra("targetUserId", bean.getUserId());
            startActivity(intent);
        });
    }

    /**
     * Runs each time the tab is shown, also on return from a chat, so read messages drop out of
     * the counts.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (!TextUtils.isEmpty(spUtils.getString("token"))) {
            requestData();
        }
    }

    private void requestData() {
        OkGo.<BaseEntity<List<MessChatModel.DataBean>>>get(HttpApi.messageList)
                .execute(new JsonCallback<BaseEntity<List<MessChatModel.DataBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<List<MessChatModel.DataBean>>> response) {
                        // The reply can arrive after unbinding has nulled the views.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        chatAdapter.setList(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseEntity<List<MessChatModel.DataBean>>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
        OkGo.<BaseEntity<Integer>>get(HttpApi.unreadNum)
                .execute(new JsonCallback<BaseEntity<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<Integer>> response) {
                        Integer num = response.body().data;
                        // The title carries the total of unread messages, for example "消息(3)".
                        if (tvHead != null) {
                            tvHead.setText(num != null && num > 0 ? "消息(" + num + ")" : "消息");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_fensi, R.id.iv_tuijian, R.id.iv_comment, R.id.iv_tongzhi})
    public void onViewClicked(View view) {
        String token = spUtils.getString("token");
        switch (view.getId()) {
            case R.id.iv_fensi:
                intent.setClass(getContext(), NewAddFensiActivity.class);
                break;
            case R.id.iv_tuijian:
                intent.setClass(getContext(), RecommendedActivity.class);
                intent.putExtra("token", token);
                break;
            case R.id.iv_comment:
                intent.setClass(getContext(), CommentsActivity.class);
                break;
            case R.id.iv_tongzhi:
                intent.setClass(getContext(), NoticeActivity.class);
                intent.putExtra("token", token);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
