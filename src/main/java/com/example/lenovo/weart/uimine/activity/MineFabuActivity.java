/*
 * Shows the signed-in user's own published items in one of two layouts, chosen once from counts
 * passed in the launching Intent. When either the video count or the art-levy count is positive, a
 * tab strip drives a ViewPager of fragments; otherwise a searchable, filterable, paged
 * RecyclerView is filled from the publish endpoint. In list mode refresh() resets to page 1 and
 * loadMore() advances the page, and both lead into request(), whose callback replaces or appends
 * rows and updates the load-more state. An EventBus subscriber, registered in initView and
 * released in onDestroy, removes deleted rows from the list.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.MineFabuModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.uimine.activity.fragment.VideoFabuFragment;
import com.example.lenovo.weart.uimine.activity.fragment.WorkCollectFragment;
import com.example.lenovo.weart.uimine.activity.fragment.WorkPublishFragment;
import com.example.lenovo.weart.uimine.adapter.MineFabuAdapter;
import com.example.lenovo.weart.uimine.adapter.SelectPopuAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.example.lenovo.weart.views.PopupwindowHelpher;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFabuActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tab_layout)
    CommonTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rl_have)
    RelativeLayout rlHave;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_no_have)
    RelativeLayout rlNoHave;

    /**
     * Launching Intent, read once in initView for the two counts and the artist flag.
     */
    private Intent intentGet;

    /**
     * With videoNum, decides between tab mode and list mode in initData; 0 when the extra is
     * absent.
     */
    private int artLevyNum;

    private int videoNum;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Decides whether the filter popup offers three options or two, which changes how a tapped
     * position maps to typeSelect.
     */
    private boolean artist;
    private MineFabuAdapter mineFabuAdapter;
    /**
     * Page number sent as pageNum, starting at 1: reset by refresh, incremented by loadMore,
     * stepped back after a failed load-more.
     */
    private int pageIndex = 1;
    private Intent intent;
    /**
     * Rows from the latest response; also reassigned from the adapter's data when a row is tapped.
     */
    private List<MineFabuModel.DataBeanX.DataBean> beanList;
    private String token;
    private Gson gson;
    /**
     * Request body reused across calls; request() overwrites all four keys before each send, so no
     * value carries over from an earlier call.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Filter sent as "type"; starts at "0" and is set from the popup selection.
     */
    private String typeSelect = "0";
    private PopupwindowHelpher popupwindowHelpher;
    private View selectView;
    private List<String> listSeleType;
    private SelectPopuAdapter selectPopuAdapter;

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("我的发布");
        intentGet = getIntent();
        artLevyNum = intentGet.getIntExtra("artLevyNum", 0);
        videoNum = intentGet.getIntExtra("videoNum", 0);
        artist = intentGet.getBooleanExtra("art", false);

        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {

        // Each tab branch adds titles in the same order in which initTabLayout adds fragments, so
        // tab i always shows page i.
        if (videoNum > 0 && artLevyNum > 0) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);
            mTitles.add("作品");
            mTitles.add("短视频");
            mTitles.add("征集艺术品");
            initTabLayout();
        } else if (videoNum > 0 && artLevyNum == 0) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);
            mTitles.add("作品");
            mTitles.add("短视频");
            initTabLayout();
        } else if (videoNum == 0 && artLevyNum > 0) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);
            mTitles.add("作品");
            mTitles.add("征集艺术品");
            initTabLayout();
        } else {
            rlHave.setVisibility(View.GONE);
            rlNoHave.setVisibility(View.VISIBLE);
            // gson and initNew must run before refresh(), because request() serialises with gson
            // and refresh() uses mineFabuAdapter.
            gson = new Gson();
            initNew();
            initKeyBord();

            // The options must be filled before initPopu, which hands this same list to
            // SelectPopuAdapter.
            listSeleType = new ArrayList<>();
            if (artist) {
                listSeleType.add("全部作品");
                listSeleType.add("原创作品");
                listSeleType.add("艺术分享");
            } else {
                listSeleType.add("全部作品");
                listSeleType.add("艺术分享");
            }
            initPopu();

            refresh();

            mineFabuAdapter.setAnimationEnable(true);
            swipeLayout.setOnRefreshListener(() -> refresh());
            mineFabuAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDel(ListArtiCleDelEvent event) {
        // the list adapter only exists when no tabs are shown
        if (mineFabuAdapter == null) {
            return;
        }
        int isPos = event.isPos;
        mineFabuAdapter.removeAt(isPos);
    }


    /**
     * Reloads from page 1 when the keyboard's search action is pressed, then hides the keyboard.
     */
    private void initKeyBord() {
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(this);
                etTitle.clearFocus();
            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // Height 0 means the keyboard was hidden; the list reloads only when a keyword is
            // present, so closing the keyboard on an empty field does not reload.
            if (height == 0) {
                if (!TextUtils.isEmpty(etTitle.getText())) {
                    refresh();
                }
                etTitle.clearFocus();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initNew() {
        intent = new Intent();
        beanList = new ArrayList<>();
        token = SPUtils.getInstance("userInfo").getString("token");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        mineFabuAdapter = new MineFabuAdapter(R.layout.item_mine_fabu, beanList);
        recycler.setAdapter(mineFabuAdapter);
        mineFabuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The data is read back from the adapter so that position indexes the rows currently
            // shown, including appended pages.
            beanList = (List<MineFabuModel.DataBeanX.DataBean>) adapter.getData();
            int id = beanList.get(position).getId();
            // One Intent is reused for every tap; its class and extras are overwritten each time.
            intent.setClass(MobSDK.getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", id);
            intent.putExtra("position", position);
            startActivity(intent);
        });
    }

    /**
     * Builds fragments with the same three-way test as initData; MyPagerAdapter receives both
     * fragments and titles, so their orders must match.
     */
    private void initTabLayout() {



        if (videoNum > 0 && artLevyNum > 0) {
            mFragments.add(WorkPublishFragment.getInstance("艺术"));
            mFragments.add(VideoFabuFragment.getInstance("短视频"));
            mFragments.add(WorkCollectFragment.getInstance("征集艺术品"));
        } else if (videoNum > 0 && artLevyNum == 0) {
            mFragments.add(WorkPublishFragment.getInstance("艺术"));
            mFragments.add(VideoFabuFragment.getInstance("短视频"));
        } else if (videoNum == 0 && artLevyNum > 0) {
            mFragments.add(WorkPublishFragment.getInstance("艺术"));
            mFragments.add(WorkCollectFragment.getInstance("征集艺术品"));
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tablayout.setTabData(mTabEntities);
        // A tap on a tab moves the pager to the same index; reselecting a tab does nothing.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void refresh() {

        // Load-more is switched off while page 1 reloads, so scrolling cannot start a next-page
        // request during the reset.
        mineFabuAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        // If this page fails, onError steps pageIndex back, so the next attempt asks for the same
        // page again.
        pageIndex++;
        request();
    }


    private void request() {
        // For example, a second page with filter "2" and an empty search field sends pageNum "2",
        // the PAGESIZE constant, type "2" and an empty keyword.
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", typeSelect);
        map.put("keyword", etTitle.getText().toString());
        OkGo.<BaseEntity<MineFabuModel.DataBeanX>>post(HttpApi.getMinePublish)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<MineFabuModel.DataBeanX>>(MineFabuActivity.this) {

                    @Override
                    public void onSuccess(Response<BaseEntity<MineFabuModel.DataBeanX>> response) {
                        // Guarded because unbind sets this field to null.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }


                        MineFabuModel.DataBeanX listBean = response.body().data;
                        beanList = listBean.getData();


                        // Page 1 replaces the list and shows the empty view when nothing came
                        // back; later pages append.
                        if (pageIndex == 1) {
                            mineFabuAdapter.setList(beanList);
                            if (beanList.size() == 0) {
                                mineFabuAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            mineFabuAdapter.addData(beanList);
                        }
                        // Example: page 1 returning 2 rows with no next page turns load-more off
                        // entirely; page 3 with no next page calls loadMoreEnd instead.
                        if (!listBean.isHasNextPage()) {
                            //数据全部加载完毕
                            if (pageIndex == 1 && beanList.size() <= 2) {
                                //本来就不足一页,就禁用加载更多
                                mineFabuAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                //数据全部加载完毕
                                mineFabuAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            //本次成功加载了
                            mineFabuAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MineFabuModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A failed page 1 leaves pageIndex at 1; a failed page 3 steps it back to
                        // 2, so the next load-more asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mineFabuAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    private View getEmptyDataView() {
        // Inflated with the recycler as parent for layout params but not attached; the adapter
        // places it.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView text = (TextView) notDataView.findViewById(R.id.tv_no_title);
        text.setText("这里什么都没有......");
        return notDataView;
    }

    private void initPopu() {
        // The popup content is inflated without a parent; PopupwindowHelpher hosts it.
        selectView = LayoutInflater.from(this).inflate(R.layout.popu_seletc_type, null);
        popupwindowHelpher = new PopupwindowHelpher(this, selectView);
        initPopViewListener(popupwindowHelpher, selectView);
    }

    private void initPopViewListener(PopupwindowHelpher popupwindowHelpher, View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectPopuAdapter = new SelectPopuAdapter(R.layout.item_select_type, listSeleType);
        recyclerView.setAdapter(selectPopuAdapter);

        selectPopuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With three options the position is sent as is (0, 1, 2); with two options position 0
            // sends "0" and position 1 sends "2", so both lists use the same type codes.
            if (listSeleType.size() == 3) {
                typeSelect = position + "";
            } else if (listSeleType.size() == 2) {
                if (position == 1) {
                    typeSelect = "2";
                } else {
                    typeSelect = position + "";
                }
            }
            // refresh() reads typeSelect, so it must run after the assignment above.
            refresh();
            String txt = adapter.getData().get(position).toString();
            tvSelectType.setText(txt);
            popupwindowHelpher.dismiss();
        });
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_select_type})
    public void onViewClicked(View view) {
        // Only cancel and the type selector have cases; the popup drops down from the tapped view.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;

            case R.id.tv_select_type:
                popupwindowHelpher.showAsDropDown(view, -24, 0, 0.5f);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView so the bus no longer delivers events to this
        // finished activity.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int initLayout() {
        return R.layout.mine_fabu_activity;
    }


}
