/*
 * Shows one tab of a paged circle list. The tab title picks a type filter, and request() posts the
 * shared parameter map as JSON to HttpApi.circleIndexCuList. Its callback then fills
 * TabCircleAdapter, replacing the list on page 1 and appending on later pages. Load-more raises
 * pageIndex and fetches again, onRefresh resets it to 1, and replies for a page that is no longer
 * current are dropped. Tapping an item opens CircleHomePageActivity when a token is stored,
 * otherwise the login screen.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.CircleTabModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.adapter.TabCircleAdapter;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class MineTabLayoutCircleFragment extends BaseImmersionFragment {

    private String mTitle;
    private TabCircleAdapter tabCircleAdapter = new TabCircleAdapter();
    /**
     * Request body reused by every call. The type is set once in initView, and pageNum and
     * pageSize are overwritten before each post, so the filter carries over to later pages.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * One-based page of the latest request: load-more adds one, onRefresh sets it to 1, and a
     * failed later page takes one back.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * One Intent is reused for login and navigation, so extras set by an earlier call stay on it.
     */
    private Intent intent;
    private SPUtils spUtilsInfo;
    private String token;

    /**
     * The title is stored on the field and in the fragment arguments. Only "最新", "关注" and "精华"
     * map to a type filter.
     */
    public static Fragment getInstance(String title) {
        MineTabLayoutCircleFragment sf = new MineTabLayoutCircleFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected void initView() {
        intent = new Intent();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        // A fragment recreated by the framework keeps its arguments but not mTitle, so the title
        // is read back from them.
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // With no title nothing is requested, and the recycler gets no layout manager or adapter.
        if (TextUtils.isEmpty(mTitle)){
            return;
        }
        switch (mTitle) {
            case "最新":
                hashMap.put("type", "1");
                break;
            case "关注":
                hashMap.put("type", "2");
                break;
            case "精华":
                hashMap.put("type", "3");
                break;
            // Any other title puts no type key in the map, so the body carries only the paging
            // fields.
            default:
                break;
        }

        // request() only starts the post; the adapter wiring below runs while it is in flight.
        request();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(tabCircleAdapter);

        tabCircleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before request() so it sends the next page; onError undoes
                // it if that page fails.
                pageIndex++;
                request();
            }
        });
        tabCircleAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The token is read on every tap, so a login finished elsewhere is picked up without
            // rebuilding the fragment.
            token = (String) spUtilsInfo.getString("token");
            if (TextUtils.isEmpty(token)){
                login();
            }else{
                List<CircleTabModel.DataBeanX.DataBean> data = (List<CircleTabModel.DataBeanX.DataBean>) adapter.getData();
                intent.setClass(getContext(), CircleHomePageActivity.class);
                intent.putExtra("cuId",data.get(position).getCuId());
                intent.putExtra("name",data.get(position).getCuName());
                startActivity(intent);
            }
        });
    }

    public void onRefresh() {
        pageIndex = 1;
        request();
    }

    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        // The tag hands this class's simple name, MineTabLayoutCircleFragment, to the login
        // screen.
        intent.putExtra("tag", MineTabLayoutCircleFragment.this.getClass().getSimpleName());
        startActivity(intent);
    }


    private void request() {

        hashMap.put("pageNum", pageIndex + ""); //分页参数
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);//分页参数
        // The captured page lets the callback tell whether pageIndex moved on meanwhile. For
        // example, load-more sends page 2, then onRefresh sets pageIndex to 1 before page 2
        // returns, so that reply is ignored.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<CircleTabModel.DataBeanX>>post(HttpApi.circleIndexCuList)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleTabModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleTabModel.DataBeanX>> response) {
                        CircleTabModel.DataBeanX circleTabModel = response.body().data;
                        List<CircleTabModel.DataBeanX.DataBean> tabCircleList = circleTabModel.getData();
                        boolean hasNextPage = circleTabModel.isHasNextPage();//是否有下一页
                        // A response for a page other than the current pageIndex is dropped.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        // Page 1 replaces the whole list, so a refresh discards earlier pages;
                        // later pages are appended.
                        if (pageIndex == 1) {
                            tabCircleAdapter.setList(tabCircleList);
                            if (tabCircleList.size() ==0){
                                tabCircleAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            tabCircleAdapter.addData(tabCircleList);
                        }
                        if (!hasNextPage) {
                            //是否有下一页还是不让滑动了 不然会以为我们后面还有更多数据  由于集成的是脚布局所以要在脚布局中写提示文本
                            if (pageIndex == 1 && tabCircleList.size() <= 5) {
                                // A first page of five or fewer items turns load-more off, so no
                                // end footer shows. Any other last page, such as page 1 with 8
                                // items or page 3, gets loadMoreEnd instead.
                                tabCircleAdapter.getLoadMoreModule().setEnableLoadMore(false);

                            } else {
                                tabCircleAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages remain, so the footer goes back to idle and can trigger
                            // the next load-more.
                            tabCircleAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleTabModel.DataBeanX>> response) {
                        super.onError(response);
                        // Only a failing later page that is still current rolls back. If page 3
                        // fails, pageIndex drops to 2, so the next load-more asks for page 3
                        // again; page 1 failures and stale replies leave it alone.
                        if (requestPage > 1 && requestPage == pageIndex) {
                            pageIndex--;
                            tabCircleAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 第一页没有数据时显示的空视图
     */
    private View getEmptyDataView() {
        // Inflating against recycler with attachToRoot false gives the view the recycler's layout
        // params without adding it; the adapter places it.
        View views = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle = views.findViewById(R.id.tv_no_title);

        tvNoTitle.setText("没有符合条件的结果");
        return views;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_tab_circle;
    }

}
