/*
 * Binds one video per row in the published-video list: a rounded cover, the topic name, the
 * content used as the title, and the play and collect counts, with load-more support.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.VideoFabuModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 个人中心--发布--视频
 */

public class VideoFabuFeatureAdapter extends BaseQuickAdapter<VideoFabuModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public VideoFabuFeatureAdapter() {
        super(R.layout.item_video_list_feture);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoFabuModel.DataBeanX.DataBean item) {

        ImageView imageView = helper.getView(R.id.iv_coverPic);

        String pic = item.getCoverPic();

        // Center-crops the cover, then rounds all corners by 8 dp. Unlike the article list, no
        // placeholder is set.
        Glide.with(getContext()).load(pic)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);


        helper.setText(R.id.tv_huati, item.getTopicName());
        helper.setText(R.id.tv_title, item.getContent());
        // The counts are appended to an empty string so setText receives text. Passing the int
        // directly would pick the overload that treats it as a string resource id.
        helper.setText(R.id.tv_play_num, item.getPlayNum() + "");
        helper.setText(R.id.tv_collect_num, item.getCollectNum() + "");


    }
}
