// Stand-in for the B4A runtime: a status-bar notification that opens an activity of the app when tapped.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private int icon = android.R.drawable.ic_dialog_info;
    private boolean vibrate = true, sound = true, light = true;

    public void Initialize() {
        icon = android.R.drawable.ic_dialog_info;
        vibrate = sound = light = true;
        setObject(null);
    }

    /** The name of a drawable resource of the app, e.g. "icon". */
    public void setIcon(String drawableName) {
        Context context = BA.applicationContext;
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (id != 0)
            icon = id;
    }

    public void setVibrate(boolean value) {
        vibrate = value;
    }

    public void setSound(boolean value) {
        sound = value;
    }

    public void setLight(boolean value) {
        light = value;
    }

    /**
     * Builds the notification. activity is the activity class to open, or "" for the app's launch activity;
     * a tap opens it through an immutable PendingIntent.
     */
    @SuppressWarnings("deprecation")
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context context = BA.applicationContext;
        Intent intent = activity instanceof Class<?> ? new Intent(context, (Class<?>) activity)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            intent = new Intent().setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, ensureChannel(context, vibrate, sound, light))
                : new Notification.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(body).setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
                .setDefaults((vibrate ? Notification.DEFAULT_VIBRATE : 0) | (sound ? Notification.DEFAULT_SOUND : 0)
                        | (light ? Notification.DEFAULT_LIGHTS : 0));
        setObject(builder.build());
    }

    /** Creates (once) the channel for this combination of vibration, sound and light on API 26+; returns its id. */
    static String ensureChannel(Context context, boolean vibrate, boolean sound, boolean light) {
        String id = "b4a" + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "") + (light ? "_light" : "");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel(id) == null) {
                NotificationChannel channel = new NotificationChannel(id, context.getApplicationInfo().loadLabel(
                        context.getPackageManager()), sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(vibrate);
                channel.enableLights(light);
                if (!sound)
                    channel.setSound(null, null);
                nm.createNotificationChannel(channel);
            }
        }
        return id;
    }
}
