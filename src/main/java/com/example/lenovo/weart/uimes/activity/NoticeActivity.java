/*
 * Shows the user's notifications as a paged list with pull-to-refresh and load-more, and opens the
 * linked content when a row's child view is clicked. A token read from the launching intent is
 * kept to build web page URLs for one notification type. initNew creates the adapter that initData
 * wires up, so it has to run first. Paging shares pageIndex between refresh, loadMore and
 * request's callbacks: refresh resets it to 1, loadMore raises it, and a failed later page lowers
 * it again.
 */
package com.example.lenovo.weart.uimes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.NotifiModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimes.adapter.NotificaAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private NotificaAdapter notificaAdapter;
    private int pageIndex = 1;
    /**
     * url is rebuilt on each type 2 click; token is read once from the "token" extra of the
     * launching intent.
     */
    private String url,token;
    /**
     * intent is reused for every navigation from a row; intentGet is the intent that started this
     * screen.
     */
    private Intent intent,intentGet;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("通知");
        initNew();
    }

    private void initNew() {
        intent = new Intent();
        intentGet = getIntent();
        token = intentGet.getStringExtra("token");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        notificaAdapter = new NotificaAdapter();
        recycler.setAdapter(notificaAdapter);
    }

    /**
     * Load-more is turned off while page 1 loads, so it cannot run at the same time as the
     * refresh.
     */
    private void refresh() {
        notificaAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    /**
     * Asks for the next page; onError undoes the increment if it fails.
     */
    private void loadMore() {
        pageIndex++;
        request();
    }

    private void request() {
        // The empty view is installed before every request, not only when page 1 comes back empty.
        notificaAdapter.setEmptyView(getEmptyDataView());
        OkGo.<BaseEntity<NotifiModel.DataBeanX>>get(HttpApi.adviceList)
                .params("pageNum", pageIndex + "")
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<NotifiModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<NotifiModel.DataBeanX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // The reply's data is used without a null check.
                        NotifiModel.DataBeanX stringList = response.body().data;
                        boolean hasNextPage = stringList.isHasNextPage();
                        List<NotifiModel.DataBeanX.DataBean> beans = stringList.getData();
                        // Page 1 replaces the list and shows the "no new notices" view if it is
                        // empty; later pages are appended.
                        if (pageIndex == 1) {
                            notificaAdapter.setList(beans);
                            if (beans.size() == 0) {
                                notificaAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            notificaAdapter.addData(beans);
                        }
                        if (!hasNextPage) {
                            // With no next page, a first page of 5 rows or fewer disables
                            // load-more so no end footer shows; otherwise the end footer is shown.
                            // For example, 3 rows on page 1 disables it, and the last of several
                            // pages shows the footer.
                            if (pageIndex == 1 && beans.size() <= 5) {
                                notificaAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                notificaAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            notificaAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    // A failure stops the refresh spinner, and the list keeps its earlier rows. A
                    // failed load-more page is marked failed so it can be retried.
                    @Override
                    public void onError(Response<BaseEntity<NotifiModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (pageIndex > 1) {
                            pageIndex--;
                            notificaAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Inflated against recycler without attaching, so the adapter can add it with list layout
     * params.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView title = notDataView.findViewById(R.id.tv_no_title);
        title.setText("没有新的通知");
        return notDataView;
    }

    @Override
    protected int initLayout() {
        return R.layout.mess_notice_activity;
    }

    @Override
    protected void initData() {
        refresh();
        notificaAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        notificaAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // Only child-view clicks navigate. Type 1 opens the article with resourceId as the int
        // extra "artId"; type 2 opens a web page at HttpApi.det + token + "&id=" + resourceId, so
        // token "abc" and id 42 add "abc&id=42". Any other type does nothing.
        notificaAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            List<NotifiModel.DataBeanX.DataBean> data = (List<NotifiModel.DataBeanX.DataBean>) adapter.getData();
            int resourceId = data.get(i).getResourceId();
            int type = data.get(i).getType();
            if (type == 1){
                intent.setClass(this, ArticleDetailsActivity.class);
                intent.putExtra("artId",resourceId);
                startActivity(intent);
            }else if (type == 2){
                url = HttpApi.det + token + "&id=" + resourceId;
                intent.setClass(this, HomeToH5EverActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
    }

    /**
     * The back icon just closes this screen.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
