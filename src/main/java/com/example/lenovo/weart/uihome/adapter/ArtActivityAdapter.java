/*
 * Binds each activity record into an item_art_activity row, showing its title, location, a rounded
 * cover image, a start–end date range and an end badge. BaseQuickAdapter calls convert for every
 * row it binds, and convert calls isDarkMode, which reads the night-mode flag from the current
 * context configuration. Implementing LoadMoreModule lets the library's paging footer attach to
 * this adapter.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import org.jetbrains.annotations.NotNull;

public class ArtActivityAdapter extends BaseQuickAdapter<ActivityMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public ArtActivityAdapter() {
        super(R.layout.item_art_activity);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ActivityMoreModel.DataBeanX.DataBean data) {
        baseViewHolder.setText(R.id.tv_title, data.getTitle());
        ImageView imageView = baseViewHolder.getView(R.id.iv_art);
        TextView tv_local = baseViewHolder.getView(R.id.tv_local);
        ImageView ivArtEnd = baseViewHolder.getView(R.id.iv_art_end);

        String imgUrl = data.getCoverPic();
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
        if (isDarkMode()) {
            Glide.with(getContext()).load(imgUrl).apply(options).into(imageView);
        } else {
            Glide.with(getContext()).load(imgUrl).apply(options).into(imageView);
        }

        // Start and end times arrive in seconds and are scaled to milliseconds for TimeUtils, so
        // 1600000000 becomes 1600000000000. The L suffix keeps the product in long arithmetic.
        long startTime = data.getStartTime() * 1000L;
        long endTime = data.getEndTime() * 1000L;
        tv_local.setText(data.getLocation());

        String startDate = TimeUtils.millis2String(startTime, ConstantsUtils.YYYY_MM_DD);
        String endDate = TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD);
        // Both dates use the ConstantsUtils.YYYY_MM_DD pattern and are joined with a single
        // hyphen.
        baseViewHolder.setText(R.id.tv_time, startDate + "-" + endDate);

        // Only status 4 shows the end badge. Every other status sets GONE explicitly because a
        // recycled row keeps the visibility of the row it last showed.
        if (data.getStatus() == 4) {
            ivArtEnd.setVisibility(View.VISIBLE);
        } else {
            ivArtEnd.setVisibility(View.GONE);
        }
    }

    public boolean isDarkMode() {
        // Masking uiMode isolates the night bits. Only UI_MODE_NIGHT_YES counts as dark, so both
        // NIGHT_NO and NIGHT_UNDEFINED return false.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
