package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Extracts the sound track of a video into an aac file.
 */
public interface ExtractVideoVoiceContact {
    interface View extends IBaseView<Presenter> {
        void showExtractVideoVoiceSuccess(String voicePath);

        void showExtractVideoVoiceFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void extractVideoVoice(String videoPath, String outPath);
    }
}
