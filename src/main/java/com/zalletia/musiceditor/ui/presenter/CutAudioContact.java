package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Cuts one part of a song into a new file.
 */
public interface CutAudioContact {

    interface View extends IBaseView<Presenter> {
        void showCutSuccess(String successPath);

        void showCutFail(String message);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Writes the part [start, start + length) ms of path to outPath. Fast mode copies the
         * stream; the other re-encodes with fade in/out (ms) and volume / 10 as the gain.
         */
        void cutAudio(String path, boolean isFast, String outPath, int duration, int start, int length,
                      int fadeIn, int fadeOut, int volume);
    }
}
