/*
 * Shows a list of image URL strings as rounded, center-cropped thumbnails. HomeSearchUserAdapter
 * creates one of these for each search row and fills it with the split rePic list inside a
 * horizontal RecyclerView. The placeholder follows the current night mode, which is checked on
 * every bind.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeUserPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeUserPicAdapter() {
        super(R.layout.item_login_recommend_item_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivCover = helper.getView(R.id.iv_coverPic);

        // Each item is the URL itself. CenterCrop runs before the 8dp corner rounding, which uses
        // zero margin on all corners, and the dark branch differs only in its placeholder.
        if(isDarkMode()) {
            Glide.with(getContext())
                    .load(item).centerCrop()
                    .placeholder(R.mipmap.iv_find_defult_dark)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(ivCover);



        }else {

            Glide.with(getContext())
                    .load(item).centerCrop()
                    .placeholder(R.mipmap.iv_find_defult)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(ivCover);

        }

    }



    /**
     * Returns true only when the night bits of the current uiMode equal UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {

        return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    }



}
