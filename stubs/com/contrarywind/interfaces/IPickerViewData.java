// Stand-in for the unserved Android-PickerView wheel (com.contrarywind).
package com.contrarywind.interfaces;

/** An item that names its own wheel text; other items show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
