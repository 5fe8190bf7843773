/*
 * Shows a paged list of circles chosen by the "type" extra ("1", "2" or "3"), which also sets the
 * title and whether the create button shows. refresh resets to page 1 and calls request, which
 * posts pageNum, pageSize and type as JSON to HttpApi.circleMine. request then fills or appends to
 * mineCircleAdapter and sets the load-more state from hasNextPage. pageIndex is shared by refresh,
 * load-more and ClassRefresh events, and each response is matched against the page it asked for.
 * Tapping a row opens that circle's home page with its id and name.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.CircleCuMineModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.MineCircleAdapter;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCircleActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    /**
     * Created with the field so its load-more module and click listener can be set in initData.
     */
    private MineCircleAdapter mineCircleAdapter = new MineCircleAdapter();
    private HashMap<String, String> hashMap = new HashMap<>();
    private int pageIndex = 1;
    /**
     * The list type from the starting Intent; it is sent unchanged in every request.
     */
    private String type;
    private Gson gson = new Gson();
    private Intent intent;
    private Intent intentGet;

    @Override
    protected void initView() {
        intent = new Intent();
        EventBus.getDefault().register(this);
        intentGet = getIntent();
        type = intentGet.getStringExtra("type");
        // Only types "1", "2" and "3" set a title; only "1" shows the create button. Other values
        // leave the layout's defaults.
        if (type.equals("1")) {
            tvTitle.setText("我的小组");
            rlRight.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            tvTitle.setText("最新小组");
            rlRight.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            tvTitle.setText("热门小组");
            rlRight.setVisibility(View.GONE);
        }
        tvContentName.setText("新建小组");
        ivConfirm.setImageResource(R.mipmap.iv_add_black);
        ivCancel.setImageResource(R.mipmap.iv_black_back);
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mineCircleAdapter);
        // The first load runs here, after the adapter is attached, so the response has a list to
        // fill.
        refresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mineCircleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; onError rolls pageIndex back if that page fails.
                pageIndex = pageIndex + 1;
                request();
            }
        });
        mineCircleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Reads the row from the adapter's current data, so the id and name match what was
                // tapped even after more pages were added.
                List<CircleCuMineModel.DataBeanX.DataBean> data = (List<CircleCuMineModel.DataBeanX.DataBean>) baseQuickAdapter.getData();
                intent.setClass(MineCircleActivity.this, CircleHomePageActivity.class);
                intent.putExtra("cuId", data.get(i).getId());
                intent.putExtra("name", data.get(i).getName());
                startActivity(intent);
            }
        });
    }


    private void refresh() {
        // Load-more is turned off while page 1 reloads; the loadMoreComplete, loadMoreEnd or
        // setEnableLoadMore call in request's success callback then sets it again.
        mineCircleAdapter.getLoadMoreModule().setEnableLoadMore(false);
        this.pageIndex = 1;
        request();
    }

    private void request() {
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        hashMap.put("type", type);
        // The page this call asked for, compared with pageIndex in both callbacks.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<CircleCuMineModel.DataBeanX>>post(HttpApi.circleMine).upJson(gson.toJson(hashMap)).execute(new JsonCallback<BaseEntity<CircleCuMineModel.DataBeanX>>() {
            @Override
            public void onSuccess(Response<BaseEntity<CircleCuMineModel.DataBeanX>> response) {
                // The refresh spinner stops for every response, even a stale one that is ignored
                // next.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
                // Drops a reply for a page that is no longer current, e.g. page 2 arriving after a
                // refresh reset pageIndex to 1.
                if (requestPage != pageIndex) {
                    return;
                }
                BaseEntity<CircleCuMineModel.DataBeanX> body = response.body();
                CircleCuMineModel.DataBeanX data = body.data;
                List<CircleCuMineModel.DataBeanX.DataBean> data1 = data.getData();
                boolean hasNextPage = data.isHasNextPage();
                if (pageIndex == 1) {
                    mineCircleAdapter.setList(data1);
                    if (data1.size() == 0) {
                        mineCircleAdapter.setEmptyView(getEmptyDataView());
                    }
                } else {
                    mineCircleAdapter.addData(data1);
                }
                if (!hasNextPage) {
                    // When there is no next page, a first page of 5 or fewer items hides the
                    // footer, while longer lists or later pages show the end-of-list state.
                    if (pageIndex == 1 && data1.size() <= 5) {
                        mineCircleAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        mineCircleAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    mineCircleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<BaseEntity<CircleCuMineModel.DataBeanX>> response) {
                super.onError(response);
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
                // Only the latest load-more rolls back: a failed page 4 sets pageIndex to 3, so
                // the next load-more asks for page 4 again.
                if (requestPage == pageIndex && requestPage > 1) {
                    pageIndex = pageIndex - 1;
                    mineCircleAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    private View getEmptyDataView() {
        // Inflated anew on each empty first page, using recycler only for layout params.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("没有符合条件的结果");
        return view;
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_mine_circle;
    }

    /**
     * Called on the main thread for a posted ClassRefresh event and reloads from page 1, keeping
     * the current load-more setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        pageIndex = 1;
        request();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_cancel, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_right:
                intent.setClass(MineCircleActivity.this, CreatedCircleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
