// Stand-in for the B4A runtime: foreground start of a service, and the start sequence of services and
// activities (the app's starter is a plain module, so nothing ever waits for it).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Creates the silent channel of the services' foreground notifications. */
    public static void init() {
        NotificationWrapper.ensureChannel(BA.applicationContext, false, false, false);
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static class StarterHelper {
        /** True: the activity posts its layout wait itself. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean dontWait) {
            return true;
        }

        /** True: service_create is raised now. */
        public static boolean startFromServiceCreate(BA processBA, boolean dontWait) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
            // addWaitForLayout keeps no list, so nothing is left to remove.
        }

        /** The start intent, or the intent a receiver got when it travels in the extra "b4a_internal_intent". */
        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
            if (foreground && Build.VERSION.SDK_INT >= 26)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }
    }
}
