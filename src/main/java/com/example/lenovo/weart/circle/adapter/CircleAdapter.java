/*
 * Fills the list of the user's own groups from CircleIndexModel entries using item_mine_circle.
 * Position 0 is reserved for the join entry and gets a fixed icon. Other positions load the cover
 * with center crop and rounded corners, choosing a placeholder by night mode. Each row also shows
 * its name, or the join-group text when the name is empty, and toggles rlMain from the info field.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleIndexModel;

public class CircleAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean.MineCuBean, BaseViewHolder> {


    public CircleAdapter() {
        super(R.layout.item_mine_circle);

    }

    @Override
    protected void convert(BaseViewHolder holder, CircleIndexModel.DataBean.MineCuBean item) {
        // A null or empty name shows the join-group text instead.
        if (!TextUtils.isEmpty(item.getName())){
            holder.setText(R.id.tv_content,  item.getName());
        }else {
            holder.setText(R.id.tv_content, "加入小组");
        }


        ImageView ivCoverPic = holder.getView(R.id.iv_coverPic);


        // the first item is the "join group" entry
        if (holder.getLayoutPosition() == 0) {
            // Clearing first cancels any cover load still bound to this recycled view, so that
            // load cannot later replace the fixed add icon.
            Glide.with(getContext()).clear(ivCoverPic);
            ivCoverPic.setImageResource(R.mipmap.iv_add_mine_circle);
        }else {
            // 4 dp is converted to pixels for the device density before the corners are rounded,
            // and the crop runs before the rounding.
            RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
            if (isDarkMode()) {
                requestOptions.placeholder(R.mipmap.iv_circle_mine_defult_dark);
            } else {
                requestOptions.placeholder(R.mipmap.iv_circle_mine_defult);
            }
            Glide.with(getContext()).asBitmap().load(item.getCover()).apply(requestOptions)
                    .into((ImageView) holder.getView(R.id.iv_coverPic));
        }

        // Calling equals on the literal keeps a null info value on the hidden branch instead of
        // throwing.
        if ("1".equals(item.getInfo())){
            holder.setVisible(R.id.rlMain, true);
        }else {
            holder.setVisible(R.id.rlMain,  false);
        }

    }


    /**
     * 当前是否为深色模式
     */
    public boolean isDarkMode() {
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }
}
