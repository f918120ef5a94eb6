/*
 * Once the root layout has been measured, afterFirstLayout builds the activity BA and raises
 * globals, then activity_create. activity_create loads the designer layout and points its web view
 * at the asset page. Apart from processBA and the static flags nothing is kept between openings.
 * onPause and onResume only pass B4A events on.
 */
package quasanex.affirmationen;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows the HTML page from the assets that main names in _infodatei (about the app, about us).
 */
public class information extends Activity implements B4AActivity{
	public static information mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is created and given its event subs once per process, and
		// later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.information");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// The view has no size yet; the check runs again in 5 ms instead of building the
			// screen on a zero-sized layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.information");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (information) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A pause or another instance during activity_create means this one must not be resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return information.class;
	}
 	@Override
 	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Only instances already created post a resume; the runnable drops it if the activity was
        // paused or replaced meanwhile.
        if (activityBA != null) {
        	final information current = this;
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != current)
        				return;
        			processBA.setActivityPaused(false);
        			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public WebViewWrapper _textwebview = null;
public main _main = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout first gives _textwebview its view; the wrapper made in _globals holds none
// before that.
mostCurrent._activity.LoadLayout("information",mostCurrent.activityBA);
// the page named by main, from the assets
mostCurrent._textwebview.LoadUrl("file:///android_asset/"+mostCurrent._main._infodatei);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._textwebview = new WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
