/*
 * Binds each recommended-artist row: avatar, name, identity text, counts, a follow button styled
 * by status, and up to two preview pictures taken from a comma-separated string. Rows are
 * recycled, so convert resets the picture views and their listeners before filling them. Picture
 * taps post a PicListHomeBean with the whole picture list and the tapped index on the default
 * EventBus. Follow-button and container taps are only registered as child clicks, so whoever sets
 * the adapter's child-click listener handles them. isDarkMode picks the placeholder the pictures
 * use.
 */
package com.example.lenovo.weart.uihome.provider.adapter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeChildrenFollowModel;
import com.example.lenovo.weart.eventbean.PicListHomeBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class RecommendProviderAdapter extends BaseQuickAdapter<HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean, BaseViewHolder> {

    public RecommendProviderAdapter() {
        super(R.layout.find_item_children_item_top);
        // Registering these ids sends their taps to the adapter's item-child-click listener
        // instead of handling them here.
        addChildClickViewIds(R.id.tv_guanzhu, R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildrenFollowModel.DataBeanXX.ReCommentArtListBean item) {
        String identityType = item.getIdentityType();
        String nickName = item.getNickName();
        String headPic = item.getHeadPic();
        String identityName = item.getIdentityName();
        ImageView ivRenzheng = holder.getView(R.id.iv_renzheng);
        // The badge shows whenever identityType contains the character 1 anywhere, so "1" and "21"
        // both show it, while empty or null hides it. Every branch sets visibility because the
        // recycled holder may still show the badge from an earlier item.
        if (!TextUtils.isEmpty(identityType)) {
            if (identityType.contains("1")){
                ivRenzheng.setVisibility(View.VISIBLE);
            }else {
                ivRenzheng.setVisibility(View.GONE);
            }
        }else {
            ivRenzheng.setVisibility(View.GONE);
        }
        int fansNum = item.getFansNum();
        // For 12 originals and 340 fans this reads "12原创  340粉丝".
        holder.setText(R.id.tv_creat,item.getOriginalNum()+"原创"+"  "+fansNum+"粉丝");
        //头像
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name,nickName);
        //工作
        holder.setText(R.id.tv_job,identityName);
        int status = item.getStatus();
        TextView tv = holder.getView(R.id.tv_guanzhu);
        // Status 0 gets the dark button with white 关注 and status 1 the light grey 已关注 style. Any
        // other value leaves the button as the recycled holder last had it.
        if (status == 0){
            tv.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv.setText("关注");
            tv.setTextColor(Color.WHITE);
        }else if(status == 1){
            tv.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv.setText("已关注");
            tv.setTextColor(Color.parseColor("#c2c2c2"));
        }
        //推荐内容
        String rePic = item.getRePic();
        //设置图片
        ImageView iv_one = holder.getView(R.id.iv_one);
        ImageView iv_two = holder.getView(R.id.iv_two);
        ArrayList<String> picList = new ArrayList<>();
        if(!TextUtils.isEmpty(rePic)){
            // The escaped comma splits on literal commas, so "a.jpg,b.jpg,c.jpg" gives three
            // entries, and only the first two are shown. split drops trailing empty pieces, so
            // "a.jpg," yields one entry.
            String[] split = rePic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                picList.add(split[i]);
            }
        }
        // Index 0 marks the first picture. picList is passed whole, so a third picture still
        // reaches the receiver even though it is not displayed.
        final View.OnClickListener onClickListener = v -> EventBus.getDefault().post(new PicListHomeBean(picList,0));
        // Cancelling pending loads and clearing images and listeners first keeps a recycled row
        // from showing or reacting to the previous item's pictures. With one picture iv_two stays
        // blank and untappable, and with none both do.
        Glide.with(getContext()).clear(iv_one);
        Glide.with(getContext()).clear(iv_two);
        iv_one.setImageDrawable(null);
        iv_two.setImageDrawable(null);
        iv_one.setOnClickListener(null);
        iv_two.setOnClickListener(null);
        if(picList.size() > 1){
            if (isDarkMode()){
                // Each picture is center-cropped and then rounded on all corners with an 8dp
                // radius converted to pixels. Only the placeholder differs between dark and light
                // mode.
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_one);
                Glide.with(getContext()).load(picList.get(1)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_two);
            }else {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_one);
                Glide.with(getContext()).load(picList.get(1)).centerCrop().placeholder(R.mipmap.iv_find_defult)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_two);
            }

            iv_one.setOnClickListener(onClickListener);
            iv_two.setOnClickListener(v -> EventBus.getDefault().post(new PicListHomeBean(picList,1)));
        }else if(picList.size() > 0){
            if (isDarkMode()){
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_one);
            }else {
                Glide.with(getContext()).load(picList.get(0)).centerCrop().placeholder(R.mipmap.iv_find_defult)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCornersTransformation(SizeUtils.dp2px(8),0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(iv_one);
            }
            iv_one.setOnClickListener(onClickListener);
        }
    }

    public boolean isDarkMode(){
        // Masking uiMode keeps only the night bits. Only UI_MODE_NIGHT_YES counts as dark, and NO
        // and UNDEFINED fall through to false.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_YES:return true;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        return false;
    }
}
