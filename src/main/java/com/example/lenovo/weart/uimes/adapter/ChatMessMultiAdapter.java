/*
 * Chat list adapter that picks an item provider for each message from its type field: type 1
 * becomes the RIGHT item type and type 2 the LEFT one. Both providers are registered in the
 * constructor, and taps on iv_head are reported through the item child click listener.
 */
package com.example.lenovo.weart.uimes.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ChatContentModel;
import com.example.lenovo.weart.bean.ChatMultiEntity;
import com.example.lenovo.weart.uimes.adapter.provider.LeftItemProvider;
import com.example.lenovo.weart.uimes.adapter.provider.RightItemProvider;

import java.util.List;

public class ChatMessMultiAdapter extends BaseProviderMultiAdapter<ChatContentModel.DataBeanX.DataBean> {

    public ChatMessMultiAdapter() {
        this.addItemProvider(new RightItemProvider());
        this.addItemProvider(new LeftItemProvider());
        addChildClickViewIds(R.id.iv_head);
    }

    @Override
    protected int getItemType(List<? extends ChatContentModel.DataBeanX.DataBean> list, int i) {
        //根据消息类型判断布局
        int type = list.get(i).getType();
        switch (type) {
            case 1:
                return ChatMultiEntity.RIGHT;
            case 2:
                return ChatMultiEntity.LEFT;
        }
        // Any type other than 1 or 2 yields 0 rather than RIGHT or LEFT.
        return 0;
    }
}
