/*
 * Builds and shows an AlertDialog with a confirm button and a cancel button, and only confirm
 * calls the listener. The shown dialog is kept so that its confirm label can be changed
 * afterwards.
 */
package cn.oblelio.app.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.oblelio.app.R;

import listener.OnSubmitListener;

/** Asks before an action; confirming calls the listener's onSubmit. */
public class ConfirmDialog {
    private final Context context;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String message, final OnSubmitListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener gets the clicked button's id and null as its object.
                        listener.onSubmit(which, null);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void setConfirmText(String text) {
        // showDialog must have run first, because dialog is set only there.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(text);
    }
}
