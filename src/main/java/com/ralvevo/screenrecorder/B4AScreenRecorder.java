/*
 * Wraps Android screen capture behind a B4A object. Initialize stores the BA and the lowercased
 * event name and looks up the MediaProjectionManager. GetPermission opens the system capture
 * consent screen and raises "<eventname>_result" with a granted flag once it answers.
 * StartRecording then builds a ScreenRecorder from the projection that the answer stored.
 * StopRecording ends it, so calls run Initialize, GetPermission, the result event, StartRecording,
 * then StopRecording.
 */
package com.ralvevo.screenrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import java.io.File;

import net.yrom.screenrecorder.ScreenRecorder;

@BA.Author("elund42/Erik Lund")
@BA.ShortName("ScreenRecorder")
@BA.Version(.7f)
public class B4AScreenRecorder  {
    /**
     * Log tag used for the grant and event messages written in GetPermission.
     */
    private static final String TAG = "B4A";
    BA ba;
    String eventName;

    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mediaProjection;
    private ScreenRecorder mRecorder;
    /**
     * Holds the pending consent callback from launch until its result arrives, when it is set back
     * to null.
     */
    private IOnActivityResult ion;

    public void Initialize(BA ba,String eventName) {
        this.ba=ba;
        // Every raised event name is built from this lowercased value, e.g. "Rec" becomes "rec"
        // and raises "rec_result".
        this.eventName=eventName.toLowerCase(BA.cul);

        mMediaProjectionManager = (MediaProjectionManager)
                ba.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * A successful Initialize always leaves eventName non-null, because a null name fails at
     * toLowerCase.
     */
    public boolean IsInitialized() {
        return (eventName!=null);
    }

    /**
     * With a recorder running, this quits it and asks for nothing; only when none runs is consent
     * requested. The ba parameter hides the field, so the parameter's BA both launches the intent
     * and raises the event.
     */
    public void GetPermission(BA ba){
        if(mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
        } else {
            if(eventName!=null) {
                final Intent intent = mMediaProjectionManager.createScreenCaptureIntent();
                ba.startActivityForResult(ion = new IOnActivityResult() {
                    @Override
                    public void ResultArrived(int resultCode, Intent data) {
                        boolean granted = false;
                        // Overwrites the stored projection on every answer, including a refusal,
                        // and StartRecording uses whatever this leaves.
                        mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
                        if (mediaProjection == null) {
                            Log.d(TAG, "grant = false and media projection is null");
                        } else if(resultCode != Activity.RESULT_OK) {
                            Log.d(TAG, "grant = false and resultCode is "+resultCode);
                        } else {
                            granted = true;
                            Log.d(TAG, "grant = true and resultCode is "+resultCode);
                        }
                        ion=null;

                        // The sender is this wrapper, and granted is true only for a non-null
                        // projection together with RESULT_OK.
                        ba.raiseEvent(B4AScreenRecorder.this,eventName+"_result",granted);
                        Log.d(TAG, "Event was raised and grant value is "+granted);
                    }
                },intent);
            } else
                throw new RuntimeException("ScreenRecorder is not initialized.");
        }
    }

    /**
     * Uses the projection obtained through GetPermission and writes to path/filename.mp4. The
     * bitrate is fixed at 6,000,000 bit/s and the density comes from the device. A recording that
     * still runs is stopped first.
     */
    public void StartRecording(int width, int height, String path, String filename) {
        StopRecording();
        DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
        // Density in dpi comes from the display; width and height are passed through exactly as
        // the caller gave them.
        int density = metrics.densityDpi;


        // For example, path "/sdcard" and filename "clip" give "/sdcard/clip.mp4".
        final File file = new File(path, filename+".mp4");
        final int bitrate = 6000000;
        mRecorder = new ScreenRecorder(width, height, bitrate, density, mediaProjection, file.getAbsolutePath());
        mRecorder.start();
    }

    /**
     * Does nothing when no recorder exists; clearing the field lets the next GetPermission ask for
     * consent again.
     */
    public void StopRecording() {
        if(mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
        }
    }
}
