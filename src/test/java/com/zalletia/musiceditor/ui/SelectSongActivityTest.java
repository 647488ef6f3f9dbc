/*
 * Checks that SelectSongActivity lists a song from the MediaStore and, when its row is tapped,
 * finishes with RESULT_OK and a Song built from that row.
 */
package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.TestSupport;
import com.zalletia.musiceditor.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSongActivityTest {

    @Test
    public void tappedLocalSongIsReturned() {
        // The row is inserted through the application's content resolver before the screen starts,
        // so the screen's audio query can find it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, "tone");
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "tone.mp3");
        values.put(MediaStore.Audio.Media.DURATION, 3000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        Activity activity = Robolectric.buildActivity(SelectSongActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the single row is awaited before it is tapped.
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The title and the 3000 ms duration come back unchanged from the inserted values.
        Song song = shadow.getResultIntent().getParcelableExtra("song");
        assertEquals("tone", song.getTitle());
        assertEquals(3000, song.getDuration());
    }
}
