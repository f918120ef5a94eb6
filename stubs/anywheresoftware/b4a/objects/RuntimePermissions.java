// Stand-in for the B4A runtime: checks and requests dangerous permissions; finds the app's external folder.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    private static final int REQUEST_CODE = 1;

    public boolean Check(String permission) {
        return BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission; the answer arrives later as activity_permissionresult(permission, granted):
     * raised here (posted) when granted already or when no activity can ask, else by the activity's
     * onRequestPermissionsResult.
     */
    public void CheckAndRequest(final BA ba, final String permission) {
        final boolean granted = Check(permission);
        Activity activity = ba.currentActivity();
        if (!granted && activity != null && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[] {permission}, REQUEST_CODE);
            return;
        }
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                ba.raiseEvent2(null, true, "activity_permissionresult", false, permission, granted);
            }
        });
    }

    /** The app's own folder on external storage (internal files folder when there is none), created if missing. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        Context context = BA.applicationContext;
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir == null)
            dir = context.getFilesDir();
        if (subFolder.length() > 0)
            dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
