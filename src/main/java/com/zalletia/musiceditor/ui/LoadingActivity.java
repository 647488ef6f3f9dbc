/*
 * Asks for microphone and external storage read and write permissions as soon as the app opens,
 * using RxPermissions. If all of them are granted, it checks the app's working folders, copies the
 * saved badge counts from a file into shared preferences and opens the home screen. Otherwise it
 * opens this app's page in system settings so the user can grant them there. The activity finishes
 * itself after either answer, so it only passes the user on.
 */
package com.zalletia.musiceditor.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.entity.Badge;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import static com.zalletia.musiceditor.app.AppDirectoryConstant.*;

/**
 * Description: 权限请求的跳板页面
 */

public class LoadingActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        new RxPermissions(this)
                .request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(granted -> {
            // RxPermissions request emits one boolean, which is true only when every listed
            // permission is granted.
            if (granted) {
                // The folder check and file read run only in this branch, because both need the
                // storage permission that was just granted.
                checkFileDirectory();
                readFileDataToSp();
                HomeActivity.startHomeActivity(this);
            } else {
                // At least one permission is denied
                startSetting();
            }
            // Runs after both branches, so the loading page never stays in the back stack, whether
            // home or settings was opened.
            finish();
        });
    }

    /**
     * 读取file数据到sp
     */
    private void readFileDataToSp() {
        // When the badge count file is absent, nothing is read and the preferences keep whatever
        // values they already hold.
        if (FZFileHelper.isFileExit(APP_BADGE_COUNT_FILE)) {
            Badge.fromJson(FZFileHelper.readFileToString(new File(APP_BADGE_COUNT_FILE))).updateJsonToSp();
        }
    }

    private void startSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name makes the settings page show this
        // app's own details and permissions.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        this.startActivity(intent);
    }

    /**
     * Passes each of the eleven working directory constants to FZFileHelper.isFolderExists, one
     * after another, ignoring the return values.
     */
    private void checkFileDirectory() {
        FZFileHelper.isFolderExists(APP_ROOT_DIRECTORY);
        FZFileHelper.isFolderExists(APP_TEMP_DIRECTORY);
        FZFileHelper.isFolderExists(APP_CUT_DIRECTORY);
        FZFileHelper.isFolderExists(APP_COMPOSE_DIRECTORY);
        FZFileHelper.isFolderExists(APP_MIXING_DIRECTORY);
        FZFileHelper.isFolderExists(APP_STEREO_DIRECTORY);
        FZFileHelper.isFolderExists(APP_RECORD_DIRECTORY);
        FZFileHelper.isFolderExists(APP_FORMAT_DIRECTORY);
        FZFileHelper.isFolderExists(APP_SPEED_VOLUME_DIRECTORY);
        FZFileHelper.isFolderExists(APP_VIDEO_DIRECTORY);
        FZFileHelper.isFolderExists(APP_SPACE_DIRECTORY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
