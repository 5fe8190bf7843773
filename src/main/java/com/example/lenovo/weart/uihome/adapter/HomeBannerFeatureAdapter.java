/*
 * Binds each video entry of the banner feature list into one row of item_video_list_feture. Glide
 * loads the cover, center-crops it and rounds all four corners by 8dp converted to pixels. The
 * topic name, content, play count and collect count go into text views. LoadMoreModule lets the
 * list using this adapter append further pages at its end.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerVideoModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeBannerFeatureAdapter extends BaseQuickAdapter<BannerVideoModel.DataBeanX.DataBean, BaseViewHolder> implements
        LoadMoreModule {

    public HomeBannerFeatureAdapter() {
        super(R.layout.item_video_list_feture);
    }


    @Override
    protected void convert(BaseViewHolder holder, BannerVideoModel.DataBeanX.DataBean bean) {
        ImageView ivPic=holder.getView(R.id.iv_coverPic);
        String coverPic = bean.getCoverPic();
        Glide.with(getContext()).load(coverPic).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))).into(ivPic);
        holder.setText(R.id.tv_huati, bean.getTopicName());
        holder.setText(R.id.tv_title, bean.getContent());
        // Each count is joined to an empty string so a CharSequence is passed, not an int that
        // setText would take as a string resource id.
        holder.setText(R.id.tv_play_num, "" + bean.getPlayNum());
        holder.setText(R.id.tv_collect_num, "" + bean.getCollectNum());
    }
}
