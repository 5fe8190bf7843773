/*
 * Loads image URLs into the cells of a two-column grid and rounds only one outer corner of each of
 * the first four cells, so together they look like one rounded tile. The cell's layout position
 * picks the rounded corner and a placeholder made for that corner. The system night mode picks the
 * light or dark variant of that placeholder.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 此adapter用途只有在多作品集合时加载前四个作品时使用，没有其他
 */
public class ShowReelGvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowReelGvAdapter() {
        super(R.layout.mine_show_gv_iv);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        int layoutPosition = baseViewHolder.getLayoutPosition();
        // Positions map as 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, which
        // matches a two-column grid filled row by row.
        RequestOptions requestOptions = null;
        if (layoutPosition == 0) {
            if (isDarkMode()) {
                // CenterCrop runs first so the image fills the cell, and the rounding is then cut
                // from the cropped result. The radius is 4 dp converted to pixels for the current
                // density, and the margin of 0 keeps the rounded edge flush with the cell.
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_left_top_dark).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)));
            } else {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_left_top).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)));
            }
        } else if (layoutPosition == 1) {
            // Same as position 0 except for the corner and placeholder; changing the radius means
            // editing all eight option blocks.
            if (isDarkMode()) {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_right_top_dark).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)));
            } else {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_right_top).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)));
            }
        } else if (layoutPosition == 2) {
            if (isDarkMode()) {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_left_bottom_dark).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)));
            } else {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_left_bottom).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)));
            }
        } else if (layoutPosition == 3) {
            if (isDarkMode()) {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_right_bottom_dark).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)));
            } else {
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.iv_show_reel_right_bottom).transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)));
            }
        }

        // asBitmap decodes to a still bitmap, so an animated source shows only one frame. The
        // target view is looked up by id in each row's layout.
        Glide.with(getContext())
                .asBitmap()
                .load(item)
                .apply(requestOptions)
                .into((ImageView) baseViewHolder.getView(R.id.iv_coverPic_gv));


    }

    public boolean isDarkMode() {
        // uiMode packs several settings into one int. The mask keeps only the night bits, so the
        // result is UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 仅当系统明确处于深色模式时返回 true
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
