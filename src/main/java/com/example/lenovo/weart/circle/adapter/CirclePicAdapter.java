/*
 * Binds each image URL of a post's picture grid into a rounded, center-cropped thumbnail whose
 * placeholder follows night mode. CircleHomeSearchContentListAdapter fills the list with URLs that
 * already carry the size suffix. It also sets the item-click listener that maps a tapped position
 * to the original URL.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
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

public class CirclePicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CirclePicAdapter() {
        super(R.layout.item_pic_circle);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // New options are built on each bind. The placeholder chosen below shows while the image
        // loads, or if it fails.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));
        if (isDarkMode()){
            requestOptions.placeholder(R.mipmap.iv_circle_tab_pic_dark);
        }else {
            requestOptions.placeholder(R.mipmap.iv_circle_tab_pic);
        }
        Glide.with(getContext()).load(url).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_coverPic));

    }

    /*判断是否处于暗黑模式*/
    public boolean isDarkMode() {
        // The mask keeps only the night-mode bits of the current configuration's uiMode.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
