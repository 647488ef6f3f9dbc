/*
 * Recording screen. A toggle button starts and cancels recording through RecordPresenter, and a
 * finish button stops it. RecordView shows the recording state and a text view shows the elapsed
 * time. isRecording decides whether a toggle tap starts or cancels. The presenter reports back
 * through showRecordTime, showRecordSuccess, which opens FinishActionDialogFragment with the saved
 * file path, or showRecordFail. The record view is made square at half the screen width.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.ui.presenter.RecordContact;
import com.zalletia.musiceditor.ui.presenter.RecordPresenter;
import com.zalletia.musiceditor.ui.repository.FinishActionDialogFragment;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.FZUtils;
import com.zalletia.musiceditor.utils.TimeUtils;
import com.zalletia.musiceditor.widget.RecordView;

public class RecordActivity extends BaseToolbarPresenterActivity<RecordContact.Presenter> implements RecordContact.View {

    @BindView(R.id.record_view)
    RecordView mRecordView;
    @BindView(R.id.ic_finish)
    AppCompatImageView mIcFinish;
    @BindView(R.id.ic_start_record)
    AppCompatImageView mIcStartRecord;
    @BindView(R.id.tv_time)
    AppCompatTextView mTvTime;

    /**
     * True from a start tap until the next toggle, finish tap or failure; it decides what the
     * toggle button does.
     */
    private boolean isRecording;

    public RecordActivity() {
    }

    public static void startRecordActivity(Context context) {
        context.startActivity(new Intent(context, RecordActivity.class));
    }

    @Override
    protected RecordContact.Presenter createdPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Example: on a screen 1080 pixels wide, the record view becomes 540 by 540.
        int width = FZUtils.getScreenWidth(this);
        width =width/2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecordView.getLayoutParams();
        // The cast assumes the view sits in a LinearLayout; new params are created only when the
        // view has none yet.
        if (layoutParams ==null){
            layoutParams = new LinearLayout.LayoutParams(width, width);
        }else {
            layoutParams.width=width;
            layoutParams.height=width;
        }
        mRecordView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.ic_finish)
    public void onFinishRecord() {
        // Finishing does not reset the toggle icon itself; showRecordSuccess or showRecordFail
        // does that when the presenter answers.
        isRecording = false;
        mPresenter.stopRecord();
        showRecordTime(0);
        if (mRecordView != null) {
            mRecordView.finishRecord();
        }
    }

    @OnClick(R.id.ic_start_record)
    public void onPauseRecord() {
        // While recording, a tap calls cancelRecord rather than stopRecord and resets the clock
        // display to zero.
        if (isRecording) {
            isRecording = false;
            mIcStartRecord.setImageResource(R.mipmap.ic_btn_record_start);
            mPresenter.cancelRecord();
            mRecordView.pauseRecord();
            showRecordTime(0);
        } else {
            isRecording = true;
            // The finish button is passed to FZUtils.setGone with false when a recording starts.
            FZUtils.setGone(mIcFinish, false);
            mIcStartRecord.setImageResource(R.mipmap.ic_btn_record_stop);
            // The view animation starts before the presenter is asked to record.
            mRecordView.startRecord();
            mPresenter.startRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel recording when the screen goes away, after super has run.
        if (mPresenter != null) {
            mPresenter.cancelRecord();
        }
    }

    @Override
    public void showRecordSuccess(String filePath) {
        // Guards against a callback arriving after the views have been cleared.
        if (mRecordView != null) {
            mIcStartRecord.setImageResource(R.mipmap.ic_btn_record_start);
            mRecordView.finishRecord();
        }
        // Shows the finish dialog for the saved file under the fragment tag "song".
        FinishActionDialogFragment
                .newInstance(filePath, 4)
                .show(getSupportFragmentManager(), "song");
    }

    @Override
    public void showRecordFail(String message) {
        FZToastHelper.showToastMessage(message);
        // Clearing the flag makes the next toggle tap start a new recording instead of cancelling.
        isRecording = false;
        mIcStartRecord.setImageResource(R.mipmap.ic_btn_record_start);
        if (mRecordView != null) {
            mRecordView.finishRecord();
        }
    }

    @Override
    public void showRecordTime(long ms) {
        // Called with 0 after stop or cancel to reset the display, and with the elapsed
        // milliseconds by the presenter.
        mTvTime.setText(TimeUtils.formatDuration(ms));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_record;
    }
}
