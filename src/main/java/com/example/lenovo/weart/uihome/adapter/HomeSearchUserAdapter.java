/*
 * Binds user rows in the home search results: avatar, verification badge, nickname with the search
 * keyword highlighted, job name, a horizontal strip of that user's pictures, a follow button
 * styled by relationStatus, and a line counting originals and fans. The keyword comes from
 * setKeyStr and is read on every bind, so it should be set before rows are bound. A tap on a
 * picture is posted on the default EventBus as a PicListBean. Taps on the follow button and on
 * rl_to go through the library's child click mechanism to the host.
 */
package com.example.lenovo.weart.uihome.adapter;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.utils.ChangTextColorUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 *首页搜索 用户
 */
public class HomeSearchUserAdapter extends BaseQuickAdapter<HomeSearchModel.DataBeanXX.UsersBean.DataBeanX, BaseViewHolder> implements LoadMoreModule {
    public HomeSearchUserAdapter() {
        super(R.layout.item_home_search_user);
        // Registering these ids makes BaseQuickAdapter forward their clicks to whatever child
        // click listener the host sets.
        addChildClickViewIds(R.id.tv_guanzhu,R.id.rl_to);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchModel.DataBeanXX.UsersBean.DataBeanX item) {

        String headpic =item.getHeadPic();

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());

        Glide.with(getContext()).load(headpic).placeholder(R.mipmap.iv_head_defult).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_head));


        String identityType=item.getIdentityType();

        if(TextUtils.isEmpty(identityType)){
            helper.getView(R.id.iv_renzheng).setVisibility(View.GONE);
        }else {
            // The check is a substring match, so any identityType containing the character 1, such
            // as "1" or "2,1", shows the badge. A null or empty value hides it.
            if (identityType.contains("1")) {
                helper.getView(R.id.iv_renzheng).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_renzheng).setVisibility(View.GONE);
            }
        }



        String jobName=item.getJobName();

        String nickName=item.getNickName();

        // The nickname, the keyword and the red color go to ChangTextColorUtils.findSearch, and
        // the CharSequence it returns is shown. The keyword field stays null until setKeyStr has
        // been called.
        CharSequence spannableString= ChangTextColorUtils.findSearch(getContext().getResources().getColor(R.color.color_red),nickName,title);

        helper.setText(R.id.tv_nickName,spannableString);

        helper.setText(R.id.tv_job_name,jobName);


        String rePic=item.getRePic();

        ArrayList<String> lists=new ArrayList<>();

        if(!TextUtils.isEmpty(rePic)) {

            // Comma-separated URLs become the strip's list, so "a.jpg,b.jpg" gives two entries.
            // String.split drops trailing empty pieces, so "a.jpg," gives one.
            String[] arr = rePic.split("\\,");

            for (int i = 0; i < arr.length; i++) {

                lists.add(arr[i]);

            }

        }

        RecyclerView mRecyclerView = helper.getView(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mRecyclerView.setLayoutManager(layoutManager);

        // A fresh HomeUserPicAdapter and layout manager are built on every bind, so a recycled row
        // shows only the current user's pictures.
        HomeUserPicAdapter mAdapter =new HomeUserPicAdapter();

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setList(lists);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener captures the list from this bind, so the posted PicListBean carries
                // this user's pictures and the index of the tapped one.
                EventBus.getDefault().post(new PicListBean(lists,position));
            }
        });



        int relationStatus=item.getRelationStatus();

        TextView tv_guanzhu=helper.getView(R.id.tv_guanzhu);

        // Statuses 1 and 2 get the grey style, 3 and 4 get the dark style with white text, and 5
        // hides the button. Any other value changes nothing, so a recycled view keeps whatever it
        // last showed.
        if(relationStatus==2){//已关注
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);

            tv_guanzhu.setText("已关注");

            tv_guanzhu.setTextColor(Color.parseColor("#c2c2c2"));
        }else if(relationStatus==1){//互相关注
            tv_guanzhu.setVisibility(View.VISIBLE);

            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);

            tv_guanzhu.setText("互相关注");

            tv_guanzhu.setTextColor(Color.parseColor("#c2c2c2"));
        }else if(relationStatus==4){//关注
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);

            tv_guanzhu.setText("关注");

            tv_guanzhu.setTextColor(Color.WHITE);
        }else if(relationStatus==3){
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);

            tv_guanzhu.setText("关注");

            tv_guanzhu.setTextColor(Color.parseColor("#c2c2c2"));

            tv_guanzhu.setTextColor(Color.WHITE);
        }else if(relationStatus==5){
            tv_guanzhu.setVisibility(View.GONE);
        }



        int fansNum=item.getFansNum();

        // For example, 3 originals and 120 fans render as "3原创  120粉丝".
        String user=item.getOriginalNum()+"原创  "+ fansNum+"粉丝";

        helper.setText(R.id.tv_creat,user);

    }


    /**
     * Holds the search keyword used for highlighting. It is set from outside through setKeyStr.
     */
    private String title;
    public void setKeyStr(String key){
        this.title=key;
    }

}
