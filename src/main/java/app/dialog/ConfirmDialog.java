/*
 * Builds a two-button confirmation dialog with optional title, message and content text, and wires
 * the buttons once in the constructor. Both buttons dismiss the dialog first and then forward the
 * click to the matching listener if one is set, so a null listener just closes it. The text
 * setters return the dialog for chaining.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrilio.baselibrary.R;

import app.base.common.util.DensityUtil;

public class ConfirmDialog extends Dialog {

    public TextView titleView;
    public TextView msgView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public View.OnClickListener confirmClickListener;
    /**
     * Only confirmClickListener has a setter; this one is assigned directly through the public
     * field.
     */
    public View.OnClickListener cancelClickListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.transparentDialog);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.baselib_dialog_confirm);
        titleView = findViewById(R.id.tv_title);
        msgView = findViewById(R.id.tv_msg);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClickListener != null)
                    confirmClickListener.onClick(v);
            }
        });
        adjustWindowPosition();
    }

    /**
     * This setter, like those for the confirm and content text, changes only the text and never
     * the visibility.
     */
    public ConfirmDialog setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        return this;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmClickListener = confirmListener;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
        return this;
    }

    public ConfirmDialog setContentText(String contentText) {
        contentView.setText(contentText);
        return this;
    }

    public final void adjustWindowPosition() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Same negative y offset as the other dialogs, applied only when a window exists.
            params.y = -DensityUtil.dp2px(this.getContext(), 80);
            window.setAttributes(params);
        }
    }

    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        // Checks the argument itself for null or empty, while setMessageText below checks the
        // view's resulting text; both hide their view for null or empty input.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessageText(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(msgView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }


}
