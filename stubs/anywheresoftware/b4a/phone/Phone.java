// Stand-in for the B4A runtime (anywheresoftware.b4a.phone.Phone): network state and settings, browser and e-mail
// intents, wake locks and the content chooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {
    @SuppressWarnings("deprecation")
    public String GetDataState() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only two answers are possible here, taken from whichever network is active, so Wi-Fi
        // counts as connected; B4A's Phone reads the mobile data state and can also report
        // CONNECTING or SUSPENDED.
        return info != null && info.isConnected() ? "CONNECTED" : "DISCONNECTED";
    }

    /** The global or system setting as text, "" when it is not set. */
    public String GetSettings(String name) {
        ContentResolver cr = BA.applicationContext.getContentResolver();
        String value = Settings.Global.getString(cr, name);
        if (value == null)
            value = Settings.System.getString(cr, name);
        return value == null ? "" : value;
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    public static class Email {
        public String Subject = "";
        public String Body = "";

        public Intent GetIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            intent.putExtra(Intent.EXTRA_TEXT, Body);
            return intent;
        }
    }

    /** The locks are shared by every PhoneWakeState object, so any of them releases what another took. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock partialLock;
        private static PowerManager.WakeLock keepAliveLock;

        public void PartialLock(BA ba) {
            if (partialLock == null)
                partialLock = powerManager(ba).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
            if (!partialLock.isHeld())
                partialLock.acquire();
        }

        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
            keepAliveLock = powerManager(ba).newWakeLock(level, "b4a:keepalive");
            keepAliveLock.acquire();
        }

        public void ReleaseKeepAlive() {
            if (keepAliveLock != null && keepAliveLock.isHeld())
                keepAliveLock.release();
            keepAliveLock = null;
        }

        public void ReleasePartialLock() {
            if (partialLock != null && partialLock.isHeld())
                partialLock.release();
        }

        private static PowerManager powerManager(BA ba) {
            return (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
        }
    }

    /** Lets the user pick content; the answer is "<name>_result"(success, "ContentDir", content URI). */
    public static class ContentChooser {
        private String event;

        public void Initialize(String eventName) {
            event = eventName.toLowerCase(BA.cul) + "_result";
        }

        public boolean IsInitialized() {
            return event != null;
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mimeType);
            ba.startActivityForResult(new IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                    ba.raiseEvent(ContentChooser.this, event, ok, ok ? "ContentDir" : "", ok ? data.getData().toString() : "");
                }
            }, Intent.createChooser(pick, title));
        }
    }
}
