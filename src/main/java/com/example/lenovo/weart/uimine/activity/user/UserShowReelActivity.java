/*
 * Shows the works in one portfolio folder, whose id and name arrive as Intent extras, in a
 * two-column staggered grid loaded page by page from workFolderDetail. Pull-to-refresh, the
 * keyboard search action and the first load all go through refresh, which restarts at page 1; the
 * adapter's load-more callback goes through loadMore. Both end in request, whose callback replaces
 * or appends rows according to pageIndex and then sets the load-more state. Tapping a work opens
 * ShowReelAddProDetailActivity with the pictures of every loaded work flattened into one list,
 * plus the index of the tapped work's first picture.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProDetailActivity;
import com.example.lenovo.weart.uimine.activity.showree.adapter.ShowReelStageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 他人图
 */
public class UserShowReelActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private String title;
    private String folderId;
    /**
     * 1-based page number: refresh sets it to 1, loadMore raises it, and a failed later page
     * lowers it back.
     */
    private int pageIndex = 1;
    private Intent intent;
    /**
     * Reused for every item click; the class and extras are set again before each start.
     */
    private Intent intentTo;
    private ShowReelStageAdapter showReelStageAdapter;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity;
    }

    @Override
    protected void initView() {

        intent = getIntent();
        intentTo = new Intent();
        title = intent.getStringExtra("title");
        folderId = intent.getStringExtra("folderId");

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        // The folder name from the extras is shown followed by the suffix 图.
        tvTitle.setText(title + "图");
    }

    @Override
    protected void initData() {

        // initAdapter must run before refresh and before the listeners below, since they all use
        // showReelStageAdapter, which it creates.
        initAdapter();
        refresh();

        // Only the IME search action reloads. Returning false leaves the action unconsumed, so the
        // editor's default handling still runs.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(this);
                etTitle.clearFocus();
            }
            return false;
        });

        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        showReelStageAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        showReelStageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        showReelStageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                // getData() holds only the items loaded so far, so the pictures and items passed
                // on cover just the pages fetched up to now.
                List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = (List<ShowWorkListModel.DataBeanX.DataBean>)
                        baseQuickAdapter.getData();

                //当前mItem
                ShowWorkListModel.DataBeanX.DataBean dataBean = dataBeanList.get(position);

                // Every picture of every loaded item in list order; items whose file list is empty
                // add nothing.
                List<String> listPic = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    List<String> files = dataBeanList.get(i).getFiles();
                    if (CollectionUtils.isNotEmpty(files)) {
                        for (int j = 0; j < files.size(); j++) {
                            listPic.add(files.get(j));
                        }
                    }
                }

                // Collects the pictures of the items before the tapped one; their number is the
                // index of the tapped item's first picture in listPic. For example, earlier items
                // with 3 and 2 files give 5. This is only gathered when the tapped item itself has
                // files; otherwise the count stays 0.
                List<String> listCurrentPos = new ArrayList<>();
                for (int i = 0; i < position; i++) {
                    if (CollectionUtils.isNotEmpty(dataBean.getFiles())) {
                        List<String> files = dataBeanList.get(i).getFiles();
                        if (CollectionUtils.isNotEmpty(files)) {
                            for (int j = 0; j < files.size(); j++) {
                                listCurrentPos.add(files.get(j));
                            }
                        }
                    }
                }

                intentTo.setClass(UserShowReelActivity.this, ShowReelAddProDetailActivity.class);
                intentTo.putExtra("isEditor", false);
                // The picture index computed above is sent, not the adapter position.
                intentTo.putExtra("currentPosition", listCurrentPos.size());
                intentTo.putExtra("listPic", (Serializable) listPic);
                intentTo.putExtra("dataBeanList", (Serializable) dataBeanList);
                intentTo.putExtra("isEditor", false);
                intentTo.putExtra("isUserPage", true);
                startActivity(intentTo);

            }
        });
    }

    /**
     * 监听加载更多  (加载下一页数据)
     */
    private void loadMore() {
        pageIndex++;
        request();
    }

    private void refresh() {
        // Load-more is switched off while page 1 is fetched again, so the footer's listener is not
        // triggered during the reload.
        showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        // The keyword is the trimmed text of the search box at the moment of each call, so a later
        // page uses whatever the box holds then, even if no search was started.
        OkGo.<BaseEntity<ShowWorkListModel.DataBeanX>>get(HttpApi.workFolderDetail)
                .params("folderId", folderId)
                .params("keyword", etTitle.getText().toString().trim())
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<ShowWorkListModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {

                        // unbind sets swipeLayout to null, so a response that arrives after the
                        // bindings are cleared skips stopping the spinner.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        // The spinner is stopped before this check, so a response with no body or
                        // data still ends the pull-to-refresh.
                        if (response.body() == null || response.body().data == null)
                            return;

                        ShowWorkListModel.DataBeanX workListModel = response.body().data;
                        List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = workListModel.getData();

                        if (pageIndex == 1) {
                            showReelStageAdapter.setList(dataBeanList);
                        } else {
                            showReelStageAdapter.addData(dataBeanList);
                        }

                        //hasNextPage   false
                        if (!response.body().data.isHasNextPage()) {
                            // With no next page, a first page of at most 5 items turns load-more
                            // off entirely, so a short grid gets no end footer. For example, 4
                            // items on page 1 disable it, while 8 items on page 1, or any final
                            // page after it, show the end state.
                            if (pageIndex == 1 && dataBeanList.size() <= 5) {
                                showReelStageAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                showReelStageAdapter.getLoadMoreModule().loadMoreEnd();//全部加载结束
                            }
                        } else {
                            // More pages exist, so the footer returns to idle and the next scroll
                            // to the end calls loadMore.
                            showReelStageAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only a failed later page rolls back: a failure on page 2 sets pageIndex
                        // to 1, so the next load-more asks for page 2 again. A failed refresh
                        // keeps the rows already shown.
                        if (pageIndex > 1) {
                            pageIndex--;
                            showReelStageAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items on its own to close gaps
        // between the two columns; the scroll listener below recomputes spans instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        showReelStageAdapter = new ShowReelStageAdapter();
        recycler.setAdapter(showReelStageAdapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] firstItemPosition = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstItemPosition);
                // When scrolling stops and position 1 is the first fully visible item in either
                // column, span assignments are recomputed so the columns line up again near the
                // top of the grid.
                if ((firstItemPosition[0] == 1 || firstItemPosition[1] == 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Only the back icon is routed to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_cancel) {
            finish();
        }
    }

}
