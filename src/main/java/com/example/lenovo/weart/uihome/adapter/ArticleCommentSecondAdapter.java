/*
 * Binds reply comments inside a top-level comment row, showing the author avatar, name, content,
 * counts, time, badge and like state. convert also attaches two direct click handlers. The like
 * icon toggles the like on the server and then adjusts the local item. The avatar opens the
 * author's home page. Both actions send the user to login when no token is stored.
 * ArticleCommentFirstAdapter creates one instance per parent row, supplies the reply list and the
 * total count, and handles menu taps through the registered child ids.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class ArticleCommentSecondAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder> {
    private Intent intent = new Intent();
    private Gson gson = new Gson();
    /**
     * Holds the parent's total reply count, set through setCommentCount by
     * ArticleCommentFirstAdapter.
     */
    private int commentCountT;
    private SPUtils spUtils = SPUtils.getInstance("userInfo");

    public void setCommentCount(int commentCountT) {
        this.commentCountT = commentCountT;
    }

    public ArticleCommentSecondAdapter() {
        super(R.layout.item_article_video_bottom);
        // Registering these ids lets the owning adapter's OnItemChildClickListener receive taps on
        // them. ArticleCommentFirstAdapter uses this for iv_menu to delete a reply.
        addChildClickViewIds(R.id.iv_like_status,R.id.iv_head,R.id.iv_head,R.id.iv_auth,R.id.tv_content,R.id.iv_menu);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VideoTiktoModel.DataBeanX.DataBean data) {
        ImageView headView = helper.getView(R.id.iv_head);

        Glide.with(getContext()).load(data.getHeadPic())
                .placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headView);

        ImageView ivMenu = helper.getView(R.id.iv_menu);
        String uId=spUtils.getString("uid");
        String userId=data.getUserId();
        // The menu shows only on replies written by the stored uid. INVISIBLE keeps its space in
        // the layout.
        if (uId.equals(userId)){
            ivMenu.setVisibility(View.VISIBLE);
        }else {
            ivMenu.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_nickName, data.getNickName());
        helper.setText(R.id.tv_content, data.getContent());

        int like_num = data.getAgreeCount();
        int comment_num = data.getCommentCount();
        helper.setText(R.id.tv_like_num, like_num+"");
        helper.setText(R.id.tv_comment_num, comment_num+"");

        long createTime=data.getCreateTime()*1000L;
        String time = TimeUtils.millis2String(createTime, ConstantsUtils.MM_DD_HH);
        helper.setText(R.id.tv_time, time);

        String identityType = data.getIdentityType();
        ImageView ivRenzheng = helper.findView(R.id.iv_renzheng);
        if (identityType .equals("1")){
            ivRenzheng.setVisibility(View.VISIBLE);
        }else {
            ivRenzheng.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_like_num, like_num + "");
        helper.setText(R.id.tv_job_name, data.getJobName());

        ImageView ivLikeStatus = helper.findView(R.id.iv_like_status);
        int agreeState = data.getIsAgree();
        // A value of 1 shows the liked icon and 0 the unliked one. Other values leave the recycled
        // view's previous icon.
        if (agreeState == 1) {
            ivLikeStatus.setImageResource(R.mipmap.iv_like);
        } else if (agreeState == 0) {
            ivLikeStatus.setImageResource(R.mipmap.iv_un_like);
        }

        ivLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(spUtils.getString("token"))){
                    login();
                }else{
                    String commentId = data.getCommentId();
                    // isAgree is captured when tapped, so the success handler flips relative to
                    // the state at request time, not any later change.
                    int isAgree = data.getIsAgree();

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("commentId", commentId);
                    // The request sends the opposite state: "0" to unlike and "1" to like. An
                    // isAgree other than 0 or 1 sends no status key.
                    if (isAgree == 1) {
                        map.put("status", "0");
                    }else if (isAgree==0){
                        map.put("status", "1");
                    }
                    String jsonStr = gson.toJson(map);
                    OkGo.<String>post(HttpApi.commentAgree)
                            .upJson(jsonStr)
                            .execute(new JsonCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    BaseModel baseModel = gson.fromJson(body, BaseModel.class);
                                    // On status 1 the local item flips and its count moves by one;
                                    // a liked reply with 7 likes becomes unliked with 6.
                                    // notifyDataSetChanged then redraws the icon and count.
                                    if (baseModel.status == 1) {
                                        if (isAgree == 1) {
                                            data.setIsAgree(0);
                                            int agreeCount = data.getAgreeCount();
                                            agreeCount = agreeCount - 1;
                                            data.setAgreeCount(agreeCount);
                                        } else if (isAgree == 0) {
                                            data.setIsAgree(1);
                                            int agreeCount = data.getAgreeCount();
                                            agreeCount = agreeCount + 1;
                                            data.setAgreeCount(agreeCount);
                                        }
                                        notifyDataSetChanged();
                                    }else {
                                        MyToastUtils.showCenter(baseModel.msg);
                                    }
                                }
                            });
                }

            }
        });

        // An avatar tap with a stored token opens UserHomePageActivity for the reply's author,
        // passing their userId as the extra.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(spUtils.getString("token"))){
                    login();
                }else{
                    intent.setClass(getContext(), UserHomePageActivity.class);
                    intent.putExtra("userId",data.getUserId());
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }
    /**
     * Reuses the shared intent to open LoginActivity, with this adapter's simple class name as the
     * "tag" extra.
     */
    private void  login(){
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag",getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }
}
