/*
 * Binds each call-for-entries project into an item_art_project row with its collect type, title,
 * date range, rounded cover image and end badge. BaseQuickAdapter calls convert once per bound
 * row. convert asks isDarkMode which placeholder to show while the cover loads. LoadMoreModule
 * lets the library's paging footer attach to this adapter.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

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
import com.example.lenovo.weart.bean.ArtProjectModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import org.jetbrains.annotations.NotNull;

public class ArtProjectAdapter extends BaseQuickAdapter<ArtProjectModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public ArtProjectAdapter() {
        super(R.layout.item_art_project);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ArtProjectModel.DataBeanX.DataBean data) {
        String title = data.getTitle();
        String coverPic = data.getCoverPic();
        // Server times are seconds; multiplying by 1000L gives the milliseconds TimeUtils expects,
        // so 1700000000 becomes 1700000000000.
        long startTime = data.getStartTime() * 1000L;
        long endTime = data.getEndTime() * 1000L;

        baseViewHolder.setText(R.id.tv_type, "征集类型：" + data.getCollectType());
        baseViewHolder.setText(R.id.tv_title, title);
        // The row reads as the collection-time label followed by two YYYY_MM_DD dates joined by a
        // hyphen.
        baseViewHolder.setText(R.id.tv_time, "征集时间：" + TimeUtils.millis2String(startTime, ConstantsUtils.YYYY_MM_DD)
                + "-"
                + TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));

        ImageView imageView = baseViewHolder.getView(R.id.iv_coverPic);
        // The options apply CenterCrop first and then a 4 dp corner radius, which is 12 px on a
        // density-3 screen.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
        // Dark mode picks the dark placeholder drawable and light mode the normal one. Either
        // placeholder stays visible until Glide delivers the cover or leaves it in place if
        // loading fails.
        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).centerCrop()
                    .placeholder(R.mipmap.iv_find_defult_dark)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(getContext()).load(coverPic).centerCrop()
                    .placeholder(R.mipmap.iv_find_defult)
                    .apply(options)
                    .into(imageView);
        }

        int status = data.getStatus();
        ImageView ivArtEnd = baseViewHolder.getView(R.id.iv_art_end);
        // Status 4 shows the end badge. Other values set GONE explicitly, so a recycled row never
        // keeps a previous project's badge.
        if (status == 4) {
            ivArtEnd.setVisibility(View.VISIBLE);
        } else {
            ivArtEnd.setVisibility(View.GONE);
        }
    }

    public boolean isDarkMode() {
        // Only UI_MODE_NIGHT_YES under the night mask returns true, so an undefined night mode is
        // treated as light.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
