/*
 * Contract for the silence generator: the presenter gets a length in seconds and a target path;
 * the view gets that path or a failure message.
 */
package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Writes an mp3 of silence of a given length.
 */
public interface SpaceVoiceContact {
    interface View extends IBaseView<Presenter> {
        void showGenerateSuccess(String path);

        void showGenerateFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void generateSpaceVoiceTimes(long seconds, String path);
    }
}
