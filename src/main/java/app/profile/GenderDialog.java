/*
 * A dialog with three option views (cancel, choose, take) that all forward their click to one
 * ChooseListener. The listener gets the clicked view, so it can tell the options apart by id. The
 * constructor inflates the layout, wires the clicks and applies an 80 dp vertical window offset.
 * onStart then anchors the window to the bottom, makes its background transparent and stretches it
 * to the screen width.
 */
package app.profile;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.base.common.util.DensityUtil;
import app.base.common.util.ScreenUtil;

import com.obbevan.en.R;

public class GenderDialog extends Dialog {

    public interface ChooseListener {
        /**
         * The argument is the clicked option view, not the dialog, whatever the parameter name
         * says.
         */
        void onOptionClick(View dialog);
    }

    public ChooseListener listener;

    public final void setupViews() {
        setContentView(R.layout.activity_dialog_choose_gender);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setListener is called are ignored.
                if (listener != null) {
                    listener.onOptionClick(v);
                }
            }
        });
        findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(v);
                }
            }
        });
        findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(v);
                }
            }
        });
        adjustWindowPosition();
    }

    public final void adjustWindowPosition() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 dp is converted to pixels by DensityUtil and negated. The offset is measured
            // against the window's gravity, which onStart later sets to BOTTOM.
            lp.y = -DensityUtil.dp2px(getContext(), 80.0F);
            window.setAttributes(lp);
        }
    }

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    public GenderDialog(Context context) {
        super(context);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);

        int width = ScreenUtil.getScreenWidth(getContext().getApplicationContext());
        // Full screen width with content height, so the dialog spans edge to edge at the bottom.
        dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
