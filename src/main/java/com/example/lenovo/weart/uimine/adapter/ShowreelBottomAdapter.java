/*
 * Binds the user's work collections to cards with a rounded cover, a name, a work count, a privacy
 * icon and an optional delete icon. The constructor registers the delete icon and the rl_to view
 * for child-click callbacks. setFlag switches the delete icons on or off for rows bound after the
 * call.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.content.res.Configuration;
import android.view.View;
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
import com.example.lenovo.weart.bean.WorkIndexModel;

import org.jetbrains.annotations.NotNull;

public class ShowreelBottomAdapter extends BaseQuickAdapter<WorkIndexModel.DataBean.MyWorksBean, BaseViewHolder> {
    /**
     * 1 shows the delete icons and 0 hides them; any other value leaves each recycled view as it
     * was last set.
     */
    private int flag;

    public ShowreelBottomAdapter() {
        super(R.layout.item_mine_showreel_bottom);
        // Child-click ids must be registered up front so that the library routes taps on these
        // views to the child click listener.
        addChildClickViewIds(R.id.iv_del, R.id.rl_to);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, WorkIndexModel.DataBean.MyWorksBean item) {
        RequestOptions options2 = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4f))));

        if (isDarkMode()) {
            // asBitmap decodes the cover as a still bitmap. The placeholder follows night mode,
            // and the 4 dp rounding is applied after the center crop.
            Glide.with(getContext()).asBitmap().load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult_dark).apply(options2).into((ImageView) helper.getView(R.id.iv_coverPic));
        } else {
            Glide.with(getContext()).asBitmap().load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult).apply(options2).into((ImageView) helper.getView(R.id.iv_coverPic));
        }
        helper.setText(R.id.tv_title, item.getName());
        // Appending an empty string makes the count a String, so the CharSequence form of setText
        // is used rather than one taking an int.
        helper.setText(R.id.tv_num, item.getWorkNum() + "");

        ImageView iv_see = helper.getView(R.id.iv_see);

        // A privacy value of 1 shows the eye icon; any other value hides it.
        if (item.getPrivacy() == 1) {
            iv_see.setVisibility(View.VISIBLE);
        } else {
            iv_see.setVisibility(View.GONE);
        }

        ImageView iv_del = helper.getView(R.id.iv_del);

        if (flag == 1) {
            iv_del.setVisibility(View.VISIBLE);
        } else if (flag == 0) {
            iv_del.setVisibility(View.GONE);
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Reads the night bits of the current configuration each time it is called, so the placeholder
     * choice follows the theme at bind time.
     */
    public boolean isDarkMode() {
        //获取当前Configuration
        Configuration mConfiguration = getContext().getResources().getConfiguration();
        int currentNightMode = mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }
}
