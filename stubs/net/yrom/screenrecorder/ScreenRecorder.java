// Stand-in for net.yrom.screenrecorder.ScreenRecorder: it records NOTHING and writes no file.
package net.yrom.screenrecorder;

import android.media.projection.MediaProjection;
import android.util.Log;

/** start() and quit() only keep the state; quit() stops the media projection it was given. */
public class ScreenRecorder {
    private final MediaProjection projection;
    private final String dstPath;
    private boolean running;

    /**
     * Width, height, bitrate and dpi are ignored here, whereas the real recorder encodes video
     * with them.
     */
    public ScreenRecorder(int width, int height, int bitrate, int dpi, MediaProjection mp, String dstPath) {
        this.projection = mp;
        this.dstPath = dstPath;
    }

    public void start() {
        running = true;
        Log.i("B4A", "ScreenRecorder stand-in: not recording to " + dstPath);
    }

    public void quit() {
        if (running && projection != null)
            projection.stop();
        running = false;
    }
}
