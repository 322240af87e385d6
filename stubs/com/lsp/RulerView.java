// Stand-in for the RulerView (com.lsp, not on Maven Central): a horizontal ruler (0 to 250, ticks of 0.1) dragged
// under a centre mark; reports the value under the mark while scrolling and when let go.
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class RulerView extends View {
    private static final int MIN_SCALE = 0;
    private static final int MAX_SCALE = 2500;
    private int scale = 600;
    private float dragRest;
    private float lastX;
    private final float tickSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseResulterListener onChooseResulterListener;

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickSpacing = dp(8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        onChooseResulterListener = listener;
    }

    private String result() {
        return String.format(Locale.US, "%.1f", scale / 10f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) dp(90));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float base = getHeight() - dp(10);
        int half = (int) (center / tickSpacing) + 1;
        paint.setColor(0xFF999999);
        paint.setStrokeWidth(dp(1));
        for (int i = Math.max(MIN_SCALE, scale - half); i <= Math.min(MAX_SCALE, scale + half); i++) {
            float x = center + (i - scale) * tickSpacing + dragRest;
            float length = i % 10 == 0 ? dp(24) : i % 5 == 0 ? dp(16) : dp(10);
            canvas.drawLine(x, base, x, base - length, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), x, base - dp(28), paint);
            }
        }
        paint.setColor(0xFF2DB57B);
        paint.setStrokeWidth(dp(2));
        canvas.drawLine(center, base, center, base - dp(34), paint);
        paint.setTextSize(dp(18));
        canvas.drawText(result(), center, dp(20), paint);
        paint.setTextSize(dp(12));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragRest += event.getX() - lastX;
                lastX = event.getX();
                int steps = Math.round(-dragRest / tickSpacing);
                if (steps != 0) {
                    int next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale + steps));
                    dragRest += (next - scale) * tickSpacing;
                    scale = next;
                    if (onChooseResulterListener != null) {
                        onChooseResulterListener.onScrollResult(result());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragRest = 0;
                invalidate();
                if (onChooseResulterListener != null) {
                    onChooseResulterListener.onEndResult(result());
                }
                return true;
            default:
                return true;
        }
    }
}
