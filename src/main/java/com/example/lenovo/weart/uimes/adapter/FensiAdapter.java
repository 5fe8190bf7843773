/*
 * Binds follower-list rows: the avatar, name, job name, a counts line such as "12原创  30粉丝" for 12
 * originals and 30 fans, a certification badge, an unread dot, and a follow button styled by
 * status. Only tv_guanzhu is registered as a clickable child, so the owner handles follow-button
 * taps through the item child click listener. It implements LoadMoreModule for paging.
 */
package com.example.lenovo.weart.uimes.adapter;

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
import com.example.lenovo.weart.bean.FensiModel;

/**
 * 我的粉丝列表
 */
public class FensiAdapter extends BaseQuickAdapter<FensiModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public FensiAdapter() {
        super(R.layout.item_ui_mes_fensi);

        addChildClickViewIds(R.id.tv_guanzhu);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FensiModel.DataBeanX.DataBean item) {
        //头像
        String headPic = item.getHeadPic();
        ImageView iv_head = baseViewHolder.getView(R.id.iv_fensi_head);
        // The avatar is circle-cropped, with the default head image shown while it loads.
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);

        //用户名字
        baseViewHolder.setText(R.id.tv_name, item.getNickName());
        //介绍
        baseViewHolder.setText(R.id.tv_autor, item.getJobName());

        //原创内容数字
        baseViewHolder.setText(R.id.tv_creat, item.getOriginalNum() + "原创  " + item.getFansNum() + "粉丝");

        //身份认证
        String identityType = item.getIdentityType();
        ImageView iv_renzheng = baseViewHolder.getView(R.id.iv_renzheng);
        // The badge is shown when identityType contains "1" anywhere, as in "1" or "21"; a null or
        // empty value, or one without "1", hides it.
        if (TextUtils.isEmpty(identityType)) {
            iv_renzheng.setVisibility(View.GONE);
        } else if (identityType.contains("1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }

        //右上角红点 0：未读
        ImageView iv_is_add = baseViewHolder.getView(R.id.iv_is_add);
        int read = item.getRead();
        // A read value of 0 means unread and shows the dot.
        if (read == 0) {
            iv_is_add.setVisibility(View.VISIBLE);
        } else {
            iv_is_add.setVisibility(View.GONE);
        }

        //关注状态
        int status = item.getStatus();
        Resources resources = getContext().getResources();
        TextView tv_guanzhu = baseViewHolder.getView(R.id.tv_guanzhu);
        // Status 2 ("已关注") and status 1 ("互相关注") use the grey shape and grey text, while 3 and 4
        // both show "关注" on the dark shape with white text. Any other status leaves the button as
        // the reused row had it.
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
