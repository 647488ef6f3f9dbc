package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

import java.util.List;

/**
 * Compose screen and the presenter that joins files one after another.
 */
public interface ComposeContact {

    interface View extends IBaseView<Presenter> {
        void showComposeSuccess(String filePath);

        void showComposeFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void composeAudio(List<String> paths, String outPath);
    }
}
