/*
 * Robolectric tests of LoadingActivity's two launch paths. With all permissions granted, it
 * creates the app directories, copies the saved badge counters from the JSON file into shared
 * preferences, starts HomeActivity and finishes. With every permission denied, it opens this app's
 * details screen in system settings and finishes. The granted test also builds HomeActivity from
 * the forwarded intent and checks the bottom-bar and library tab labels through
 * HomeActivityTest.texts.
 */
package com.zalletia.musiceditor.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import static android.Manifest.permission.*;
import static com.zalletia.musiceditor.app.AppDirectoryConstant.*;
import static com.zalletia.musiceditor.ui.HomeActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void grantedPermissionsOpenHome() {
        // Granting before launch means the activity can go straight on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // Counters saved by an earlier run.
        FZFileHelper.writeStringToFile("{\"cut_badge_count\":7,\"record_badge_count\":2}", new File(APP_BADGE_COUNT_FILE));

        // setupActivity runs through resume, and by then the activity has already moved on and is
        // finishing.
        LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Each of the listed app directories must exist after launch.
        for (String dir : new String[]{APP_TEMP_DIRECTORY, APP_CUT_DIRECTORY, APP_COMPOSE_DIRECTORY, APP_MIXING_DIRECTORY,
                APP_STEREO_DIRECTORY, APP_RECORD_DIRECTORY, APP_FORMAT_DIRECTORY, APP_SPEED_VOLUME_DIRECTORY,
                APP_VIDEO_DIRECTORY, APP_SPACE_DIRECTORY}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        // These values come from the badge file written above, not from defaults.
        assertEquals(7, FZSharedPreferencesHelper.getInstance().getInt("cut_badge_count"));
        assertEquals(2, FZSharedPreferencesHelper.getInstance().getInt("record_badge_count"));

        // HomeActivity is built from the forwarded intent, as the system would start it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The printed labels only help with diagnosis; the assertions below do the checking.
        System.out.println("Home bottom items: " + texts(home.findViewById(R.id.space_navigation_view)));
        System.out.println("Library tabs: " + texts(home.findViewById(R.id.magic_indicator)));
        // The bottom bar has exactly these two labels, in this order.
        assertEquals(Arrays.asList("乐库", "存储卡"), texts(home.findViewById(R.id.space_navigation_view)));
        // The library tab titles must match the home_titles string array, in order.
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.home_titles)), texts(home.findViewById(R.id.magic_indicator)));
    }

    @Test
    public void deniedPermissionsOpenAppSettings() {
        // With no permissions granted, the launch issues a permission request, which is read back
        // here.
        LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        // Every requested permission is denied, and the result array matches the request's length
        // as the callback requires.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent targets this app through a package: data URI.
        assertEquals("package:" + loading.getPackageName(), next.getDataString());
        assertTrue(loading.isFinishing());
    }
}
