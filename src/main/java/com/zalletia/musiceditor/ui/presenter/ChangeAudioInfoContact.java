package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Info screen and the presenter that writes the title, artist and album tags into a file.
 */
public interface ChangeAudioInfoContact {

    interface View extends IBaseView<Presenter> {
        void showChangeInfoSuccess(String filePath);

        void showChangeInfoFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void changeAudioInfo(String path, String title, String artist, String album);
    }
}
