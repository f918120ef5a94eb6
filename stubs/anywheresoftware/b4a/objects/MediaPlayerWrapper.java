// Stand-in for the B4A runtime: a media player that loads a sound from the assets or a folder and plays it.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
    private MediaPlayer player;
    private boolean prepared;

    public void Initialize() {
        if (player == null)
            player = new MediaPlayer();
    }

    /** Throws when the file is missing or cannot be played; the player then stays unprepared. */
    public void Load(String dir, String file) throws IOException {
        Initialize();
        prepared = false;
        player.reset();
        if (dir.equals(File.getDirAssets())) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file);
            try {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
        } else {
            java.io.File f = new java.io.File(dir, file);
            if (!f.isFile())
                throw new FileNotFoundException(f.getAbsolutePath());
            player.setDataSource(dir + "/" + file);
        }
        player.prepare();
        prepared = true;
    }

    /** Frees the player; the next Initialize or Load makes a new one. */
    public void Release() {
        player.release();
        player = null;
        prepared = false;
    }

    /** Starts the loaded sound; does nothing when nothing was loaded. */
    public void Play() {
        if (prepared)
            player.start();
    }
}
