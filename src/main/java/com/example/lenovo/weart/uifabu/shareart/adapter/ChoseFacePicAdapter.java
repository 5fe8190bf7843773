/*
 * Binds each picked LocalMedia to a row by loading the file at its path into the R.id.iv_face
 * image with Glide, decoded as a bitmap and center-cropped; the row layout and the item list come
 * from the constructor.
 */
package com.example.lenovo.weart.uifabu.shareart.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ChoseFacePicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ChoseFacePicAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.findView(R.id.iv_face);

        Glide.with(getContext())
                .asBitmap()
                .load(item.getPath())
                .centerCrop()
                .into(imageView);
    }
}
