/*
 * Keeps at most one progress dialog in a static field shared by all callers. The shorter show
 * methods pass their defaults to showProgressWithListener: cancelable true and no cancel listener.
 * dismissProgress closes the dialog and clears the field, so the next show builds a fresh dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.galrilio.baselibrary.R;

public class ProgressDialogHelper {

    public static Dialog progressDialog;

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, for example after a back-key
        // cancel.
        progressDialog = null;
    }

    public static void showProgress(Activity activity, String msg) {
        showProgressCancelable(activity, msg, true);
    }

    public static void showProgressCancelable(Activity activity, String msg, boolean cancelable) {
        showProgressWithListener(activity, msg, cancelable, null);
    }

    public static void showProgressWithListener(Activity activity, String msg,
                                                boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // A new dialog is built only when none is showing; a call while one is visible is ignored,
        // new message included.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(activity, R.style.RoundDialogStyle);
            progressDialog.setContentView(activity.getLayoutInflater().inflate(R.layout.baselib_dialog_progress, null));
            // Outside taps never close it; the cancelable argument controls only the back key.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(cancelListener);
            TextView tvMsg = progressDialog.findViewById(R.id.tv_msg);
            // With an empty msg, the layout's own text stays.
            if (!TextUtils.isEmpty(msg)) {
                tvMsg.setText(msg);
            }
            progressDialog.show();
        }
    }

}
