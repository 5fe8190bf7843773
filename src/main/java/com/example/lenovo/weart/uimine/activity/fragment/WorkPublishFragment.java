/*
 * Shows a paged, searchable list of the user's published works, filtered by a type picked from a
 * popup, and opens ArticleDetailsActivity when an item is tapped. Search, keyboard close,
 * swipe-to-refresh and a type pick all go through refresh, which reloads page 1, while scrolling
 * to the end goes through loadMore. request posts pageNum, pageSize, type and keyword as JSON, and
 * the callbacks use the shared pageIndex to replace, append or discard a reply. An EventBus
 * subscription, registered in initNew and unregistered in onDestroy, removes a row by index when a
 * ListArtiCleDelEvent arrives.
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
import com.example.lenovo.weart.bean.MineFabuModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.adapter.MineFabuAdapter;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * inner嵌套页面的publish发布页
 */
public class WorkPublishFragment extends BaseFragment {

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
     * The chosen label's position in listSeleType, as a string; "0" matches "全部作品".
     */
    private String typeSelect = "0";
    private List<String> listSeleType = new ArrayList<>();
    //扩展类
    private PopupwindowHelpher popupwindowHelpher;
    /**
     * Reused for every request; all four keys are overwritten each time.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String token;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private Intent intent;
    private MineFabuAdapter mineFabuAdapter;
    /**
     * Reassigned to each reply's page, and again in the item click handler to the adapter's full
     * data.
     */
    private List<MineFabuModel.DataBeanX.DataBean> beanList;

    public static WorkPublishFragment getInstance(String title) {
        WorkPublishFragment sf = new WorkPublishFragment();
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
        // Registered here and unregistered in onDestroy; getDel receives events only between those
        // two points.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("userInfo").getString("token");
    }

    /**
     * 初始化键盘搜索点击操作
     */
    private void initKeyBord() {
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘,并关闭光标
                refresh();
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            return false;
        });
        // A height of 0 means the keyboard was hidden, which also reloads page 1 with the current
        // keyword.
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
        // Captures the page at send time. Example: page 3 is in flight when a refresh sets
        // pageIndex to 1; the page 3 reply no longer matches and is dropped.
        final int requestPage = pageIndex;
        OkGo.<BaseEntity<MineFabuModel.DataBeanX>>post(httpUrl).upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<MineFabuModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<MineFabuModel.DataBeanX>> response) {
                        if (requestPage != pageIndex) return;
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        MineFabuModel.DataBeanX dataBeanX = response.body().data;
                        beanList = dataBeanX.getData();
                        // Page 1 replaces the list; later pages are appended.
                        if (pageIndex == 1) {
                            mineFabuAdapter.setList(beanList);
                        } else {
                            mineFabuAdapter.addData(beanList);
                        }
                        if (!dataBeanX.isHasNextPage()) {
                            // On the last page: a first page with at most 2 items turns load-more
                            // off; otherwise the end state is shown. Example: page 1 with 2 items
                            // disables it; page 2 with no next page calls loadMoreEnd.
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                mineFabuAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                mineFabuAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            mineFabuAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MineFabuModel.DataBeanX>> response) {
                        // On failure the spinner is stopped. A failed load-more steps pageIndex
                        // back and marks load-more as failed so it can be retried.
                        super.onError(response);
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        // Example: a load-more moved pageIndex from 2 to 3 and failed, so it
                        // returns to 2 and the retry asks for page 3 again.
                        if (requestPage > 1 && requestPage == pageIndex) {
                            pageIndex--;
                            mineFabuAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Positions 0 to 2 in this list become the "type" values sent to the server.
     */
    protected void initData() {
        httpUrl = HttpApi.getMinePublish;
        listSeleType.add("全部作品");
        listSeleType.add("原创作品");
        listSeleType.add("艺术分享");
        tvSelectType.setText("全部作品");

        initAdapter();
        initPopu();//PopupWindow
        refresh();//初始化加载第一页数据
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // Built on the empty beanList from initNew, so initNew must run first.
        mineFabuAdapter = new MineFabuAdapter(R.layout.item_mine_fabu, beanList);
        recycler.setAdapter(mineFabuAdapter);
        mineFabuAdapter.setAnimationEnable(true);

        swipeLayout.setOnRefreshListener(this::refresh);
        mineFabuAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        mineFabuAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            //item点击事件(跳转)
            beanList = (List<MineFabuModel.DataBeanX.DataBean>) baseAdapter.getData();
            int artId = beanList.get(position).getId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId",artId);
            // The adapter position travels with the id; getDel later removes a row by the index
            // carried in ListArtiCleDelEvent.
            intent.putExtra("position",position);
            startActivity(intent);
        });
    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDel(ListArtiCleDelEvent event){
        int isPos = event.isPos;
        mineFabuAdapter.removeAt(isPos);
    }

    private void refresh() {
        // Load-more is turned off so no loadMore can change pageIndex while page 1 loads.
        mineFabuAdapter.getLoadMoreModule().setEnableLoadMore(false);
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
            // typeSelect is set before refresh so the new request carries the chosen type.
            typeSelect = position + "";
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
        // Pairs with the register call in initNew.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        // Uses the same layout as WorkCollectFragment.
        return R.layout.fr_simple_card;
    }


}
