/*
 * Observer that acts only on completion: it deletes the file at filePath, broadcasts a delete-song
 * intent, then reports the same path to the owning DeleteFileDialogHelper's listener. onNext
 * values and errors are ignored, so an errored stream deletes nothing.
 */
package com.zalletia.musiceditor.utils;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteFileObserver implements Observer<Boolean> {
    final DeleteFileDialogHelper owner;
    final String filePath;
    final Context context;

    DeleteFileObserver(DeleteFileDialogHelper owner, String filePath, Context context) {
        this.owner = owner;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        FZFileHelper.deleteFile(filePath);
        context.sendBroadcast(new Intent("com.zalletia.musiceditor.deleteSong"));
        // The listener is read from the owner at completion, not at construction, so one set later
        // is still called.
        if (owner.mDeleteFileListener != null) {
            owner.mDeleteFileListener.onDeleteSuccess(filePath);
        }
    }
}
