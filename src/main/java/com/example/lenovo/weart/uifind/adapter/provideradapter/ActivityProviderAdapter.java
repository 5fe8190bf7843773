/*
 * Binds one activity entry per list row: a cover image with rounded left corners, the title, a
 * start–end date range, an optional location, and a marker for entries that have not started yet.
 * The list library calls convert for each visible row and passes a recycled holder. Because of
 * that, the location visibility, the time margins and the marker are set in both branches of their
 * checks. isDarkMode reads the current night-mode bits on each bind to choose between the light
 * and dark placeholders.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.MarginView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActivityProviderAdapter  extends BaseQuickAdapter<FindModel.DataBean.ActivityInfoBean, BaseViewHolder> {


    public ActivityProviderAdapter(int layoutResId, @Nullable List<FindModel.DataBean.ActivityInfoBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FindModel.DataBean.ActivityInfoBean item) {
        String title = item.getTitle();
        String coverPic = item.getCoverPic();
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();
        String location=item.getLocation();


        // server times are in seconds
        startTime=startTime*1000;
        // Both times are scaled the same way; for example, a value of 90 becomes 90000 ms before
        // it feeds the date text and the not-started check below.
        endTime = endTime* 1000;
        // The clock is read once per bind, so the marker reflects the moment the row was bound,
        // not the time while the row stays on screen.
        long currentTimeMillis = System.currentTimeMillis();

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_soon = helper.getView(R.id.iv_soon);
        TextView tv_local = helper.getView(R.id.tv_local);
        TextView tv_time = helper.getView(R.id.tv_time);


        helper.setText(R.id.tv_title,title);
        // The two branches differ only in the placeholder drawable; the crop and the 8dp
        // left-corner rounding with margin 0 are the same in both.
        if (isDarkMode()){
            Glide.with(getContext())
                    .load(coverPic)
                    .centerCrop()
                    .placeholder(R.mipmap.iv_find_defult_activity_dark)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.LEFT)))
                    .into(iv_pic);
        }else {
            Glide.with(getContext())
                    .load(coverPic)
                    .centerCrop()
                    .placeholder(R.mipmap.iv_find_defult_activity)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.LEFT)))
                    .into(iv_pic);
        }

        // Formats start and end with the same pattern constant and joins them with a hyphen.
        helper.setText(R.id.tv_time,TimeUtils.millis2String(startTime, ConstantsUtils.YYYY_MM_DD)+"-"+TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));


        // The tv_time margins are set in both branches so a recycled row does not keep the other
        // case's spacing; the fourth argument is 87dp without a location and 65dp with one.
        if (TextUtils.isEmpty(location)){
            tv_local.setVisibility(View.GONE);
            MarginView.setViewMargin(tv_time,SizeUtils.dp2px(16),0, SizeUtils.dp2px(87),0);
        }else {
            MarginView.setViewMargin(tv_time,SizeUtils.dp2px(16),0, SizeUtils.dp2px(65),0);
            tv_local.setVisibility(View.VISIBLE);
            tv_local.setText(location);
        }

        // mark activities that have not started yet
        if (startTime>currentTimeMillis){
            iv_soon.setVisibility(View.VISIBLE);
        }else {
            iv_soon.setVisibility(View.GONE);
        }

    }

    /**
     * Masks uiMode down to its night bits; for example, 0x21 (night yes plus normal type) masked
     * with 0x30 gives 0x20, so this returns true.
     */
    public boolean isDarkMode(){
        Configuration configuration = getContext().getResources().getConfiguration();
        int uiMode = configuration.uiMode;
        if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }
}
