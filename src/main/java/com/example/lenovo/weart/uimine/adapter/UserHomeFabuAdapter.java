/*
 * Binds one published item per row on a user's home page: its title, creation date, an
 * original-work badge and a rounded cover image, with load-more support from LoadMoreModule.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.UserHomeModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 个人中心--发布
 */

public class UserHomeFabuAdapter extends BaseQuickAdapter<UserHomeModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public UserHomeFabuAdapter() {
        super(R.layout.item_user_fabu);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeModel.DataBeanX.DataBean item) {

        int original = item.getOriginal();
        // createTime is in seconds, so convert() multiplies it by 1000 before formatting; for
        // example, 1500 s becomes 1500000 ms.
        long createTime = item.getCreateTime();
        String title = item.getTitle();
        String pic = item.getCoverPic();

        //标题
        helper.setText(R.id.tv_title, title);
        //时间
        helper.setText(R.id.tv_time, TimeUtils.millis2String(createTime * 1000L, ConstantsUtils.YYYY_MM_DD));
        //原创
        if (original == 1) {
            // setGone(id, false) makes the badge icon and its text visible. Only original == 1
            // shows them, and any other value hides both.
            helper.setGone(R.id.iv_yc, false);
            helper.setGone(R.id.tv_yc, false);
        } else {
            helper.setGone(R.id.iv_yc, true);
            helper.setGone(R.id.tv_yc, true);
        }


        // The cover is center-cropped and then rounded on all corners with an 8 dp radius
        // converted to pixels. A default image shows while it loads.
        ImageView imageView = helper.getView(R.id.iv_coverPic);
        //封面
        Glide.with(getContext()).load(pic).placeholder(R.mipmap.iv_mine_fabu_defult).centerCrop().apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);

    }
}
