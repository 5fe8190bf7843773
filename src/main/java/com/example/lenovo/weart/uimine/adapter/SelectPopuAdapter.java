/*
 * Binds a list of strings to rows, writing each string into the tv_type text view of the layout
 * passed to the constructor; no other state or click handling is involved.
 */
package com.example.lenovo.weart.uimine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class SelectPopuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectPopuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);

    }
}
