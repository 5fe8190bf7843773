/*
 * Binds a category list. Only the row whose layout position equals the stored selection shows its
 * marker view. The host calls setSelectPos when a row is tapped. That stores the index and rebinds
 * every row, so the old marker is cleared.
 */
package com.example.lenovo.weart.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.AllCommonModel;

public class CircleHomeSearchLeftAdapter extends BaseQuickAdapter<AllCommonModel.DataBean.sixteen16Bean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked before any tap.
     */
    private int position = 0;

    public CircleHomeSearchLeftAdapter() {
        super(R.layout.item_circle_home_search_circles_left);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCommonModel.DataBean.sixteen16Bean item) {
        holder.setText(R.id.tv_title, item.getValueName());
        if (holder.getLayoutPosition() == position) {
            holder.setVisible(R.id.view, true);
        } else {
            holder.setVisible(R.id.view, false);
        }
    }

    public void setSelectPos(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
