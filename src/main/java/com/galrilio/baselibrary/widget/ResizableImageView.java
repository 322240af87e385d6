/*
 * Measures an ImageView so it fills the width it is given and takes the height that keeps the
 * drawable's aspect ratio. Without a drawable it measures as a plain ImageView.
 */
package com.galrilio.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 能根据图片大小自动调整View大小的ImageView
 */

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the drawable's intrinsic ratio, and the incoming height spec is
            // ignored. For example, a 300 px width with a 200x100 drawable gives ceil(300*100/200)
            // = 150.
            int height = (int) Math.ceil(
                ((float) width * (float) d.getIntrinsicHeight()
                    / (float) d.getIntrinsicWidth()));
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
