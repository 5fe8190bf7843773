/*
 * Binds one reply row inside a top-level comment: text, nickname, author badge, avatar, like and
 * reply counts, like icon, time, and a horizontal strip of attached pictures. Click handling lives
 * in CircleCommentDialogAdapter, which sets its own child-click listener on this adapter; the
 * constructor here only registers which child views report clicks.
 */
package com.example.lenovo.weart.circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentDialogSecondAdapter extends BaseQuickAdapter<CircleCommentListModel.DataBeanX.DataBean, BaseViewHolder> {
    private SPUtils spUtilsInfo = SPUtils.getInstance("userInfo");


    public CircleCommentDialogSecondAdapter() {
        super(R.layout.item_dialog_circle_comment_list_second);
        // These five ids are exactly the cases the parent's click switch handles; taps on other
        // views inside the row aren't reported.
        addChildClickViewIds(R.id.iv_more, R.id.iv_like_status, R.id.iv_head, R.id.iv_auth, R.id.tv_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CircleCommentListModel.DataBeanX.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_content_tv, dataBean.getContent());
        baseViewHolder.setText(R.id.tv_content, dataBean.getNickName());
        String identityTyp = dataBean.getIdentityType();
        ImageView iv_auth = (ImageView) baseViewHolder.getView(R.id.iv_auth);
        // The badge shows when the identity string contains the digit 1, e.g. "1" or "21"; the
        // identity type must be non-null.
        if (identityTyp.contains("1")) {
            iv_auth.setVisibility(View.VISIBLE);
        } else {
            iv_auth.setVisibility(View.GONE);
        }
        ImageView iv_more = (ImageView) baseViewHolder.getView(R.id.iv_more);
        String uid = dataBean.getUserId();
        // The more icon appears only on the viewer's own replies, matched by the stored uid;
        // INVISIBLE keeps its space so the row layout stays fixed.
        if (spUtilsInfo.getString("uid").equals(uid)) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.INVISIBLE);
        }
        Glide.with(getContext()).load(dataBean.getHeadPic()).placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));
        int like_num = dataBean.getAgreeCount();//评论点赞数量
        int comment_num = dataBean.getCommentCount();//评论回复数量
        baseViewHolder.setText(R.id.tv_like_num, like_num + "");
        baseViewHolder.setText(R.id.tv_comment, comment_num + "");
        ImageView iv_like_status = baseViewHolder.findView(R.id.iv_like_status);
        int status = dataBean.getIsAgree();
        // Values other than 0 and 1 leave the icon from the recycled view unchanged.
        if (status == 1) {
            iv_like_status.setImageResource(R.mipmap.iv_like);
        } else if (status == 0) {
            iv_like_status.setImageResource(R.mipmap.iv_un_like);
        }
        // createTime is in seconds and is scaled to milliseconds with a long multiplier, e.g. 90
        // becomes 90000.
        baseViewHolder.setText(R.id.tv_time, TimeUtils.millis2String(dataBean.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));
        RecyclerView recyclerPic = baseViewHolder.findView(R.id.recycler_pic);
        recyclerPic.setNestedScrollingEnabled(false);//禁用滑动事件
        //横向布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPic.setLayoutManager(manager);
        String pics = dataBean.getPicUrl();
        if (!TextUtils.isEmpty(pics)) {
            recyclerPic.setVisibility(View.VISIBLE);
            //开始处理图片
            String[] pics2 = pics.split(",");
            List<String> datasPic = new ArrayList<>();
            for (int i = 0; i < pics2.length; i++) {
                datasPic.add(pics2[i]);
            }
            CircleCommentDialogPicAdapter commentPicAdapter = new CircleCommentDialogPicAdapter();
            recyclerPic.setAdapter(commentPicAdapter);
            commentPicAdapter.setList(datasPic);
            // A thumbnail tap posts the URL list and tapped index over EventBus, the same event
            // that top-level rows post.
            commentPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                EventBus.getDefault().post(new CircleFragmentPicBean((ArrayList<String>) adapter.getData(), position));
            });
        } else {
            recyclerPic.setVisibility(View.GONE);
        }

    }
}
