/*
 * Shows a paged list of comment messages with pull-to-refresh and load-more, fetched from
 * HttpApi.recommendCommentList with type 2. refresh resets pageIndex to 1 and loadMore increments
 * it. Both then call request, which remembers the page it asked for so that responses for a page
 * no longer current are dropped. The first page replaces the list, with an empty view when it has
 * no rows, and later pages append. hasNextPage decides how the load-more footer ends. Child taps
 * open the commenter's home page or the commented content, depending on the row's type.
 */
package com.example.lenovo.weart.uimes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.MessContentModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchContentListActivity;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimes.adapter.CommentsAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommentsActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Current page number starting at 1. request always sends this value, and onError rolls it
     * back when a later page fails.
     */
    private int pageIndex = 1; //起始页
    private CommentsAdapter commentsAdapter;
    /**
     * One Intent is reused for every navigation, with only its target class and extras set before
     * each startActivity.
     */
    private Intent intent;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("评论");
        initNew();
    }

    private void initNew() {
        intent = new Intent();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK,Color.GREEN,Color.BLUE);
        commentsAdapter = new CommentsAdapter();
        recycler.setAdapter(commentsAdapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.mess_comments_activity;
    }

    @Override
    protected void initData() {
        refresh();
        commentsAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(this::refresh);
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Name and avatar taps open the user's home page only when the row has a non-empty userId.
        // A tap on the content area opens an article for type 1 or a circle content list for type
        // 2, and any other type does nothing.
        commentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            switch (view.getId()){
                case R.id.tv_name:
                case R.id.iv_head_moren:
                    String userId = ((MessContentModel.DataBeanX.DataBean) data.get(position)).getUserId();
                    if (!TextUtils.isEmpty(userId)){
                        intent.setClass(CommentsActivity.this, UserHomePageActivity.class);
                        intent.putExtra("userId",userId);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_content:
                    int type = ((MessContentModel.DataBeanX.DataBean) data.get(position)).getType();
                    if(type == 1){
                        intent.setClass(CommentsActivity.this, ArticleDetailsActivity.class);
                        intent.putExtra("artId", ((MessContentModel.DataBeanX.DataBean) data.get(position)).getResourceId());
                        startActivity(intent);
                    }else if(type == 2){
                        int repId = ((MessContentModel.DataBeanX.DataBean) data.get(position)).getResourceId();
                        intent.setClass(CommentsActivity.this, CircleHomeSearchContentListActivity.class);
                        intent.putExtra("resourceId",repId);
                        startActivity(intent);
                    }
                    break;
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Load-more is switched off while the first page reloads, so reaching the footer cannot
        // fire loadMore during the refresh.
        commentsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    /**
     * 加載
     */
    private void loadMore() {
        pageIndex++;
        request();
    }

    private void request() {
        // The captured page lets the callbacks tell whether the response still matches pageIndex.
        // For example, if a refresh resets the index to 1 while page 3 is in flight, page 3's
        // reply is ignored.
        final int page = pageIndex;
        OkGo.<BaseEntity<MessContentModel.DataBeanX>>get(HttpApi.recommendCommentList)
                .params("pageNum",pageIndex+"")
                .params("type","2")
                .params("pageSize",ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<MessContentModel.DataBeanX>>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity<MessContentModel.DataBeanX>> response) {
                        if (page != pageIndex) return;
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        MessContentModel.DataBeanX dataBeanX = response.body().data;
                        List<MessContentModel.DataBeanX.DataBean> data = dataBeanX.getData();
                        // Page 1 replaces the adapter data, and an empty first page also installs
                        // the empty view. Later pages are appended.
                        if(pageIndex == 1){
                            commentsAdapter.setList(data);
                            if (data.size() == 0){
                                commentsAdapter.setEmptyView(getEmptyDataView());
                            }
                        }else {
                            commentsAdapter.addData(data);
                        }
                        boolean hasNextPage = dataBeanX.isHasNextPage();
                        // With no next page the footer normally shows its end state, but a first
                        // page of exactly three rows just turns load-more off. When more pages
                        // exist, loadMoreComplete lets the next scroll to the end call loadMore
                        // again.
                        if(!hasNextPage){
                            if (pageIndex == 1 && data.size() == 3){
                                commentsAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            }else {
                                commentsAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }else {
                            commentsAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MessContentModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        // Only a failed later page that is still current is rolled back. If page 3
                        // fails, pageIndex returns to 2 and the footer shows its failure state, so
                        // the next load-more asks for page 3 again. A failed first page only stops
                        // the spinner.
                        if (page > 1 && page == pageIndex) {
                            pageIndex--;
                            commentsAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private View getEmptyDataView() {
        // Inflating with the recycler as parent but without attaching resolves the layout
        // parameters, and the adapter decides where the view goes.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView textView = notDataView.findViewById(R.id.tv_no_title);
        textView.setText("没有新的评论");
        return notDataView;
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
