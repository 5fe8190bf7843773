/*
 * Binds card entries to list rows that show a cover image, a creation date and a title. The delete
 * and edit icons are registered as child-click targets, so the owner's child click listener
 * receives those taps.
 */
package com.example.lenovo.weart.uifabu.collect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CardMannerModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CardMannerAdapter extends BaseQuickAdapter<CardMannerModel.DataBean,BaseViewHolder> {


    public CardMannerAdapter(int layoutResId, List<CardMannerModel.DataBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_del,R.id.iv_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardMannerModel.DataBean item) {
        ImageView ivItemCard=helper.getView(R.id.iv_item_card);
        // The image is center-cropped and then rounded on all corners with an 8 dp radius
        // converted to pixels. On the next line, createTime is taken as seconds; multiplying by
        // 1000L keeps the math in long, so 3,000,000 s becomes 3,000,000,000 ms instead of
        // overflowing int.
        Glide.with(getContext()).load(item.getFrontPic()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))).into(ivItemCard);
        ((TextView)helper.getView(R.id.tv_time)).setText(TimeUtils.millis2String(item.getCreateTime()*1000L, ConstantsUtils.YYYY_MM_DD));
        ((TextView)helper.getView(R.id.tv_card_title)).setText(item.getTitle());

    }
}
