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
import com.example.lenovo.weart.bean.MessContentModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 推荐
 */
public class RecommendAdapter extends BaseQuickAdapter<MessContentModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The layout is passed in, so it must contain every view id used in convert.
     */
    public RecommendAdapter(int layoutResId, List<MessContentModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Taps on the content, avatar and name reach the child click listener; the listener tells
        // them apart by view id.
        addChildClickViewIds(R.id.rl_content, R.id.iv_head_moren, R.id.tv_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessContentModel.DataBeanX.DataBean item) {
        ImageView iv_head_moren = holder.getView(R.id.iv_head_moren);
        Glide.with(getContext())
                .load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult)//头像
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head_moren);
        holder.setText(R.id.tv_name, item.getNickName());//昵称
        holder.setText(R.id.tv_autor, item.getIdentityName());//作者
        // getTime is in seconds; multiplying by 1000L widens to long before formatting, e.g. 60
        // becomes 60000 ms.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getTime()*1000L,ConstantsUtils.YYYY_MM_DD));//时间
        //设置认证图标显隐
        String isPerson  = item.getIdentityType();
        ImageView iv_renzheng = holder.getView(R.id.iv_renzheng);
        // The literal is on the left, so a null identityType does not throw. Only "0" or "2" hides
        // the badge; null or any other value shows it.
        if("0".equals(isPerson)||"2".equals(isPerson)){
            iv_renzheng.setVisibility(View.GONE);
        }else {
            iv_renzheng.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_tuijian, item.getContent());//推荐
        holder.setText(R.id.tv_title, item.getTitle());//标题
        holder.setText(R.id.tv_content, item.getDesAll());
        // Both branches apply the same centre crop and 4dp left-corner rounding; only the loading
        // placeholder differs.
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
        // Visibility is set in both branches because a recycled holder may still show the dot from
        // an earlier item.
        if(item.getRead()==0){
            iv_red.setVisibility(View.VISIBLE);
        }else{
            iv_red.setVisibility(View.GONE);
        }
    }
    public boolean isDarkMode() {
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {       //夜间模式下显示
            return true;
        }
        return false;
    }
}
