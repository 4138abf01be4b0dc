/*
 * Every dialog is built with AlertDialog.Builder and passed through display, which shows it and
 * keeps it in the dialog field so dismissProgress can close it later. The plain title-and-message
 * methods all end in showAlert, and the five-argument showDialog ends in showConfirmDialog, so a
 * change to either one reaches every caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.api.Scope;

/**
 * Shows the app's dialogs: a title and message with an OK button, or a question with OK and
 * cancel. The dialog shown last can be dismissed, for example when the user changes tab.
 */
@EBean(scope = Scope.Singleton)
public class DialogHelper {

    /**
     * Holds only the dialog shown most recently; each display call overwrites it, and
     * dismissProgress sets it back to null.
     */
    private Dialog dialog;

    public void showAlert(Context context, String title, String message) {
        // A null listener on the OK button means a press only closes the dialog.
        display(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null));
    }

    public void show(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    public void showDialog(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    public void showMessage(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    public void showMessageDialog(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    /**
     * A null listener just closes the dialog.
     */
    public void showConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        display(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener));
    }

    public void showDialog(Context context, String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Same as showConfirmDialog; the five-argument signature tells it apart from the
        // three-argument showDialog.
        showConfirmDialog(context, title, message, okListener, cancelListener);
    }

    /**
     * Checking isShowing skips a dialog the user already closed, and the field is cleared in every
     * case, so a second call does nothing.
     */
    public void dismissProgress(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void display(AlertDialog.Builder builder) {
        // builder.show creates and shows the dialog in one step and returns it, so the field holds
        // the dialog now on screen.
        dialog = builder.show();
    }
}
