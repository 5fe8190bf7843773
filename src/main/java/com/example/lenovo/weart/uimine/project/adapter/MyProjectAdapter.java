/*
 * Binds each project list entry to an item_project_report row. Time, name and address go straight
 * into text views, a date range is built from whichever ends are present, and the need string
 * picks which of two tag views show. The status label is always hidden, and the adapter keeps no
 * state of its own beyond the layout.
 */
package com.example.lenovo.weart.uimine.project.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.MyProjectListModel;

public class MyProjectAdapter extends BaseQuickAdapter<MyProjectListModel.DataBean, BaseViewHolder> {

    public MyProjectAdapter() {
        super(R.layout.item_project_report);
    }

    @Override
    protected void convert(BaseViewHolder myProjectAdapterBaseViewHolder, MyProjectListModel.DataBean bean) {
        myProjectAdapterBaseViewHolder.setText(R.id.tv_time, bean.getTime());
        myProjectAdapterBaseViewHolder.setText(R.id.tv_title, bean.getProjectName());
        myProjectAdapterBaseViewHolder.setText(R.id.tv_address, bean.getProjectAddress());
        // The range label depends on which ends are non-empty: start "S" and end "E" give "S-E",
        // start alone gives "S", and end alone gives "-E". When both are empty the text is not set
        // here.
        if (!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())) {
            myProjectAdapterBaseViewHolder.setText(R.id.tv_time_zhi, bean.getStartTime() + "-" + bean.getEndTime());
        } else if (!TextUtils.isEmpty(bean.getStartTime()) && TextUtils.isEmpty(bean.getEndTime())) {
            myProjectAdapterBaseViewHolder.setText(R.id.tv_time_zhi, bean.getStartTime());
        } else if (TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())) {
            myProjectAdapterBaseViewHolder.setText(R.id.tv_time_zhi, "-" + bean.getEndTime());
        }
        String projectNeed = bean.getProjectNeed();
        TextView tvlang = myProjectAdapterBaseViewHolder.getView(R.id.tv_land);
        TextView tvset = myProjectAdapterBaseViewHolder.getView(R.id.tv_ser);
        // Exact matches are tested before the contains check, so "顾问" alone shows only tv_ser and
        // "落地" alone only tv_land, while a value containing both strings shows both tags.
        if (projectNeed.equals("顾问")) {
            tvset.setVisibility(View.VISIBLE);
            tvlang.setVisibility(View.GONE);
        } else if (projectNeed.equals("落地")) {
            tvset.setVisibility(View.GONE);
            tvlang.setVisibility(View.VISIBLE);
        } else if (projectNeed.contains("顾问") && projectNeed.contains("落地")) {
            tvset.setVisibility(View.VISIBLE);
            tvlang.setVisibility(View.VISIBLE);
        }
        myProjectAdapterBaseViewHolder.setVisible(R.id.tv_status, false);
    }
}
