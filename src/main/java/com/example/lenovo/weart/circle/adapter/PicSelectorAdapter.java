/*
 * Binds a list of picked images in which position 0 is an add-image tile and later positions show
 * a chosen LocalMedia with a delete icon. Clicks on the image and on the delete icon go through
 * the child-click listener. Each image row picks its file by a fixed order: the crop output if the
 * item was cropped and not compressed, otherwise the compressed file if compressed, otherwise the
 * original path.
 */
package com.example.lenovo.weart.circle.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class PicSelectorAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
   public PicSelectorAdapter() {
        super(R.layout.item_gv_filter_image);
        // Both views report through the child-click listener, so a handler must check the view id
        // as well as the position.
        addChildClickViewIds(R.id.fiv,R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        int layoutPosition = helper.getLayoutPosition();
        ImageView iv_del = helper.getView(R.id.iv_del);
        ImageView fiv = helper.getView(R.id.fiv);
        // Position 0 never shows its item, so the data list needs an entry at index 0 for the add
        // tile.
        if (layoutPosition==0){
            iv_del.setVisibility(View.INVISIBLE);
            fiv.setImageResource(R.mipmap.iv_add_image);
        }else{
            iv_del.setVisibility(View.VISIBLE);
            // Items that are null or have an empty path start no image load.
            if (item != null && !TextUtils.isEmpty(item.getPath())) {
                // 优先级：裁剪 > 压缩 > 普通图
                String path;
                // E.g. cut and not compressed picks getCutPath(). Cut and compressed, or
                // compressed alone, picks getCompressPath(). Neither flag picks getPath().
                boolean isCut = item.isCut() && !item.isCompressed();
                if (isCut) {
                    // 裁剪过
                    path = item.getCutPath();
                } else {
                    // 压缩过,或者原图
                    path = (item.isCompressed() || (item.isCut() && item.isCompressed()))
                            ? item.getCompressPath() : item.getPath();
                }

                // Only an original path that PictureMimeType.isContent accepts is parsed to a Uri;
                // crop and compress outputs go to Glide as strings.
                RequestBuilder<Drawable> builder = Glide.with(getContext())
                        .load(PictureMimeType.isContent(path)
                                && !isCut && !item.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop();

                builder.into(fiv);
            }
        }
    }
}
