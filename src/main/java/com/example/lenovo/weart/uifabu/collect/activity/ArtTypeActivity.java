/*
 * Lets the user tick art-type entries and remembers the ticks between visits. initView calls
 * initNew, which parses the "all_json" string cached in the "allJson" preferences into groups that
 * each hold children. initData gives those groups to the adapter and flags each child whose
 * valueName appears in the JSON list saved under "typeList" in the "artType" preferences. Cancel,
 * confirm and the back key all go through initFor, which writes the ticked names back and closes
 * the screen. initData depends on initNew having run first, because it reads gson, spUtilsArtType
 * and oneBeanList.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.uifabu.collect.adapter.ArtTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ArtTypeActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ArtTypeAdapter artTypeAdapter;
    /**
     * Groups parsed from the cached JSON; stays an empty list when nothing is cached, so the
     * adapter shows no rows and initFor removes any saved selection.
     */
    private List<AllCommonModel.DataBean.oneBean> oneBeanList;
    private List<String> listType;
    /**
     * Preference store "artType" that keeps the saved selection under the key "typeList".
     */
    private SPUtils spUtilsArtType;
    private Gson gson;
    /**
     * Preference store "allJson" whose "all_json" entry is the source of the groups.
     */
    private SPUtils spUtils;

    @Override
    protected int initLayout() {
        return R.layout.fabu_art_type_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("艺术品类型");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        initNew();
    }

    private void initNew() {
        spUtils = SPUtils.getInstance("allJson");
        gson = new Gson();
        String allData = spUtils.getString("all_json");
        // Assigned before the empty check so that initData and initFor get an empty list rather
        // than null when no cache exists.
        oneBeanList = new ArrayList<>();
        // Set before the early return because initData reads it even when nothing was cached.
        spUtilsArtType = SPUtils.getInstance("artType");
        if (TextUtils.isEmpty(allData)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(allData, AllCommonModel.class);
        oneBeanList = allCommonModel.getData().getOne();
    }

    @Override
    protected void initData() {
        artTypeAdapter = new ArtTypeAdapter(R.layout.item_art_type, oneBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(artTypeAdapter);

        // Restore the previously saved selection
        String data = spUtilsArtType.getString("typeList");
        if (!TextUtils.isEmpty(data)) {
            // Parsed as a plain list of valueName strings, the same shape that initFor writes.
            List<String> list = gson.fromJson(data, new TypeToken<List<String>>() {
            }.getType());
            // Compares every saved name with every child of every group. For example, saved
            // ["A","C"] and one group with children A, B and C flags A and C. Matching is by exact
            // string, so a saved name no longer in the data is ignored.
            for (int j = 0; j < artTypeAdapter.getData().size(); j++) {
                for (int i = 0; i < artTypeAdapter.getData().get(j).getChildren().size(); i++) {
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        if (list.get(i1).equals(artTypeAdapter.getData().get(j).getChildren().get(i).getValueName())) {
                            artTypeAdapter.getData().get(j).getChildren().get(i).setIsselect(true);
                            artTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel falls through to confirm, so both store the current ticks before closing.
            case R.id.iv_cancel:
            case R.id.iv_confirm:
                initFor();
                break;
        }
    }

    /**
     * Collects the valueName of each ticked child in group order, stores the names as a JSON array
     * and then finishes.
     */
    private void initFor() {
        listType = new ArrayList<>();
        for (int i = 0; i < oneBeanList.size(); i++) {
            for (int i1 = 0; i1 < oneBeanList.get(i).getChildren().size(); i1++) {
                if (oneBeanList.get(i).getChildren().get(i1).isIsselect()) {
                    listType.add(oneBeanList.get(i).getChildren().get(i1).getValueName());
                }
            }
        }
        // An empty selection removes the saved list, so nothing stays chosen when
        // everything is deselected.
        if (listType.size() > 0) {
            spUtilsArtType.put("typeList", gson.toJson(listType));
        } else {
            spUtilsArtType.remove("typeList");
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through initFor so that leaving by the key also saves;
        // returning true keeps the default handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initFor();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
