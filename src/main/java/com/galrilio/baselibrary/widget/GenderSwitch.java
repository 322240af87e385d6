/*
 * Draws a two-state switch: a rounded background whose color follows the checked flag, two text
 * labels, and a circular thumb at the left end when unchecked and the right end when checked. The
 * constructor reads colors, labels, initial state and sizes from XML attributes. onSizeChanged
 * derives the thumb radius and end positions from the height, and onDraw paints background, text
 * and thumb in that order. After the first frame, the thumb is drawn by the animate methods, which
 * step its position 5 px per frame.
 */
package com.galrilio.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.galrilio.baselibrary.R;

/**
 * 自定义开关控件
 */

public class GenderSwitch extends View implements View.OnClickListener {
    public int viewWidth, viewHeight;
    /**
     * Fallback size in raw pixels, used when the parent does not fix a dimension.
     */
    public int minWidth = 50;
    public int minHeight = 25;
    public int cornerRadius;

    public String checkedText, uncheckedText;
    public int textColor, textSize;
    public Paint textPaint;

    /**
     * Stays false until the first onDraw, which places the thumb straight at its end position
     * instead of stepping it.
     */
    public boolean initialized = false;
    public int thumbRadius;
    /**
     * Current x of the thumb while moving toward each end; onSizeChanged sets both to their end
     * positions.
     */
    public int uncheckedThumbX, checkedThumbX;

    public int checkedBackgroundColor, uncheckedBackgroundColor;

    public Paint checkedBackgroundPaint, uncheckedBackgroundPaint;

    public int switchColor;
    public Paint thumbPaint;

    public boolean checked;

    public CheckedClickListener checkedClickListener = null;

    public interface CheckedClickListener {
        void onCheckedClick(boolean checked);
    }

    public void setCheckable(boolean checkable) {

    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Changes state without calling the listener; postInvalidate schedules the redraw, so this may
     * be called off the UI thread.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        postInvalidate();
    }

    /**
     * The view is its own click listener only while a listener is set, so passing null also stops
     * clicks from toggling the switch.
     */
    public void setOnCheckedClickListener(CheckedClickListener checkedClickListener) {
        this.checkedClickListener = checkedClickListener;
        if (checkedClickListener != null) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }

    public GenderSwitch(Context context) {
        this(context, null);
    }

