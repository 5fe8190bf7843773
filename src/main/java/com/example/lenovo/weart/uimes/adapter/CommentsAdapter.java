/*
 * Binds message-list rows that show a commenter's avatar, name, identity, date, recommendation
 * text, article title, cover image, an unread dot and a content line. The content line's prefix is
 * chosen by contentPrefix. The adapter implements LoadMoreModule so its owner can page it, and
 * isDarkMode picks the cover placeholder that matches the current night mode.
 */
package com.example.lenovo.weart.uimes.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.MessContentModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 评论
 */
public class CommentsAdapter extends BaseQuickAdapter<MessContentModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CommentsAdapter() {
        // Registering these three ids lets an owner's setOnItemChildClickListener receive taps on
        // the content block, the avatar and the name.
        super(R.layout.item_ui_mes_comments);

        //需要点击的子item列表 使用BaseQuickAdapter的setOnItemChildClickListener需要
        addChildClickViewIds(R.id.rl_content, R.id.iv_head_moren, R.id.tv_name);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessContentModel.DataBeanX.DataBean dataBean) {
        //头像数据绑定
        String pic = dataBean.getHeadPic();
        ImageView ivHead = baseViewHolder.getView(R.id.iv_head_moren);
        // The avatar is circle-cropped and shows the default head image while it loads.
        Glide.with(getContext()).load(pic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

        //名字数据绑定
        baseViewHolder.setText(R.id.tv_name, dataBean.getNickName());
        //身份名称数据绑定
        baseViewHolder.setText(R.id.tv_autor, dataBean.getIdentityName());
        //时间数据绑定
        String mTime = TimeUtils.millis2String(dataBean.getTime() * 1000L, ConstantsUtils.YYYY_MM_DD);
        // getTime is treated as seconds and multiplied by 1000L in long arithmetic, so 86400
        // becomes 86400000 ms before formatting with YYYY_MM_DD.
        baseViewHolder.setText(R.id.tv_time, mTime);

        //身份认证数据绑定
        String identityType = dataBean.getIdentityType();
        ImageView iv_renzheng = baseViewHolder.getView(R.id.iv_renzheng);
        // The badge is hidden for "0" or "2" and shown for any other value, including null, since
        // "0".equals(null) is false.
        if ("0".equals(identityType) || "2".equals(identityType)) {
            iv_renzheng.setVisibility(View.GONE);
        } else {
            iv_renzheng.setVisibility(View.VISIBLE);
        }

        //推荐内容数据绑定
        baseViewHolder.setText(R.id.tv_tuijian, dataBean.getContent());
        //标题数据绑定
        baseViewHolder.setText(R.id.tv_title, dataBean.getTitle());

        //图片
        if (isDarkMode()) {
            // Both branches centre-crop the cover and round its left corners by 4dp; only the
            // placeholder differs between dark and light mode.
            Glide.with(getContext()).load(dataBean.getCoverPic()).placeholder(R.mipmap.iv_mes_loading_dark)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.LEFT))).into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        } else {
            Glide.with(getContext()).load(dataBean.getCoverPic()).placeholder(R.mipmap.iv_mes_loading)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.LEFT))).into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        }

        //是否已读
        ImageView ivRed = baseViewHolder.getView(R.id.iv_red);
        // A read value of 0 means unread and shows the red dot; any other value hides it.
        if (dataBean.getRead() == 0) {
            ivRed.setVisibility(View.VISIBLE);
        } else {
            ivRed.setVisibility(View.GONE);
        }
        //内容前缀
        TextView tvZz = baseViewHolder.getView(R.id.tv_zz);
        int contentPrefix = dataBean.getContentPrefix();
        // Prefix 0 shows desAll with no prefix; 1 prefixes it with "回复：" and appends "[图片]" when
        // picUrl is non-empty; 2 prefixes it with "他提到了你：". Any other value sets neither view.
        if (contentPrefix == 0) {
            tvZz.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_content, dataBean.getDesAll());
        } else if (contentPrefix == 1) {
            if (!TextUtils.isEmpty(dataBean.getPicUrl())) {
                baseViewHolder.setText(R.id.tv_content, dataBean.getDesAll() + "[图片]");
            } else {
                baseViewHolder.setText(R.id.tv_content, dataBean.getDesAll());
            }
            tvZz.setVisibility(View.VISIBLE);
            tvZz.setText("回复：");
        } else if (contentPrefix == 2) {
            tvZz.setVisibility(View.VISIBLE);
            tvZz.setText("他提到了你：");
            baseViewHolder.setText(R.id.tv_content, dataBean.getDesAll());
        }
    }

    /**
     * 判断当前模式是否为暗黑模式
     *
     * @return true 暗黑模式开启中
     */
    public boolean isDarkMode() {
        // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined night mode is treated as light.
        int mode = getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
