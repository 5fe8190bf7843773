/*
 * Binds each HomeInterCoverModel.DataBean to an item_inter_view_video row, showing a cover image,
 * the title and the subtitle. Implementing LoadMoreModule opts the adapter into BaseQuickAdapter's
 * load-more support, so the hosting list can append further pages that go through the same
 * binding.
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
import com.example.lenovo.weart.bean.HomeInterCoverModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeInterCoverViewAdapter extends BaseQuickAdapter<HomeInterCoverModel.DataBean, BaseViewHolder> implements LoadMoreModule {
    public HomeInterCoverViewAdapter() {
        super(R.layout.item_inter_view_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInterCoverModel.DataBean item) {

        ImageView ivcoverPic=helper.getView(R.id.iv_coverPic);

        String coverVideo=item.getCoverVideo();
        // The string from getCoverVideo is handed straight to Glide. CenterCrop runs before the
        // 8dp RoundedCornersTransformation, so the corners are cut on the already cropped bitmap,
        // with zero margin and all four corners rounded.
        Glide.with(getContext())
                .load(coverVideo)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivcoverPic);


        helper.setText(R.id.tv_title,item.getTitle());

        helper.setText(R.id.tv_content,item.getSubtitle());

    }
}
