/*
 * Shows a gender choice dialog with a message, two radio buttons and cancel and confirm buttons,
 * all built once in the constructor through initViews. Check listeners copy each radio button's
 * state into maleChecked and femaleChecked, and the confirm handler reads those flags rather than
 * the views. The chained setters return the dialog, so callers can set labels, message, listener
 * and dismiss behaviour before showing it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrilio.baselibrary.R;

import app.base.common.util.DensityUtil;

public class ChooseGenderDialog extends Dialog {

    public TextView msgView;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public TextView cancelView;
    public TextView confirmView;
    public View.OnClickListener cancelClickListener;
    /**
     * Receives both flags on confirm; while it is null, the confirm button does nothing.
     */
    public OnGenderConfirmListener listener;
    /**
     * Both flags are written only by the radio listeners below, and nothing in this class clears
     * one when the other is set.
     */
    public boolean maleChecked = false;
    public boolean femaleChecked = false;


    public ChooseGenderDialog(Context context) {
        super(context, R.style.transparentDialog);
        initViews();
    }

    @SuppressLint("MissingInflatedId")
    public final void initViews() {
        setContentView(R.layout.dialog_choose_gender);
        msgView = findViewById(R.id.tv_msg);
        maleRadio = findViewById(R.id.male_rb);
        femaleRadio = findViewById(R.id.female_rb);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        maleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maleChecked = isChecked;

            }
        });
        femaleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                femaleChecked = isChecked;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's cancel listener runs, so that listener
                // sees it already dismissed.
                dismiss();
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm tap is ignored and the dialog stays open unless a listener is set and
                // at least one option is checked; with neither button checked, a tap has no
                // effect.
                if (listener != null && (maleChecked || femaleChecked)) {
                    dismiss();
                    listener.onConfirm(maleChecked, femaleChecked);
                }
            }
        });
        adjustWindowPosition();
    }


    public ChooseGenderDialog setListener(OnGenderConfirmListener listener) {
        this.listener = listener;
        return this;
    }


    public ChooseGenderDialog setRadioLabels(String maleLabel, String femaleLabel) {
        maleRadio.setText(maleLabel);
        femaleRadio.setText(femaleLabel);
        return this;
    }

    public final void adjustWindowPosition() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets a negative y offset from the value DensityUtil.dp2px returns for 80, placing
            // the window above its default position; this is skipped when no window is attached.
            params.y = -DensityUtil.dp2px(this.getContext(), 80);
            window.setAttributes(params);
        }
    }

    public ChooseGenderDialog setMessage(String msg) {
        msgView.setText(msg);
        // Visibility follows the text the view ends up with, so a null or empty msg hides the
        // message row.
        msgView.setVisibility(msgView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * One flag controls both back-key cancel and cancel on a touch outside the dialog.
     */
    public ChooseGenderDialog setDismissable(boolean canDismiss) {
        setCancelable(canDismiss);
        setCanceledOnTouchOutside(canDismiss);
        return this;
    }


    public interface OnGenderConfirmListener {
        void onConfirm(boolean maleChecked, boolean femaleChecked);
    }
}