    public GenderSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenderSwitch);
        this.checkedBackgroundColor = typedArray.getColor(R.styleable.GenderSwitch_checkedBackground, Color.GRAY);
        this.uncheckedBackgroundColor = typedArray.getColor(R.styleable.GenderSwitch_unCheckedBackground, Color.GRAY);
        this.switchColor = typedArray.getColor(R.styleable.GenderSwitch_switchColor, Color.WHITE);
        this.checkedText = typedArray.getString(R.styleable.GenderSwitch_checkedText);
        this.uncheckedText = typedArray.getString(R.styleable.GenderSwitch_unCheckedText);
        this.checked = typedArray.getBoolean(R.styleable.GenderSwitch_checked, false);
        this.textColor = typedArray.getColor(R.styleable.GenderSwitch_android_textColor, Color.WHITE);
        // The 20 px default holds only until onSizeChanged replaces the text size with one derived
        // from the thumb radius.
        this.textSize = (int) typedArray.getDimension(R.styleable.GenderSwitch_textSize, 20);
        this.cornerRadius = (int) typedArray.getDimension(R.styleable.GenderSwitch_cornerRadius, 50);
        typedArray.recycle();

        this.checkedBackgroundPaint = new Paint();
        this.checkedBackgroundPaint.setAntiAlias(true);
        this.checkedBackgroundPaint.setColor(checkedBackgroundColor);

        this.uncheckedBackgroundPaint = new Paint();
        this.uncheckedBackgroundPaint.setAntiAlias(true);
        this.uncheckedBackgroundPaint.setColor(uncheckedBackgroundColor);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(textColor);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextSize(textSize);

        this.thumbPaint = new Paint();
        this.thumbPaint.setAntiAlias(true);
        this.thumbPaint.setColor(switchColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The thumb radius is half the height minus a 10 px margin, using integer division. For h =
     * 100 this gives radius 40, unchecked x 50, checked x w - 50 and text size 60.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        thumbRadius = h / 2 - 10;
        uncheckedThumbX = 10 + thumbRadius;
        checkedThumbX = w - thumbRadius - 10;
        textPaint.setTextSize((float) (thumbRadius * 1.5));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST the smaller of the minimum and the limit, and
     * UNSPECIFIED the minimum, so wrap_content never exceeds 50 x 25 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int realWidth = minWidth;
        int realHeight = minHeight;

        switch (specModeWidth) {
            case MeasureSpec.EXACTLY:
                realWidth = specSizeWidth;
                break;
            case MeasureSpec.AT_MOST:
                realWidth = Math.min(realWidth, specSizeWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                realWidth = minWidth;
                break;
        }

        switch (specModeHeight) {
            case MeasureSpec.EXACTLY:
                realHeight = specSizeHeight;
                break;
            case MeasureSpec.AT_MOST:
                realHeight = Math.min(realHeight, specSizeHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                realHeight = minHeight;
                break;
        }

        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * Background and text come first so the thumb paints over any label it overlaps.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawText(canvas);
        if (!initialized) {
            drawThumb(canvas);
            initialized = true;
        } else {
            if (checked) {
                animateToChecked(canvas);
            } else {
                animateToUnchecked(canvas);
            }
        }
    }

    /**
     * The flag flips before the listener runs, so the listener receives the new state.
     */
    @Override
    public void onClick(View v) {
        checked = !checked;
        if (checkedClickListener != null) {
            checkedClickListener.onCheckedClick(checked);
        }
        postInvalidate();
    }

    /**
     * Builds a new drawable on every frame, inset 5 px on each side, using the corner radius from
     * the attributes.
     */
    public final void drawBackground(Canvas canvas) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setBounds(5, 5, viewWidth - 5, viewHeight - 5);
        backgroundDrawable.setCornerRadius(cornerRadius);
        backgroundDrawable.setColor(checked ? checkedBackgroundColor : uncheckedBackgroundColor);
        backgroundDrawable.draw(canvas);
    }

    /**
     * Final resting spot: 10 px in from the left or right edge, centered vertically.
     */
    public final void drawThumb(Canvas canvas) {
        if (checked) {
            canvas.drawCircle(viewWidth - thumbRadius - 10, viewHeight / 2, thumbRadius, thumbPaint);
        } else {
            canvas.drawCircle(thumbRadius + 10, viewHeight / 2, thumbRadius, thumbPaint);
        }
    }

    /**
     * checkedText starts thumbRadius from the left and uncheckedText two radii from the right;
     * both are drawn whatever the state.
     */
    public final void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // This offset from the vertical center to the baseline centers the text's top-to-bottom
        // box. With top = -20 and bottom = 5, the height is 25 and the offset is 12.5 - 5 = 7.5.
        float textBaseline = textHeight / 2 - fontMetrics.bottom;
        if (checkedText != null) {
            canvas.drawText(checkedText, thumbRadius, viewHeight / 2 + textBaseline, textPaint);
        }
        if (uncheckedText != null) {
            canvas.drawText(uncheckedText, (viewWidth - thumbRadius * 2), viewHeight / 2 + textBaseline, textPaint);
        }
    }

    /**
     * While checkedThumbX is short of the right end, it draws there, moves 5 px and requests
     * another frame. At or past the end, it draws the final thumb and resets the position to the
     * end.
     */
    public final void animateToChecked(Canvas canvas) {
        if (checkedThumbX < viewWidth - thumbRadius - 10) {
            canvas.drawCircle(checkedThumbX, viewHeight / 2, thumbRadius, thumbPaint);
            checkedThumbX += 5;
            postInvalidate();
        } else {
            drawThumb(canvas);
            checkedThumbX = viewWidth - thumbRadius - 10;
        }
    }

    /**
     * Mirrors animateToChecked: moves uncheckedThumbX 5 px left per frame until it reaches
     * thumbRadius + 10, then draws the final thumb and resets the position.
     */
    public final void animateToUnchecked(Canvas canvas) {
        if (uncheckedThumbX > thumbRadius + 10) {
            canvas.drawCircle(uncheckedThumbX, viewHeight / 2, thumbRadius, thumbPaint);
            uncheckedThumbX -= 5;
            postInvalidate();
        } else {
            drawThumb(canvas);
            uncheckedThumbX = thumbRadius + 10;
        }
    }
}
