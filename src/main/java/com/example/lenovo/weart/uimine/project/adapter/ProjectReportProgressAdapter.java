/*
 * Renders a project report's history as a list of timeline records. The constructor's flag picks
 * one of four status maps from ProjectMapUtils, and convert switches on the same flag to turn each
 * record's integer status into a label. Every row holds a current card and a past card, and both
 * are filled with the same status, message and time. The row's layout position then decides which
 * card is visible and how the marker and connecting view are styled.
 */
package com.example.lenovo.weart.uimine.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.ProjectReportDetialModel;
import com.example.lenovo.weart.utils.ProjectMapUtils;
import com.lihang.ShadowLayout;

import java.util.Map;

public class ProjectReportProgressAdapter extends BaseQuickAdapter<ProjectReportDetialModel.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Selects both the map loaded in the constructor and the branch read in convert. The two
     * switches must stay in step, because the maps that are not selected stay null.
     */
    private int flag;
    private Map<Integer, AllCommonModel.DataBean.twelve12Bean> twelveBeanMap;
    private Map<Integer, AllCommonModel.DataBean.thirteen13Bean> thirteenBeanMap;
    private Map<Integer, AllCommonModel.DataBean.fourteen14Bean> fourteen14BeanMap;
    private Map<Integer, AllCommonModel.DataBean.fifteen15Bean> fifteen15BeanMap;

    /**
     * Flag values other than 12 to 15 load no map, and convert then leaves both status labels
     * unset.
     */
    public ProjectReportProgressAdapter(int flag) {
        super(R.layout.item_project_report_progress);
        this.flag = flag;
        // Only the status map matching the flag is loaded
        switch (flag) {
            case 12:
                twelveBeanMap = ProjectMapUtils.twelveMap();
                break;
            case 13:
                thirteenBeanMap = ProjectMapUtils.thirteenMap();
                break;
            case 14:
                fourteen14BeanMap = ProjectMapUtils.fourteenMap();
                break;
            case 15:
                fifteen15BeanMap = ProjectMapUtils.fifteenMap();
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectReportDetialModel.DataBean.RecordsBean bean) {
        int status = bean.getStatus();

        TextView tvStatus = (TextView) baseViewHolder.findView(R.id.tv_status);
        TextView tvMesage = (TextView) baseViewHolder.findView(R.id.tv_message);
        TextView tvTime = (TextView) baseViewHolder.findView(R.id.tv_time);
        // Message and time are written to both the current and the past card before the position
        // is checked. Whichever card ends up visible already has its text.
        tvMesage.setText("其他：" + bean.getMessage());
        tvTime.setText(bean.getTime());

        TextView tvStatusPast = (TextView) baseViewHolder.findView(R.id.tv_status_past);
        TextView tvMesagePast = (TextView) baseViewHolder.findView(R.id.tv_message_past);
        TextView tvTimePast = (TextView) baseViewHolder.findView(R.id.tv_time_past);
        tvMesagePast.setText("其他：" + bean.getMessage());
        tvTimePast.setText(bean.getTime());

        AllCommonModel.DataBean.twelve12Bean bean12;
        AllCommonModel.DataBean.thirteen13Bean bean13;
        AllCommonModel.DataBean.fourteen14Bean bean14;
        AllCommonModel.DataBean.fifteen15Bean bean15;

        // Each case reads the map loaded for this flag and writes the same prefixed value name to
        // both cards.
        switch (flag) {
            case 12:
                bean12 = twelveBeanMap.get(status);
                tvStatus.setText("状态：" + bean12.getValueName());
                tvStatusPast.setText("状态：" + bean12.getValueName());
                break;
            case 13:
                bean13 = thirteenBeanMap.get(status);
                tvStatus.setText("状态：" + bean13.getValueName());
                tvStatusPast.setText("状态：" + bean13.getValueName());
                break;
            case 14:
                bean14 = fourteen14BeanMap.get(status);
                tvStatus.setText("状态：" + bean14.getValueName());
                tvStatusPast.setText("状态：" + bean14.getValueName());
                break;
            case 15:
                bean15 = fifteen15BeanMap.get(status);
                tvStatus.setText("状态：" + bean15.getValueName());
                tvStatusPast.setText("状态：" + bean15.getValueName());
                break;
        }
        ShadowLayout shadowLayout = (ShadowLayout) baseViewHolder.findView(R.id.mShadowLayout);
        ShadowLayout shadowLayoutPast = (ShadowLayout) baseViewHolder.findView(R.id.mShadowLayoutPast);
        TextView ivState = (TextView) baseViewHolder.findView(R.id.iv_state);
        View view = baseViewHolder.findView(R.id.view);
        // The first item is the current state, the rest are past states
        if (baseViewHolder.getLayoutPosition() == 0) {
            shadowLayout.setVisibility(View.VISIBLE);
            shadowLayoutPast.setVisibility(View.GONE);
            // The top row's marker shows the total record count, so five records give "5", drawn
            // on the shape_353a3f oval with contrasting text.
            ivState.setText(getData().size() + "");
            ivState.setBackgroundResource(R.drawable.shape_353a3f_oval);
            ivState.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF_change_353A3F));
            view.setBackgroundColor(getContext().getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
        } else {
            shadowLayout.setVisibility(View.GONE);
            shadowLayoutPast.setVisibility(View.VISIBLE);
            // Past rows clear the marker text, which a reused top row may have set, then show the
            // completion icon and the color_7B7E82 connector colour.
            ivState.setText("");
            ivState.setBackgroundResource(R.mipmap.iv_pro_complete);
            view.setBackgroundColor(getContext().getResources().getColor(R.color.color_color_7B7E82_change_99FFFFFF));

        }
    }
}
