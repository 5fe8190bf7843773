/*
 * Feeds a banner carousel in which each BannerDateBean becomes a slide. Each slide's image is
 * loaded from imageUrl with a center crop and 8dp rounded corners. The Context passed to the
 * constructor is used only to read the night-mode setting, which picks the dark or light
 * placeholder. Every slide hides its title text, so only the picture shows.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.example.lenovo.weart.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageAdapter extends BannerAdapter<BannerDateBean, ImageTitleHolder> {
    /**
     * Read only by isDarkMode, because onBindView binds Glide to holder.itemView instead of this
     * context.
     */
    private Context context;

    public ImageAdapter(List<BannerDateBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates banner_image_title into the holder. The layout has a title view, but onBindView
        // hides it.
        return new ImageTitleHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BannerDateBean data, int position, int size) {
        if (isDarkMode()) {
            // Binding Glide to the slide's own view ties the request to that view. The two
            // branches differ only in the placeholder image.
            Glide.with(holder.itemView).load(data.imageUrl).centerCrop()
                    .placeholder(R.mipmap.iv_banner_defult_dark)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.imageView);
        } else {
            Glide.with(holder.itemView).load(data.imageUrl).centerCrop()
                    .placeholder(R.mipmap.iv_banner_defult)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.imageView);
        }
        // The title is hidden on every bind, and no title text is ever set.
        holder.tvTitle.setVisibility(View.GONE);

    }

    /**
     * Takes the night bits of the stored context's uiMode and compares them with NIGHT_YES.
     */
    public boolean isDarkMode() {
        int mode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
