/*
 * Renders the banner section of the find list. item.getEhbBanners() is mapped to cover images for
 * a youth Banner, and tapping a slide opens HomeToH5EverActivity on an introduction URL built from
 * that banner's resource id and the stored token. The "more" link opens OnlineExhibitionActivity
 * and passes the token along. getLayoutId creates the Gson, Intent and userInfo preferences handle
 * used by convert's listeners and by the private login and follow helpers, so it must run before
 * binding.
 */
package com.example.lenovo.weart.uifind.provider;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.adapter.ImageAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerProvider extends BaseItemProvider<FindModel.DataBean> {
    private Intent intent;
    private Gson gson;
    /**
     * Re-read from preferences on each click rather than cached at bind time, so a login that
     * happens after binding is picked up.
     */
    private String token;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        gson = new Gson();
        intent = new Intent();
        // This is the same "userInfo" store the other providers read the token from.
        spUtils = SPUtils.getInstance("userInfo");
        return R.layout.find_item_children_top_banner;
    }

    @Override
    public int getItemViewType() {
        return FindProviderEntity.BANNER;
    }

    @Override
    public void convert(BaseViewHolder helper, FindModel.DataBean item) {
        TextView tv_banner_more = (TextView) helper.getView(R.id.tv_banner_more);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);

        tv_banner_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                token = spUtils.getString("token");
                intent.setClass(getContext(), OnlineExhibitionActivity.class);
                intent.putExtra("token", token);
                ActivityUtils.startActivity(intent);
            }
        });
        Banner banner = helper.getView(R.id.banner);
        banner.setIntercept(false);
        banner.setIndicator(new RectangleIndicator(getContext()));
        List<FindModel.DataBean.EhbBannersBean> ehbBanners = item.getEhbBanners();
        List<BannerDateBean> bannerDateBeanList = new ArrayList<>();
        // Builds one BannerDateBean per banner, in the same order, so the slide position given to
        // the click listener indexes ehbBanners directly.
        for (int i = 0; i < ehbBanners.size(); i++) {
            bannerDateBeanList.add(new BannerDateBean(ehbBanners.get(i).getCover()));
        }

        ImageAdapter imageAdapter = new ImageAdapter(bannerDateBeanList, getContext());
        banner.setAdapter(imageAdapter);
        banner.setOnBannerListener((data, position) -> {
            String resourceId = ehbBanners.get(position).getResourceId();
            intent.setClass(getContext(), HomeToH5EverActivity.class);
            token = spUtils.getString("token");
            // For example, resource id "r1" and token "t" give HttpApi.introduction +
            // "&exhId=r1&token=t".
            String currentUrl = HttpApi.introduction + "&exhId=" + resourceId + "&token=" + token;
            intent.putExtra("url", currentUrl);
            ActivityUtils.startActivity(intent);
        });

    }

    /**
     * Sends the user to LoginActivity, tagging the request with this class's simple name,
     * "BannerProvider".
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Posts {"userId", "status"} as JSON to HttpApi.concren, where status 1 follows and 0
     * unfollows. Only a reply whose status is 1 changes the row, and the reply's msg is shown
     * either way.
     */
    private void follow(String userId, int status, int position, int fansNum, List<FindModel.DataBean.RecommendListBean> data,
                        BaseQuickAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status + "");

        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map));
        stringPostRequest.execute(new JsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    if (status == 1) {
                        data.get(position).setStatus(1);
                        // Uses the fansNum passed in rather than re-reading it, so 10 becomes 11
                        // on a follow and 9 on an unfollow.
                        data.get(position).setFansNum(fansNum + 1);
                    } else {
                        data.get(position).setStatus(0);
                        data.get(position).setFansNum(fansNum - 1);
                    }
                    adapter.notifyDataSetChanged();

                }
                MyToastUtils.showCenter(baseModel.msg);

            }
        });


    }

}
