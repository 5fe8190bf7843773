/*
 * Draws the step indicator for a project report plan. Each ProjectReportPlanModel supplies a state
 * code and a name. The state picks the marker's background and the text colours, while the row's
 * position supplies the step number and decides whether the connecting line is drawn.
 */
package com.example.lenovo.weart.uimine.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ProjectReportPlanModel;

public class ProjectReportTopProgressAdapter extends BaseQuickAdapter<ProjectReportPlanModel, BaseViewHolder> {

    public ProjectReportTopProgressAdapter() {
        super(R.layout.item_project_report_top_progess);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectReportPlanModel projectReportProgressModel) {
        int valueSate = projectReportProgressModel.getValueSate();
        String valueName = projectReportProgressModel.getValueName();
        TextView tvState = (TextView) baseViewHolder.findView(R.id.tv_state);
        TextView ivState = (TextView) baseViewHolder.findView(R.id.iv_state);
        int layoutPosition = baseViewHolder.getLayoutPosition();
        // State 0 shows the icon with no number and leaves text colours unchanged. State 1 uses
        // the shape_353a3f oval and state 2 the shape_7b7e82 oval, both numbered from one, so the
        // row at position 2 shows "3".
        if (valueSate == 0) {
            ivState.setBackgroundResource(R.mipmap.iv_project_progress_competition);
            ivState.setText("");
        } else if (valueSate == 1) {
            ivState.setBackgroundResource(R.drawable.shape_353a3f_oval);
            ivState.setText((layoutPosition + 1) + "");
            ivState.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF_change_353A3F));
            tvState.setTextColor(getContext().getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
        } else if (valueSate == 2) {
            ivState.setBackgroundResource(R.drawable.shape_7b7e82_oval);
            ivState.setText((layoutPosition + 1) + "");
            ivState.setTextColor(getContext().getResources().getColor(R.color.color_color_7B7E82_change_99FFFFFF));
            tvState.setTextColor(getContext().getResources().getColor(R.color.color_color_7B7E82_change_99FFFFFF));
        }

        View viewLine = (TextView) baseViewHolder.findView(R.id.tv_line);
        tvState.setText(valueName);
        // The line after the last step is hidden: with four plans, only position 3 loses it.
        if (layoutPosition == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
