/*
 * Binds activity entries to rows of item_circle_activity in a BaseQuickAdapter list with load-more
 * support. For each entry, convert tints the row by status and fills in the title and the rules
 * text. It then builds a line with the content count plus either a start–end date range or the
 * long-term label. Finally it loads the cover as a circular image whose placeholder follows the
 * night mode reported by isDarkMode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleActivityModel;

public class CircleActivityAdapter extends BaseQuickAdapter<CircleActivityModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleActivityAdapter() {
        super(R.layout.item_circle_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleActivityModel.DataBeanX.DataBean item) {
        RelativeLayout rlEffBg = holder.getView(R.id.rl);
        // Status 2 gets the translucent white background. Any other status passes 0, which removes
        // the background so a recycled row does not keep the tint from an earlier item.
        rlEffBg.setBackgroundResource(item.getStatus() == 2 ? R.color.color_60FFFFFF : 0);
        holder.setText(R.id.tv_title, item.getTitle() );
        holder.setText(R.id.tv_content, item.getRegulation());


        // start and end times are in seconds
        long startMilli = item.getStartTime();
        long endMilli = item.getEndTime();
        int effectAll = item.getEffect();
        int contentNum = item.getContentNum();
        // Effect 0 means a bounded period: each seconds value is multiplied by 1000 before
        // month-day formatting, so 1,600,000,000 s becomes 1,600,000,000,000 ms. Any non-zero
        // effect shows the long-term text instead.
        if (effectAll == 0) {
            holder.setText(R.id.tv_time, contentNum + "篇内容" + "  ·  " + TimeUtils.millis2String(startMilli * 1000, "MM月dd日") + "-" + TimeUtils.millis2String(endMilli * 1000, "MM月dd日"));
        } else {
            holder.setText(R.id.tv_time, contentNum + "篇内容" + "  ·  " + "长期有效");
        }
        if (isDarkMode()) {
            Glide.with(getContext()).load(item.getCover()).placeholder(R.mipmap.iv_circle_head_defult_dark).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_pic));
        } else {
            Glide.with(getContext()).load(item.getCover()).placeholder(R.mipmap.iv_circle_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }


    /**
     * 当前是否为深色模式
     */
    public boolean isDarkMode() {
        // Masking uiMode keeps only the night bits, and an undefined night setting falls into
        // default and counts as light mode.
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }
}
