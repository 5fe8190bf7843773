/*
 * Shows each Bitmap in the adapter's data as one item_video_chose_cover cell, loading it into that
 * cell's imageView through Glide using the adapter's context.
 */
package com.example.lenovo.weart.video.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

public class VideoChoseCoverAdapter extends BaseQuickAdapter<Bitmap,BaseViewHolder> {

    public VideoChoseCoverAdapter() {
        super(R.layout.item_video_chose_cover);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView imageView = helper.getView(R.id.imageView);

        Glide.with(getContext()).load(item).into(imageView);
    }
}
