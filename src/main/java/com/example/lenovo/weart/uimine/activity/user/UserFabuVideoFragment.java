/*
 * Shows a user's published short videos in a two-column grid, on a page of UserHomePageActivity.
 * onAttach takes the token, user id and a CancelDialog from the host, and initView builds the grid
 * and registers for events. request() posts pageNum, pageSize and userId, and uses the server's
 * hasNextPage flag, not the page size, to decide whether more pages exist. Tapping a video hands
 * the whole loaded list, the tapped index and the current page to VideoTiktokActivity. A
 * VideoPalyBean event replaces the grid's contents with the list it carries.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.VideoFabuModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.VideoPalyBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.adapter.VideoFabuFeatureAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.video.activity.VideoTiktokActivity;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFabuVideoFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private VideoFabuFeatureAdapter videoFabuFeatureAdapter;
    private String uid;
    private int pageIndex = 1;
    private String token;
    private HashMap<String, String> map;
    private Gson gson;
    private SPUtils spUtils;
    private Intent intent;
    /**
     * Holds the list last sent to the player or last received from a VideoPalyBean event; each of
     * these replaces it whole.
     */
    private List<VideoFabuModel.DataBeanX.DataBean>dataBeanList  = new ArrayList<>();

    /**
     * The dialog comes from the host activity. In this class it is only ever dismissed, after a
     * successful response.
     */
    private CancelDialog dialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be UserHomePageActivity or this cast throws. The token, uid and dialog are
        // taken once, at attach time.
        UserHomePageActivity activity = (UserHomePageActivity) context;
        spUtils= activity.getSpUtils();
        token = spUtils.getString("token");
        uid = activity.getUid();
        dialog = activity.dialog();
    }



    public static UserFabuVideoFragment getInstance(String title) {
        UserFabuVideoFragment fragment = new UserFabuVideoFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        map = new HashMap<>();
        gson = new Gson();
        intent = new Intent();
        EventBus.getDefault().register(this);
        initRecy();
    }

    private void initRecy() {
        // Two columns, so each row holds two videos.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        videoFabuFeatureAdapter = new VideoFabuFeatureAdapter();
        videoFabuFeatureAdapter.setAnimationEnable(true);
        recycler.setAdapter(videoFabuFeatureAdapter);
        videoFabuFeatureAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->loadMore());
        videoFabuFeatureAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's items from every loaded page are sent, so index is the tapped position
            // within that full list, and pageIndex is the last page loaded.
            dataBeanList = (List) adapter.getData();
            intent.setClass(getContext(), VideoTiktokActivity.class);
            intent.putExtra("data", (Serializable) dataBeanList);
            intent.putExtra("index", position);
            intent.putExtra("pageIndex", pageIndex);
            intent.putExtra("userId",uid);
            startActivity(intent);

        });
    }







    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginEventH5) {
        // Only isLogon equal to 2 reloads, starting again from the first page.
        if (loginEventH5.isLogon==2){
            pageIndex = 1;
            request();
        }
    }


    private void loadMore() {
        // pageIndex is raised before request() so that the next page number is sent.
        pageIndex++;
        request();
    }


    @Override
    protected void initData(Context context) {
        request();

    }

    private void request() {
        // Unlike the article and activity tabs, no type key is put here, so this map only ever
        // holds these three keys.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("userId", uid);
        OkGo.<BaseEntity<VideoFabuModel.DataBeanX>>post(HttpApi.getUserVideo)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<VideoFabuModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<VideoFabuModel.DataBeanX>> response) {
                        if (response != null && response.body() != null) {
                            // The host dialog closes on the first successful response, even one
                            // with no videos in it.
                            if (dialog!=null&&dialog.isShowing())dialog.dismiss();
                            // This page wrapper supplies the hasNextPage flag checked below.
                            VideoFabuModel.DataBeanX pageData = response.body().data;
                            List<VideoFabuModel.DataBeanX.DataBean> data = response.body().data.getData();
                            if (pageIndex == 1) {
                                videoFabuFeatureAdapter.setList(data);
                                if (data.size() == 0) {
                                    videoFabuFeatureAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                videoFabuFeatureAdapter.addData(data);
                            }

                            // Paging follows hasNextPage. With no next page and a single video on
                            // page one, load-more is turned off completely. With no next page and
                            // three videos, loadMoreEnd shows the end state. If a next page
                            // exists, the footer is reset for another load.
                            if (!pageData.isHasNextPage()) {
                                if (pageIndex == 1 && data.size() == 1) {
                                    videoFabuFeatureAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    videoFabuFeatureAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                videoFabuFeatureAdapter.getLoadMoreModule().loadMoreComplete();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<VideoFabuModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failed later page rolls pageIndex back so the next scroll retries it.
                        // A failed first page changes nothing.
                        if (pageIndex > 1) {
                            pageIndex--;
                            videoFabuFeatureAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }




    /**
     * Placeholder for an empty first page, inflated without being attached to recycler.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = view.findViewById(R.id.tv_no_title);
        tv_no_title.setText("未发布过短视频");
        return view;
    }






    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoPaly(VideoPalyBean videoPalyBean) {
        // pageIndex is left unchanged, so a later load-more appends after whatever list the event
        // supplied.
        dataBeanList = videoPalyBean.dataBeans;
        videoFabuFeatureAdapter.setList( dataBeanList);
    }





    @Override
    protected int initLayout() {
        // This tab uses its own grid layout, not the list layout shared by the article and
        // activity tabs.
        return R.layout.user_fragment_video;
    }







    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
