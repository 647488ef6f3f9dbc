package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.base.BasePresenter;

/**
 * Re-encodes the sound of a file; ffmpeg picks the format from the output's extension.
 */
public class ConvertFormatPresenter extends BasePresenter<ConvertFormatContact.View> implements ConvertFormatContact.Presenter {

    public ConvertFormatPresenter(@NonNull ConvertFormatContact.View view) {
        super(view);
    }

    @Override
    public void convertFormat(String inPath, String outPath) {
        executeFFmpeg(new String[]{"-y", "-i", inPath, "-vn", outPath}, outPath, 3,
                "com.zalletia.musiceditor.refreshConvertList", mView::showConvertSuccess, mView::showConvertFail);
    }
}
