/*
 * Rewrites the tags in place. On an io thread, ffmpeg copies the file with new title, artist and
 * album metadata into a temp file, which is renamed over the original; the path is then scanned
 * again and added to DBHelper if it is missing. On the main thread, exit code 0 broadcasts a list
 * refresh and reports success to the view. Any other exit code deletes the temp file and shows a
 * formatted failure; a thrown error shows its message.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.helper.AudioHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Writes the title, artist and album tags: the streams are copied with the new tags into a temp
 * file (same extension), which then replaces the original and is scanned again.
 */
public class ChangeAudioInfoPresenter extends BasePresenter<ChangeAudioInfoContact.View> implements ChangeAudioInfoContact.Presenter {

    public ChangeAudioInfoPresenter(@NonNull ChangeAudioInfoContact.View view) {
        super(view);
    }

    @Override
    public void changeAudioInfo(String path, String title, String artist, String album) {
        mSubscriptions.add(Single.fromCallable(() -> {
            // Called for its effect on the temp folder that ffmpeg writes into; its result is not
            // checked.
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_TEMP_DIRECTORY);
            File file = new File(path);
            // Keeping the original name keeps the extension, so ffmpeg writes the same kind of
            // file, e.g. song.mp3 becomes info_song.mp3.
            File temp = new File(AppDirectoryConstant.APP_TEMP_DIRECTORY, "info_" + file.getName());
            // -map 0 takes every stream, not only the default ones, and -c copy avoids
            // re-encoding, so only the tags change.
            int code = FFmpeg.execute(new String[]{"-y", "-i", path, "-map", "0", "-c", "copy",
                    "-metadata", "title=" + title, "-metadata", "artist=" + artist,
                    "-metadata", "album=" + album, temp.getAbsolutePath()});
            if (code == 0) {
                // renameTo reports failure by returning false, so the thrown exception is what
                // sends this case to the error callback.
                if (!temp.renameTo(file)) {
                    throw new IllegalStateException("cannot replace " + path);
                }
                AudioHelper.instance().scanFile(path);
                if (!DBHelper.hasSong(path)) {
                    DBHelper.insertSong(path, 10);
                }
            } else {
                temp.delete();
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    // The code is checked again here because the view must be touched on the main
                    // thread.
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showChangeInfoSuccess(path);
                    } else {
                        mView.showChangeInfoFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showChangeInfoFail(e.getMessage())));
    }
}
