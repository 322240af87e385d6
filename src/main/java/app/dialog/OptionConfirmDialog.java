/*
 * Presents three check boxes with a message and cancel and confirm buttons, all set up once in the
 * constructor. Each box's check listener mirrors its state into a boolean field, and confirm
 * closes the dialog and then reports the three fields to OnOptionConfirmListener. The chained
 * setters set labels, message and listener before the dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrilio.baselibrary.R;

import app.base.common.util.DensityUtil;

public class OptionConfirmDialog extends Dialog {

    public TextView msgView;
    public CheckBox bloodGlucoseCheck;
    public CheckBox bloodKetonesCheck;
    public CheckBox uricAcidCheck;
    public TextView cancelView;
    public TextView confirmView;
    public View.OnClickListener cancelClickListener;
    public OnOptionConfirmListener listener;
    /**
     * These start false and change only through the check listeners registered in initViews;
     * nothing resets them, so reshowing the same instance keeps the earlier choices.
     */
    public boolean glucoseChecked = false;
    public boolean ketonesChecked = false;
    public boolean uricAcidChecked = false;


    public OptionConfirmDialog(Context context) {
        super(context, R.style.transparentDialog);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_option_confirm);
        msgView = findViewById(R.id.tv_msg);
        bloodGlucoseCheck = findViewById(R.id.blood_glucose_cb);
        bloodKetonesCheck = findViewById(R.id.blood_ketones_cb);
        uricAcidCheck = findViewById(R.id.uric_acid_cb);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        bloodGlucoseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                glucoseChecked = isChecked;

            }
        });
        bloodKetonesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ketonesChecked = isChecked;
            }
        });
        uricAcidCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                uricAcidChecked = isChecked;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling cancelClickListener, which has no setter and is assigned
                // through the public field.
                dismiss();
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always closes, even with no box checked, so the listener may receive
                // (false, false, false).
                dismiss();
                if (listener != null)
                    listener.onConfirm(glucoseChecked, ketonesChecked, uricAcidChecked);
            }
        });
        adjustWindowPosition();
    }


    public OptionConfirmDialog setListener(OnOptionConfirmListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Labels map by argument order: the first goes to the glucose box, the second to the ketones
     * box and the third to the uric acid box.
     */
    public OptionConfirmDialog setCheckBoxLabels(String bloodGlucoseLabel, String bloodKetonesLabel,
                                                 String uricAcidLabel) {
        bloodGlucoseCheck.setText(bloodGlucoseLabel);
        bloodKetonesCheck.setText(bloodKetonesLabel);
        uricAcidCheck.setText(uricAcidLabel);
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

    public OptionConfirmDialog setMessage(String msg) {
        msgView.setText(msg);
        // Hides the message for null or empty input, because it checks the text the view ends up
        // with.
        msgView.setVisibility(msgView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }


    public interface OnOptionConfirmListener {
        /**
         * The arguments follow the same order as the boxes and setCheckBoxLabels.
         */
        void onConfirm(boolean bloodGlucose, boolean bloodKetones, boolean uricAcid);
    }
}
