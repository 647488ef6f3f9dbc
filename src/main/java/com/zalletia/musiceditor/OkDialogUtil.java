package com.zalletia.musiceditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's small confirmation dialogs.
 */
public class OkDialogUtil {

    /**
     * Asks whether to leave; confirm finishes the activity, cancel only closes the dialog.
     */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_exit_title)
                .setMessage(R.string.dialog_exit_message)
                .setPositiveButton(R.string.dialog_exit_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .setNegativeButton(R.string.dialog_exit_cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Tells the user the ringtone was set.
     */
    public static void showOkDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_ring_title)
                .setMessage(R.string.dialog_ring_message)
                .setPositiveButton(R.string.dialog_ring_ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
