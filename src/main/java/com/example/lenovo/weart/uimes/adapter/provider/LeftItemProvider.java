package com.example.lenovo.weart.uimes.adapter.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ChatContentModel;
import com.example.lenovo.weart.bean.ChatMultiEntity;

/**
 * View type 1 pairs with item_chat_left and must stay distinct from RightItemProvider's 2.
 */
public class LeftItemProvider extends BaseItemProvider<ChatContentModel.DataBeanX.DataBean> {
    @Override
    public int getItemViewType() {
        return ChatMultiEntity.LEFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_left;
    }

    /**
     * The avatar is circle-cropped, with the default head image shown while loading.
     */
    @Override
    public void convert(BaseViewHolder helper, ChatContentModel.DataBeanX.DataBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(getContext())
                .load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult)//头像
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);
        helper.setText(R.id.tv_content,item.getContent());
    }
}
