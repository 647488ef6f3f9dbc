package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Speed screen and the presenter that changes a file's speed, pitch and volume.
 */
public interface SpeedContact {

    interface View extends IBaseView<Presenter> {
        void showSpeedSuccess(String filePath);

        void showSpeedFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void changeVoiceSpeedAndPitch(String inPath, String outPath, int speed, int volume);
    }
}
