/*
 * Binds each reply row: circular avatar, name, text, counts, time, badge, job name and like icon,
 * with the divider hidden on the final row. Tapping the like icon posts a status opposite to the
 * reply's current like state. On a success reply it flips isAgree, moves agreeCount by one and
 * refreshes; otherwise it shows the server message. Tapping the avatar opens UserHomePageActivity
 * with the reply author's userId.
 */
package com.example.lenovo.weart.video.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentSecondAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * One Intent serves every avatar tap. setClass and putExtra overwrite the previous tap's
     * values before each launch.
     */
    private Intent intent = new Intent();
    private Gson gson = new Gson();

    public CommentSecondAdapter() {
        super(R.layout.item_video_bottom);
        addChildClickViewIds(R.id.iv_like_status, R.id.iv_head, R.id.tv_more_click);

    }


    @Override
    protected void convert(BaseViewHolder holder, VideoTiktoModel.DataBeanX.DataBean dataBean) {
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        String headPic = dataBean.getHeadPic();
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        holder.setText(R.id.tv_nickName, dataBean.getNickName());
        holder.setText(R.id.tv_content, dataBean.getContent());

        int agreeCount = dataBean.getAgreeCount();
        int commentCount = dataBean.getCommentCount();
        holder.setText(R.id.tv_like_num, "" + agreeCount);
        holder.setText(R.id.tv_comment_num, "" + commentCount);
        //2.设置时间
        int createTime = dataBean.getCreateTime();
        // Seconds converted to milliseconds in long arithmetic, as in the top-level comment rows.
        String s = TimeUtils.millis2String(createTime * 1000L, ConstantsUtils.MM_DD_HH);
        holder.setText(R.id.tv_time, s);
        String identityType = dataBean.getIdentityType();//是否专业用户
        ImageView iv_renzheng = (ImageView) holder.findView(R.id.iv_renzheng);
        //是否有认证
        if (identityType.equals("1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_like_num, "" + agreeCount);
        holder.setText(R.id.tv_job_name, dataBean.getJobName());
        //点赞
        ImageView iv_like_status = (ImageView) holder.findView(R.id.iv_like_status);
        View view = (View) holder.getView(R.id.view);
        // The divider is hidden only on the row at the adapter's last position. With 3 items,
        // position 2 hides it and positions 0 and 1 show it.
        if ((getItemCount() - 1) == holder.getLayoutPosition()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

        }

        int agreeStatus = dataBean.getIsAgree();
        if (agreeStatus == 1) {//点过赞，这次按下为取消点赞
            iv_like_status.setImageResource(R.mipmap.iv_like);
        } else if (agreeStatus == 0) {
            iv_like_status.setImageResource(R.mipmap.iv_un_like);
        }
        //4.点击某一条目点赞
        iv_like_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the icon is tapped, not at bind time, so an earlier successful toggle
                // on this same bean is seen.
                String commentId = dataBean.getCommentId();//得到该条目对应的id,Isagree为1就是点过赞再按取消，
                int isAgree = dataBean.getIsAgree();
                //发起请求接口改变
                PostRequest<String> post = OkGo.<String>post(HttpApi.commentAgree);

                Map<String, String> map = new HashMap<>();
                map.put("commentId", commentId);
                // The status sent is the opposite of the current one: isAgree 1 sends "0" to
                // cancel and 0 sends "1" to like. Any other value sends no status at all.
                if (isAgree == 1) {
                    map.put("status", "0");
                } else if (isAgree == 0) {
                    map.put("status", "1");

                }
                String json = gson.toJson(map);
                //判断state是否成功
                post.upJson(json).execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The raw body is parsed as BaseModel, and only status 1 counts as
                        // success.
                        BaseModel baseModel = gson.fromJson(body, BaseModel.class);
                        if (baseModel.status == 1) {
                            //成功以后判断状态
                            if (isAgree == 1) {//取消
                                // The direction comes from the isAgree captured at tap time. A
                                // liked reply with agreeCount 7 becomes unliked with 6, and an
                                // unliked one with 7 becomes liked with 8.
                                dataBean.setIsAgree(0);
                                dataBean.setAgreeCount(dataBean.getAgreeCount() - 1);
                            } else if (isAgree == 0) {//进行了点赞
                                dataBean.setIsAgree(1);
                                dataBean.setAgreeCount(dataBean.getAgreeCount() + 1);

                            }
                            // Rebinds all rows so the icon and count reflect the new state held in
                            // the bean.
                            notifyDataSetChanged();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
            }
        });
        //点击头像进个人主页
        iv_head.setOnClickListener(v -> {
            intent.setClass(getContext(), UserHomePageActivity.class);
            // The author's id travels as the "userId" extra on the shared Intent.
            String userId = dataBean.getUserId();
            intent.putExtra("userId", userId);
            ActivityUtils.startActivity(intent);
        });

    }

}
