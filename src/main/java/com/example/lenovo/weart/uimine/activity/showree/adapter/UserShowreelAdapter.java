/*
 * Binds another user's collections to cards with a rounded cover image, a folder name and a work
 * count. The placeholder is chosen by the system night mode. The iv_del and rl_to views are
 * registered for child clicks, and iv_see is hidden on every card.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.UserShowReelModel;

/**
 * 他人展示集
 */
public class UserShowreelAdapter extends BaseQuickAdapter<UserShowReelModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public UserShowreelAdapter() {
        super(R.layout.item_user_showreel_bottom);
        // Taps on these two views reach the adapter's child click listener, which tells them apart
        // by view id.
        addChildClickViewIds(R.id.iv_del, R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserShowReelModel.DataBeanX.DataBean item) {
        // Rebuilt on each bind; CenterCrop runs first, so the 4 dp corners are cut from the
        // cropped image.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

        if (isDarkMode()) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.iv_find_defult_dark).apply(requestOptions)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_coverPic));
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.iv_find_defult).apply(requestOptions)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_coverPic));
        }
        baseViewHolder.setText(R.id.tv_title, item.getFolderName());
        // The empty-string concatenation turns the count into text so setText does not read it as
        // a resource id.
        baseViewHolder.setText(R.id.tv_num, item.getWorkNum() + "");
        ImageView iv_see = baseViewHolder.getView(R.id.iv_see);
        // Hidden on every bind, so a recycled view never shows it.
        iv_see.setVisibility(View.GONE);
    }

    public boolean isDarkMode() {
        int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 仅当系统明确处于深色模式时返回 true
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
