package com.zalletia.musiceditor.ui;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity;
import com.zalletia.musiceditor.utils.FZToastHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a typed ffmpeg command (its arguments, split at spaces) and says whether it succeeded.
 */
public class TestFFmpegActivity extends BaseToolbarActivity {

    @BindView(R.id.et_cmd)
    AppCompatEditText mEtCmd;
    @BindView(R.id.btn_run)
    AppCompatButton mBtnRun;

    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_test_ffmpeg;
    }

    @OnClick(R.id.btn_run)
    public void onRunCommend() {
        String command = String.valueOf(mEtCmd.getText()).trim();
        // ffmpeg blocks, so it runs on an io thread; the toast comes back on the main thread.
        mSubscriptions.add(Single.fromCallable(() -> FFmpeg.execute(command.split("\\s+")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> FZToastHelper.showToastMessage(code == 0
                        ? getString(R.string.test_ffmpeg_success) : getString(R.string.test_ffmpeg_fail, code))));
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
        super.onDestroy();
    }
}
