/*
 * Shows one image for each URL string in a recommended user's picture strip. Each image is loaded
 * with a center crop and 8dp rounded corners, and the placeholder follows the night mode.
 * RecommendMoreAdapter creates a new instance for each row and sets the item-click listener on it.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

import java.util.List;

public class RecommendMorePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout id comes from the caller, and convert needs that layout to contain iv_coverPic.
     */
    public RecommendMorePicAdapter(int item_find_spread, List<String> mList) {
        super(item_find_spread, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_coverPic);
        // MultiTransformation runs the center crop before the 8dp rounding, so the corners are
        // rounded on the cropped image.
        RequestOptions options = new RequestOptions().transform
                (new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));

        if (isDarkMode()) {
            Glide.with(getContext()).load(item).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(options).into(imageView);
        } else {
            Glide.with(getContext()).load(item).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(options).into(imageView);
        }

    }

    /**
     * Takes the night bits of uiMode and compares them with NIGHT_YES to choose between the dark
     * and light placeholders.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
