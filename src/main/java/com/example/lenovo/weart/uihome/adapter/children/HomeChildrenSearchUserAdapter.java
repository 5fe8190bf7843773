/*
 * Binds each user entry of a search result into one list row: a round avatar, a verification
 * badge, the nickname with the search keyword highlighted, the job name, a horizontal strip of the
 * user's pictures, a follow-state button and a line of counts. The keyword comes from setKeyStr
 * and is read on every bind, so rows bound before it is set keep the old highlight until they are
 * bound again. Taps on the follow button and on the rl_to area are reported as child clicks for
 * the host to handle. A tap on a picture posts the row's picture list and the tapped index on the
 * default EventBus.
 */
package com.example.lenovo.weart.uihome.adapter.children;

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.uihome.adapter.HomeUserPicAdapter;
import com.example.lenovo.weart.utils.ChangTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChildrenSearchUserAdapter extends BaseQuickAdapter<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX, BaseViewHolder> {
    private String title;

    public HomeChildrenSearchUserAdapter() {
        super(R.layout.item_home_search_all_user);
        // These two views report through the host's item-child click listener; the adapter itself
        // does nothing on these clicks.
        addChildClickViewIds(R.id.tv_guanzhu, R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeSearchModel.DataBeanXX.UsersBean.DataBeanX item) {
        ImageView iv_head = baseViewHolder.getView(R.id.iv_head);
        String headPic = item.getHeadPic();
        Glide.with(getContext()).load(headPic)
                .placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);

        String jobIdentity = item.getIdentityType();
        ImageView iv_renzheng = baseViewHolder.getView(R.id.iv_renzheng);
        // The badge shows only when the identity string contains the character "1" anywhere, so
        // "1,3" shows it while "2", empty or null hide it.
        if (TextUtils.isEmpty(jobIdentity)) {
            iv_renzheng.setVisibility(View.GONE);
        } else if (jobIdentity.contains("1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }

        String jobName = item.getJobName();
        String nickName = item.getNickName();
        int color = getContext().getResources().getColor(R.color.color_red);
        // The nickname and the current keyword go to findSearch with the red colour, and its
        // result is set as the nickname text.
        CharSequence spannableString = ChangTextColorUtils.findSearch(color, nickName, title);
        baseViewHolder.setText(R.id.tv_nickName, spannableString);
        baseViewHolder.setText(R.id.tv_job_name, jobName);

        String rePic = item.getRePic();
        // rePic is a comma-separated list, so "a.jpg,b.jpg" gives two pictures; null or empty
        // gives an empty list and an empty strip.
        ArrayList<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(rePic)) {
            String[] split = rePic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                pics.add(s);
            }
        }
        RecyclerView recycler = baseViewHolder.getView(R.id.recycler);
        // Every bind builds a fresh layout manager and picture adapter, so a recycled row never
        // keeps the previous user's pictures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(linearLayoutManager);
        HomeUserPicAdapter homeUserPicAdapter = new HomeUserPicAdapter();
        recycler.setAdapter(homeUserPicAdapter);
        homeUserPicAdapter.setList(pics);
        // The lambda captures this bind's pics list, so the event always carries the pictures of
        // the tapped row.
        homeUserPicAdapter.setOnItemClickListener((adapter, view, position) -> EventBus.getDefault().post(new PicListBean(pics, position)));

        int relationStatus = item.getRelationStatus();
        TextView tv_guanzhu = baseViewHolder.getView(R.id.tv_guanzhu);
        // Status 2 and status 1 get a grey background with grey text, 4 and 3 get a dark
        // background, and 5 hides the button. Any other value changes nothing, so a recycled row
        // keeps the button state of its previous user.
        if (relationStatus == 2) {//已关注
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
        } else if (relationStatus == 1) {//互相关注
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv_guanzhu.setText("互相关注");
            tv_guanzhu.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
        } else if (relationStatus == 4) {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(Color.WHITE);
        } else if (relationStatus == 3) {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(getContext().getResources().getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
            // This second call overrides the grey colour just set, so status 3 ends up with white
            // text like status 4.
            tv_guanzhu.setTextColor(Color.WHITE);
        } else if (relationStatus == 5) {
            tv_guanzhu.setVisibility(View.GONE);
        }

        int fansNum = item.getFansNum();
        int originalNum = item.getOriginalNum();
        // For originalNum 12 and fansNum 340 this shows "12原创  340粉丝".
        baseViewHolder.setText(R.id.tv_creat, originalNum + "原创  " + fansNum + "粉丝");
    }

    /**
     * Stores the keyword that later binds highlight; rows already on screen change only when they
     * are bound again.
     */
    public void setKeyStr(String title) {
        this.title = title;
    }
}
