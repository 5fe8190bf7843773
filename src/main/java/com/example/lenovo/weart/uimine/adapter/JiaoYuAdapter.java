/*
 * Binds education entries from the resume model into a row, filling in a time label and a school
 * line. Which format each label uses depends on which fields are present in the entry.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ResumeModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

public class JiaoYuAdapter extends BaseQuickAdapter<ResumeModel.DataBean.EdusBean, BaseViewHolder> {

    public JiaoYuAdapter(int layoutResId, List<ResumeModel.DataBean.EdusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeModel.DataBean.EdusBean item) {
        // Both times positive gives a range; only the end positive gives the end date alone.
        // Otherwise the start time alone is formatted, even when it is zero. All times are seconds
        // scaled to milliseconds.
        if (item.getStartTime() > 0 && item.getEndTime() > 0){
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM)
                    + "-" + TimeUtils.millis2String(item.getEndTime() * 1000, ConstantsUtils.YYYY_MM));
        }else if (item.getEndTime() > 0){
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getEndTime() * 1000, ConstantsUtils.YYYY_MM));
        }else {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM));
        }

        // With a qualification and a specialty the line reads school, two spaces, then
        // qualification-specialty. With only a qualification it shows the school alone. Without a
        // qualification it shows the school and the specialty, whatever that value is.
        if (!TextUtils.isEmpty(item.getQualification())) {
            if (!TextUtils.isEmpty(item.getSpecialty())) {
                helper.setText(R.id.tv_xueli, item.getSchool() + "  " +
                        item.getQualification() + "-" + item.getSpecialty());
            } else {
                helper.setText(R.id.tv_xueli, item.getSchool());
            }
        } else {
            helper.setText(R.id.tv_xueli, item.getSchool() + "  " + item.getSpecialty());
        }

    }
}
