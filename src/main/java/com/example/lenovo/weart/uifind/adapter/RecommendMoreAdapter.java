/*
 * Binds recommended-user rows showing a circular avatar, nickname, job title, verification badge,
 * original-work and follower counts, a follow button and a horizontal strip of pictures. On every
 * bind the strip, a nested RecyclerView, gets a new RecommendMorePicAdapter built from the
 * comma-separated rePic string. Tapping a strip image posts a PicListBean with the row's picture
 * list and the tapped index to the default EventBus. Taps on the follow button or on rl_to go to
 * the outer adapter's child-click listener instead.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.RecommendMoreModel;
import com.example.lenovo.weart.eventbean.PicListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendMoreAdapter extends BaseQuickAdapter<RecommendMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public RecommendMoreAdapter(int item_recommend_more, List<RecommendMoreModel.DataBeanX.DataBean> mList) {
        super(item_recommend_more, mList);
        // Registering these view ids routes taps on them to the host's item-child-click listener.
        addChildClickViewIds(R.id.tv_guanzhu, R.id.rl_to);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendMoreModel.DataBeanX.DataBean item) {
        String headPic = item.getHeadPic();
        String nickName = item.getNickName();
        int fansNum = item.getFansNum();
        int originalNum = item.getOriginalNum();
        String identityName = item.getIdentityName();
        String rePic = item.getRePic();
        String identityType = item.getIdentityType();
        int status = item.getStatus();

        ImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        helper.setText(R.id.tv_nickName, nickName);
        helper.setText(R.id.tv_job, identityName);
        ImageView iv_renzheng = helper.getView(R.id.iv_renzheng);

        // The badge shows when identityType contains the character "1" anywhere, e.g. "1" or
        // "1,2". Null, empty or any other value hides it, and every path sets visibility
        // explicitly because rows are recycled.
        if (!TextUtils.isEmpty(identityType)) {
            if (identityType.contains("1")) {
                iv_renzheng.setVisibility(View.VISIBLE);
            } else {
                iv_renzheng.setVisibility(View.GONE);
            }
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }

        // For example, originalNum 5 and fansNum 20 give "5原创  20粉丝".
        helper.setText(R.id.tv_creat, originalNum + "原创  " + fansNum + "粉丝");

        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        //0  关注 1已关注
        if (status == 0) {
            //未关注
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(Color.WHITE);
        } else if (status == 1) {
            //已关注
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
        }


        // Each bind builds a new horizontal LinearLayoutManager and a new adapter for the strip,
        // so no state carries over from the row's previous item.
        RecyclerView recyclerView = helper.getView(R.id.recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        ArrayList<String> picList = new ArrayList<>();

        if (!TextUtils.isEmpty(rePic)) {
            // Splits the string on commas, so "a,b,c" gives three URLs. String.split drops
            // trailing empty pieces, but an empty piece between commas, as in "a,,b", is kept as
            // "".
            String[] split = rePic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                picList.add(split[i]);
            }
        }

        RecommendMorePicAdapter recommendMorePicAdapter = new RecommendMorePicAdapter(R.layout.item_recommend_more_pic, picList);

        recyclerView.setAdapter(recommendMorePicAdapter);
        // With nested scrolling disabled, the strip does not take part in the outer list's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // The lambda captures this bind's picList, so the event carries exactly the URLs shown in
        // this row along with the tapped position.
        recommendMorePicAdapter.setOnItemClickListener((adapter, view, position) -> EventBus.getDefault().post(new PicListBean(picList, position)));
    }
}
