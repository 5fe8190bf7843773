/*
 * Shows a bottom-aligned, full-width dialog whose rows are TextViews built from a list of name,
 * colour and listener entries. Call builder() before setCancelable, setCanceledOnTouchOutside or
 * show, since they use the dialog and content layout it creates; addSheetItem only touches the
 * list and may come at any time. Each show() rebuilds the rows from the whole list, so items stay
 * across repeated shows.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.example.lenovo.weart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of text items above a cancel row. Items are added with addSheetItem, builder()
 * creates the dialog, and show() lays out the items added so far. Tapping an item dismisses the
 * sheet and calls its listener with the item's index.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    /**
     * Items only accumulate: adding the same item twice gives two rows.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        llContent = view.findViewById(R.id.ll_sheet_content);
        TextView tvCancel = view.findViewById(R.id.tv_sheet_cancel);
        // Cancel only dismisses and calls no item listener.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the sheet spans the full width at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clearing first keeps a second show from doubling the rows.
        llContent.removeAllViews();
        for (int i = 0; i < sheetItemList.size(); i++) {
            // A 1 px divider goes before each row but the first, so 3 items give 2 dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line_1dp));
                llContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // The index is the item's position in the order it was added, starting at 0.
            final int index = i;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            // The enum stores a hex string, which parseColor turns into a colour int.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setOnClickListener(v -> {
                // Dismissing before the callback lets the listener open another dialog straight
                // away.
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onClick(index);
                }
            });
            // Each row is 52 dp tall, converted to pixels.
            llContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52)));
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        /**
         * Blue is the only colour offered.
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
