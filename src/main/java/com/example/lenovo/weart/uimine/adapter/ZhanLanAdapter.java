/*
 * Lists exhibition entries from a resume, each with a date or date range and a title. It shows
 * only as many rows as setCount allows.
 */
package com.example.lenovo.weart.uimine.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ResumeModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

/**
 * 展览
 */

public class ZhanLanAdapter extends BaseQuickAdapter<ResumeModel.DataBean.ShowsBean, BaseViewHolder> {


    /**
     * Row count reported by getItemCount. It starts at 0, so nothing is shown until setCount is
     * called.
     */
    private int count = 0;

    public ZhanLanAdapter(int data_item, List<ResumeModel.DataBean.ShowsBean> data_awards) {
        super(data_item, data_awards);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeModel.DataBean.ShowsBean item) {

        // Times are in seconds and are multiplied by 1000. With both times set, the row shows
        // "start-end"; with only an end, it shows the end; otherwise it shows the start.
        if (item.getStartTime() > 0 && item.getEndTime() > 0) {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getStartTime() * 1000L, ConstantsUtils.YYYY_MM_DD) + "-" + TimeUtils.millis2String(item.getEndTime() * 1000L, ConstantsUtils.YYYY_MM_DD));
        } else if (item.getEndTime() > 0) {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getEndTime() * 1000L, ConstantsUtils.YYYY_MM_DD));
        } else {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getStartTime() * 1000L, ConstantsUtils.YYYY_MM_DD));
        }

        helper.setText(R.id.tv_xueli, item.getTitle());
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Overrides the data-size count, so the number of rows comes from count, not from the list
     * passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return count;
    }
}
