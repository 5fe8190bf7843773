/*
 * Renders the exhibition section of the find list in the same layout as ActivityProvider: a
 * vertical list of item.getExhibitionInfo(), or a placeholder when that list is empty. Tapping an
 * entry opens HomeToH5EverActivity on a detail URL built from the entry's id, the stored token and
 * its URL-encoded title, with a dark-theme flag added in night mode. The "more" link opens
 * SpreadTrumMoreActivity with the row's artLevyNum. The Intent created in getLayoutId is shared by
 * all clicks, so that method must run before convert.
 */
package com.example.lenovo.weart.uifind.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.activity.SpreadTrumMoreActivity;
import com.example.lenovo.weart.uifind.adapter.provideradapter.SpreadtrumProviderAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.views.MarginView;

import java.util.List;

public class SpreadtrumProvider extends BaseItemProvider<FindModel.DataBean> {
    private Intent intent;

    @Override
    public int getLayoutId() {
        intent = new Intent();
        return R.layout.find_item_children;
    }

    @Override
    public int getItemViewType() {
        // Ties this provider to rows whose view type is BOTTOM.
        return FindProviderEntity.BOTTOM;
    }

    @Override
    public void convert(BaseViewHolder helper, FindModel.DataBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_title.setText("展讯");
        TextView tv_recommend_more = (TextView) helper.getView(R.id.tv_recommend_more);
        // Captured at bind time, so "more" sends the value from the row's most recent bind.
        final int artLevyNum = item.getArtLevyNum();
        tv_recommend_more.setOnClickListener(v -> {
            intent.setClass(getContext(), SpreadTrumMoreActivity.class);
            intent.putExtra("artLevyNum", artLevyNum);
            ActivityUtils.startActivity(intent);
        });
        RecyclerView recycler = helper.getView(R.id.recycler);
        // Applied on every bind through MarginView, with arguments of 13, 13, 13 and 60 dp
        // converted to pixels by SizeUtils.dp2px.
        MarginView.setViewMargin(recycler, SizeUtils.dp2px(13),
                SizeUtils.dp2px(13),
                SizeUtils.dp2px(13),
                SizeUtils.dp2px(60));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        final List<FindModel.DataBean.ExhibitionInfoBean> exhibitionInfo = item.getExhibitionInfo();
        RelativeLayout rl_empty = helper.getView(R.id.rl_empty);

        helper.setText(R.id.tv_no_title, "暂无展讯");
        if (exhibitionInfo.size() > 0) {
            rl_empty.setVisibility(View.GONE);
            SpreadtrumProviderAdapter spreadtrumProviderAdapter = new SpreadtrumProviderAdapter(R.layout.find_item_children_item_bottom, exhibitionInfo);
            recycler.setAdapter(spreadtrumProviderAdapter);
            spreadtrumProviderAdapter.setOnItemClickListener((adapter, view, position) -> {
                String currentUrl;
                if (isDarkMode()) {
                    // Uri.encode percent-escapes the title so spaces or "&" in it cannot split the
                    // query; "A&B" becomes "A%26B". With id 5 and token "t" the result is
                    // HttpApi.sprdListDetial + "&id=5&token=t&name=A%26B&black=1".
                    currentUrl = HttpApi.sprdListDetial + "&id=" + exhibitionInfo.get(position).getId() + "&token=" +
                            SPUtils.getInstance("userInfo").getString("token") + "&name=" +
                            Uri.encode(exhibitionInfo.get(position).getTitle()) + "&black=1";
                } else {
                    currentUrl = HttpApi.sprdListDetial + "&id=" + exhibitionInfo.get(position).getId() + "&token=" +
                            SPUtils.getInstance("userInfo").getString("token") + "&name=" + Uri.encode(exhibitionInfo.get(position).getTitle());
                }

                intent.setClass(getContext(), HomeToH5EverActivity.class);
                intent.putExtra("url", currentUrl);
                ActivityUtils.startActivity(intent);
            });
        } else {
            rl_empty.setVisibility(View.VISIBLE);
            // Removing the adapter keeps a recycled holder from showing an earlier row's entries.
            // The placeholder then gets its own margins of 0, 0, 25 and 80 dp in MarginView's
            // argument order.
            recycler.setAdapter(null);
            MarginView.setViewMargin(rl_empty, 0, 0, SizeUtils.dp2px(25), SizeUtils.dp2px(80));
        }

    }

    public boolean isDarkMode() {
        final Context context = getContext();
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // After masking uiMode with UI_MODE_NIGHT_MASK, only UI_MODE_NIGHT_YES counts as dark.
        // This is the same check ActivityProvider.isDarkMode uses.
        return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

}
