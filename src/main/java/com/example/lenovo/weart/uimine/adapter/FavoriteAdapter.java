/*
 * Binds favorited items into the item_mine_favorite layout. Each row gets a top-rounded cover,
 * comment count, title, author, job name, a verified badge and a relative publish time. The item's
 * type then chooses between the article block and the exhibition block. The adapter supports
 * load-more paging through the base quick adapter.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FavoriteModle;
import com.example.lenovo.weart.utils.TimeUtil;

import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteModle.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public FavoriteAdapter() {
        super(R.layout.item_mine_favorite);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteModle.DataBeanX.DataBean item) {

        ImageView ivFavorite = helper.getView(R.id.iv_favorite);
        // Only the two top corners are rounded, with an 8dp radius and zero margin, after the
        // cover has been center-cropped.
        Glide.with(getContext())
                .load(item.getCoverPic())
                .placeholder(R.mipmap.iv_mine_fabu_defult)
                .apply(new RequestOptions().transforms(new CenterCrop(),
                        new RoundedCornersTransformation(SizeUtils.dp2px(8),
                                0, RoundedCornersTransformation.CornerType.TOP)))
                .into(ivFavorite);

        // The count is concatenated with an empty string so it is passed to setText as text and
        // not as an int.
        helper.setText(R.id.tv_num, item.getCommentNum() + "");
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_nickName, item.getNickName());
        helper.setText(R.id.tv_job_name, item.getJobName());

        String identityType = item.getIdentityType();
        ImageView iv_is_renzheng = helper.getView(R.id.iv_is_renzheng);
        if (!TextUtils.isEmpty(identityType)) {
            // The check is a substring match, so any identity string containing the character 1
            // shows the badge. For example, both "1" and "2,1" show it.
            if (identityType.contains("1")) {
                iv_is_renzheng.setVisibility(View.VISIBLE);
            } else {
                iv_is_renzheng.setVisibility(View.GONE);
            }
        } else {
            iv_is_renzheng.setVisibility(View.GONE);
        }

        long publishTime = item.getPublishTime();
        // publishTime is in seconds and is scaled to milliseconds before TimeUtil turns it into
        // relative text.
        helper.setText(R.id.tv_time, TimeUtil.getTimeFormatText(new Date(publishTime * 1000)));

        int type = item.getType();

        ImageView iv_more = helper.getView(R.id.iv_more);
        RelativeLayout rl_Article = helper.getView(R.id.rl_Article);
        RelativeLayout rl_zhanlan = helper.getView(R.id.rl_zhanlan);

        // Type 0 shows the article block and always hides the more icon. Type 1 shows the
        // exhibition block with its own title and author line. Any other type leaves these views
        // as the recycled row had them.
        if (type == 0) {
            iv_more.setVisibility(View.GONE);
            rl_Article.setVisibility(View.VISIBLE);
            rl_zhanlan.setVisibility(View.GONE);
        } else if (type == 1) {
            rl_Article.setVisibility(View.GONE);
            rl_zhanlan.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title_zhanlan, item.getTitle());
            helper.setText(R.id.tv_zuozhe, "作者：" + item.getNickName());
            // The more icon appears only when the item holds more than one work.
            if (item.getWorkNum() > 1) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        }

    }
}
