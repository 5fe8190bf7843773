/*
 * Binds each recommended artist into a row showing a round avatar, name, identity name, a
 * works-and-fans line, a badge, a follow button and up to two preview pictures. The preview
 * pictures come from a comma-separated field. Because rows are recycled, convert resets both
 * picture views and their click listeners before filling them again. Tapping a picture posts a
 * PicListBean to the default EventBus with the full picture list and the tapped index, so whoever
 * subscribes can open it. isDarkMode picks night or day placeholders.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerFeatureModel;
import com.example.lenovo.weart.eventbean.PicListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.content.res.Configuration.UI_MODE_NIGHT_MASK;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;

public class HomeBannerRecommendAdapter extends BaseQuickAdapter<BannerFeatureModel.DataBean.ReArtistsBean, BaseViewHolder> {
    public HomeBannerRecommendAdapter(int layoutResId, @Nullable List<BannerFeatureModel.DataBean.ReArtistsBean> data) {
        super(layoutResId, data);
        // Registers the follow button and rl_to as child click targets, so taps on them reach the
        // adapter's child click listener rather than the item click.
        addChildClickViewIds(R.id.tv_guanzhu, R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerFeatureModel.DataBean.ReArtistsBean bean) {
        String identityType = bean.getIdentityType();
        String userName = bean.getNickName();
        String headPic = bean.getHeadPic();
        String identityName = bean.getIdentityName();
        ImageView ivRenzheng = (ImageView) holder.getView(R.id.iv_renzheng);
        //兼容服务端返回null
        if (!TextUtils.isEmpty(identityType)) {
            // The badge shows when the type text contains a 1 anywhere, so "1" and "2,1" both show
            // it. A null or empty type hides it, as the guard above does.
            if (identityType.contains("1")) {
                ivRenzheng.setVisibility(View.VISIBLE);
            } else {
                ivRenzheng.setVisibility(View.GONE);
            }
        } else {
            ivRenzheng.setVisibility(View.GONE);
        }
        int fansNum = bean.getFansNum();
        int originalNum = bean.getOriginalNum();
        // For 12 works and 340 fans the line reads "12原创  340粉丝", with two spaces between the
        // parts.
        holder.setText(R.id.tv_creat, originalNum + "原创" + "  " + fansNum + "粉丝");
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, userName);
        holder.setText(R.id.tv_job, identityName);
        int isRelation = bean.getRelation();
        //0    未关注
        //1    已关注
        TextView textView = holder.getView(R.id.tv_guanzhu);
        // Only 0 and 1 restyle the button; any other value leaves it as the recycled view last had
        // it.
        if (isRelation == 0) {
            textView.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            textView.setText("关注");
            textView.setTextColor(Color.WHITE);
        } else if (isRelation == 1) {
            textView.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            textView.setText("已关注");
            textView.setTextColor(Color.parseColor("#c2c2c2"));
        }
        String rePic = bean.getRePic();
        ImageView ivOne = holder.getView(R.id.iv_one);
        ImageView ivTwo = holder.getView(R.id.iv_two);
        ArrayList<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(rePic)) {
            // The escaped comma splits on plain commas, so "a.jpg,b.jpg,c.jpg" gives three URLs,
            // of which only the first two are shown below.
            String[] split = rePic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                picList.add(split[i]);
            }
        }
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));
        // Clearing both views and dropping their listeners first stops a recycled row from keeping
        // a previous artist's images or opening a previous list when this artist has fewer
        // pictures.
        Glide.with(getContext()).clear(ivOne);
        Glide.with(getContext()).clear(ivTwo);
        ivOne.setOnClickListener(null);
        ivTwo.setOnClickListener(null);

        // With two or more URLs both views load and both are clickable; with exactly one, only the
        // first view loads; with none, both stay cleared.
        if (picList != null && picList.size() > 1) {
            if (isDarkMode()) {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(requestOptions).into(ivOne);
                Glide.with(getContext()).load(picList.get(1)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(requestOptions).into(ivTwo);
            } else {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(requestOptions).into(ivOne);
                Glide.with(getContext()).load(picList.get(1)).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(requestOptions).into(ivTwo);
            }
            // Each lambda captures this row's own picList, so the posted event carries this
            // artist's pictures and the index of the view tapped.
            ivOne.setOnClickListener(v -> EventBus.getDefault().post(new PicListBean(picList,0)));
            ivTwo.setOnClickListener(v -> EventBus.getDefault().post(new PicListBean(picList,1)));
        }else if ((picList != null && picList.size() > 0)){
            if (isDarkMode()) {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(requestOptions).into(ivOne);
            } else {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(requestOptions).into(ivOne);
            }
            ivOne.setOnClickListener(v -> EventBus.getDefault().post(new PicListBean(picList,0)));
        }

    }
    /**
     * Masks the night bits out of the current configuration's uiMode and reports true only when
     * they equal UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
        return mode == UI_MODE_NIGHT_YES;
    }

}
