/*
 * Uses the same position-based layout as FindMultiAdapter, with a banner section placed in front.
 * Position 0 is BANNER, and the recommend, activity and spread sections shift down to positions 1,
 * 2 and 3. The data item's contents never affect the type, and a position of 4 or more returns 0.
 */
package com.example.lenovo.weart.uifind.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.uifind.provider.ActivityProvider;
import com.example.lenovo.weart.uifind.provider.BannerProvider;
import com.example.lenovo.weart.uifind.provider.FindProviderEntity;
import com.example.lenovo.weart.uifind.provider.RecommendProvider;
import com.example.lenovo.weart.uifind.provider.SpreadtrumProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FindMultiBannerAdapter extends BaseProviderMultiAdapter<FindModel.DataBean> {

    /**
     * The banner provider is registered alongside the three section providers, so each type
     * returned by getItemType has a provider.
     */
    public FindMultiBannerAdapter() {
        addItemProvider(new BannerProvider());
        addItemProvider(new RecommendProvider());
        addItemProvider(new ActivityProvider());
        addItemProvider(new SpreadtrumProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends FindModel.DataBean> data, int position) {
        // This is the FindMultiAdapter mapping shifted by one, so adding a section means updating
        // both the provider list and this switch.
        switch (position) {
            case 0:
                return FindProviderEntity.BANNER;
            case 1:
                return FindProviderEntity.TOP;
            case 2:
                return FindProviderEntity.MID;
            case 3:
                return FindProviderEntity.BOTTOM;
        }
        return 0;
    }
}
