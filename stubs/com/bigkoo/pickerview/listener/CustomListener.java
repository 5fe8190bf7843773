// Stand-in for the unserved Android-PickerView 4.x (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the picker's inflated custom layout, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
