/*
 * Binds online exhibition items into item_online_exhibition rows. Each row shows a date or date
 * range, the title, view, comment and collect counts, and a rounded cover image. The date text
 * depends on whether the item has an end time. The cover placeholder depends on the night mode
 * read by isDarkMode, and LoadMoreModule lets the base adapter append pages.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.OnlineExhibitionModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OnlineExhibitionAdapter extends BaseQuickAdapter<OnlineExhibitionModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public OnlineExhibitionAdapter() {
        super(R.layout.item_online_exhibition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OnlineExhibitionModel.DataBeanX.DataBean item) {
        int collectNum = item.getCollectNum();
        int commentNum = item.getCommentNum();
        int viewNum = item.getViewNum();
        String coverPic = item.getCoverPic();
        // These values stay in seconds here and are converted to milliseconds only when formatted
        // below.
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();

        // An end time of 0 or less means there is no end. For example, start 1600000000 with end 0
        // shows only the start date, while a positive end shows "start-end".
        if (endTime > 0) {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(startTime * 1000L, ConstantsUtils.YYYY_MM_DD) + "-" + TimeUtils.millis2String(endTime * 1000L, ConstantsUtils.YYYY_MM_DD));
        } else {
            helper.setText(R.id.tv_time, TimeUtils.millis2String(startTime * 1000L, ConstantsUtils.YYYY_MM_DD));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // Concatenating with "" hands setText a String, so the count shows as its digits, e.g. 12
        // is displayed as "12".
        helper.setText(R.id.tv_see_num, "" + viewNum);
        helper.setText(R.id.tv_comment_num, "" + commentNum);
        helper.setText(R.id.tv_collect_num, "" + collectNum);

        ImageView imageView = helper.getView(R.id.iv_coverPic);

        // The cover is center-cropped, then all corners are rounded by 8dp with zero margin. Only
        // the placeholder changes with the theme.
        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).placeholder(R.mipmap.iv_find_spread_dark).centerCrop()
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(imageView);
        } else {
            Glide.with(getContext()).load(coverPic).placeholder(R.mipmap.iv_find_spread).centerCrop()
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(imageView);
        }
    }

    /**
     * Takes the night bits of uiMode and compares them with NIGHT_YES, so any other value selects
     * the light placeholder.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
