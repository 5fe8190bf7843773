/*
 * Binds one comment thumbnail per URL string. Glide loads it as a bitmap with a center crop and 4
 * dp rounded corners, and shows a placeholder that matches the current light or dark UI mode.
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

public class CircleCommentDialogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CircleCommentDialogPicAdapter() {
        super(R.layout.item_preview_circle_dialog_comment_pic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4f))));
        if (isDarkMode()) {
            options.placeholder(R.mipmap.iv_circle_tab_pic_dark);
        } else {
            options.placeholder(R.mipmap.iv_circle_tab_pic);
        }
        Glide.with(getContext()).asBitmap()
                .load(s)
                .apply(options)
                .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
    }

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK so only the night bits are compared. It runs on every
     * bind, so a mode change shows the matching placeholder once rows are rebound.
     */
    public boolean isDarkMode() {
        int uiMode = getContext().getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
