/*
 * Binds project report entries to item_project_report rows with a coloured status label. The
 * constructor loads the code-to-status map once from ProjectMapUtils.twelveMap. For each bean,
 * convert looks up its integer status in that map to get both the label text and a business field
 * that chooses the text colour.
 */
package com.example.lenovo.weart.uimine.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.ProjectReportModel;
import com.example.lenovo.weart.utils.ProjectMapUtils;

import java.util.Map;

public class ProjectReportAdapter extends BaseQuickAdapter<ProjectReportModel.DataBean, BaseViewHolder> {
    /**
     * Keyed by status code; filled once in the constructor and only read afterwards in convert.
     */
    private Map<Integer, AllCommonModel.DataBean.twelve12Bean> twelveBeanMap;

    public ProjectReportAdapter() {
        super(R.layout.item_project_report);
        twelveBeanMap = ProjectMapUtils.twelveMap();
    }

    @Override
    protected void convert(BaseViewHolder projectReportAdapterBaseViewHolder, ProjectReportModel.DataBean bean) {
        projectReportAdapterBaseViewHolder.setText(R.id.tv_time, bean.getTime());
        projectReportAdapterBaseViewHolder.setText(R.id.tv_title, bean.getProjectName());
        projectReportAdapterBaseViewHolder.setText(R.id.tv_address, bean.getProjectAddress());
        // Both ends are joined without checks, so an empty start with end "E" yields "-E".
        projectReportAdapterBaseViewHolder.setText(R.id.tv_time_zhi, bean.getStartTime() + "-" + bean.getEndTime());
        String projectNeed = bean.getProjectNeed();
        TextView tvlang = projectReportAdapterBaseViewHolder.getView(R.id.tv_land);
        TextView tvset = projectReportAdapterBaseViewHolder.getView(R.id.tv_ser);
        // Exact matches come first, then a value containing both strings shows both tags.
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
        int status = bean.getStatus();
        AllCommonModel.DataBean.twelve12Bean bean12 = twelveBeanMap.get(status);
        projectReportAdapterBaseViewHolder.setText(R.id.tv_status, bean12.getValueName());
        // Business field "1" selects the color_7b7eb2_change_color_99FFFFFF resource and "2"
        // selects color_red; any other value sets no colour here.
        if (bean12.getBusinessField().equals("1")) {
            projectReportAdapterBaseViewHolder.setTextColorRes(R.id.tv_status, R.color.color_7b7eb2_change_color_99FFFFFF);
        } else if (bean12.getBusinessField().equals("2")) {
            projectReportAdapterBaseViewHolder.setTextColorRes(R.id.tv_status, R.color.color_red);
        }
    }
}
