/*
 * Gives subclass activities an untitled window with a transparent background, so the screen
 * underneath shows through around their content.
 */
package com.galrilio.baselibrary.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** A dialog-like screen over the previous one: transparent window, no title. */
public abstract class BaseTransparentActivity<B extends ViewDataBinding> extends BaseActivity<B> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before a content view is set, which is why both calls
        // come before the superclass onCreate.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
    }
}
