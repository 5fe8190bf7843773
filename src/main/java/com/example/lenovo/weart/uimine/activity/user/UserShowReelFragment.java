/*
 * Lists a user's portfolio folders, page by page, from the workFolders endpoint, using the user id
 * read from the host UserHomePageActivity, and shows a "no published works" placeholder when the
 * first page is empty. initView creates the list and adapter and registers with EventBus, and
 * initData makes the first request. Load-more and LoginH5 events then call requestData again after
 * changing pageIndex, which the response callback also reads to choose between replacing and
 * appending rows. Tapping a folder opens UserShowReelActivity for that folder's id and name.
 * onDestroy removes the EventBus registration.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.UserShowReelModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.showree.adapter.UserShowreelAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人首页--图
 *
 */
public class UserShowReelFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private SPUtils spUtils;
    /**
     * 1-based page number: loadMore raises it, a LoginH5 reload resets it to 1, and a failed later
     * page lowers it again.
     */
    private int pageIndex = 1;
    private UserShowreelAdapter bottomAdapter;
    private String uid;
    private Gson gson;
    /**
     * One Intent reused for every folder click, with its class and extras set again each time.
     */
    private Intent intent;

    public static UserShowReelFragment getInstance(String param) {
        UserShowReelFragment userShowReelFragment = new UserShowReelFragment();
        return userShowReelFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be UserHomePageActivity; any other host throws ClassCastException here,
        // and uid is never set.
        UserHomePageActivity activity = (UserHomePageActivity) context;
        spUtils = activity.getSpUtils();
        uid = activity.getUid();
    }

    @Override
    protected void initView(View view) {

        gson = new Gson();
        intent = new Intent();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initRecy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        // Only isLogon == 2 reloads, and it refreshes the list from page 1.
        if (loginH5.isLogon == 2) {
            pageIndex = 1;
            requestData();
        }
    }

    private void initRecy() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        bottomAdapter = new UserShowreelAdapter();
        bottomAdapter.setAnimationEnable(true);
        recycler.setAdapter(bottomAdapter);

        bottomAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                // The adapter's data holds UserShowReelModel rows, so the row at the tapped
                // position is cast directly.
                UserShowReelModel.DataBeanX.DataBean dataBean = (UserShowReelModel.DataBeanX.DataBean) baseQuickAdapter.getData().get(position);

                intent.setClass(getContext(), UserShowReelActivity.class);
                intent.putExtra("title", dataBean.getFolderName());
                // Sent as a String because UserShowReelActivity reads it with getStringExtra; an
                // int extra would come back as null there.
                intent.putExtra("folderId", dataBean.getFolderId() + "");
                startActivity(intent);
            }
        });
    }

    //---------------------------------------网络请求----------------------------------------------

    @Override
    protected void initData(Context context) {
        // pageIndex is 1 on this first call, so the callback replaces the list.
        requestData();
    }

    private void requestData() {
        OkGo.<BaseEntity<UserShowReelModel.DataBeanX>>get(HttpApi.workFolders)
                .params("userId", uid)
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<UserShowReelModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<UserShowReelModel.DataBeanX>> response) {

                        // Only the response and its body are checked here; data is used as
                        // returned.
                        if (response == null || response.body() == null)
                            return;

                        UserShowReelModel.DataBeanX dataBeanCollects = response.body().data;

                        List<UserShowReelModel.DataBeanX.DataBean> dataBeans = dataBeanCollects.getData();

                        // Page 1 replaces the rows, so a LoginH5 reload discards the previous
                        // folders; later pages append.
                        if (pageIndex == 1) {
                            bottomAdapter.setList(dataBeans);
                            if (dataBeans.size() == 0) {
                                bottomAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            bottomAdapter.addData(dataBeans);
                        }

                        if (!dataBeanCollects.isHasNextPage()) {
                            // The threshold here is 4: a single page of 3 folders turns load-more
                            // off with no end footer, while 6 folders on page 1, or any final page
                            // after it, show the end state.
                            if (pageIndex == 1 && dataBeans.size() <= 4) {
                                bottomAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                bottomAdapter.getLoadMoreModule().loadMoreEnd();//全部加载结束
                            }
                        } else {
                            // More pages exist, so the footer goes back to idle and the next
                            // scroll to the end calls loadMore.
                            bottomAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<UserShowReelModel.DataBeanX>> response) {
                        super.onError(response);
                        // If page 2 fails, pageIndex returns to 1 so the next load-more asks for
                        // page 2 again. A failed first page changes nothing.
                        if (pageIndex > 1) {
                            pageIndex--;
                            bottomAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    //---------------------------------------缺省页----------------------------------------------
    private View getEmptyDataView() {
        // Inflated against recycler without attaching it, so the adapter can show it in place of
        // rows with suitable layout params.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tvNoTitle = noDataView.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("未发布过作品");
        return noDataView;
    }

    //---------------------------------------生命周期----------------------------------------------

    private void loadMore() {
        // Advances the page before the request, so the callback sees pageIndex greater than 1 and
        // appends.
        pageIndex++;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.user_fragment_home_page;
    }

}
