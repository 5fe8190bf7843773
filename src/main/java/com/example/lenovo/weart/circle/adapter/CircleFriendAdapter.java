/*
 * Binds a paged list of users, each row showing a nickname, a round avatar, a verified badge and a
 * follow button. The button's text and style come from the item's status code, and taps on it go
 * to the child-click listener. The LoadMoreModule interface lets the list library attach its
 * load-more footer and callback, so the hosting screen can append pages to the same adapter.
 */
package com.example.lenovo.weart.circle.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleFriendModel;

public class CircleFriendAdapter extends BaseQuickAdapter<CircleFriendModel.DataBeanX.PageUsersBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleFriendAdapter() {
        super(R.layout.item_circle_friend_user);
        // Registering the follow button is what delivers its taps to the adapter's child-click
        // listener, where the screen can change the follow state.
        addChildClickViewIds(R.id.tv_guanzhu);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleFriendModel.DataBeanX.PageUsersBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        // Cropping to the view first and then to a circle gives a round avatar that fills the
        // view.
        RequestOptions options2 = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()));
        Glide.with(getContext()).asBitmap()
                .load(item.getHeadPic())
                .centerCrop()
                .placeholder(R.mipmap.iv_head_defult)
                .apply(options2)
                .into((ImageView) helper.getView(R.id.iv_circle_head));

        String identityTypeStr = item.getIdentityType();
        // A plain substring test, so any identityType containing the character '1' shows the
        // badge: "1" and "2,1" show it, while "2" or an empty string hides it.
        if (identityTypeStr.contains("1")) {
            helper.getView(R.id.iv_auth).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_auth).setVisibility(View.GONE);
        }


        TextView tvFollow = ((TextView) helper.getView(R.id.tv_guanzhu));
        int status = item.getStatus();// 2:已关注，1:互相关注，3、4:关注，5:不显示
        // Statuses 1 and 2 share the grey-on-light pill and differ only in text, and statuses 3
        // and 4 share the dark pill with white text. For example, status 1 shows "互相关注" in #c2c2c2
        // on the e9e9e9 background.
        if (status == 2) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (status == 1) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tvFollow.setText("互相关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (status == 4) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.WHITE);
        } else if (status == 3) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
            // The later setTextColor call overrides the grey set just above, so status 3 ends with
            // white text, the same as status 4.
            tvFollow.setTextColor(Color.WHITE);
        } else if (status == 5) {
            // GONE removes the button from layout entirely, so the row takes up no space for it.
            tvFollow.setVisibility(View.GONE);
        }


    }
}
