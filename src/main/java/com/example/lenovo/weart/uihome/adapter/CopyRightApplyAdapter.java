/*
 * Shows picked media as centre-cropped thumbnails with a delete icon, loading each from its crop,
 * compressed or original path depending on how the item was processed.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class CopyRightApplyAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public CopyRightApplyAdapter() {
        super(R.layout.item_gv_filter_image);
        // Registers both views so the owner's child-click listener can tell a tap on the picture
        // from a tap on delete.
        addChildClickViewIds(R.id.fiv, R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia media) {
        ImageView imageDel = holder.getView(R.id.iv_del);
        ImageView imageView = holder.getView(R.id.fiv);

            imageDel.setVisibility(View.VISIBLE);

        // Returning here skips Glide, so a recycled row keeps its previous image.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }

        String path;
        // Compression takes precedence: cropped and compressed media load from the compress path,
        // and only media that are cropped but not compressed use the crop path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过，则取压缩路径为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        // content:// 路径按 Uri 加载
        Object model = path;
        if(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()){
            model = Uri.parse(path);
        }
        Glide.with(getContext())
                .load(model)
                .centerCrop()
                .into(imageView);

    }



}
