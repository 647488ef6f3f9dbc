/*
 * Clears the cache on an io thread: deleteChildren empties the app temp folder and then the
 * context cache folder. The main thread then reports success, or the failure message, through the
 * view. The cache folder and the failure text are read from the context before the background work
 * starts.
 */
package com.zalletia.musiceditor.ui.presenter;

import android.support.annotation.NonNull;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * 清理缓存: 删除临时文件夹和应用缓存文件夹里的文件 (文件夹本身保留)
 */
public class HomePresenter extends BasePresenter<HomeContact.View> implements HomeContact.Presenter {

    public HomePresenter(@NonNull HomeContact.View view) {
        super(view);
    }

    @Override
    public void clearCacheFile() {
        File cacheDir = mView.getContext().getCacheDir();
        String failMessage = mView.getContext().getString(R.string.clear_cache_fail);
        mSubscriptions.add(Completable.fromAction(() -> {
            // Both folders are emptied even when the first one fails; the first failure is reported.
            boolean tempCleared = deleteChildren(new File(AppDirectoryConstant.APP_TEMP_DIRECTORY));
            if (!deleteChildren(cacheDir) || !tempCleared) {
                throw new IOException(failMessage);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mView.showClearCacheSuccess(), e -> mView.showClearCacheFail(e.getMessage())));
    }

    /**
     * Deletes everything inside dir; true when nothing is left. A missing folder counts as empty.
     */
    private static boolean deleteChildren(File dir) {
        // listFiles gives null for a missing folder, a plain file or an I/O error, and each of
        // these counts as cleared.
        File[] files = dir.listFiles();
        boolean cleared = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are deleted first because File.delete removes only empty folders;
                    // with &= a failure deep down still lets the remaining files be tried.
                    cleared &= deleteChildren(file);
                }
                // After the recursion this deletes the folder itself, and any other file directly.
                cleared &= file.delete();
            }
        }
        return cleared;
    }
}
