/*
 * Runs the home search screen: it shows the keyboard, loads hot search terms and builds three
 * result tabs that share one query box. No search results are fetched here; the hot-term list
 * (HomeSearchBean) and each submitted query (HomeEtBean) are posted on the default EventBus for
 * other code to pick up. initData runs initKey, then requestHot, then initTabLayout, so the hot
 * request is already in flight while the tab fragments are being created. listHot is shared
 * between the network callback, which replaces it, and the tab listener, which posts it again on
 * every tab selection.
 */
package com.example.lenovo.weart.uihome.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.HomeEtBean;
import com.example.lenovo.weart.eventbean.HomeSearchBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.fragments.HomeSearchAllFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchUserFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchWorkFragment;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.SPHisHomeUtils;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchActivity extends BaseKeyboardActivity {


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<String>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Created in initView and used only inside requestHot's callback.
     */
    private Gson gson;
    /**
     * Starts empty and stays empty until the hot-search response arrives, so a tab selected before
     * then posts an empty list.
     */
    public List<String> listHot = new ArrayList<String>();

    @Override
    protected int initLayout() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initView() {
        gson = new Gson();
    }


    @Override
    protected void initData() {
        initKey();
        requestHot();
        initTabLayout();
    }

    private void requestHot() {
        OkGo.<String>get(HttpApi.hotSearch)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            String str = response.body();
                            // The body is parsed as a BaseEntity and its data field is taken as
                            // the hot-term list; with a null response or body nothing is posted
                            // and listHot keeps its previous value.
                            BaseEntity data = gson.fromJson(str, BaseEntity.class);
                            listHot = (List<String>) data.data;
                            EventBus.getDefault().post(new HomeSearchBean(listHot));
                        }
                    }
                });
    }

    private void initKey() {
        // The keyboard request is deferred 200 ms through a Handler, and the listeners below are
        // attached right away, without waiting for it.
        new Handler().postDelayed(() -> {
            KeyboardUtils.showSoftInput(etTitle);
        }, 200);

        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds at least one character, and this
                // also runs after the delete button's setText(""), so clearing hides it.
                if (s.toString().length() > 0) {
                    ivDelEt.setVisibility(View.VISIBLE);
                } else {
                    ivDelEt.setVisibility(View.GONE);
                }
            }
        });

        etTitle.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only editor action id 3 submits a search; returning false leaves the editor's own
            // handling of the action in place.
            if (i == 3) {
                // The query is trimmed, so "  oil  " is saved and posted as "oil"; an all-space
                // entry becomes "" and is still saved and posted.
                String edit = etTitle.getText().toString().trim();
                // 保存历史记录
                SPHisHomeUtils.saveSearchHistory(edit);
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
                EventBus.getDefault().post(new HomeEtBean(edit));
            }
            return false;
        });

    }

    private void initTabLayout() {
        // The fragment list, the title list and the tab entities must stay in the same order,
        // because tab position i selects pager page i.
        mFragments.add(HomeSearchAllFragment.getInstance("综合"));
        mFragments.add(HomeSearchWorkFragment.getInstance("作品"));
        mFragments.add(HomeSearchUserFragment.getInstance("用户"));
        mTitles.add("综合");
        mTitles.add("作品");
        mTitles.add("用户");
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);
        // With three pages, a limit of 3 keeps every page retained, so switching tabs never
        // destroys a fragment.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // The pager follows the tab strip here, and the current hot list is posted again
                // on every selection.
                viewPager.setCurrentItem(pos);
                EventBus.getDefault().post(new HomeSearchBean(listHot));
                String edit = etTitle.getText().toString().trim();
                if (edit.length() == 0) {
                } else {

                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @OnClick({R.id.tv_cancel, R.id.iv_del_et})
    public void onViewClicked(View view) {
        // Cancel closes the screen; delete empties the box and posts an empty HomeEtBean so
        // listeners see the cleared query.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del_et:
                etTitle.setText("");
                EventBus.getDefault().post(new HomeEtBean(""));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
