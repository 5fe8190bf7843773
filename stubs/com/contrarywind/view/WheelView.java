// Stand-in for the unserved Android-PickerView wheel (com.contrarywind).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of items with the selected one in the middle between two divider lines.
 * Dragging moves it item by item, tapping an item above or below selects that item; a changed
 * selection is reported when the finger lifts.
 */
public class WheelView extends View {

    public enum DividerType { FILL, WRAP }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<?> items = Collections.emptyList();
    private int currentItem;
    private float offset;
    private float downY;
    private float lastY;
    private int downItem;
    private String label;
    private boolean centerLabel = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text put after the item, e.g. a unit; only after the middle item when centerLabel is on. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** Rows shown; an even count gets one more so the selected row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = items.get(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        return label != null && (!centerLabel || index == currentItem) ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(textAt(i)));
        }
        int width = (int) (textWidth + paint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced here, where the library's wheel draws them on a curve
     * that shrinks toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = itemsVisible / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.abs(y - centerY);
            paint.setColor(distance < itemHeight / 2 ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (paint.getAlpha() * Math.max(0f, 1f - distance / (itemHeight * (half + 1)))));
            }
            canvas.drawText(textAt(index), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && !items.isEmpty()) {
            float halfWidth = paint.measureText(textAt(currentItem)) / 2 + paint.getTextSize() / 2;
            left = centerX - halfWidth;
            right = centerX + halfWidth;
        }
        paint.setColor(dividerColor);
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paint);
    }

    /**
     * Only dragging and tapping move this wheel, and it stops as soon as the finger lifts; a fling
     * does not keep it turning, unlike the library's wheel, which scrolls on with inertia before
     * it reports the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downItem = currentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2 && currentItem > 0) {
                    currentItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && currentItem < items.size() - 1) {
                    currentItem++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < touchSlop) {
                    setCurrentItem(downItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                offset = 0;
                invalidate();
                if (currentItem != downItem && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
