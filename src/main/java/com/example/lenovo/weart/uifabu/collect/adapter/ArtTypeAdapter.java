/*
 * Shows each top-level category as a titled row that holds a tag cloud of its children and a
 * select-all check box. The children's isselect flags are the single source of truth. convert
 * builds a fresh TagAdapter for each row, restores the selected positions from those flags, and
 * wires tag taps and the check box to update the flags. The selection listener keeps the check box
 * in step with the current selection.
 */
package com.example.lenovo.weart.uifabu.collect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArtTypeAdapter extends BaseQuickAdapter<AllCommonModel.DataBean.oneBean,BaseViewHolder> {


    public ArtTypeAdapter(int layoutResId, List<AllCommonModel.DataBean.oneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommonModel.DataBean.oneBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        CheckBox cbAll=helper.getView(R.id.cb_all);
        tvTitle.setText(item.getValueName());
        TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // A new TagAdapter is made on every bind. The item_flow_text layout must have a
        // CheckedTextView as its root, or the cast fails.
        TagAdapter adapter = new TagAdapter<AllCommonModel.DataBean.oneBean.ChildrenBean>(item.getChildren()) {
            @Override
            public View getView(FlowLayout parent, int position, AllCommonModel.DataBean.oneBean.ChildrenBean s) {
                CheckedTextView tv = (CheckedTextView) mInflater.inflate(R.layout.item_flow_text,
                        flowLayout, false);

                tv.setText(s.getValueName());

                return tv;
            }

        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // A tap flips only the tapped child's flag; the visual selection is handled by the
            // flow layout itself.
            item.getChildren().get(position).setIsselect(!item.getChildren().get(position).isIsselect());
            return false;
        });

        // The selection is rebuilt from the flags. For example, flags [true, false, true] give {0,
        // 2}, and since 2 ≠ 3 the select-all box is unchecked.
        setSelect = new HashSet<Integer>();
        for (int i = 0; i < item.getChildren().size(); i++) {
            if (item.getChildren().get(i).isIsselect()) {
                setSelect.add(i);
            }
            // This comparison runs on every loop pass, but only the last pass decides. With no
            // children the loop never runs, so cbAll keeps whatever state the recycled row had.
            if (setSelect.size()==adapter.getCount()){
                cbAll.setChecked(true);
            }else {
                cbAll.setChecked(false);
            }
            adapter.setSelectedList(setSelect);
        }



        flowLayout.setOnSelectListener(selectPosSet -> {
            setAll = selectPosSet;
            if (selectPosSet.size()==adapter.getCount()){
                cbAll.setChecked(true);
            }else {
                cbAll.setChecked(false);
            }
        });
        // The click handler runs after the box has toggled, so isChecked is the new state.
        // Checking marks every child and selects every position; unchecking clears both.
        cbAll.setOnClickListener(view -> {
            if (cbAll.isChecked()) {
                set = new HashSet<Integer>();
                for (int i = 0; i < item.getChildren().size(); i++) {
                    set.add(i);
                    item.getChildren().get(i).setIsselect(true);
                }
                adapter.setSelectedList(set);
            } else {
                for (int i = 0; i < item.getChildren().size(); i++) {
                    item.getChildren().get(i).setIsselect(false);
                }
                adapter.setSelectedList(new HashSet<>());
            }
        });
    }

    /**
     * These sets belong to the adapter, not to a row, so each bind or click replaces the values
     * left by another row.
     */
    private Set<Integer> set;
    private Set<Integer> setAll;
    private Set<Integer> setSelect;
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. As a result, a holder bound to
        // one position is never reused for another.
        return position;
    }

}
