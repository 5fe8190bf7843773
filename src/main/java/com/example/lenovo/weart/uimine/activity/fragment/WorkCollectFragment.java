/*
 * Shows a paged, searchable list of collection entries filtered by a type picked from a popup.
 * initView reads the token and wires keyboard search, and initData fills the type labels, builds
 * the list adapter and popup, and loads page 1. Search, keyboard close, swipe-to-refresh and a
 * type pick all go through refresh, which resets pageIndex to 1. Scrolling to the end goes through
 * loadMore, which advances it. request posts pageNum, pageSize, type and keyword as JSON, and its
 * callbacks use the shared pageIndex to decide whether to replace the list, append to it, or
 * discard the reply.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.MineCollectModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.adapter.MineCollectAdapter;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * inner嵌套页面的征集页
 */
public class WorkCollectFragment extends BaseFragment {

    //请求url
    private String httpUrl;
    private String mTitle;
    /**
     * The 1-based page asked for most recently: refresh sets it to 1, loadMore increments it, and
     * a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    /**
     * The chosen label's position in listSeleType, as a string, sent as "type"; "0" matches the
     * first label, "全部征集".
     */
    private String typeSelect = "0";
    private List<String> listSeleType = new ArrayList<>();
    //扩展类
    private PopupwindowHelpher popupwindowHelpher;
    /**
     * Reused for every request; all four keys are overwritten each time, so no value from an
     * earlier query is left behind.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String token;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private Intent intent;
    private MineCollectAdapter mineCollectAdapter;
    /**
     * Starts as the empty list handed to the adapter, then is reassigned to each reply's page, so
     * it holds only the last page received.
     */
    private List<MineCollectModel.DataBeanX.DataBean> beanList;

    public static WorkCollectFragment getInstance(String title) {
        WorkCollectFragment sf = new WorkCollectFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected void initView(View view) {
        initNew();//实例化工具类and其他
        initKeyBord();//键盘搜索
    }


    @Override
    protected void initData(Context context) {
        initData();//数据获取相关
    }


    private void initNew() {
        intent = new Intent();
        beanList = new ArrayList<>();
        // Read from the "userInfo" preferences.
        token = SPUtils.getInstance("userInfo").getString("token");
    }

    /**
     * 初始化键盘搜素点击操作
     */
    private void initKeyBord() {
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the refresh.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘,并关闭光标
                refresh();
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
            }
            return false;
        });
        // A height of 0 means the soft keyboard was hidden, so finishing typing reloads page 1
        // with the new keyword even without the search key.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height == 0) {
                refresh();
                etTitle.clearFocus();
            }
        });
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", typeSelect);
        map.put("keyword", etTitle.getText().toString());
        // Captures the page at send time. Example: a load-more sends page 3, then a
        // pull-to-refresh sets pageIndex to 1; when the page 3 reply arrives, 3 != 1 and it is
        // dropped.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<MineCollectModel.DataBeanX>>post(httpUrl).upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<MineCollectModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<MineCollectModel.DataBeanX>> response) {
                        // A dropped reply leaves the spinner alone; the newer request's callback
                        // stops it.
                        if (requestPage != pageIndex) return;
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        MineCollectModel.DataBeanX dataBeanX = response.body().data;
                        beanList = dataBeanX.getData();
                        // Page 1 replaces the list (refresh or a new filter); later pages are
                        // appended.
                        if (pageIndex == 1) {
                            mineCollectAdapter.setList(beanList);
                        } else {
                            mineCollectAdapter.addData(beanList);
                        }
                        if (!dataBeanX.isHasNextPage()) {
                            // On the last page: a first page with at most 2 items turns load-more
                            // off entirely, while a longer result shows the end state. Example:
                            // page 1 with 2 items disables it; page 1 with 5 items calls
                            // loadMoreEnd.
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                mineCollectAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                mineCollectAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages exist, so the module is marked ready for the next
                            // loadMore.
                            mineCollectAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MineCollectModel.DataBeanX>> response) {
                        // On failure the spinner is stopped. A failed load-more steps pageIndex
                        // back and reports the failure to the load-more module.
                        super.onError(response);
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        // Example: loadMore moved pageIndex from 2 to 3 and page 3 failed, so
                        // pageIndex returns to 2 and the next loadMore asks for page 3 again.
                        // Failures of page 1, or of replies that are no longer current, change
                        // nothing.
                        if (requestPage > 1 && requestPage == pageIndex) {
                            pageIndex--;
                            mineCollectAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * The list order defines the type codes: positions 0 to 3 become the "type" values 0 to 3.
     */
    protected void initData() {
        httpUrl = HttpApi.artLevyList;
        listSeleType.add("全部征集");
        listSeleType.add("征集艺术");
        listSeleType.add("个人空间");
        listSeleType.add("企业项目");
        tvSelectType.setText("全部征集");

        initAdapter();
        initPopu();//PopupWindow
        refresh();//初始化加载第一页数据
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // Built on the empty beanList from initNew, so initNew must run before this.
        mineCollectAdapter = new MineCollectAdapter(R.layout.item_mine_collect, beanList);
        recycler.setAdapter(mineCollectAdapter);
        mineCollectAdapter.setAnimationEnable(true);

        // Swipe-to-refresh and load-more both feed the same request path.
        swipeLayout.setOnRefreshListener(this::refresh);
        mineCollectAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        // Item clicks are accepted but do nothing here.
        mineCollectAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
        });
    }

    private void refresh() {
        // Load-more is turned off while page 1 loads, so a scroll can't fire loadMore and change
        // pageIndex mid-refresh.
        mineCollectAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopu() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(getActivity(), popView);
        initPopViewListener(popupwindowHelpher, popView);
    }

    private void initPopViewListener(PopupwindowHelpher popupwindowHelpher, View popView) {
        RecyclerView recycler = popView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        SelectPopuAdapter selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSeleType);
        recycler.setAdapter(selectPopuAdapter);
        selectPopuAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            // Example: picking the third label stores "2", which is sent as type 2 ("个人空间").
            typeSelect = position + "";
            // typeSelect is set before refresh so the new request carries it; the label change
            // afterwards does not affect the request.
            refresh();
            String showString = baseAdapter.getData().get(position).toString();
            tvSelectType.setText(showString);
            popupwindowHelpher.dismiss();
        });

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_type:
                //弹出类型选择
                popupwindowHelpher.showAsDropDown(view, -24, 0, 0.5f);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        // Uses the same layout as WorkPublishFragment.
        return R.layout.fr_simple_card;
    }


}
