/*
 * The public fields are set first, and show then builds a fresh AlertDialog from them each time.
 * Changes made after show therefore affect only the next dialog.
 */
package app.modules.weather.vip.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A message with one confirm button. */
public class VipConfirmDialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    private final Context context;
    public String title;
    public String msg;
    public String confirmMsg;
    public ConfirmListener confirmListener;

    public VipConfirmDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirmMsg, (dialog, which) -> {
                    // A null listener lets the button just close the dialog.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                })
                .show();
    }
}
