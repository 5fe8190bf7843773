package com.example.lenovo.weart.uimes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.MessChatModel;

import q.rorbin.badgeview.QBadgeView;

/**
 * 聊天
 */
public class MessageChatAdapter extends BaseQuickAdapter<MessChatModel.DataBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it refers only to the row bound most recently.
     */
    private QBadgeView badgeView;

    public MessageChatAdapter() {
        super(R.layout.item_chat_lv);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessChatModel.DataBean item) {
        //头像
        ImageView iv_head = baseViewHolder.getView(R.id.iv_head);
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        //名字
        baseViewHolder.setText(R.id.tv_name, item.getNickName());
        //消息内容
        baseViewHolder.setText(R.id.tv_content, item.getContent());

        //状态文字
        int relationStatus = item.getRelationStatus();
        String status = "";
        // Maps relation status to a label. 0 and unknown values show no label.
        switch (relationStatus) {
            case 0:
                status = "";
                break;
            case 1:
                status = "互相关注";
                break;
            case 2:
                status = "已关注";
                break;
            case 3:
                status = "粉丝";
                break;
            case 4:
                status = "陌生人";
                break;
            default:
                status = "";
                break;
        }
        baseViewHolder.setText(R.id.tv_type, status);

        //未读消息转换
        int num = item.getNotReadNum();
        TextView tvRed = baseViewHolder.getView(R.id.tv_red);
        // A new badge is made on each bind and bound to tv_red. bindTarget gives the badge a
        // parent that contains tv_red.
        badgeView = new QBadgeView(getContext());
        if (num > 0) {
            badgeView.bindTarget(tvRed)
                    .setShowShadow(false)
                    .setBadgeNumber(num);
            //显示
            ((View) badgeView.getParent()).setVisibility(View.VISIBLE);
        } else {
            // The badge is still bound when the count is 0 or negative, so its parent exists and
            // can be hidden.
            badgeView.bindTarget(tvRed)
                    .setShowShadow(false)
                    .setBadgeNumber(num);
            //隐藏
            ((View) badgeView.getParent()).setVisibility(View.GONE);
        }
    }


}
