/*
 * Shows a dialog that can't be cancelled and runs an FFmpeg conversion on an io thread. Back on
 * the main thread it closes the dialog and reports the result to the listener. The dialog and the
 * subscription sit in fields, so dismissConvertDialog can end both. Set the listener before
 * calling showConvertFileDialog, since results are dropped when none is set.
 */
package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Converts a file that the cut screen can't open to mp3 in the temp folder, behind a progress
 * dialog, and reports the new path or the failure.
 */
public class ConvertDialogHelper {
    private AlertDialog mAlertDialog;
    private Disposable mDisposable;
    private ConvertFileListener mConvertFileListener;

    public void setConvertFileListener(ConvertFileListener listener) {
        mConvertFileListener = listener;
    }

    public void showConvertFileDialog(Context context, String path) {
        mAlertDialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_convert_file)
                .setCancelable(false)
                .create();
        mAlertDialog.show();
        // For example, "/sdcard/a/clip.mp4" gives the temp folder plus "clip.mp3". An existing
        // file of that name is overwritten because of -y.
        String desPath = AppDirectoryConstant.APP_TEMP_DIRECTORY + FZFileHelper.getFileName(path) + ".mp3";
        mDisposable = Single.fromCallable(() -> {
            // Creates the temp folder on the io thread, so the output path has a folder to go in.
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_TEMP_DIRECTORY);
            // -vn drops any video stream, and the output format follows the .mp3 extension; the
            // value returned is FFmpeg's return code.
            return FFmpeg.execute(new String[]{"-y", "-i", path, "-vn", desPath});
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    dismissConvertDialog();
                    if (mConvertFileListener == null) return;
                    // Only 0 counts as success. Any other code is put into the failure message.
                    if (code == 0) {
                        mConvertFileListener.onConvertSuccess(desPath);
                    } else {
                        mConvertFileListener.onConvertFail(context.getString(R.string.cut_convert_fail_message, code));
                    }
                }, e -> {
                    // An exception thrown inside the callable arrives here instead of a code.
                    dismissConvertDialog();
                    if (mConvertFileListener != null) mConvertFileListener.onConvertFail(e.getMessage());
                });
    }

    /**
     * Closes the dialog and drops a conversion still running, so its result reaches nobody.
     */
    public void dismissConvertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        if (mDisposable != null) {
            // Disposing twice is harmless, so the field is left set.
            mDisposable.dispose();
        }
    }

    public interface ConvertFileListener {
        void onConvertSuccess(String desAudioPath);

        void onConvertFail(String message);
    }
}
