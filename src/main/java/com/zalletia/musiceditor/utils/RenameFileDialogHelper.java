/*
 * Shows one rename dialog for an audio file and, on confirm, renames it on disk, updates its
 * stored path in the database and rescans both old and new paths. The dialog is cached in
 * mAlertDialog between show calls and cleared when it is dismissed. Results go to a
 * RenameFileListener set beforehand.
 */
package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.helper.AudioHelper;

import java.io.File;

public class RenameFileDialogHelper {
    private AlertDialog mAlertDialog;
    private RenameFileListener mRenameFileListener;

    public void setRenameFileListener(RenameFileListener listener) {
        mRenameFileListener = listener;
    }

    public void showRenameFileDialog(Context context, String filePath) {
        showRenameFileDialog(context, filePath, false);
    }

    public void showRenameFileDialog(final Context context, final String filePath, boolean showCancel) {
        // For /sdcard/song.mp3: pathSuffix is .mp3 with its dot, parentPath is /sdcard and name is
        // song, so typing tune gives /sdcard/tune.mp3.
        String pathSuffix = filePath.substring(filePath.lastIndexOf("."));
        File file = new File(filePath);
        String parentPath = file.getParent();
        String name = file.getName().substring(0, file.getName().lastIndexOf("."));
        // Built only when no dialog is cached; otherwise the cached dialog, with the path and text
        // it was built with, is shown again.
        if (mAlertDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null, false);
            AppCompatEditText editText = dialogView.findViewById(R.id.et_name);
            editText.setText(name);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(dialogView)
                    .setTitle(R.string.dialog_rename_title)
                    .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                        String etText = editText.getText().toString();
                        // Empty input only closes the dialog, which through the dismiss listener
                        // reports onRenameCancel.
                        if (TextUtils.isEmpty(etText)) {
                            dialog.dismiss();
                        } else {
                            // An unchanged name skips all file work but still reports success with
                            // the same path.
                            if (name.equals(etText)) {
                                dialog.dismiss();
                                if (mRenameFileListener != null) {
                                    mRenameFileListener.onRenameSuccess(etText, parentPath + "/" + etText + pathSuffix);
                                }
                            } else {
                                // Order is file rename, then database path update, then media
                                // scans of the old path and the new path.
                                FZFileHelper.renameFile(filePath, parentPath + "/" + etText + pathSuffix);
                                DBHelper.updateSongPath(filePath, parentPath + "/" + etText + pathSuffix);
                                AudioHelper.instance().scanFile(filePath);
                                AudioHelper.instance().scanFile(parentPath + "/" + etText + pathSuffix);
                                if (mRenameFileListener != null) {
                                    mRenameFileListener.onRenameSuccess(etText, parentPath + "/" + etText + pathSuffix);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
            if (showCancel) {
                builder.setNegativeButton(R.string.mp_cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
            // Runs on every dismissal, including after confirm, so a listener gets onRenameCancel
            // after onRenameSuccess too; it also drops the cache so the next call builds a fresh
            // dialog.
            builder.setOnDismissListener((dialog) -> {
                if (mRenameFileListener != null) {
                    mRenameFileListener.onRenameCancel(filePath);
                }
                mAlertDialog = null;
            });
            mAlertDialog = builder.create();
            // Taps outside the dialog do not close it.
            mAlertDialog.setCanceledOnTouchOutside(false);
        }
        mAlertDialog.show();
    }

    /**
     * Dismissing also fires the dismiss listener; nulling here clears the cache whether or not
     * that has run.
     */
    public void dismissRenameDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public interface RenameFileListener {
        void onRenameCancel(String filePath);
        void onRenameSuccess(String name, String outPath);
    }
}
