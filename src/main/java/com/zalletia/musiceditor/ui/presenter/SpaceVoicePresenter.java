package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Writes silence of the asked length into an mp3 with ffmpeg on an io thread.
 */
public class SpaceVoicePresenter extends BasePresenter<SpaceVoiceContact.View> implements SpaceVoiceContact.Presenter {

    public SpaceVoicePresenter(@NonNull SpaceVoiceContact.View view) {
        super(view);
    }

    @Override
    public void generateSpaceVoiceTimes(long seconds, String path) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(new File(path).getParent());
            // anullsrc gives endless silence; -t cuts it to the asked length.
            int code = FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo",
                    "-t", String.valueOf(seconds), path});
            if (code == 0) {
                DBHelper.insertSong(path, 8);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshOtherList"));
                        mView.showGenerateSuccess(path);
                    } else {
                        mView.showGenerateFail(mView.getContext().getString(R.string.space_voice_fail, code));
                    }
                }, e -> mView.showGenerateFail(e.getMessage())));
    }
}
