/*
 * Shows the user's works grouped into sections, each with a heading taken from the item's time and
 * a nested three-column grid of every file path in that group. Each bind builds a new grid layout
 * manager and a new GalleryPicAdapter for the nested RecyclerView. A tap on a thumbnail posts the
 * whole path list and the tapped index on the default EventBus for whichever screen subscribes.
 */
package com.example.lenovo.weart.uimine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ZuoPingModel;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图集
 */
public class GalleryAdapter extends BaseQuickAdapter<ZuoPingModel.DataBean, BaseViewHolder> implements LoadMoreModule {


    public GalleryAdapter(int layoutResId, List<ZuoPingModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZuoPingModel.DataBean item) {
        helper.setText(R.id.tv_name, item.getTime());
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);

        List<ZuoPingModel.DataBean.WorksBean> works = item.getWorks();

        ArrayList<String> strings = new ArrayList<>();
        // Files of every work are flattened into one list in order. For example, two works with 3
        // and 2 files give 5 thumbnails, and the first work's files come first.
        for (int i = 0; i < works.size(); i++) {
            List<ZuoPingModel.DataBean.WorksBean.FilesBean> files = works.get(i).getFiles();
            for (int j = 0; j < files.size(); j++) {
                String path = files.get(j).getPath();
                strings.add(path);
            }
        }
        GalleryPicAdapter picAdapter = new GalleryPicAdapter(R.layout.item_galler_content, strings);
        recyclerView.setAdapter(picAdapter);

        // The child adapter's data is the ArrayList built above, so the cast returns that same
        // list, and the posted position indexes into it directly.
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            ArrayList<String> strings1 = (ArrayList<String>) data;

            EventBus.getDefault().post(new PicListBean(strings1, position));
        });
    }
}
