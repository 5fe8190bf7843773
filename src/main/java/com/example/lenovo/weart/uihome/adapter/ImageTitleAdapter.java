/*
 * Feeds the home banner. Each BannerDateBean becomes a banner_image_title page showing its image,
 * a source label picked from viewType, and its title.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.example.lenovo.weart.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 首页轮播图
 */
public class ImageTitleAdapter extends BannerAdapter<BannerDateBean, ImageTitleHolder> {


    public ImageTitleAdapter(List<BannerDateBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BannerDateBean data, int position, int size) {
        // Passing the item view to Glide.with ties the request to that view's lifecycle. The
        // banner placeholder shows until the image loads.
        Glide.with(holder.itemView)
                .load(data.imageUrl).centerCrop()
                .placeholder(R.mipmap.iv_banner_defult)
                .into(holder.imageView);

        int viewType = data.viewType;
        // Each viewType from 1 to 4 picks a fixed label. Any other value leaves tvFormTitle with
        // whatever text a previous bind set.
        if (viewType == 1) {
            holder.tvFormTitle.setText("来自活动");
        } else if (viewType == 2) {
            holder.tvFormTitle.setText("来自展讯");
        } else if (viewType == 3) {
            holder.tvFormTitle.setText("来自展览");
        } else if (viewType == 4) {
            holder.tvFormTitle.setText("来自专题");
        }
        holder.tvTitle.setText(data.title);
    }




}
