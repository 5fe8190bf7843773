/*
 * Binds each user in the search results with a name, a round avatar, a verification badge and a
 * follow button styled by the user's status code. Taps on the follow button are sent to the host's
 * item-child-click listener, which is registered in the constructor. LoadMoreModule lets the host
 * page in more users through the base adapter.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleUserModel;

public class CircleHomeSearchUserAdapter extends BaseQuickAdapter<CircleUserModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleHomeSearchUserAdapter() {
        super(R.layout.item_circle_user);
        addChildClickViewIds(R.id.tv_guanzhu);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleUserModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_name, item.getNickName());
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_circle_head));
        String identityType = item.getIdentityType();//认证标识
        ImageView ivAuth = holder.getView(R.id.iv_auth);
        // A null or empty identity hides the badge. Otherwise the badge shows when the value
        // contains "1" anywhere, for example "1,2".
        if (TextUtils.isEmpty(identityType)) {
            ivAuth.setVisibility(View.GONE);
        } else {
            if (identityType.contains("1")) {
                ivAuth.setVisibility(View.VISIBLE);
            } else {
                ivAuth.setVisibility(View.GONE);
            }
        }
        TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);
        int status = item.getStatus();
        Resources resources = getContext().getResources();
        // Status 5 removes the button. 2 shows "已关注" and 1 shows "互相关注" in the light style. 3 and
        // 4 both show "关注" in the dark style. Any other status keeps the recycled view's style but
        // makes the button visible.
        if (status == 5) {
            tv_guanzhu.setVisibility(View.GONE);
        } else {
            tv_guanzhu.setVisibility(View.VISIBLE);
            if (status == 2) {
                tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
                tv_guanzhu.setText("已关注");
                tv_guanzhu.setTextColor(resources.getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
            } else if (status == 1) {
                tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
                tv_guanzhu.setText("互相关注");
                tv_guanzhu.setTextColor(resources.getColor(R.color.color_C2C2C2_change_color_61FFFFFF));
            } else if (status == 3) {
                tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
                tv_guanzhu.setText("关注");
                tv_guanzhu.setTextColor(Color.WHITE);
            } else if (status == 4) {
                tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
                tv_guanzhu.setText("关注");
                tv_guanzhu.setTextColor(Color.WHITE);
            }
        }

    }
}
