/*
 * Shows the discover feed: one GET returns a single DataBean, which is put into one of two
 * multi-row adapters depending on whether it has banners. A swipe refresh repeats the request.
 * While the view is first set up, network state picks between an animated loading image and an
 * empty view; a successful response hides both. It also listens on EventBus for image lists and
 * opens a full-screen photo dialog at the tapped index.
 */
package com.example.lenovo.weart.tabfragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.FindMultiAdapter;
import com.example.lenovo.weart.uifind.adapter.FindMultiBannerAdapter;
import com.example.lenovo.weart.views.PhotoDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseImmersionFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    /**
     * Used when the response has no banners; it is also the adapter attached before the first
     * response.
     */
    private FindMultiAdapter multiAdapter;

    /**
     * Swapped onto the recycler only when the response carries banners.
     */
    private FindMultiBannerAdapter multiBannerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.find_new_fragment;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The network state is checked only here; a later change of state does not toggle these
        // views until a request succeeds.
        if (NetworkUtils.isConnected()) {
            rlEmpty.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.iv_loading).into(iv_loading);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The adapters and listener must exist before refresh, because the callback calls setList
        // on them.
        initAdapter();
        refresh();
    }


    /**
     * 适配器
     */
    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        multiAdapter = new FindMultiAdapter();
        multiBannerAdapter = new FindMultiBannerAdapter();
        multiAdapter.setAnimationEnable(true);
        multiBannerAdapter.setAnimationEnable(true);
        //刷新
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });

        recycler.setAdapter(multiAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean listBean) {
        ArrayList<String> listPics = listBean.listPics;
        List<LocalMedia> list = new ArrayList<>() ;
        for (int i = 0; i < listPics.size(); i++) {
            LocalMedia localMedia = LocalMedia.parseLocalMedia(listPics.get(i), 0, 0);
            list.add(localMedia) ;
        }
        Bundle bundle = new Bundle() ;
        bundle.putInt("currentPostion",listBean.postion);
        bundle.putStringArrayList("imageData",listPics);
        PhotoDialog fragment =new PhotoDialog() ;
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(),"");
    }

    private void refresh() {
        request();
    }

    private void request() {
        OkGo.<BaseEntity<FindModel.DataBean>>get(HttpApi.getFindInfo)
                .execute(new JsonCallback<BaseEntity<FindModel.DataBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FindModel.DataBean>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // After the view is unbound these fields are null, so a late response
                        // stops here without touching any view.
                        if (rlEmpty == null || iv_loading == null) {
                            return;
                        }
                        rlEmpty.setVisibility(View.GONE);
                        iv_loading.setVisibility(View.GONE);
                        if (response.body() == null || response == null || response.body().data == null) {
                            return;
                        }
                        FindModel.DataBean data = response.body().data;
                        List<FindModel.DataBean.EhbBannersBean> ehbBanners = data.getEhbBanners();
                        List<FindModel.DataBean> findModelList = new ArrayList<>();
                        // The same DataBean is added once per row the adapter renders: four rows
                        // with banners, three without. The recycler's adapter is swapped on every
                        // response, so the layout follows the latest data.
                        if (ehbBanners.size() > 0) {
                            findModelList.add(data);
                            findModelList.add(data);
                            findModelList.add(data);
                            findModelList.add(data);
                            recycler.setAdapter(multiBannerAdapter);
                            multiBannerAdapter.setList(findModelList);
                        } else {
                            findModelList.add(data);
                            findModelList.add(data);
                            findModelList.add(data);
                            recycler.setAdapter(multiAdapter);
                            multiAdapter.setList(findModelList);
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<FindModel.DataBean>> response) {
                        // On failure only the spinner stops; the loading image and empty view keep
                        // the state they had.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so getPicPath stops receiving events once the fragment
        // is gone.
        EventBus.getDefault().unregister(this);

    }
}
