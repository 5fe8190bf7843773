/*
 * Binds exhibition items into rows showing a location, title, optional date range and a cover
 * image with 4dp rounded corners. Timestamps arrive in seconds and are scaled to milliseconds. The
 * date line appears only when both the start and end are positive. The cover placeholder follows
 * isDarkMode, and LoadMoreModule lets the base adapter append pages.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.SpreadTrumMoreModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

public class SpreadTrumMoreAdapter extends BaseQuickAdapter<SpreadTrumMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public SpreadTrumMoreAdapter(int item_find_spread, List<SpreadTrumMoreModel.DataBeanX.DataBean> mList) {
        super(item_find_spread, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpreadTrumMoreModel.DataBeanX.DataBean item) {
        String title = item.getTitle();
        // The cover comes from getCoverUrl, not from a cover-picture field.
        String coverPic = item.getCoverUrl();
        long time = item.getStartTime() * 1000L;
        long endTime = item.getEndTime() * 1000L;

        // Location is set on every bind and its view is never hidden, even when the value is
        // empty.
        helper.setText(R.id.tv_local, item.getLocation());

        helper.setText(R.id.tv_title, title);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Both times must be positive. For example, start 1600000000 with end 0 hides the date
        // line instead of formatting an end of zero. VISIBLE is set again because a recycled row
        // may have been hidden.
        if (time > 0 && endTime > 0) {
            tv_time.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, TimeUtils.millis2String(time, ConstantsUtils.YYYY_MM_DD) + "-" + TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));
        } else {
            tv_time.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_coverPic);
        // The corners here are rounded by 4dp, whereas the other lists use 8dp.
        RequestOptions options = new RequestOptions().transform
                (new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(options).into(imageView);
        } else {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(options).into(imageView);
        }
    }

    /**
     * Takes the night bits of uiMode and compares them with NIGHT_YES to choose the cover
     * placeholder.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
