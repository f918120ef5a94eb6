// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.Common): the keywords of the language —
// dialogs, starting activities and services, calling subs of other modules, Sleep/WaitFor, bitmaps, units.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Fixed at 1 here unless something sets it, whereas in B4A it is the device's display scale.
     */
    public static float Density = 1;
    public static File File;
    public static DateTime DateTime;
    public static Colors Colors;
    public static Gravity Gravity;
    public static DialogResponse DialogResponse;
    private static final Random random = new Random();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /**
     * Only the message reaches the Android log here, and id and color are ignored, whereas B4A
     * passes them on so its IDE can place and colour the log line.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.Answer answer = new Msgbox.Answer();
        Msgbox.showAndWait(builder(ba, title, message).setPositiveButton("OK", answer).create(), answer);
    }

    /** Buttons positive, cancel (the middle one), negative; returns the DialogResponse of the one pressed. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog.Builder b = builder(ba, title, message);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Msgbox.addButtons(b, positive, cancel, negative, answer);
        return Msgbox.showAndWait(b.create(), answer);
    }

    /** Returns at once; the answer comes as event msgbox_result(Integer) on ba. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = builder(ba, title, message).setCancelable(cancelable);
        if (icon.getObject() != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(dialog[0], "msgbox_result", which);
            }
        };
        Msgbox.addButtons(b, positive, cancel, negative, answer);
        dialog[0] = b.create();
        Msgbox.showAsync(dialog[0]);
        return dialog[0];
    }

    /** Returns the index of the chosen item, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog dialog = new AlertDialog.Builder(ba.currentActivity()).setTitle(title)
                .setSingleChoiceItems(texts, checkedItem, answer).create();
        return Msgbox.showAndWait(dialog, answer);
    }

    private static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Class)
            return (Class<?>) component;
        String name = ((String) component).toLowerCase(BA.cul);
        if (name.length() == 0)
            return Class.forName(ba.className);
        return Class.forName(BA.applicationContext.getPackageName() + "." + name);
    }

    private static Intent moduleIntent(BA ba, Object component) throws ClassNotFoundException {
        return new Intent(BA.applicationContext, moduleClass(ba, component));
    }

    /** The target is a module name, a module class or an Intent; it starts from the activity in front. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent intent = activity instanceof Intent ? (Intent) activity : moduleIntent(ba, activity);
        Activity current = ba.currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(intent);
        }
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(moduleIntent(ba, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(moduleIntent(ba, service));
    }

    private static PendingIntent alarmIntent(BA ba, Object service) throws ClassNotFoundException {
        Class<?> cls = moduleClass(ba, service);
        Class<?> receiver = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR");
        return PendingIntent.getBroadcast(BA.applicationContext, 1, new Intent(BA.applicationContext, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The service ("" = the calling one) is started at that time by its receiver; one start per service. */
    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, service));
    }

    public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(ba, service));
    }

    /** A module's process BA, or null when the module has none yet. */
    private static BA processBA(Class<?> cls) throws Exception {
        try {
            return (BA) cls.getField("processBA").get(null);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** True when the activity or service does not run. */
    public static boolean IsPaused(BA ba, Object component) throws Exception {
        BA target = processBA(moduleClass(ba, component));
        return target == null || target.isActivityPaused();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, arg1, arg2);
    }

    /**
     * Calls the sub through the module's process BA, which skips a paused activity; a module without one
     * (a service not yet created, a code module) gets a direct call, an activity that never ran nothing.
     */
    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Class<?> cls = moduleClass(ba, component);
        BA target = processBA(cls);
        Object result = null;
        if (target != null) {
            result = target.raiseEvent2(null, !Activity.class.isAssignableFrom(cls), sub, false, args);
        } else if (!Activity.class.isAssignableFrom(cls)) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals("_" + sub.toLowerCase(BA.cul)) && m.getParameterTypes().length == args.length)
                    result = m.invoke(null, args);
            }
        }
        return result == null ? "" : result;
    }

    /** Finishes the app's activities and stops its services; the process itself goes on. */
    public static void ExitApplication() throws Exception {
        // B4A's ExitApplication ends the process itself, which this stub never does.
        String pkg = BA.applicationContext.getPackageName();
        android.content.pm.PackageInfo info = BA.applicationContext.getPackageManager().getPackageInfo(pkg,
                android.content.pm.PackageManager.GET_ACTIVITIES | android.content.pm.PackageManager.GET_SERVICES);
        if (info.activities != null)
            for (android.content.pm.ActivityInfo a : info.activities) {
                Object current = staticField(a.name, "mostCurrent");
                if (current instanceof Activity)
                    ((Activity) current).finish();
            }
        if (info.services != null)
            for (android.content.pm.ServiceInfo s : info.services) {
                Object running = staticField(s.name, "mostCurrent");
                if (running instanceof Service)
                    BA.applicationContext.stopService(new Intent(BA.applicationContext, running.getClass()));
            }
    }

    private static Object staticField(String className, String name) {
        try {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Resumes the sub after ms, on a later message; a service's sub only while that same service runs. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        final Object service = ba.service;
        BA.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ba.service == service)
                    BA.resumeSub(rs, ba, new Object[0]);
            }
        }, ms);
    }

    /** Resumes the sub with the event's parameters the next time the event is raised (from that sender). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    /** Nothing in the app waits for a resumable sub's result, so it is only dropped. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        return LoadBitmapSample(dir, fileName, 0, 0);
    }

    /** Loads a picture, halving its size while it stays above maxWidth x maxHeight (0 = no limit). */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (maxWidth > 0 && maxHeight > 0) {
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
                o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
        }
        Bitmap b = decode(dir, fileName, o);
        if (b == null)
            throw new IOException("Cannot load picture: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
        InputStream in = File.OpenInput(dir, fileName).getObject();
        try {
            return BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
    }

    private static int size(BA ba, boolean width) {
        BALayout vg = ba.vg;
        if (vg == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
            vg = ba.sharedProcessBA.activityBA.get().vg;
        if (vg != null && vg.getLayoutParams() != null && (width ? vg.getLayoutParams().width : vg.getLayoutParams().height) > 0)
            return width ? vg.getLayoutParams().width : vg.getLayoutParams().height;
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba, false));
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BALayout.getDeviceScale());
    }

    /** At least minimumIntegers digits before the point and at most maximumFractions after it. */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        // Grouping is off in this stub, so NumberFormat(12345.6789, 0, 2) gives "12345.68",
        // whereas B4A groups thousands and gives "12,345.68".
        f.setGroupingUsed(false);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    /** The app passes an empty format only, which gives the value as text. */
    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub, whereas B4A's smart string formatter applies formats
        // such as "1.2", "date", "time" or "xml".
        return String.valueOf(value);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    /** A random number from min up to, but not including, max. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
