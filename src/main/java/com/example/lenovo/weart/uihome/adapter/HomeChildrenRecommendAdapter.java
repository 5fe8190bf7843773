/*
 * Binds each recommended article into an item_home_children_recommend card with a resized cover
 * rounded on all corners, a badge, the title, nickname, job name, comment count and view count.
 * When the style set through setIsStyle is "1", every card also shows one of four built-in head
 * images, cycled by the row's layout position. setIsStyle must be called before any row binds,
 * because convert reads the theme field on each bind. LoadMoreModule lets more articles be
 * appended.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;

import static android.content.res.Configuration.UI_MODE_NIGHT_MASK;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;

public class HomeChildrenRecommendAdapter extends BaseQuickAdapter<HomeChildrenRecommendModel.DataBeanX.DataBean, BaseViewHolder> implements
        LoadMoreModule {

    public HomeChildrenRecommendAdapter() {
        super(R.layout.item_home_children_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildrenRecommendModel.DataBeanX.DataBean dataBeanX) {
        ImageView ivPic = holder.getView(R.id.iv_coverPic);
        String coverPic = dataBeanX.getCoverPic();
        // Requests a copy of the cover 344 pixels wide at quality 80 from the image server.
        coverPic = coverPic + "?x-oss-process=image/resize,w_344/quality,q_80";
        int layoutPosition = holder.getLayoutPosition();
        // Position 1 gives 0, position 2 gives 1, position 4 gives 3 and position 5 gives 0 again.
        // Java's remainder keeps the dividend's sign, so position 0 gives -1 and matches no branch
        // below.
        int index = (layoutPosition - 1) % 4;//位置1,5,9,13 对应第一款头像,其余依次轮换
        // CenterCrop then RoundedCorners, combined in one MultiTransformation, rounds all four
        // corners of the cropped bitmap by 8dp in pixels.
        RequestOptions rptions = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));
        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult_dark).apply(rptions).into(ivPic);
        } else {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult).apply(rptions).into(ivPic);
        }

        //散图模式下,每个条目都要出现一款头像
        ImageView ivMineHead = holder.findView(R.id.iv_mine_head);
        // theme is null until setIsStyle runs, and calling equals on it would then throw a
        // NullPointerException.
        if (theme.equals("1")) {
            ivMineHead.setVisibility(View.VISIBLE);
            // index is already in 0 to 3 or -1, so the modulo tests add nothing. For -1 no branch
            // sets an image and the view keeps whatever it last showed.
            if (index == 0 || index % 4 == 0) {
                ivMineHead.setImageResource(R.mipmap.iv_home_pic_head_one);
            } else if (index == 1 || index % 4 == 1) {
                ivMineHead.setImageResource(R.mipmap.iv_home_pic_head_two);
            } else if (index == 2 || index % 4 == 2) {
                ivMineHead.setImageResource(R.mipmap.iv_home_pic_head_three);
            } else if (index == 3 || index % 4 == 3) {
                ivMineHead.setImageResource(R.mipmap.iv_home_pic_head_four);
            }
        } else {
            ivMineHead.setVisibility(View.GONE);
        }

        String title = dataBeanX.getTitle();
        ImageView ivRenzheng = holder.getView(R.id.iv_auth);
        String identityType = dataBeanX.getIdentityType();
        if (!TextUtils.isEmpty(identityType)) {
            // The badge shows for any type containing a 1; null or empty types hide it.
            if (identityType.contains("1")) {
                ivRenzheng.setVisibility(View.VISIBLE);
            } else {
                ivRenzheng.setVisibility(View.GONE);
            }
        } else {
            ivRenzheng.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_nickName, dataBeanX.getNickName());
        holder.setText(R.id.tv_job_name, dataBeanX.getJobName());
        holder.setText(R.id.tv_comment_num, "" + dataBeanX.getCommentNum());
        //view_num
        holder.setText(R.id.tv_see_num, "" + dataBeanX.getViewNum());


    }

    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
        return mode == UI_MODE_NIGHT_YES;
    }

    /**
     * Style flag read by convert; "1" turns on the rotating head images.
     */
    private String theme;

    /**
     * Call before the list binds, and call notifyDataSetChanged afterwards if rows are already on
     * screen, because only later binds see the change.
     */
    public void setIsStyle(String theme) {
        this.theme = theme;
    }

}
