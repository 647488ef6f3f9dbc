/*
 * Shows one of two fixed texts under a matching title. The text is chosen from the "flag" extra,
 * which is read before the layout is set, and the text view is bound in the base class's onCreate
 * before this class's code runs.
 */
package com.zalletia.musiceditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.zalletia.musiceditor.base.BaseToolbarActivity;

/**
 * Shows the privacy statement (extra "flag" = "p") or the user agreement ("u").
 */
public class ShowPrivacyActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_content)
    AppCompatTextView mTvContent;

    private String mFlag;

    @Override
    protected void getArgumentsForActivityIntent(Intent intent) {
        mFlag = intent.getStringExtra("flag");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate reads mFlag and binds mTvContent, so both are ready for the lines
        // below.
        super.onCreate(savedInstanceState);
        // Any flag other than "u", including a missing (null) one, falls back to the privacy
        // statement, and calling equals on the literal keeps null from throwing.
        boolean isUserAgreement = "u".equals(mFlag);
        setTitle(isUserAgreement ? R.string.user_agreement_title : R.string.privacy_statement_title);
        mTvContent.setText(isUserAgreement ? R.string.user_agreement : R.string.privacy_statement);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_show_privacy;
    }
}
