/*
 * Holds only the listener. Each showDeleteFileDialog call builds its own dialog and, on confirm,
 * its own stream, so more than one deletion can be under way at once.
 */
package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.db.DBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Asks before deleting a song file. On confirm the file's MediaStore and database rows go on an io
 * thread, then DeleteFileObserver deletes the file, broadcasts deleteSong and tells the listener.
 */
public class DeleteFileDialogHelper {
    /**
     * Read by DeleteFileObserver.
     */
    DeleteFileListener mDeleteFileListener;

    public void setDeleteFileListener(DeleteFileListener listener) {
        mDeleteFileListener = listener;
    }

    /**
     * With showCancel false the dialog has only the confirm button. Closing it by back or an
     * outside tap reaches no listener method in either case.
     */
    public void showDeleteFileDialog(final Context context, final String filePath, boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_delete_title)
                .setMessage(context.getString(R.string.dialog_delete_message, new File(filePath).getName()))
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // Runs after dismiss, so the dialog is already closed while the rows are
                    // removed.
                    deleteFile(context, filePath);
                });
        if (showCancel) {
            builder.setNegativeButton(R.string.mp_cancel, (dialog, which) -> {
                dialog.dismiss();
                if (mDeleteFileListener != null) {
                    mDeleteFileListener.onDeleteCancel(filePath);
                }
            });
        }
        builder.create().show();
    }

    private void deleteFile(Context context, String filePath) {
        Observable.<Boolean>create(emitter -> {
            // Removes the MediaStore audio rows whose DATA column equals the path;
            // getContentUriForPath picks the internal or external table from the path.
            context.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(filePath),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            // Runs on the io thread after the MediaStore delete. An exception thrown by either
            // call goes to DeleteFileObserver's onError instead of onNext.
            DBHelper.deleteSong(filePath);
            // The emitted value is always true.
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFileObserver(this, filePath, context));
    }

    public interface DeleteFileListener {
        void onDeleteCancel(String filePath);

        void onDeleteSuccess(String filePath);
    }
}
