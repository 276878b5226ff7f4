// Stand-in for the phone's media player behind android.media.MediaPlayer, which Robolectric lacks (its
// shadow rejects every data source it was not told about, so MediaPlayer.create returns null). This one
// takes any data source, the app's raw files included, as a silent clip of ten minutes (Robolectric's
// player posts each loop of a looping clip twice, so a short looping track floods the main looper with
// twice the messages at every loop); start, pause, stop, isPlaying, looping, volume, seekTo, reset and
// release keep Robolectric's player states.
// Registered in src/test/resources/robolectric.properties (shadows=).
package com.bridavio.xvpoker.stubs;

import android.media.MediaPlayer;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowAnyMediaPlayer extends ShadowMediaPlayer {
    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(600000, 0));
        }
        super.doSetDataSource(dataSource);
    }
}
