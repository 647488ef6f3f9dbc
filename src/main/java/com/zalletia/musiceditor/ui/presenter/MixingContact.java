package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

import java.util.ArrayList;

/**
 * Mixing screen and the presenter that mixes several files into one.
 */
public interface MixingContact {

    interface View extends IBaseView<Presenter> {
        void showMixingSuccess(String filePath);

        void showMixingFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void mixingAudio(ArrayList<String> paths, String outPath);
    }
}
