/*
 * Binds one recommended artist per row. Each row shows a circle-cropped avatar, the name, an
 * identity label, counts of original works and fans, a verified badge, a follow button styled by
 * relation, and up to two preview pictures parsed from a comma-separated field. The follow button
 * and the rl_to view are registered as child click targets, so their taps reach whatever
 * child-click listener the owner sets on the adapter. Taps on a preview picture go out instead as
 * a PicListBean on the default EventBus, carrying the whole picture list and the tapped index.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.example.lenovo.weart.bean.HomeTopInfoModel;
import com.example.lenovo.weart.eventbean.PicListBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RecommendProviderAdapter extends BaseQuickAdapter<HomeTopInfoModel.DataBean.RecommendArtistListBean, BaseViewHolder> {



    /**
     * Uses a fixed row layout and registers the two child click ids once, at construction.
     */
    public RecommendProviderAdapter() {
        super(R.layout.find_item_children_item_top);
        addChildClickViewIds(R.id.tv_guanzhu,R.id.rl_to);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HomeTopInfoModel.DataBean.RecommendArtistListBean item) {
       String identityType = item.getIdentityType();
        String nickName = item.getNickName();
        String headPic = item.getHeadPic();
        String identityName = item.getIdentityName();
        ImageView iv_renzheng = helper.getView(R.id.iv_renzheng);
        // verified badge
        if (!TextUtils.isEmpty(identityType)){
            if (identityType.contains("1")){
                iv_renzheng.setVisibility(View.VISIBLE);
            }else {
                iv_renzheng.setVisibility(View.GONE);
            }
        }else {
            iv_renzheng.setVisibility(View.GONE);
        }

        int fansNum = item.getFansNum();
        // Both counts are joined with fixed labels for original works and fans into one line of
        // text.
        helper.setText(R.id.tv_creat,item.getOriginalNum()+"原创  "+fansNum+"粉丝");

        Glide.with(getContext())
                .load(headPic)
                .placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,nickName);
        helper.setText(R.id.tv_job,identityName);

        int relation = item.getRelation();
        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        // A relation of 0 gets the unfollowed background, label and white text; a relation of 1
        // gets the followed background, label and a themed color resource.
        if (relation==0){
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(Color.WHITE);
        }else if (relation==1){
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
        }
        String rePic = item.getRePic();
        ImageView iv_one = helper.getView(R.id.iv_one);
        ImageView iv_two = helper.getView(R.id.iv_two);
        final ArrayList<String> rePicList = new ArrayList<>();
        // Splitting on a comma drops trailing empty pieces, so "a,b," gives two entries, while
        // "a,,b" keeps an empty middle entry.
        if (!TextUtils.isEmpty(rePic)){
            String[] split = rePic.split("\\,");
            for (int i=0;i<split.length;i++){
                rePicList.add(split[i]);
            }
        }


        // Crops the image to fill its view and rounds all corners by 8dp; both preview images
        // share these options.
        RequestOptions option =  new RequestOptions()
                .transform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCorners(SizeUtils.dp2px(8))
                        )
                );
        // Clears earlier loads and tap handlers first, because the holder may come from a row that
        // showed another artist; when the list is empty, both views stay cleared.
        Glide.with(getContext()).clear(iv_one);
        Glide.with(getContext()).clear(iv_two);
        iv_one.setOnClickListener(null);
        iv_two.setOnClickListener(null);
        // With two or more pictures, only the first two are drawn, but the event carries the whole
        // list; for example, "a,b,c" shows a and b, and tapping the second posts index 1 with all
        // three.
        if (rePicList.size()>1){

            // The two dark-mode checks for the preview images differ only in the placeholder
            // drawable.
            if (isDarkMode()){
                Glide.with(getContext())
                        .load(rePicList.get(0))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(option)
                        .into(iv_one);
            }else {
                Glide.with(getContext())
                        .load(rePicList.get(0))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult)
                        .apply(option)
                        .into(iv_one);
            }

            if (isDarkMode()){
                Glide.with(getContext())
                        .load(rePicList.get(1))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(option)
                        .into(iv_two);
            }else {
                Glide.with(getContext())
                        .load(rePicList.get(1))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult)
                        .apply(option)
                        .into(iv_two);
            }

            // A new rePicList is built on each bind, so each listener posts the pictures of the
            // artist bound at that moment.
            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PicListBean(rePicList,0));
                }
            });

            iv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PicListBean(rePicList,1));
                }
            });
        }else if (rePicList.size()>0){
            // With exactly one picture, only iv_one is filled and made clickable; iv_two keeps the
            // cleared state set above.
            if (isDarkMode()){
                Glide.with(getContext())
                        .load(rePicList.get(0))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(option)
                        .into(iv_one);
            }else {
                Glide.with(getContext())
                        .load(rePicList.get(0))
                        .centerCrop()
                        .placeholder(R.mipmap.iv_find_defult)
                        .apply(option)
                        .into(iv_one);
            }

            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PicListBean(rePicList,0));
                }
            });
        }
    }

    /**
     * Checks whether uiMode masked with 0x30 equals 0x20, the night-yes value.
     */
    public boolean isDarkMode(){
        Configuration configuration = getContext().getResources().getConfiguration();
        int uiMode = configuration.uiMode;
        if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }
}
