/*
 * Each show call builds a fresh AlertDialog around a new EditText prefilled with the given text.
 * Confirm passes the action code fixed at construction, plus the edited text, to the listener.
 * Cancel just closes the dialog.
 */
package cn.oblelio.app.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import cn.oblelio.app.R;

/** A text input; confirming hands the action code and the text to the listener. */
public class PickerDialog {
    private final Context context;
    private final String actionCode;
    private final PickerDialogListener listener;

    public PickerDialog(Context context, String actionCode, PickerDialogListener listener) {
        this.context = context;
        this.actionCode = actionCode;
        this.listener = listener;
    }

    public void show(String title, String text) {
        // A new field is made per call, so each dialog edits its own copy of the text.
        final EditText input = new EditText(context);
        input.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSubmit(actionCode, input.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Implemented by the screens and presenters that receive the result. Results are keyed by
     * action code, so one listener can serve many fields.
     */
    public interface PickerDialogListener {
        void onSubmit(String actionCode, String content);
    }
}
