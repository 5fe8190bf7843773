/*
 * Shows a searchable, paged list of circles with a header list of unreviewed entries, and reloads
 * it on swipe, on load-more, on search and on ClassRefresh events. The data path has two parts:
 * requestNoPass fills the header adapter from HttpApi.unReview, and request posts the shared
 * hashMap as JSON to HttpApi.community and fills the main adapter page by page. pageIndex is
 * shared state: each trigger sets it before calling request, and each response compares it with
 * the page it was sent for, dropping stale results. The header view is built once in addView,
 * which must run before either request, since both callbacks attach or detach headView.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.CircleSearchListModel;
import com.example.lenovo.weart.bean.JoinCircleNoPassModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleJoinCircleAdapter;
import com.example.lenovo.weart.circle.adapter.JoinCircleNoPassAdapter;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinCircleActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Main list adapter; the unreviewed-entries list is shown inside it as a header view, not as
     * separate rows.
     */
    private CircleJoinCircleAdapter circleJoinCircleAdapter;
    /**
     * Request body reused across calls; every key is overwritten on each request, so no stale
     * value from an earlier search survives.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * 1-based page number of the most recently requested page of the main list.
     */
    private int pageIndex = 1;
    private int categoryId = 0;
    private Gson gson = new Gson();
    private String searchString;
    /**
     * One Intent reused for every navigation; only the target class and extras are changed before
     * each startActivity.
     */
    private Intent intent;
    /**
     * Header holding recyclerNoPass and the divider view; it is attached to
     * circleJoinCircleAdapter only while the unreviewed list has data.
     */
    private View headView;
    RecyclerView recyclerNoPass;
    private JoinCircleNoPassAdapter joinCircleNoPassAdapter;
    private View view;

    @Override
    protected void initView() {
        tvContentName.setText("新建小组");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        intent = new Intent();

        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        EventBus.getDefault().register(this);
        recyclerRight.setLayoutManager(new LinearLayoutManager(this));
        circleJoinCircleAdapter = new CircleJoinCircleAdapter();
        recyclerRight.setAdapter(circleJoinCircleAdapter);

        addView();
        // The two requests run concurrently. Whichever finishes later attaches the header when the
        // unReview data is non-empty.
        requestNoPass();
        request();

        // Load-more advances the page before requesting, so request sends the next page number; a
        // failed page is rolled back in onError.
        circleJoinCircleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex = pageIndex + 1;
                request();
            }
        });
        // A pull-to-refresh restarts from page 1 and reloads both the header data and the main
        // list.
        swipeLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            requestNoPass();
            request();
        });
        circleJoinCircleAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Extras come from the adapter's current data at the clicked position, so they match
            // the row on screen even after pages were appended.
            List<CircleSearchListModel.DataBeanX.DataBean> data = (List<CircleSearchListModel.DataBeanX.DataBean>) baseQuickAdapter.getData();
            intent.setClass(JoinCircleActivity.this, CircleHomePageActivity.class);
            intent.putExtra("cuId", data.get(i).getId());
            intent.putExtra("name", data.get(i).getName());
            startActivity(intent);
        });
    }

    private void addView() {
        // The parent is passed only so the header gets matching layout params; attachToRoot is
        // false because the adapter adds it itself.
        headView = LayoutInflater.from(this).inflate(R.layout.activity_join_circle_no_pass_head_view, (ViewGroup) recyclerRight.getParent(), false);
        recyclerNoPass = headView.findViewById(R.id.recycler_no_pass);
        view = headView.findViewById(R.id.view);
        recyclerNoPass.setLayoutManager(new LinearLayoutManager(this));
        joinCircleNoPassAdapter = new JoinCircleNoPassAdapter();
        // Turned off so the inner header list does not scroll by itself and the outer list scrolls
        // as one.
        recyclerNoPass.setNestedScrollingEnabled(false);
        recyclerNoPass.setAdapter(joinCircleNoPassAdapter);
    }

    private void requestNoPass() {
        OkGo.<String>get(HttpApi.unReview).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                String body = response.body();
                // The raw body string is parsed here by Gson, unlike request, whose callback
                // already yields a typed BaseEntity.
                JoinCircleNoPassModel joinCircleNoPassModel = gson.fromJson(body, JoinCircleNoPassModel.class);
                List<JoinCircleNoPassModel.DataBean> data = joinCircleNoPassModel.getData();
                joinCircleNoPassAdapter.setList(data);
                // Removed first so that a repeat refresh never adds the same header twice; it is
                // re-added only when the new data is non-empty.
                circleJoinCircleAdapter.removeHeaderView(headView);
                if (joinCircleNoPassAdapter.getData().size() > 0) {
                    circleJoinCircleAdapter.addHeaderView(headView);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void request() {
        // searchString is null until the first search or clear; the edit box sets it to a keyword
        // or to "" before calling this.
        hashMap.put("keyword", searchString);
        hashMap.put("categoryId", categoryId + "");
        hashMap.put("categoryName", "全部");
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        String json = gson.toJson(hashMap);
        // Captures the page this call asked for, so the callbacks can tell whether a newer request
        // has changed pageIndex since.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<CircleSearchListModel.DataBeanX>>post(HttpApi.community).upJson(json).execute(new JsonCallback<BaseEntity<CircleSearchListModel.DataBeanX>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseEntity<CircleSearchListModel.DataBeanX>> response) {
                // Ignores an outdated reply, e.g. page 3 arriving after a refresh reset pageIndex
                // to 1, so old rows are not appended to the new list.
                if (requestPage != pageIndex) {
                    return;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                BaseEntity<CircleSearchListModel.DataBeanX> body = response.body();
                CircleSearchListModel.DataBeanX data = body.data;
                List<CircleSearchListModel.DataBeanX.DataBean> data1 = data.getData();
                boolean hasNextPage = data.isHasNextPage();
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1) {
                    circleJoinCircleAdapter.setList(data1);
                    if (data1.size() == 0) {
                        circleJoinCircleAdapter.setEmptyView(getEmptyDataView());
                    }
                    // Re-syncs the header with whatever requestNoPass has loaded so far, because
                    // setList on page 1 runs independently of that request.
                    int size = joinCircleNoPassAdapter.getData().size();
                    circleJoinCircleAdapter.removeHeaderView(headView);
                    if (size > 0) {
                        circleJoinCircleAdapter.addHeaderView(headView);
                    }
                } else {
                    circleJoinCircleAdapter.addData(data1);
                }
                // With no next page, a short first page (e.g. 3 items) hides the load-more footer
                // entirely; a longer one or any later page shows the end-of-list state instead.
                if (!hasNextPage) {
                    if (pageIndex == 1 && data1.size() <= 5) {
                        circleJoinCircleAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        circleJoinCircleAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    circleJoinCircleAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseEntity<CircleSearchListModel.DataBeanX>> response) {
                super.onError(response);
                // Only the latest load-more request rolls back: if page 3 fails, pageIndex returns
                // to 2, so the next load-more retries page 3. Page 1 failures leave the page as
                // is.
                if (requestPage == pageIndex && requestPage > 1) {
                    pageIndex = pageIndex - 1;
                    circleJoinCircleAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }


    private View getEmptyDataView() {
        // A new empty view is inflated on each call, with recyclerRight as the parent only for
        // layout params.
        View view = getLayoutInflater().inflate(R.layout.empty_search_view, recyclerRight, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("没有符合条件的结果");
        return view;
    }


    @Override
    protected void initData() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    ivDelEt.setVisibility(View.VISIBLE);
                } else {
                    ivDelEt.setVisibility(View.GONE);
                    searchString = "";
                    pageIndex = 1;
                    recyclerNoPass.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    request();
                }
            }
        });
        // Runs only for the search action with a non-blank trimmed keyword; blank input does
        // nothing.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    searchString = keyword;
                    KeyboardUtils.hideSoftInput(etTitle);
                    etTitle.clearFocus();
                    pageIndex = 1;
                    // During a search the header's list and divider are hidden, but the header
                    // view itself stays attached to the adapter.
                    recyclerNoPass.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    request();
                }
            }
            // Returning false lets the editor's default action handling continue after the search.
            return false;
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_join_circle;
    }

    /**
     * Delivered on the main thread, so the adapters can be updated directly; it reloads from page
     * 1 like a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        pageIndex = 1;
        requestNoPass();
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_del_et, R.id.iv_cancel, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_et:
                // Clearing the text goes through the TextWatcher above, which resets the search
                // and reloads the list.
                etTitle.setText("");
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_right:
                intent.setClass(JoinCircleActivity.this, CreatedCircleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
