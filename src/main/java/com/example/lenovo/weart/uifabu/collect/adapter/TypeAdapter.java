/*
 * Shows TypeBean rows as a title plus a check box whose state is read from, and written back to,
 * the bean's check flag.
 */
package com.example.lenovo.weart.uifabu.collect.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uifabu.collect.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<TypeBean,BaseViewHolder> {
    public TypeAdapter(int layoutResId, List<TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        ((TextView)helper.getView(R.id.tv_content)).setText(item.getTitle());
        CheckBox checkBox=helper.getView(R.id.cb);
        // drop the recycled row's listener so setChecked does not write into the previous item
        checkBox.setOnCheckedChangeListener(null);
        // The stored state is applied before the new listener is attached, so the bind itself
        // never calls setCheck.
        checkBox.setChecked(item.isCheck());
        // Each user toggle writes straight to the bound item. Nothing calls notify, so other rows
        // are not redrawn.
        checkBox.setOnCheckedChangeListener((compoundButton, b) ->
                item.setCheck(b));
    }
}
