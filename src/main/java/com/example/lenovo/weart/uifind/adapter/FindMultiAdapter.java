/*
 * Renders the Find page as three sections, each drawn by its own item provider. The section type
 * is chosen only by list position and never by the data item. Positions 0, 1 and 2 map to TOP, MID
 * and BOTTOM, and any later position yields 0.
 */
package com.example.lenovo.weart.uifind.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.uifind.provider.ActivityProvider;
import com.example.lenovo.weart.uifind.provider.FindProviderEntity;
import com.example.lenovo.weart.uifind.provider.RecommendProvider;
import com.example.lenovo.weart.uifind.provider.SpreadtrumProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FindMultiAdapter  extends BaseProviderMultiAdapter<FindModel.DataBean> {

    /**
     * Each provider handles the item type it declares, so every type returned by getItemType needs
     * one of these registered providers.
     */
    public FindMultiAdapter() {
        addItemProvider(new RecommendProvider());
        addItemProvider(new ActivityProvider());
        addItemProvider(new SpreadtrumProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends FindModel.DataBean> data, int position) {
        switch (position) {
            case 0:
                return FindProviderEntity.TOP;
            case 1:
                return FindProviderEntity.MID;
            case 2:
                return FindProviderEntity.BOTTOM;
        }
        // Any position past 2 returns type 0 rather than one of the section types.
        return 0;
    }
}
