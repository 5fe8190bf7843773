/*
 * Loads each cover image URL into a card with Glide, centre-cropped and rounded at 8dp on all
 * corners, using a dark or light placeholder chosen by night mode.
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

import org.jetbrains.annotations.NotNull;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CoverCardPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CoverCardPicAdapter() {
        super(R.layout.item_cover_card_pic);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final String bean) {
        ImageView ivPic = helper.getView(R.id.iv_coverPic);
        // The branches differ only in placeholder; the transform list puts CenterCrop first so the
        // image is cropped before its corners are rounded.
        if(isDarkMode()){
            Glide.with(getContext()).load(bean).centerCrop().placeholder(R.mipmap.iv_find_defult_dark)
            .apply(new RequestOptions()
                    // 三个参数：第一个为圆角大小，第二个为边距，第三个为圆角样式
                    .transforms(new CenterCrop(),
                            new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivPic);
        }else {
            // SizeUtils.dp2px converts 8dp to pixels for the screen density, so the corner size
            // looks the same across devices.
            Glide.with(getContext()).load(bean).centerCrop().placeholder(R.mipmap.iv_find_defult)
                .apply(new RequestOptions()
                        // 三个参数：第一个为圆角大小，第二个为边距，第三个为圆角样式
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivPic);
        }
    }

    /**
     * Compares only the masked night bits of uiMode with UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode(){
        int mode = getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
