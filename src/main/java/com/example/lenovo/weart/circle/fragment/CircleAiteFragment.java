/*
 * Shows the users who can be mentioned for one group, fetched from the server, sorted, and indexed
 * by first letter. initData posts cuId plus a type chosen from the title. It turns each returned
 * record into a CircleAiteBean with a first letter and full pinyin, sorts the list, refreshes the
 * adapter and hands the letters to the side index. Typing in the host activity's search box
 * filters the rows. Tapping a row posts an AiteFriendsBean on EventBus and finishes
 * CircleAiteActivity.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.AiteDateModel;
import com.example.lenovo.weart.bean.CircleAiteBean;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleAiteActivity;
import com.example.lenovo.weart.circle.adapter.CircleAiteAdapter;
import com.example.lenovo.weart.eventbean.AiteFriendsBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.PinyinUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mao.sortletterlib.SortLetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//@增加好友 列表界面
public class CircleAiteFragment extends BaseFragment {


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.sort_view)
    SortLetterView sortView;

    /**
     * Full list filled by initData. The adapter is built on this same list object, so adding to it
     * and calling notifyDataSetChanged is enough to show new rows.
     */
    private List<CircleAiteBean> circleAiteBeanList = new ArrayList<>();
    private CircleAiteAdapter circleAiteAdapter;
    /**
     * The list the adapter currently shows: either the full list or the last filter result. Item
     * clicks index into it, so it has to change together with every updateListView call, or a tap
     * after filtering would resolve to the wrong user.
     */
    private List<CircleAiteBean> shownList = circleAiteBeanList;
    private String mTitle;
    /**
     * Taken from the launching activity's intent (0 when absent) and passed unchanged in the
     * posted event.
     */
    private int flag = 0;
    private String cuId;

    /**
     * Keeps title and cuId both in fields and in the arguments Bundle. When the system recreates
     * the fragment, the fields start null and initData reads the values back from the Bundle.
     */
    public static CircleAiteFragment getInstance(String title, String cuId) {
        CircleAiteFragment sf = new CircleAiteFragment();
        sf.mTitle = title;
        sf.cuId = cuId;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cuId", cuId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_circle_aite;
    }

    @Override
    protected void initView(View view) {

        //数据关联adapter
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(false);
        circleAiteAdapter = new CircleAiteAdapter(getContext(), circleAiteBeanList);
        lv.setAdapter(circleAiteAdapter);

        // Read from the host activity's intent, not from this fragment's arguments.
        flag = getActivity().getIntent().getIntExtra("flag", 0);

        // The search box lives in the host activity's layout, so the lookup goes through
        // getActivity() and needs that layout to be inflated before initView runs.
        EditText etTitle = getActivity().findViewById(R.id.et_title);

        //监听搜索
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that is only whitespace counts as empty and restores the full list.
                String filterStr = s.toString().trim();
                if (!"".equals(filterStr)){
                    filterContacts(filterStr);
                }else {
                    shownList = circleAiteBeanList;
                    circleAiteAdapter.updateListView(circleAiteBeanList);
                }
            }
        });

        //点击字母索引时定位
        sortView.setOnLetterChangedListener(new SortLetterView.OnLetterChangedListener() {
            @Override
            public void onChanged(String s, int position) {
                // "#" at index 0 jumps to the top. Any other letter selects the first row whose
                // first letter matches, ignoring case; for example, with rows a, a, b, c, tapping
                // "B" selects row 2. When no row matches, the scroll position stays as it is.
                if (circleAiteBeanList.size() > 0) {
                    if (position == 0 && s.equals("#")) {
                        lv.setSelection(position);
                    } else {
                        for (int i = 0; i < circleAiteBeanList.size(); i++) {
                            String fisrtCase = circleAiteBeanList.get(i).fisrtSpell;
                            if (fisrtCase.compareToIgnoreCase(s) == 0) {
                                lv.setSelection(i);
                                return;
                            }
                        }
                    }
                }
            }
        });

        //点击listview跳转
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // position refers to the visible rows, so it is looked up in shownList rather than the
            // full list.
            int  userId = shownList.get(position).userId;
            String name =  shownList.get(position).name;

            EventBus.getDefault().post(new AiteFriendsBean("@" + name,""+userId ,flag));
            //点击跳转，同时finish掉@页面
            ActivityUtils.finishActivity(CircleAiteActivity.class);
        });



    }

    @Override
    protected void initData(Context mContext) {
        // Fields are only null after recreation; in that case both values come back from the
        // arguments.
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
            cuId = getArguments().getString("cuId");
        }

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("cuId",cuId);

        // The title picks type "1" or "2". Any other title sends the request with cuId alone.
        if (mTitle.equals("\u4e92\u76f8\u5173\u6ce8")){
            hashMap.put("type","1");
        }else if (mTitle.equals("\u5c0f\u7ec4\u6210\u5458")){
            hashMap.put("type","2");
        }
        //                请求好友列表
        OkGo.<BaseEntity<List<AiteDateModel.DataBean> >>post(HttpApi.atInfo)
                .upJson(new Gson().toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<List<AiteDateModel.DataBean> >>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<List<AiteDateModel.DataBean>>> response) {

                        List<AiteDateModel.DataBean> dataBeanList = response.body().data;
                        for(int i =0;i<dataBeanList.size();i++){

                            CircleAiteBean circleAiteBean = new CircleAiteBean();

                            circleAiteBean.name = dataBeanList.get(i).getNickName();
                            circleAiteBean.headUrl = dataBeanList.get(i).getHeadPic();

                            // The first letter is taken from the first character of the nickname,
                            // so each nickname must be non-empty here.
                            circleAiteBean.fisrtSpell = PinyinUtils.getFirstSpell(circleAiteBean.name.substring(0, 1));
                            circleAiteBean.name_py =  PinyinUtils.getPinYin(circleAiteBean.name);

                            circleAiteBean.identityType =  dataBeanList.get(i).getIdentityType();
                            circleAiteBean.userId =  dataBeanList.get(i).getUserId();

                            // Records are appended to what the list already holds.
                            circleAiteBeanList.add(circleAiteBean);

                        }

                        // Sorting happens before the letter string is built, so the index letters
                        // follow the row order.
                        Collections.sort(circleAiteBeanList, new CircleAiteBean.ComparatorPY());

                        circleAiteAdapter.notifyDataSetChanged();

                        // One uppercase letter per row, duplicates included; rows spelled a, b, b
                        // give "ABB", which SortLetterView receives as is.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < circleAiteBeanList.size(); i++){
                            stringBuilder.append(circleAiteBeanList.get(i).fisrtSpell.toUpperCase());
                        }
                        String sortString = stringBuilder.toString();
                        sortView.setLetters(sortString);
                    }
                });

    }

    /**
     * Keeps a row if the text appears in its full pinyin or first letter (both ignoring case), or
     * in its name exactly as typed; typing "zh" keeps a row whose pinyin contains "ZH".
     */
    private void filterContacts(String s) {
        List<CircleAiteBean> filterContacts = new ArrayList<>();
        for (int i = 0; i < circleAiteBeanList.size(); i++) {
            if (isStrInString(circleAiteBeanList.get(i).name_py, s) || circleAiteBeanList.get(i).name.contains(s) ||
                    isStrInString(circleAiteBeanList.get(i).fisrtSpell, s)) {
                filterContacts.add(circleAiteBeanList.get(i));
            }
        }
        shownList = filterContacts;
        circleAiteAdapter.updateListView(filterContacts);
    }

    /**
     * Case-insensitive substring test done by uppercasing both strings; an empty ff matches every
     * ss.
     */
    public boolean isStrInString(String ss, String ff) {
        return ss.toUpperCase().contains(ff.toUpperCase());
    }
}
