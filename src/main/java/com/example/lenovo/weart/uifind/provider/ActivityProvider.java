/*
 * Renders the activity section of the find list as a titled block. A nested vertical list shows
 * item.getActivityInfo(), or an empty placeholder appears when that list has no entries.
 * getLayoutId creates the Intent that convert's click handlers reuse, so the adapter must ask for
 * the layout before any row is bound. The "more" link opens ActivityMoreActivity with the row's
 * hot-activity count. Tapping an entry opens HomeToH5EverActivity on a URL built from the activity
 * id and the stored token, plus a dark-theme flag when isDarkMode reports night mode.
 */
package com.example.lenovo.weart.uifind.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.adapter.provideradapter.ActivityProviderAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;

import java.util.List;

public class ActivityProvider extends BaseItemProvider<FindModel.DataBean> {
    /**
     * One Intent is shared by every row and click. Each click resets its target class, but extras
     * put on it by earlier clicks stay on it.
     */
    private Intent intent;
    @Override
    public int getLayoutId() {
        // It is created here rather than in a constructor. convert's listeners dereference it, so
        // getLayoutId must have run before they fire.
        intent = new Intent();
        return R.layout.find_item_children;
    }

    @Override
    public int getItemViewType() {
        // Ties this provider to rows whose view type is MID.
        return FindProviderEntity.MID;
    }

    @Override
    public void convert(BaseViewHolder helper, FindModel.DataBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_recommend_more = (TextView) helper.getView(R.id.tv_recommend_more);
        tv_title.setText("活动");

        // Read at bind time, so the "more" click sends the count from the row's most recent bind.
        int hotActivityNum = item.getHotActivityNum();

        tv_recommend_more.setOnClickListener(v -> {
            intent.setClass(getContext(), ActivityMoreActivity.class);
            intent.putExtra("hotActivityNum", hotActivityNum);
            ActivityUtils.startActivity(intent);
        });


        RecyclerView recycler = helper.getView(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        final List<FindModel.DataBean.ActivityInfoBean> activityInfo = item.getActivityInfo();
        RelativeLayout rl_empty = helper.getView(R.id.rl_empty);

        // Set on every bind, even when the placeholder ends up hidden. The layout is also used by
        // SpreadtrumProvider, which writes its own text into the same view.
        helper.setText(R.id.tv_no_title, "暂无活动");
        if (activityInfo.size() > 0) {
            rl_empty.setVisibility(View.GONE);
            ActivityProviderAdapter activityProviderAdapter = new ActivityProviderAdapter(R.layout.find_item_children_item_mid, activityInfo);
            recycler.setAdapter(activityProviderAdapter);
            activityProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    String currentUrl;
                    if (isDarkMode()) {
                        // For example, activity id 7 and token "t" give HttpApi.activity +
                        // "&id=7&token=t&black=1"; the light-mode branch leaves off "&black=1".
                        currentUrl = HttpApi.activity + "&id=" + activityInfo.get(position).getActivityId() + "&token=" +
                                SPUtils.getInstance("userInfo").getString("token") + "&black=1";
                    } else {
                        currentUrl = HttpApi.activity + "&id=" + activityInfo.get(position).getActivityId() + "&token=" +
                                SPUtils.getInstance("userInfo").getString("token");
                    }
                    intent.setClass(getContext(), HomeToH5EverActivity.class);
                    intent.putExtra("url", currentUrl);
                    ActivityUtils.startActivity(intent);

                }
            });

        } else {
            rl_empty.setVisibility(View.VISIBLE);
            // Clearing the adapter keeps a recycled holder from still listing a previous row's
            // entries behind the placeholder.
            recycler.setAdapter(null);
        }

    }

    public boolean isDarkMode() {
        final Context context = getContext();
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark; NO and
        // UNDEFINED both return false.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

}
