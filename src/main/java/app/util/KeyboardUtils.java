/*
 * Helpers that connect an EditText to a KeyboardCustomizeView and keep the text field visible
 * above the custom keyboard. scrollToView scrolls a container so the target clears a 280dp band at
 * the bottom of the screen. The three-argument bindKeyboard scrolls it back to the top when the
 * keyboard closes. showKeyboard hides the system keyboard before showing the custom one. The last
 * scroll amount lives in a static field that all callers share.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.base.common.util.DensityUtil;
import app.base.common.util.ScreenUtil;

import com.obbevan.en.widget.KeyboardCustomizeView;

import java.lang.reflect.Method;

public class KeyboardUtils {
    /**
     * Holds the offset from the most recent scrollToView run. It is static, so all views share one
     * value.
     */
    public static int scrollOffset;

    public static int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Returns the value it was given, so callers can set and use it in one expression.
     */
    public static int setScrollOffset(int scrollOffset2) {
        scrollOffset = scrollOffset2;
        return scrollOffset2;
    }

    public static void scrollToView(final Context context, final View scrollView, final View targetView) {
        // The 300 ms delay lets layout settle before the target's screen position is measured.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is reset first so it is zero on the early-return path as well.
                KeyboardUtils.setScrollOffset(0);
                int[] location = new int[2];
                targetView.getLocationOnScreen(location);
                // This is the space between the target's bottom edge and the bottom of the screen.
                // For example, a 2000 px screen with a target at y 1500 that is 100 px tall leaves
                // 400 px.
                int distFromBottom = ScreenUtil.getScreenHeight() - location[1] - targetView.getHeight();
                if (distFromBottom >= DensityUtil.dp2px(context, 280.0f)) {
                    KeyboardUtils.setScrollOffset(0);
                    return;
                }
                // Scrolls by the shortfall. With 280dp at 840 px and 400 px free, the offset is
                // 440. scrollTo is absolute, so earlier scrolling is replaced, not added to.
                KeyboardUtils.setScrollOffset(DensityUtil.dp2px(context, 280.0f) - distFromBottom);
                scrollView.scrollTo(0, KeyboardUtils.getScrollOffset());
            }
        }, 300);
    }

    public static void disableSystemKeyboard(EditText editText) {
        try {
            // Calls setShowSoftInputOnFocus(false) by reflection so focus does not raise the
            // system keyboard. Any exception is printed and then ignored.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(editText, new Object[]{false});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hideSoftInput(View view) {
        // Returns whether the input method manager actually hid a keyboard. showKeyboard uses that
        // result to decide whether to wait.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (!imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            return false;
        }
        return true;
    }

    public static void bindKeyboard(final EditText editText, KeyboardCustomizeView keyboard) {
        keyboard.setOnKeyboardItemClickListen(new KeyboardCustomizeView.OnKeyboardItemClickListener() {
            @Override
            public void onInput(String content) {
                int selectionStart = editText.getSelectionStart();
                // Text is inserted at the selection start. A selected range is not replaced.
                editText.getText().insert(selectionStart, content);
            }

            @Override
            public void onDelete() {
                int selectionStart = editText.getSelectionStart();
                // At position 0 there is nothing before the cursor, so delete does nothing.
                // Otherwise the one character before the cursor is removed.
                if (selectionStart != 0) {
                    editText.getText().delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void onClose() {
            }
        });
    }

    public static void bindKeyboard(final EditText editText, final KeyboardCustomizeView keyboard, final View scrollView) {
        keyboard.setOnKeyboardItemClickListen(new KeyboardCustomizeView.OnKeyboardItemClickListener() {
            @Override
            public void onInput(String content) {
                int selectionStart = editText.getSelectionStart();
                editText.getText().insert(selectionStart, content);
            }

            @Override
            public void onDelete() {
                int selectionStart = editText.getSelectionStart();
                if (selectionStart != 0) {
                    editText.getText().delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void onClose() {
                // Scrolls back only when the keyboard reports it is showing, which undoes the
                // offset applied by scrollToView.
                if (keyboard.getKeyboardShow()) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, 0);
                        }
                    }, 300);
                }
            }
        });
    }

    public static void requestInputFocus(EditText editText) {
        // Puts the cursor at the end of any existing text. An empty field is left unchanged.
        if (editText.length() != 0) {
            editText.setSelection(editText.length());
        }
    }

    public static void setFocusState(EditText editText, boolean moveCursor) {
        if (moveCursor && editText.length() != 0) {
            editText.setSelection(editText.length());
        }
    }

    public static void showKeyboard(Context context, final KeyboardCustomizeView keyboard, EditText editText) {
        // If a system keyboard was hidden, the custom keyboard waits 300 ms on the current
        // thread's looper so the two keyboards do not show at once.
        if (hideSoftInput(editText)) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboard.showKeyboard();
                }
            }, 300);
            return;
        }
        keyboard.showKeyboard();
    }
}
