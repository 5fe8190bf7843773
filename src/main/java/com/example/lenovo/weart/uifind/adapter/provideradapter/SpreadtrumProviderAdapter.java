/*
 * Binds one exhibition per row: the title, the location, a start–end date range and a cover image
 * cropped and rounded by 4dp. The cover placeholder is chosen for dark or light mode. The list
 * library calls convert with a recycled holder for each visible row, and every bind sets all four
 * views from the item.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

public class SpreadtrumProviderAdapter extends BaseQuickAdapter<FindModel.DataBean.ExhibitionInfoBean, BaseViewHolder> {


    public SpreadtrumProviderAdapter(int layoutResId, @Nullable List<FindModel.DataBean.ExhibitionInfoBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FindModel.DataBean.ExhibitionInfoBean item) {
        String title = item.getTitle();
        String coverPic = item.getCoverUrl();
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();

        // server times are in seconds
        startTime=startTime*1000;
        // Seconds are converted to the milliseconds that TimeUtils.millis2String takes; for
        // example, 90 becomes 90000.
        endTime = endTime* 1000;
        // The location is set as given, with no check for empty text and no margin change.
        helper.setText(R.id.tv_local,item.getLocation());
        helper.setText(R.id.tv_title,title);
        helper.setText(R.id.tv_time,TimeUtils.millis2String(startTime, ConstantsUtils.YYYY_MM_DD)+"-"+TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));
        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        // Composes a center crop with 4dp rounding on all corners, applied in that order.
        RequestOptions option =  new RequestOptions()
                .transform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(4))
                        )
                );
        // No centerCrop call comes before the options here, so the crop comes only from option;
        // the two branches differ only in the placeholder.
        if (isDarkMode()){
            Glide.with(getContext())
                    .load(coverPic)
                    .placeholder(R.mipmap.iv_find_spread_dark)
                    .apply(option)
                    .into(iv_coverPic);
        }else {
            Glide.with(getContext())
                    .load(coverPic)
                    .placeholder(R.mipmap.iv_find_spread)
                    .apply(option)
                    .into(iv_coverPic);
        }
    }

    /**
     * Reads the night bits of uiMode on every call, so a theme change shows on the next bind.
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
