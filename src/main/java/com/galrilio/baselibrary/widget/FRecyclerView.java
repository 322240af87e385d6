/*
 * Sets fixed loading and no-more footer texts on an XRecyclerView subclass; the one- and
 * two-argument constructors both lead into the three-argument one.
 */
package com.galrilio.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 扩展{@code XRecyclerView}，设置了{@code footerView}的提示文字
 */
public class FRecyclerView extends XRecyclerView {

    public FRecyclerView(Context context) {
        this(context, null);
    }

    public FRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The surrounding newlines add an empty line above and below each footer message.
        setFootViewText("\nLoading...\n", "\nNo more...\n");
    }
}
