// Stand-in for the B4A AudioRecorder library (com.rootsoft.audiorecorder): records over MediaRecorder.
package com.rootsoft.audiorecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;

/** The values set before prepare() go to a new android.media.MediaRecorder there. */
public class AudioRecorder {
    public static final int AS_MIC = MediaRecorder.AudioSource.MIC;
    public static final int OF_THREE_GPP = MediaRecorder.OutputFormat.THREE_GPP;
    public static final int AE_AMR_NB = MediaRecorder.AudioEncoder.AMR_NB;

    private Context context;
    private MediaRecorder recorder;
    private boolean recording;
    private int source = AS_MIC, format = OF_THREE_GPP, encoder = AE_AMR_NB;
    private String file;

    public void Initialize(BA ba) {
        context = ba.context;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setAudioSource(int source) {
        this.source = source;
    }

    public void setOutputFormat(int format) {
        this.format = format;
    }

    public void setAudioEncoder(int encoder) {
        this.encoder = encoder;
    }

    public void setOutputFile(String dir, String fileName) {
        file = new File(dir, fileName).getPath();
    }

    /** Sets up a new recorder with the values given; on failure there is none, and start() does nothing. */
    @SuppressWarnings("deprecation")
    public void prepare() throws IOException {
        release();
        recorder = Build.VERSION.SDK_INT >= 31 && context != null ? new MediaRecorder(context) : new MediaRecorder();
        try {
            recorder.setAudioSource(source);
            recorder.setOutputFormat(format);
            recorder.setAudioEncoder(encoder);
            recorder.setOutputFile(file);
            recorder.prepare();
        } catch (IOException | RuntimeException e) {
            release();
            throw e;
        }
    }

    public void start() {
        if (recorder == null || recording)
            return;
        try {
            recorder.start();
            recording = true;
        } catch (RuntimeException e) {
            Log.w("B4A", "AudioRecorder: start failed", e);
            release();
        }
    }

    public void stop() {
        if (recorder != null && recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.w("B4A", "AudioRecorder: nothing recorded", e);
            }
        }
        release();
    }

    private void release() {
        if (recorder != null)
            recorder.release();
        recorder = null;
        recording = false;
    }
}
