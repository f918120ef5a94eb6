// Stand-in for the B4A runtime (anywheresoftware.b4a.BA): the per-module context that finds a module's
// static subs by name, raises events into them, resumes Sleep/WaitFor and hands on activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static Context applicationContext;

    public final Context context;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public Service service;
    public Activity activity;
    public HashMap<String, Method> htSubs = new HashMap<String, Method>();
    public final BALayout vg;
    public final String className;
    private boolean paused = true;
    private final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
    private final ArrayList<Runnable> afterResume = new ArrayList<Runnable>();
    private static int nextRequestCode = 1;

    /** What a process BA and the BA of its activity share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        Object sender;
        Exception lastException;
        final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
    }

    static class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;
        Object[] params;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        applicationContext = context.getApplicationContext();
        if (context instanceof Activity)
            activity = (Activity) context;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    /** The BA whose subs and pause state count: the process BA of an activity BA. */
    private BA top() {
        return processBA == null ? this : processBA;
    }

    /** The activity in front for this module: its own, or the one its process BA last created. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    /**
     * Always false in this stub, whereas B4A's runtime returns true when the app runs in rapid
     * debug shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    /** Whole numbers print without ".0", others in plain decimal form. */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float value) {
        return NumberToString(Double.parseDouble(Float.toString(value)));
    }

    /** The index of the first value equal to test, or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test.equals(values[i]))
                return i;
        }
        return -1;
    }

    public static boolean parseBoolean(String s) {
        return Boolean.parseBoolean(s);
    }

    /** Maps every static sub "_name" of the module to "name". */
    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return top().htSubs.containsKey(sub.toLowerCase(cul));
    }

    /**
     * Always false in this stub: no hook sub is ever called, whereas B4A runs the module's
     * matching hook sub when one exists.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
        if (!value)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Runnable> due = new ArrayList<Runnable>(afterResume);
                    afterResume.clear();
                    for (Runnable r : due)
                        r.run();
                    deliverWaiting();
                }
            });
    }

    public boolean isActivityPaused() {
        return top().paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Calls the module's sub for the event; a paused module gets it only when allowDuringPause is set.
     * A WaitFor on the event resumes in any case, after the current message.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors, Object... params) {
        event = event.toLowerCase(cul);
        Object[] args = params == null ? new Object[0] : params;
        resumeWaitFor(event, sender, args);
        BA top = top();
        Method m = top.htSubs.get(event);
        if (m == null || (top.paused && !allowDuringPause))
            return null;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            throw new RuntimeException("Error in sub " + m.getName(), cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrors, final Object[] params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent2(sender, true, event, throwErrors, params);
            }
        });
    }

    public void waitFor(String event, ResumableSub rs, Object filter) {
        sharedProcessBA.waiters.add(new Waiter(event.toLowerCase(cul), this, rs, filter));
    }

    private void resumeWaitFor(String event, Object sender, Object[] params) {
        boolean found = false;
        for (Waiter w : sharedProcessBA.waiters) {
            if (w.params == null && w.event.equals(event) && (w.filter == null || w.filter == sender)) {
                w.params = params;
                found = true;
            }
        }
        if (found)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverWaiting();
                }
            });
    }

    /** Resumes every waiter whose event came, unless its module is paused: then it waits for the resume. */
    private void deliverWaiting() {
        ArrayList<Waiter> due = new ArrayList<Waiter>();
        for (Iterator<Waiter> it = sharedProcessBA.waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.params != null && !w.ba.isActivityPaused()) {
                due.add(w);
                it.remove();
            }
        }
        for (Waiter w : due)
            resumeSub(w.rs, w.ba, w.params);
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = nextRequestCode++;
        pendingResults.put(code, callback);
        currentActivity().startActivityForResult(intent, code);
    }

    /** Android delivers a result before the activity resumes; the callback runs once it has resumed. */
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        final IOnActivityResult callback = pendingResults.remove(requestCode);
        if (callback == null)
            return;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                callback.ResultArrived(resultCode, data);
            }
        };
        if (isActivityPaused())
            afterResume.add(r);
        else
            r.run();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public @interface Version {
        float value();
    }

    public @interface Author {
        String value();
    }

    public @interface ShortName {
        String value();
    }
}
