// Stand-in for the unserved ShadowLayout (com.lihang).
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a white card with a soft shadow around it. The shadow takes a band of
 * padding on each side where it is shown; setBottomShow(false) drops the bottom band.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shadowLimit;
    private final int cornerRadius;
    private final int baseLeft, baseTop, baseRight, baseBottom;
    private boolean bottomShow = true;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs are ignored in this stub: the shadow size and corner radius are fixed at 5dp
        // and the card is always white, unlike the library's ShadowLayout, which reads these from
        // its XML attributes.
        shadowLimit = dp(5);
        cornerRadius = dp(5);
        baseLeft = getPaddingLeft();
        baseTop = getPaddingTop();
        baseRight = getPaddingRight();
        baseBottom = getPaddingBottom();
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowLimit * 0.8f, 0, 0, 0x2A000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setBottomShow(boolean show) {
        bottomShow = show;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        setPadding(baseLeft + shadowLimit, baseTop + shadowLimit, baseRight + shadowLimit,
                baseBottom + (bottomShow ? shadowLimit : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowLimit, shadowLimit, getWidth() - shadowLimit,
                bottomShow ? getHeight() - shadowLimit : getHeight() + cornerRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
