/*
 * Binds each activity item into an item_find_activity row showing the title, a rounded cover
 * image, a start-to-end date range, an optional location and a "soon" badge. convert reads the
 * item's timestamps, which are in seconds, and scales them to milliseconds. It then formats the
 * dates and compares the start with the device clock to decide whether the badge shows. isDarkMode
 * chooses the dark or light placeholder image. LoadMoreModule lets the base adapter append further
 * pages at the end of the list.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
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
import com.example.lenovo.weart.bean.ActivityMoreModel;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.MarginView;

public class ActivityMoreAdapter extends BaseQuickAdapter<ActivityMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public ActivityMoreAdapter() {
        super(R.layout.item_find_activity);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityMoreModel.DataBeanX.DataBean item) {
        String title = item.getTitle();
        String coverPic = item.getCoverPic();
        // Timestamps arrive in seconds, and multiplying by the long literal 1000L gives
        // milliseconds for TimeUtils and the clock comparison, e.g. 1600000000 becomes
        // 1600000000000.
        long time = item.getStartTime() * 1000L;
        long endTime = item.getEndTime() * 1000L;
        String location = item.getLocation();

        // The clock is read once per bind, so the badge check below compares against a single
        // instant.
        long currentTimeMillis = System.currentTimeMillis();

        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageView ivSoon = helper.getView(R.id.iv_soon);
        TextView tvLocal = helper.getView(R.id.tv_local);
        TextView tvTime = helper.getView(R.id.tv_time);

        helper.setText(R.id.tv_title, title);

        // The image is center-cropped first and then its corners are rounded by 8dp, so the
        // rounding applies to the cropped bitmap that fills the view.
        RequestOptions options = new RequestOptions().transform
                (new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));

        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).placeholder(R.mipmap.iv_find_defult_dark).apply(options).into(imageView);
        } else {
            Glide.with(getContext()).load(coverPic).placeholder(R.mipmap.iv_find_defult).apply(options).into(imageView);
        }
        // Always shows both dates as "start-end" in the ConstantsUtils.YYYY_MM_DD format, even
        // when they fall on the same day.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(time, ConstantsUtils.YYYY_MM_DD) + "-" + TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));
        // Rows are recycled, so both branches set visibility and margin explicitly. Without the
        // VISIBLE reset, a row that once had no location would stay hidden. With no location, the
        // time text's right margin grows from 65dp to 87dp.
        if (TextUtils.isEmpty(location)) {
            tvLocal.setVisibility(View.GONE);
            MarginView.setViewMargin(tvTime, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(87), 0);
        } else {
            MarginView.setViewMargin(tvTime, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(65), 0);
            tvLocal.setVisibility(View.VISIBLE);
            tvLocal.setText(location);
        }

        //开始时间大于当前时间
        if (time > currentTimeMillis) {
            // The badge shows only when the start is strictly later than now, so a start equal to
            // now counts as started. The GONE branch clears a badge left over from a recycled row.
            ivSoon.setVisibility(View.VISIBLE);
        } else {
            ivSoon.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the night bits of uiMode and compares them with NIGHT_YES, so NIGHT_NO and
     * NIGHT_UNDEFINED both count as light.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
