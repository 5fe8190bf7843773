/*
 * Binds collection summary cards, each with a title and a work count. The card at position 1 shows
 * a two-by-two preview grid built from its comma-separated coverPic, and every other card shows
 * coverPic as one rounded image. The grid pads its URL list to four entries so that all four
 * corner cells are drawn. Touches on the grid are passed to the card itself so that the card still
 * reacts to them.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 个人展示里面的作品集
 */
public class ShowreelAdapter extends BaseQuickAdapter<WorkIndexModel.DataBean.WorksSourceBean, BaseViewHolder> {

    public ShowreelAdapter() {
        super(R.layout.item_mine_showreel);
        // Clicks on the rl view are reported through the adapter's child click listener.
        addChildClickViewIds(R.id.rl);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WorkIndexModel.DataBean.WorksSourceBean item) {
        // 提取 coverPic 属性值
        String coverPic = item.getCoverPic();
        // 如果是索引是1的话那么图片是在recyclerview里面
        List<String> imgList = new ArrayList<>();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        ImageView iv_coverPic = baseViewHolder.getView(R.id.iv_coverPic);
        if (baseViewHolder.getLayoutPosition() == 1) {
            if (!TextUtils.isEmpty(coverPic)) {
                // The escaped comma splits a value such as "a.jpg,b.jpg" into two URLs.
                // String.split keeps empty pieces between commas but drops trailing empty ones.
                String[] split = coverPic.split("\\,");
                for (int i = 0; i < split.length; i++) {
                    imgList.add(split[i]);
                }
            }
            // Pads to four entries with empty strings, so one URL becomes [url, "", "", ""]. Lists
            // of four or more are left as they are.
            if (imgList.size() == 0) {
                imgList.add("");
                imgList.add("");
                imgList.add("");
                imgList.add("");
            } else if (imgList.size() == 1) {
                imgList.add("");
                imgList.add("");
                imgList.add("");

            } else if (imgList.size() == 2) {
                imgList.add("");
                imgList.add("");
            } else if (imgList.size() == 3) {
                imgList.add("");
            }
            iv_coverPic.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Passing the touch to itemView makes a touch on the grid count as a touch on the card
            // instead of being consumed by the grid.
            recyclerView.setOnTouchListener((v, event) -> {
                // 将触摸事件交给条目视图处理
                return baseViewHolder.itemView.onTouchEvent(event);
            });
            // The layout manager and inner adapter are created anew on every bind of this
            // position.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Nested scrolling is disabled so the inner grid does not take part in the outer
            // list's scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            ShowReelGvAdapter showReelGvAdapter = new ShowReelGvAdapter();
            recyclerView.setAdapter(showReelGvAdapter);
            showReelGvAdapter.setList(imgList);
        } else {
            iv_coverPic.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

            if (isDarkMode()) {
                Glide.with(getContext())
                        .load(coverPic)
                        .placeholder(R.mipmap.iv_find_defult_dark)
                        .apply(requestOptions)
                        .into(iv_coverPic);
            } else {
                Glide.with(getContext())
                        .load(coverPic)
                        .placeholder(R.mipmap.iv_find_defult)
                        .apply(requestOptions)
                        .into(iv_coverPic);
            }

        }

        baseViewHolder.setText(R.id.tv_title, item.getName());
        // Appending "" makes the count a string; a bare int would be taken as a string resource
        // id.
        baseViewHolder.setText(R.id.tv_num, item.getWorkNum() + "");
    }

    public boolean isDarkMode() {
        int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 仅当系统明确处于深色模式时返回 true
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
