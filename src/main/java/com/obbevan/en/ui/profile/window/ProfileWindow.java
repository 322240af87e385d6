/*
 * Shows a centred XPopup window with a title and one text field. Confirm hands the trimmed text to
 * a listener and cancel only closes the window. Both buttons dismiss the popup.
 */
package com.obbevan.en.ui.profile.window;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevan.en.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centre window with a title and one input line (the user's name on the profile).
 */
public class ProfileWindow extends CenterPopupView {
    /**
     * This is read only once, in onCreate, so set it (directly or through setTitleText) before
     * onCreate runs.
     */
    public String titleText = "";
    /**
     * Optional. With no listener set, confirm just closes the window.
     */
    public NameInputListener listener;

    public ProfileWindow(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_profile_edit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        EditText input = findViewById(R.id.et);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The text is trimmed, so surrounding spaces are dropped and a blank entry
                    // arrives as an empty string. The popup has already been dismissed when this
                    // runs.
                    listener.onNameInput(input.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    public void setOnNameInputListener(NameInputListener listener) {
        this.listener = listener;
    }

    public interface NameInputListener {
        void onNameInput(String name);
    }
}
