/*
 * Creates the title bar binding when the data-binding framework asks for layout
 * baselib_include_title_bar, checking the view's layout tag first. It also maps that tag back to
 * the layout id.
 */
package com.galrilio.baselibrary;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBindingImpl;

/** The base library's data-bound layouts: the title bar. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TITLE_BAR_TAG = "layout/baselib_include_title_bar_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Other layouts are not handled here and get null.
        if (layoutId != R.layout.baselib_include_title_bar) return null;
        Object tag = view.getTag();
        // A missing tag throws RuntimeException, and any tag other than TITLE_BAR_TAG throws
        // IllegalArgumentException.
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (TITLE_BAR_TAG.equals(tag)) return new TitleBarBindingImpl(bindingComponent, view);
        throw new IllegalArgumentException("The tag for baselib_include_title_bar is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layouts are handled, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse lookup from tag to layout id; an unknown tag gives 0.
        return TITLE_BAR_TAG.equals(tag) ? R.layout.baselib_include_title_bar : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all".
        return localId == 0 ? "_all" : null;
    }
}
