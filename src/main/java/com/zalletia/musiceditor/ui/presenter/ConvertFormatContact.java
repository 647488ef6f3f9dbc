package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * Convert screen and the presenter that re-encodes a file into the format of the output's extension.
 */
public interface ConvertFormatContact {

    interface View extends IBaseView<Presenter> {
        void showConvertSuccess(String filePath);

        void showConvertFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void convertFormat(String inPath, String outPath);
    }
}
