/*
 * Shows the user's recommended items as a paged, keyword-searchable list fetched from
 * HttpApi.getMineRecommend, using the same FavoriteAdapter and list model as the favorites screen.
 * initView builds the list and search handling, then initData fetches page 1 and attaches the
 * refresh and load-more listeners, so initView has to run first. refresh and loadMore share
 * pageIndex and both go through request, whose callback replaces or appends rows and sets the
 * load-more footer state. Tapping a row opens either a web page built from the token and row ids
 * or the article screen.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.FavoriteModle;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.adapter.FavoriteAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineRecommendActivity extends BaseKeyboardActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    private FavoriteAdapter favoriteAdapter;
    private List<FavoriteModle.DataBeanX.DataBean> beanList;
    /**
     * One-based page number; refresh sets it to 1, loadMore raises it, and onError steps it back
     * when a later page fails.
     */
    private int pageIndex = 1;
    private HashMap<String, String> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * One Intent reused for all row clicks; each click sets its class and extras before starting
     * it.
     */
    private Intent intent;
    private String token;

    @Override
    protected int initLayout() {
        return R.layout.mine_recomm_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("我的推荐");
        initNew();
        initKeyBord();
    }

    @Override
    protected void initData() {
        // Fetches page 1 before the listeners below are attached.
        refresh();
        favoriteAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        favoriteAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    private void initNew() {
        beanList = new ArrayList<>();
        intent = new Intent();
        token = SPUtils.getInstance("userInfo").getString("token");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        favoriteAdapter = new FavoriteAdapter();
        recycler.setAdapter(favoriteAdapter);


        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's data includes all appended pages, so position indexes the tapped row.
            beanList = (List<FavoriteModle.DataBeanX.DataBean>) adapter.getData();
            FavoriteModle.DataBeanX.DataBean dataBean = beanList.get(position);
            int artId= dataBean.getResourceId();
            // Type 1 opens a web page, every other type opens the article screen.
            if (dataBean.getType() == 1) {//作品

                int firstId = dataBean.getFirstId();
                int secondId = dataBean.getSecondId();
                // With token T, artId 5, firstId 2 and secondId 9 the url is zanXundetail +
                // "T&workId=5&exhId=2&id=9".
                String url = HttpApi.zanXundetail +token + "&workId=" + artId+"&exhId="+firstId+"&id="+secondId;
                intent.setClass(this, HomeToH5EverActivity.class);
                intent.putExtra("url", url);
            } else {
                String url = HttpApi.detail;
                intent.setClass(this, ArticleDetailsActivity.class);
                intent.putExtra("artId", artId);
                intent.putExtra("position", position);
            }
            startActivity(intent);
        });
    }


    private void initKeyBord() {
        //关键字键盘搜索
        etTitle.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // Only the search key reloads; returning false keeps the editor's default action
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(this);
                etTitle.clearFocus();
            }
            return false;
        });

        //关闭键盘清空EditText焦点
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // Height 0 means the keyboard closed; a non-empty box triggers a reload.
            if (height == 0) {
                if (!TextUtils.isEmpty(etTitle.getText())) {
                    refresh();
                }
                etTitle.clearFocus();
            }
        });
    }


    /**
     * Switching load-more off first keeps a scroll from requesting a later page while page 1
     * loads.
     */
    private void refresh() {
        favoriteAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * Page number, page size and the box's current text go as a JSON body, so every page follows
     * the keyword on screen.
     */
    private void request() {
        map.put("pageNum", pageIndex + "");//当前页码
        map.put("pageSize", ConstantsUtils.PAGESIZE);//每页显示条数
        map.put("keyword", etTitle.getText().toString());


        OkGo.<BaseEntity<FavoriteModle.DataBeanX>>post(HttpApi.getMineRecommend)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<FavoriteModle.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FavoriteModle.DataBeanX>> response) {
                        // The view may already be unbound when the response arrives.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        FavoriteModle.DataBeanX dataBeanX = response.body().data;
                        beanList = dataBeanX.getData();
                        // Page 1 replaces the rows and shows the empty view when none come back;
                        // later pages are appended.
                        if (pageIndex == 1) {
                            favoriteAdapter.setList(beanList);
                            if (beanList.size() == 0) {
                                favoriteAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            favoriteAdapter.addData(beanList);
                        }

                        // No next page and only 2 rows on page 1 turns load-more off; otherwise
                        // loadMoreEnd marks the end. A next page gets loadMoreComplete so
                        // scrolling can load it.
                        if (!dataBeanX.isHasNextPage()) {
                            //如果第一页就不足一页，就不加载下一页了
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                favoriteAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                favoriteAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            favoriteAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<FavoriteModle.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // After a later page fails, stepping back makes the next loadMore ask for
                        // the same page, e.g. page 3 fails, pageIndex becomes 2, retry asks for 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                            favoriteAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    private View getEmptyDataView() {
        // Inflated with recycler for layout params but not attached, since the adapter adds it.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView textView = noDataView.findViewById(R.id.tv_no_title);
        textView.setText("这里什么都没有......");
        return noDataView;
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }


}
