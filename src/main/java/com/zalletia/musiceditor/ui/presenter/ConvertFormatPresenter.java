package com.zalletia.musiceditor.ui.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BasePresenter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Re-encodes the sound of a file; ffmpeg picks the format from the output's extension.
 */
public class ConvertFormatPresenter extends BasePresenter<ConvertFormatContact.View> implements ConvertFormatContact.Presenter {

    public ConvertFormatPresenter(@NonNull ConvertFormatContact.View view) {
        super(view);
    }

    @Override
    public void convertFormat(String inPath, String outPath) {
        mSubscriptions.add(Single.fromCallable(() -> {
            FZFileHelper.isFolderExists(AppDirectoryConstant.APP_FORMAT_DIRECTORY);
            int code = FFmpeg.execute(new String[]{"-y", "-i", inPath, "-vn", outPath});
            if (code == 0) {
                DBHelper.insertSong(outPath, 3);
            }
            return code;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (code == 0) {
                        mView.getContext().sendBroadcast(new Intent("com.zalletia.musiceditor.refreshConvertList"));
                        mView.showConvertSuccess(outPath);
                    } else {
                        mView.showConvertFail(mView.getContext().getString(R.string.format_tool_fail, code));
                    }
                }, e -> mView.showConvertFail(e.getMessage())));
    }
}
