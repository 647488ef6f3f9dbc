package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Channel screen and the presenter that writes a copy with a given channel count.
 */
public interface AudioChannelContact {

    interface View extends IBaseView<Presenter> {
        void showChannelSuccess(String filePath);

        void showChannelFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void changeAudioChannel(String inPath, String outPath, int channels);
    }
}
