// Stand-in for the unserved Android-PickerView 4.x (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three linked wheels: the second shows options2.get(first), the third
 * options3.get(first).get(second). Wheels without a list are hidden.
 */
public class OptionsPickerView extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        wheel1 = wheels.get(0);
        wheel2 = wheels.get(1);
        wheel3 = wheels.get(2);
        wheel1.setOnItemSelectedListener(index -> fillWheel2(options.isRestoreItem ? 0 : wheel2.getCurrentItem()));
        wheel2.setOnItemSelectedListener(index -> fillWheel3(options.isRestoreItem ? 0 : wheel3.getCurrentItem()));
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        applySelection();
    }

    private void applySelection() {
        if (items1 == null) {
            return;
        }
        wheel1.setItems(items1);
        wheel1.setCurrentItem(options.option1);
        fillWheel2(options.option2);
        fillWheel3(options.option3);
    }

    private void fillWheel2(int index) {
        if (items2 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        wheel2.setItems(first < items2.size() ? items2.get(first) : null);
        wheel2.setCurrentItem(index);
        fillWheel3(options.isRestoreItem ? 0 : wheel3.getCurrentItem());
    }

    private void fillWheel3(int index) {
        if (items3 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        int second = wheel2.getCurrentItem();
        List<? extends List<?>> seconds = first < items3.size() ? items3.get(first) : null;
        wheel3.setItems(seconds != null && second < seconds.size() ? seconds.get(second) : null);
        wheel3.setCurrentItem(index);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    items2 == null ? 0 : wheel2.getCurrentItem(),
                    items3 == null ? 0 : wheel3.getCurrentItem(), null);
        }
    }
}
