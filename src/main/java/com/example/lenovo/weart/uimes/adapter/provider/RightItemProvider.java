package com.example.lenovo.weart.uimes.adapter.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ChatContentModel;
import com.example.lenovo.weart.bean.ChatMultiEntity;

/**
 * View type 2 must not clash with LeftItemProvider's 1.
 */
public class RightItemProvider  extends BaseItemProvider<ChatContentModel.DataBeanX.DataBean> {
    @Override
    public int getItemViewType() {
        return ChatMultiEntity.RIGHT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_right;
    }

    /**
     * This layout shows only the message text; no avatar is loaded.
     */
    @Override
    public void convert(BaseViewHolder helper, ChatContentModel.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_content,item.getContent());
    }
}
