/*
 * Binds collection entries to cards whose cover height follows each image's aspect ratio. It also
 * supports a delete mode in which a checkbox on each unselected card writes its checked state back
 * into the item. Position 0 with no file path and no name becomes an add tile with every overlay
 * hidden. The delete flag from setsDel and the keyword from setKeyStr are shared by all rows, and
 * each bind stores the row's layout position into its item.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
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
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.utils.ChangTextColorUtils;

/**
 * 演出集适配器
 */
public class ShowReelStageAdapter extends BaseQuickAdapter<ShowWorkListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * True means delete mode: unselected cards show the delete checkbox in place of the
     * certification flag.
     */
    private boolean isDel;

    /**
     * Passed unchanged, even when null, to ChangTextColorUtils.findSearch together with each title
     * and the red color.
     */
    private String title;

    public ShowReelStageAdapter() {
        super(R.layout.item_mine_showree_stage);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShowWorkListModel.DataBeanX.DataBean item) {
        ImageView iv_coverPic = baseViewHolder.getView(R.id.iv_coverPic);
        ImageView iv_more = baseViewHolder.getView(R.id.iv_more);
        CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);
        ImageView iv_flag = baseViewHolder.getView(R.id.iv_flag);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        int layoutPosition = baseViewHolder.getLayoutPosition();
        int certStatus = item.getCertStatus();// 1 待认证 2已认证 3 作废
        String name = item.getName();

        if (layoutPosition == 0 && TextUtils.isEmpty(item.getFilePath()) && TextUtils.isEmpty(name)) {// 首项无内容时显示添加图
            // The add tile uses a fixed height of 370 pixels, not dp, so its size on screen varies
            // with density.
            iv_coverPic.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 370));
            if (isDarkMode()) {
                Glide.with(getContext()).load(R.mipmap.iv_showrell_clound_add_dark).into(iv_coverPic);
            } else {
                Glide.with(getContext()).load(R.mipmap.iv_showrell_clound_add).into(iv_coverPic);
            }
            iv_flag.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            // Same view as checkbox above, fetched again under a second name.
            CheckBox checkboxDel = baseViewHolder.getView(R.id.checkbox);
            CheckBox checkbox2 = baseViewHolder.getView(R.id.checkbox2);
            // The integer division happens before the float conversion, so an odd width drops its
            // half pixel: 1081 gives 540.
            float halfWidth = ScreenUtils.getScreenWidth() / 2;
            long height = item.getHeight();
            String filePath = item.getFilePath();
            // scale fits the image width to half the screen. For example, a 1080-pixel screen
            // gives 540, and an item 1080 wide and 1440 high gets a cover height of 1440 × 0.5 =
            // 720 pixels.
            float scale = (halfWidth + 0f) / item.getWidth();

            iv_coverPic.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * scale)));
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

            if (isDarkMode()) {
                Glide.with(getContext())
                        .load(filePath)
                        .placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(requestOptions)
                        .into(iv_coverPic);
            } else {
                Glide.with(getContext())
                        .load(filePath)
                        .placeholder(R.mipmap.iv_find_defult)
                        .apply(requestOptions)
                        .into(iv_coverPic);
            }
            int fileNum = item.getFileNum();
            if (fileNum > 1) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
            // A selected item (1) hides the delete checkbox and the flag and shows checkbox2. A
            // value other than 0 or 1 leaves the visibilities the recycled view already had.
            int isSelect = item.getIsSelect();// 0 未选中  1 选中
            if (isSelect == 1) {
                checkboxDel.setVisibility(View.GONE);
                checkbox2.setVisibility(View.VISIBLE);
                iv_flag.setVisibility(View.GONE);

            } else if (isSelect == 0) {
                if (isDel) {
                    checkboxDel.setVisibility(View.VISIBLE);
                    iv_flag.setVisibility(View.GONE);
                } else {
                    checkboxDel.setVisibility(View.GONE);
                    // The certification flag appears only outside delete mode, and only for a cert
                    // status of 2.
                    if (certStatus == 2) {
                        iv_flag.setVisibility(View.VISIBLE);
                    } else {
                        iv_flag.setVisibility(View.GONE);
                    }
                }
                checkbox2.setVisibility(View.GONE);
                // The old listener is detached before setChecked, so the recycled view's previous
                // listener cannot write this state into another item.
                checkbox.setOnCheckedChangeListener(null);
                checkbox.setChecked(item.isCheck());
                // The lambda captures this row's item, so toggling the box updates exactly the
                // bound item.
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    item.setCheck(isChecked);
                });
            }

            tv_title.setText(ChangTextColorUtils.findSearch(getContext().getResources().getColor(R.color.color_red), name, title));
            // Overwritten on every bind, so the item holds the layout position at which it was
            // last drawn.
            item.setPosition(layoutPosition);
        }
    }

    public void setsDel(boolean isDel) {
        this.isDel = isDel;
        // Rebinds all rows so that every visible card switches between the delete checkbox and the
        // flag at once.
        notifyDataSetChanged();
    }

    public boolean getDel() {
        return isDel;
    }

    public void setKeyStr(String title) {
        // No refresh follows, so the new keyword takes effect only on the next bind of each row.
        this.title = title;
    }

    public boolean isDarkMode() {
        int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 仅当系统明确处于深色模式时返回 true
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
