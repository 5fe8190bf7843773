/*
 * Binds the user's published activities into the item_user_fabu layout, showing title, date, a
 * privacy icon and an all-corner-rounded cover. Taps on the privacy icon and the cover are
 * reported as child clicks to the host screen, and load-more paging comes from the base quick
 * adapter.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.view.View;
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
import com.example.lenovo.weart.bean.MineActivityModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineActivityAdapter extends BaseQuickAdapter<MineActivityModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {


    public MineActivityAdapter() {
        super(R.layout.item_user_fabu);
        // These two views are registered here so that clicks on them reach the item-child click
        // listener set by the host.
        addChildClickViewIds(R.id.iv_quanxian, R.id.iv_coverPic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineActivityModel.DataBeanX.DataBean item) {

        String title = item.getTitle();//标题

        String coverPic = item.getCoverPic();//封面

        helper.setText(R.id.tv_title, title);
        // The item time is in seconds and is scaled to milliseconds before formatting.
        helper.setText(R.id.tv_time,
                TimeUtils.millis2String(item.getTime() * 1000, ConstantsUtils.YYYY_MM_DD));

        // Both views are hidden on every bind, so they never show in this list.
        helper.setGone(R.id.iv_yc, true);
        helper.setGone(R.id.tv_yc, true);

        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        int privacy = item.getPrivacy();
        ImageView iv_quanxian = helper.getView(R.id.iv_quanxian);

        // The privacy icon is hidden when the context's runtime class name contains
        // UserHomePageActivity. This decision rests on the class name string, so renaming that
        // activity would change the result.
        if (getContext().getClass().toString().contains("UserHomePageActivity")) {
            iv_quanxian.setVisibility(View.GONE);
        } else {
            // Privacy 1 shows the visible icon and 2 shows the hidden icon; any other value hides
            // it.
            if (privacy == 1) {
                iv_quanxian.setVisibility(View.VISIBLE);
                iv_quanxian.setImageResource(R.mipmap.iv_quanxian_see);
            } else if (privacy == 2) {
                iv_quanxian.setVisibility(View.VISIBLE);
                iv_quanxian.setImageResource(R.mipmap.iv_quanxian_no_see);
            } else {
                iv_quanxian.setVisibility(View.GONE);
            }
        }

        Glide.with(getContext())
                .load(coverPic)
                .placeholder(R.mipmap.iv_mine_fabu_defult)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(iv_coverPic);
    }
}
