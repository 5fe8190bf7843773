/*
 * Binds picture thumbnails for a circle row from a list of image address strings and shows at most
 * three. Each string is loaded as a bitmap, center-cropped and rounded to 4 dp corners, with a
 * placeholder chosen by the current night mode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

public class TabPiCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TabPiCircleAdapter() {
        super(R.layout.item_tab_pic_circle);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three; e.g. five pictures show the first three, and two pictures show
        // both.
        return getData().size() >3 ? 3 : getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        // Built on each bind because the placeholder call below changes this options object in
        // place.
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(4)));

        // 先指定 RequestOptions
        RequestOptions options = new RequestOptions()
                .transform(multi);
        // 再调用 RequestOptions 进行进行设置
        if (isDarkMode()) {
            options.placeholder(R.mipmap.iv_circle_tab_pic_dark);
        } else {
            options.placeholder(R.mipmap.iv_circle_tab_pic);
        }
        // asBitmap decodes each source as a still bitmap, so an animated image shows one frame.
        Glide.with(getContext())
                .asBitmap()
                .load(item)
                .apply(options)
                .into(iv_coverPic);
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
