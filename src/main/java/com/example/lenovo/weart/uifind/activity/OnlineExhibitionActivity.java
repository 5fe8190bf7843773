/*
 * Lists online exhibitions page by page from HttpApi.exhibitList, filtered by the search box text,
 * with pull-to-refresh and load-more, and opens a tapped exhibition as an H5 page. refresh and
 * loadMore only set pageIndex and call request. request reads the keyword and page when it sends,
 * and its callback either replaces the list on page 1 or appends to it, then sets the load-more
 * state from hasNextPage. initData uses the adapter created in initView, so initView must run
 * first.
 */
package com.example.lenovo.weart.uifind.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.OnlineExhibitionModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.OnlineExhibitionAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OnlineExhibitionActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * One Intent is reused for every item tap; its target class and url extra are overwritten each
     * time.
     */
    private Intent intent;
    private String token;
    private OnlineExhibitionAdapter onlineExhibitionAdapter;
    /**
     * 1-based page number shared by refresh, loadMore and the response callbacks, which read it to
     * decide between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected int initLayout() {
        return R.layout.mine_recomm_activity;
    }

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("线上展览");
        intent = new Intent();
        token = getIntent().getStringExtra("token");

        // Pressing the keyboard's search action reloads from page 1 with the new keyword;
        // returning false leaves the event unconsumed.
        etTitle.setOnEditorActionListener((view, actionId, event) -> {
            // 如果actionId是搜索的id，则进行下一步的操作
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(OnlineExhibitionActivity.this);
                etTitle.clearFocus();
            }
            return false;
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);

        onlineExhibitionAdapter = new OnlineExhibitionAdapter();
        recycler.setAdapter(onlineExhibitionAdapter);

        onlineExhibitionAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // The cast is needed because the listener sees the adapter only through wildcards;
            // this adapter holds DataBean items.
            OnlineExhibitionModel.DataBeanX.DataBean dataBeanX = (OnlineExhibitionModel.DataBeanX.DataBean) adapter.getData().get(position);
            int ehbId = dataBeanX.getEhbId();
            // The H5 page receives the exhibition id and the token passed to this activity, with
            // flag=1.
            String web_url = HttpApi.H5_URL + "#/introduction/index?flag=1&exhId=" + ehbId + "&token=" + token;
            intent.setClass(OnlineExhibitionActivity.this, HomeToH5EverActivity.class);
            intent.putExtra("url", web_url);
            startActivity(intent);

        });


    }


    @Override
    protected void initData() {
        refresh();
        onlineExhibitionAdapter.setAnimationEnable(true);

        swipeLayout.setOnRefreshListener(() -> refresh());
        onlineExhibitionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

    }


    private void refresh() {
        // Load-more is switched off before reloading so that a scroll to the bottom cannot request
        // page 2 while page 1 is being fetched.
        onlineExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pageIndex = 1;
        request();


    }

    private void loadMore() {

        // Advanced before sending; onError undoes this if the request fails.
        pageIndex++;
        request();
    }

    private void request() {


        OkGo.<BaseEntity<OnlineExhibitionModel.DataBeanX>>get(HttpApi.exhibitList)
                .params("keyword", etTitle.getText().toString())
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<OnlineExhibitionModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<OnlineExhibitionModel.DataBeanX>> response) {

                        // The null check covers a response arriving after the views were unbound.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        OnlineExhibitionModel.DataBeanX dataBeanXList = response.body().data;
                        boolean hasNextPage = dataBeanXList.isHasNextPage();
                        List<OnlineExhibitionModel.DataBeanX.DataBean> dataBeanList = dataBeanXList.getData();
                        int size = dataBeanList.size();


                        // Page 1 replaces the list, which also serves refresh and new searches;
                        // later pages append.
                        if (pageIndex == 1) {
                            onlineExhibitionAdapter.setList(dataBeanList);
                        } else {
                            onlineExhibitionAdapter.addData(dataBeanList);
                        }


                        //hasNextPage = true,表示还有下一页   false表示到了最后一页
                        if (!hasNextPage) {
                            // On a single final page of at most three items, load-more is disabled
                            // entirely: two results show no footer, while five results on page 1,
                            // or any last page after it, get the end footer through loadMoreEnd.
                            if (pageIndex == 1 && size <= 3) {//只有一页的情况
                                onlineExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                onlineExhibitionAdapter.getLoadMoreModule().loadMoreEnd();
                            }


                        } else {
                            onlineExhibitionAdapter.getLoadMoreModule().loadMoreComplete();

                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<OnlineExhibitionModel.DataBeanX>> response) {
                        super.onError(response);

                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        // Rolling back the page makes a retry request the same page: if page 3
                        // fails, pageIndex returns to 2 and the next loadMore asks for 3 again; a
                        // failed page 1 only stops the spinner.
                        if (pageIndex > 1) {
                            pageIndex--;
                            onlineExhibitionAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }
                });

    }


    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
