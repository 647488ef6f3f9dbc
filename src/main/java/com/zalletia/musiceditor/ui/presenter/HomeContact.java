/*
 * Pairs the home view's cache-clearing result callbacks with the presenter call that starts the
 * clearing.
 */
package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;

/**
 * 主页: 清理缓存
 */
public interface HomeContact {
    interface View extends IBaseView<Presenter> {
        void showClearCacheSuccess();

        void showClearCacheFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void clearCacheFile();
    }
}
