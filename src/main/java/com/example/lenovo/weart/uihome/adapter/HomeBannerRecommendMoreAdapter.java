/*
 * Binds each artist in the paged artist list into an item_recommend_more row: a round avatar,
 * nickname, identity name, a badge, a works-and-fans line and a follow button styled by relation.
 * Each row also holds a horizontal RecyclerView whose RecommendMorePicAdapter shows every URL from
 * the comma-separated picture field. Tapping a picture posts a PicListBean to the default EventBus
 * with that list and position. LoadMoreModule lets the outer list page in more artists.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeBannerArtListModel;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.uifind.adapter.RecommendMorePicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerRecommendMoreAdapter extends BaseQuickAdapter<HomeBannerArtListModel.DataBean, BaseViewHolder> implements LoadMoreModule {

    public HomeBannerRecommendMoreAdapter() {
        super(R.layout.item_recommend_more);
        // Taps on the follow button and rl_to are delivered through the adapter's child click
        // listener, so the hosting screen handles following and navigation.
        addChildClickViewIds(R.id.tv_guanzhu, R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerArtListModel.DataBean item) {
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickName, item.getNickName());
        helper.setText(R.id.tv_job, item.getIdentityName());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_renzheng);
        String identityType = item.getIdentityType();
        if (!TextUtils.isEmpty(identityType)) {
            // Any identity type containing a 1 shows the badge; null or empty hides it.
            if (identityType.contains("1")) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        int fansNum = item.getFansNum();
        int originalNum = item.getOriginalNum();
        helper.setText(R.id.tv_creat, originalNum + "原创" + "  " + fansNum + "粉丝");
        int relation = item.getRelation();
        TextView textView = helper.getView(R.id.tv_guanzhu);
        // 0 draws the dark button with white text, 1 draws the light grey button. Other values
        // leave whatever style the recycled view had.
        if (relation == 0) {
            textView.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            textView.setText("关注");
            textView.setTextColor(Color.WHITE);
        } else if (relation == 1) {
            textView.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            textView.setText("已关注");
            textView.setTextColor(Color.parseColor("#c2c2c2"));
        }

        // A new horizontal layout manager and a new inner adapter are set on every bind, so a
        // recycled row never shows the previous artist's pictures.
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        String rePic = item.getRePic();
        ArrayList<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(rePic)) {
            // "a,b,c" yields three picture URLs; an empty or null field yields an empty list,
            // giving an empty strip.
            String[] split = rePic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                picList.add(split[i]);
            }
        }
        RecommendMorePicAdapter recommendMorePicAdapter = new RecommendMorePicAdapter(R.layout.item_recommend_more_pic, picList);
        recyclerView.setAdapter(recommendMorePicAdapter);
        // Turning off nested scrolling keeps the inner strip from scrolling together with the
        // outer vertical list.
        recyclerView.setNestedScrollingEnabled(false);

        // The listener reads the picList captured for this row, so the event's list and position
        // always match the strip that was tapped.
        recommendMorePicAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new PicListBean(picList, position));
        });
    }

}
