package com.example.lenovo.weart.uimes.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.NotifiModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 消息
 */
public class NotificaAdapter extends BaseQuickAdapter<NotifiModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Uses the notification item layout; only rl_content is registered for child clicks, so the
     * click handler receives taps on that view alone.
     */
    public NotificaAdapter() {
        super(R.layout.item_ui_mes_tongzhi);
        addChildClickViewIds(R.id.rl_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotifiModel.DataBeanX.DataBean item) {
        ImageView iv_head_moren = holder.getView(R.id.iv_head_moren);
        Glide.with(getContext())
                .load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult)//头像
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head_moren);
        holder.setText(R.id.tv_name, item.getNickName());//昵称
        // createTime is in seconds. The long 1000L promotes the product, so it cannot overflow
        // int, e.g. 86400 becomes 86400000 ms.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()*1000L,ConstantsUtils.YYYY_MM_DD));//时间
        holder.setText(R.id.tv_tuijian, item.getContent());//推荐
        holder.setText(R.id.tv_title, item.getTitle());//标题
        holder.setText(R.id.tv_content, item.getDes());
        // Only the placeholder changes with night mode. CenterCrop runs before rounding, so the
        // 4dp radius, with 0 margin, lands on the cropped left edge.
        if (isDarkMode()) {
            Glide.with(getContext())
                    .load(item.getCoverPic()).placeholder(R.mipmap.iv_mes_loading_dark)
                    .apply(new RequestOptions().
                            transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.LEFT))).into((ImageView) holder.getView(R.id.iv_pic));//图片
        }else{
            Glide.with(getContext())
                    .load(item.getCoverPic()).placeholder(R.mipmap.iv_mes_loading)
                    .apply(new RequestOptions().
                            transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.LEFT))).into((ImageView) holder.getView(R.id.iv_pic));//图片
        }
        ImageView iv_red = holder.getView(R.id.iv_red);
        // Holders are recycled, so both branches must set visibility. Only 0 shows the red dot;
        // any other value hides it.
        if(item.getRead()==0){
            iv_red.setVisibility(View.VISIBLE);
        }else{
            iv_red.setVisibility(View.GONE);
        }

    }
    /**
     * Masking keeps only the night bits of uiMode. UI_MODE_NIGHT_NO and UNDEFINED both count as
     * not dark.
     */
    public boolean isDarkMode() {
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {       //夜间模式下显示
            return true;
        }
        return false;
    }
}
