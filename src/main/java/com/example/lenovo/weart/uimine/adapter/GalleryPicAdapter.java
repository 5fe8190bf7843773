/*
 * Loads each image path string into the iv_gallery view of a grid cell, with a default placeholder
 * shown while loading. Clicks on that image are reported as child clicks to any listener that the
 * owning adapter sets.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

import java.util.List;

public class GalleryPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GalleryPicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

        // Registering the image as a child-click view is what makes GalleryAdapter's item-child
        // click listener fire for it.
        addChildClickViewIds(R.id.iv_gallery);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.iv_zuoping_defult)
                .into((ImageView) helper.getView(R.id.iv_gallery));
    }
}
