/*
 * Pairs the recording view with a presenter whose start, stop and cancel calls drive one take; the
 * view gets elapsed milliseconds, then the saved path or a failure.
 */
package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Records the microphone into a wav file.
 */
public interface RecordContact {
    interface View extends IBaseView<Presenter> {
        void showRecordSuccess(String filePath);

        void showRecordFail(String message);

        void showRecordTime(long ms);
    }

    interface Presenter extends IBasePresenter {
        void startRecord();

        void stopRecord();

        void cancelRecord();
    }
}
