// Stand-in for the B4A AdvancedNotification library: one notification through Notification.Builder.
package barxdroid.advancednotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import anywheresoftware.b4a.BA;

/**
 * Posted through NotificationManager, on API 26+ in a channel per sound/vibration setting. A custom sound is played
 * by the app itself, as the system may not read the app's files.
 */
public class AdvancedNotification {
    private boolean initialized, vibrate, sound, autoCancel;
    private int icon;
    private String customSound, ticker, title = "", body = "";
    private PendingIntent contentIntent;

    public void Initialize() {
        initialized = true;
        vibrate = false;
        sound = true;
        autoCancel = true;
        customSound = null;
        ticker = null;
        icon = 0;
        contentIntent = null;
    }

    public boolean IsInitialized() {
        return initialized;
    }

    /** The small icon: a drawable of the app by name. */
    public void setIcon(String drawableName) {
        Context ctx = BA.applicationContext;
        icon = ctx.getResources().getIdentifier(drawableName, "drawable", ctx.getPackageName());
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** The default notification sound on or off; switching it on drops a custom sound. */
    public void setSound(boolean sound) {
        this.sound = sound;
        if (sound)
            customSound = null;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** Plays the file at fullPath instead of the default sound. */
    public void SetCustomSound(String fullPath) {
        customSound = fullPath;
        sound = false;
    }

    public void setTickerText(String text) {
        ticker = text;
    }

    /** Title, text and the activity that a tap on the notification opens. */
    public void SetInfo(BA ba, String title, String body, Object activity) {
        this.title = title;
        this.body = body;
        Context ctx = BA.applicationContext;
        Intent i = activity instanceof Class ? new Intent(ctx, (Class<?>) activity)
                : new Intent().setClassName(ctx, String.valueOf(activity));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        contentIntent = PendingIntent.getActivity(ctx, 0, i, flags);
    }

    @SuppressWarnings("deprecation")
    public void Notify(int id) {
        Context ctx = BA.applicationContext;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            b = new Notification.Builder(ctx, channel(nm));
        } else {
            b = new Notification.Builder(ctx);
            b.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
        }
        int smallIcon = icon != 0 ? icon : ctx.getApplicationInfo().icon;
        b.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(autoCancel);
        if (ticker != null)
            b.setTicker(ticker);
        if (contentIntent != null)
            b.setContentIntent(contentIntent);
        nm.notify(id, b.build());
        if (customSound != null)
            play(ctx, customSound);
    }

    public void Cancel(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /** The channel for the present sound and vibration settings, made when missing (API 26+). */
    private String channel(NotificationManager nm) {
        String id = "advancednotification_" + (sound ? "sound" : "silent") + (vibrate ? "_vibrate" : "");
        if (nm.getNotificationChannel(id) == null) {
            NotificationChannel c = new NotificationChannel(id,
                    "Notifications" + (sound ? "" : " (silent)") + (vibrate ? " (vibrate)" : ""),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound)
                c.setSound(null, null);
            c.enableVibration(vibrate);
            nm.createNotificationChannel(c);
        }
        return id;
    }

    private static void play(Context ctx, String path) {
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    p.release();
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            Log.w("B4A", "AdvancedNotification: cannot play " + path, e);
            mp.release();
        }
    }
}
