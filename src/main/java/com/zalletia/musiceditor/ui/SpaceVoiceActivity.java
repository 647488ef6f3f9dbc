/*
 * Collects a minute and a second value from two pickers and, on save, passes the total in seconds
 * and a newly numbered .mp3 path to the presenter. The save button stays disabled from the request
 * until the presenter calls back through showGenerateSuccess or showGenerateFail. On success the
 * screen broadcasts a home-index change and closes. On failure it shows the message so the user
 * can retry. The output name uses a counter kept in shared preferences, and getVoicePath raises
 * that counter on every accepted save.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.ui.presenter.SpaceVoiceContact;
import com.zalletia.musiceditor.ui.presenter.SpaceVoicePresenter;
import com.zalletia.musiceditor.ui.repository.FinishActionDialogFragment;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.FZUtils;
import com.zalletia.musiceditor.utils.TimeUtils;
import com.zalletia.musiceditor.widget.ChooseTimerView;

public class SpaceVoiceActivity extends BaseToolbarPresenterActivity<SpaceVoiceContact.Presenter>
        implements SpaceVoiceContact.View {

    @BindView(R.id.ctv_minute)
    ChooseTimerView mCtvMinute;
    @BindView(R.id.ctv_second)
    ChooseTimerView mCtvSecond;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;

    @BindString(R.string.toast_space_voice_empty_times)
    String mToastSpaceVoiceEmptyTimes;

    /**
     * Starts the screen with no extras, so nothing is read from the intent.
     */
    public static void startSpaceVoiceActivity(Context context) {
        context.startActivity(new Intent(context, SpaceVoiceActivity.class));
    }

    @Override
    protected SpaceVoicePresenter createdPresenter() {
        return new SpaceVoicePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Both pickers are capped at 59, so getVoiceTimes can return at most 59*60+59 = 3599
        // seconds.
        mCtvMinute.setMaxTimerDuration(59);
        mCtvSecond.setMaxTimerDuration(59);

        // Each picker is made a third of the screen width, which is 360 pixels apiece on a
        // 1080-pixel screen; integer division drops any remainder.
        int screenWidth = FZUtils.getScreenWidth(this);

        // The cast assumes the pickers sit in a LinearLayout; if they have no params yet, new ones
        // are built with wrap-content height.
        LinearLayout.LayoutParams ctvMinuteLayoutParams = (LinearLayout.LayoutParams) mCtvMinute.getLayoutParams();
        if (ctvMinuteLayoutParams != null) {
            ctvMinuteLayoutParams.width = screenWidth / 3;
        } else {
            ctvMinuteLayoutParams = new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mCtvMinute.setLayoutParams(ctvMinuteLayoutParams);

        LinearLayout.LayoutParams ctvSecondLayoutParams = (LinearLayout.LayoutParams) mCtvSecond.getLayoutParams();
        if (ctvSecondLayoutParams != null) {
            ctvSecondLayoutParams.width = screenWidth / 3;
        } else {
            ctvSecondLayoutParams = new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mCtvSecond.setLayoutParams(ctvSecondLayoutParams);
    }

    @OnClick(R.id.btn_save)
    public void generateSpaceVoice() {
        // Zero minutes and zero seconds is rejected before anything else runs, so neither the
        // counter nor the button state changes.
        if (mCtvMinute.getTimerDuration() == 0 && mCtvSecond.getTimerDuration() == 0) {
            FZToastHelper.showToastMessage(mToastSpaceVoiceEmptyTimes);
            return;
        }
        // The button is re-enabled only by the presenter's success or fail callback, so only one
        // request runs at a time.
        mBtnSave.setEnabled(false);

        mPresenter.generateSpaceVoiceTimes(getVoiceTimes(), getVoicePath());
    }

    private long getVoiceTimes() {
        // For example, 2 minutes and 30 seconds gives 2*60+30 = 150, and the int result is widened
        // to long.
        return mCtvMinute.getTimerDuration() * 60 + mCtvSecond.getTimerDuration();
    }

    @NonNull
    private String getVoicePath() {
        // The stored count is raised by one and written back before the presenter runs, so every
        // accepted save advances it whatever the outcome. For example, a stored 4 puts 5 in the
        // name, followed by the TimeUtils.getRand(3) suffix.
        int spaceBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("space_badge_count") + 1;
        String voiceName = "空白声音" + spaceBadgeCount + TimeUtils.getRand(3);

        FZSharedPreferencesHelper.getInstance().putInt("space_badge_count", spaceBadgeCount);

        return AppDirectoryConstant.APP_SPACE_DIRECTORY + voiceName + "_space.mp3";
    }

    @Override
    public void showGenerateSuccess(String path) {
        mBtnSave.setEnabled(true);
        // Broadcasts this action with home index 4 and then finishes this screen.
        Intent intent = new Intent("com.zalletia.musiceditor.changeHomeIndex");
        intent.putExtra(FinishActionDialogFragment.ARGUMENT_HOME_INDEX, 4);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void showGenerateFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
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
        return R.layout.activity_space_voice;
    }

}
