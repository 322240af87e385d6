/*
 * Builds a keypad in code: a hide key on a top bar, then four rows of three equal-width keys
 * (digits, '.', delete). Every key's click goes through onKeyClick. That method handles hide
 * itself, forwards digits and '.' to the one listener as onInput text, and forwards delete as
 * onDelete. The view starts GONE: showKeyboard slides it up from below and hideKeyboard slides it
 * down. The keyboardShow flag turns repeated calls into no-ops and stops a finished hide from
 * hiding a keypad that was shown again.
 */
package com.obbevan.en.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad shown at the bottom of the record screens in place of the system keyboard:
 * digits 0-9, an optional "." key, delete and hide.
 */
public class KeyboardCustomizeView extends LinearLayout {
    /**
     * Key labels double as commands, because onKeyClick compares the label. Changing a symbol here
     * changes both what is shown and what the key does.
     */
    private static final String DELETE = "⌫";
    private static final String HIDE = "▼";
    private static final long ANIM_DURATION = 200;

    public interface OnKeyboardItemClickListener {
        void onInput(String content);

        void onDelete();

        void onClose();
    }

    private OnKeyboardItemClickListener listener;
    private TextView pointKey;
    private boolean keyboardShow;

    public KeyboardCustomizeView(Context context) {
        this(context, null);
    }

    public KeyboardCustomizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardCustomizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.END);
        // The hide key is 64 by 40 dp and sits at the right end because of the bar's END gravity.
        topBar.addView(createKey(HIDE), new LayoutParams(dp(64), dp(40)));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        // The bottom row puts '.' left of 0 and delete right of it. The '.' key is kept in
        // pointKey so setShowPoint can hide it.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", DELETE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (String label : row) {
                TextView key = createKey(label);
                if (".".equals(label)) {
                    pointKey = key;
                }
                // Width 0 with weight 1 gives the three keys of a row equal widths. Each row is 60
                // dp tall, so with the 40 dp bar the keypad is 40 + 4 * 60 = 280 dp, the height
                // showKeyboard falls back on.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                params.setMargins(dp(3), dp(3), dp(3), dp(3));
                line.addView(key, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
        }
        // Hidden until showKeyboard, which matches keyboardShow starting as false.
        setVisibility(GONE);
    }

    private TextView createKey(final String label) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        key.setTextColor(Color.BLACK);
        // Only input keys get a white tile; the hide key shows the grey background.
        if (!HIDE.equals(label)) {
            key.setBackgroundColor(Color.WHITE);
        }
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyClick(label);
            }
        });
        return key;
    }

    private void onKeyClick(String label) {
        // Hide works even without a listener, but every other key is dropped while no listener is
        // set.
        if (HIDE.equals(label)) {
            hideKeyboard();
        } else if (listener == null) {
            return;
        } else if (DELETE.equals(label)) {
            listener.onDelete();
        } else {
            listener.onInput(label);
        }
    }

    /**
     * Converts dp to pixels for this display, truncating. For example, 40 dp at density 2.75 gives
     * 110 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnKeyboardItemClickListen(OnKeyboardItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden '.' still takes its third of the bottom row
     * and 0 stays centred.
     */
    public void setShowPoint(boolean showPoint) {
        pointKey.setVisibility(showPoint ? VISIBLE : INVISIBLE);
    }

    public boolean getKeyboardShow() {
        return keyboardShow;
    }

    public void showKeyboard() {
        if (keyboardShow) {
            return;
        }
        keyboardShow = true;
        // Cancelling a running hide also drops its end action, so a quick hide then show does not
        // end up GONE.
        animate().cancel();
        setVisibility(VISIBLE);
        // Starts one full height below its place and slides up. Before the first layout
        // getHeight() is 0, so the built height of 280 dp is used instead.
        setTranslationY(getHeight() > 0 ? getHeight() : dp(280));
        animate().translationY(0).setDuration(ANIM_DURATION).start();
    }

    public void hideKeyboard() {
        if (!keyboardShow) {
            return;
        }
        // onClose is sent before the slide starts, and only when the keypad was shown.
        if (listener != null) {
            listener.onClose();
        }
        keyboardShow = false;
        animate().cancel();
        // Slides down by its own height, then goes GONE so it stops taking layout space, unless
        // showKeyboard has run in the meantime.
        animate().translationY(getHeight()).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!keyboardShow) {
                    setVisibility(GONE);
                }
            }
        }).start();
    }
}
