/*
 * Shows the user's affirmations as a scrolling list grouped by category, with a category picker,
 * an add button and an options menu that depend on the language and licence values held in
 * _starter. The Android lifecycle methods build a layout and wait until it has a size. They then
 * raise named events such as activity_create, activity_resume and activity_pause, whose names
 * match the static underscore methods below. Each resume rebuilds the list: _rebuildscreen clears
 * the scroll panel and starts ResumableSub_FillAuswahl, which reads the language's database file
 * through _code._sql1 and adds a check box, play image, text label and background image for every
 * affirmation. Check-box states are kept in _lstchecks and written to the marker column on each
 * click and again in one transaction on pause. State is shared through static fields here and
 * through fields of the main, starter, code, editdb and spielen modules.
 */
package quasanex.affirmationen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * The handlers below reach views through the static mostCurrent rather than this, so UI code only
 * works while some instance is current.
 */
public class myaffirmations extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and set to null in onPause unless dontPause is true.
	 * WaitForLayout, ResumeMessage and every event method read views through it.
	 */
	public static myaffirmations mostCurrent;
	/**
	 * Reset in every onCreate and set once WaitForLayout has found a measured layout, so
	 * afterFirstLayout runs once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * first-time flag and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is another object, so two copies do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked active and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static int _fontcolor;
    public static float _fontsize;
    /**
     * Slot height of one list line, 80 dip after _globals; a header or row with line index n has
     * its top at _height * n.
     */
    public static int _height;
    /**
     * Row view height, 79 dip, one less than the slot, so a 1 dip strip of the panel colour
     * _linecolor shows below each row.
     */
    public static int _height1;
    /**
     * Category filter; "Alle" selects every row and any other value filters by equality. It is
     * loaded from the stored "kategorie" setting on each resume.
     */
    public static String _kategorie = "";
    public static int _linecolor;
    public static int _rowcolor;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first create in the process builds processBA and sets the device scale; later
		// creates reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.myaffirmations");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myaffirmations).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the link to the old activity so nothing reaches an earlier instance's views
        // before the new one is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then copies the measured size into
	 * its layout parameters and continues creation exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again.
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
	/**
	 * Runs creation in a fixed order: activity BA, process globals, instance globals,
	 * activity_create with isFirst, then the resume step.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current during the wait; in that case this one stops
        // here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.myaffirmations");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quasanex.affirmationen.myaffirmations", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _globals must run before activity_create, because it creates the wrapper objects that
        // _activity_create initialises and places.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myaffirmations) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If handling create paused this instance, mostCurrent no longer points here and the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myaffirmations) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated by reflection so it is rebuilt with the
        // items added during activity_create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are kept in the order added. The list is created on first use, so null means no item
	 * was added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }        
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu, and no items from menuItems are
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false shows no menu when activity_create added no items.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased, so the item added with event "VollLizenz" raises
			// "volllizenz_click", the name of _volllizenz_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here; the other items raise their events through their own
    // click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored and true is returned, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
 
    public static Class<?> getObject() {
		return myaffirmations.class;
	}
	/**
	 * Cached on the first key event; null means the handler lookup has not been done yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is handled in a later message and reported as consumed at once.
		// Any other key is handled inline and is consumed only when the handler result says so.
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted through run or called directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for back finishes the
			// activity, so back still closes the screen unless the handler returns true.
			if (res == null || res == true) {
	            return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
	/**
	 * Holds the lower-cased event name of one menu item and raises eventName_click when that item
	 * is chosen.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result from activity_keyup consumes the
			// key; otherwise the platform default runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent and not the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
 	@Override 
 	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (myaffirmations) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (myaffirmations) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause false the activity is marked paused and mostCurrent is cleared, which
        // cancels any ResumeMessage still queued.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is forgotten, so a later create does not try to finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before the posted message runs, so ResumeMessage can check that this instance is
        // still the current one.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance that posted it is still current when the message
     * runs; a pause in between clears mostCurrent and drops the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (myaffirmations) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, whose name matches _globals, creating fresh view wrappers
		// for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each permission. A grant result of 0
        // (Android's PERMISSION_GRANTED) maps to true, and any other value maps to false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls the static initializeProcessGlobals of the class named package name plus
            // ".main" by reflection. Any failure is rethrown as a RuntimeException, which stops
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

// Doubles single quotes so the text can be placed inside an SQL string literal.
private static String escapeSql(String value) {
// For example, it's becomes it''s. A null value becomes the four letters null through
// String.valueOf.
return String.valueOf(value).replace("'", "''");
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Its inner panel holds every header and row; _rebuildscreen empties it and the fill adds to it.
 */
public ScrollViewWrapper _sv = null;
/**
 * One CheckBox per row, in display order, added during the fill and cleared on every rebuild;
 * _sichernliste walks it on pause.
 */
public List _lstchecks = null;
/**
 * Loading message shown in the middle of the screen while the list is hidden during a rebuild.
 */
public LabelWrapper _status = null;
public ButtonWrapper _katbutton = null;
public ImageViewWrapper _btnplus = null;
public MediaPlayerWrapper _mp = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public information _information = null;
public editdb _editdb = null;
public code _code = null;
public erinnereservice _erinnereservice = null;
public erfolge _erfolge = null;
public downloadfiles _downloadfiles = null;
public programmierezukunft _programmierezukunft = null;
public dhd _dhd = null;
public spielen _spielen = null;
public httputils2service _httputils2service = null;
/**
 * Places views in percent of the activity size. With an activity 800 px high, _sv starts at 80 px
 * and is 720 px tall. _katbutton spans 10%x to 100%x across the top 10%y, and _btnplus takes the
 * top-left 10%x by 10%y.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Mein neues Leben"));
mostCurrent._activity.setTitleColor(Common.Colors.RGB((int) (218),(int) (165),(int) (32)));
mostCurrent._activity.setColor(Common.Colors.White);
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._status.Initialize(mostCurrent.activityBA,"");
mostCurrent._katbutton.Initialize(mostCurrent.activityBA,"katbutton");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),Common.PerYToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._status.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (98),mostCurrent.activityBA),Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._katbutton.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnplus.Initialize(mostCurrent.activityBA,"btnPlus");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnplus.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnplus.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"plus36.png").getObject()));
mostCurrent._btnplus.setGravity(Common.Gravity.TOP);
mostCurrent._btnplus.setGravity(Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._katbutton.setGravity(Common.Gravity.TOP);
mostCurrent._katbutton.setGravity(Common.Gravity.CENTER_HORIZONTAL);
// A new create starts the list at the top; click handlers later store other scroll positions here.
mostCurrent._code._lastlistposition = (int) (0);
// Menu texts depend on _starter._language. Each case adds "btnplus" and "einstellungen" items,
// whose events go to _btnplus_click and _einstellungen_click.
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Neue Affirmation"),"btnplus");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Einstellungen"),"einstellungen");
// The purchase item is added only while _lizenz equals NumberToString(0).
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("PRO-Version kaufen"),"VollLizenz");
 };
 break; }
case 1: {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("new affirmation"),"btnplus");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("setup"),"einstellungen");
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("buy more functions"),"VollLizenz");
 };
 break; }
case 2: {
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("nuevo affirmation"),"btnplus");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Configuracion"),"einstellungen");
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("buy more functions"),"VollLizenz");
 };
 break; }
}
;
mostCurrent._mp.Initialize();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing writes the state of every check box back to the database in one batch.
_sichernliste();
return "";
}
public static String  _activity_resume() throws Exception{
// Reloaded on every resume, so a category chosen earlier is applied again after the app returns.
_kategorie = mostCurrent._starter._cfgmanager.GetString("kategorie");
// An empty stored value shows the all-categories label. The fill compares only with "Alle",
// though, so it first queries kategorie = ''. If no rows match, case 34 falls back to all rows and
// sets "Alle" in memory.
if ((_kategorie).equals("")) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("Kategorien | Alle"));
 break; }
case 1: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("category | all"));
 break; }
case 2: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("categoría | todo"));
 break; }
}
;
 }else {
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("Kategorie | "+_kategorie));
 break; }
case 1: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("category | "+_kategorie));
 break; }
case 2: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("categoría | "+_kategorie));
 break; }
}
;
 };
if (mostCurrent._starter._cfgmanager.GetBoolean("hilfetext")) { 
// Here English is tested before Deutsch, so case 0 is the English hint and case 1 the German one.
// Spanish shows an empty toast.
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
Common.ToastMessageShow(BA.ObjectToCharSequence("CLICK on text -> EDIT, LONG CLICK on text -> DELETE , MENUE -> new affirmation"),Common.True);
 break; }
case 1: {
Common.ToastMessageShow(BA.ObjectToCharSequence("CLICK auf Text -> BEARBEITEN\nlanger CLICK auf Text -> LOESCHEN oder VERSCHIEBEN\nMENÜTASTE -> neue Affirmation"),Common.True);
 break; }
case 2: {
Common.ToastMessageShow(BA.ObjectToCharSequence(""),Common.True);
 break; }
}
;
 };
// Rows are reloaded from the database on every resume, after the category label has been set.
_rebuildscreen();
return "";
}
/**
 * With _lizenz at NumberToString(0) a purchase dialog appears first, and only a POSITIVE answer
 * returns before the editor is started.
 */
public static String  _btnplus_click() throws Exception{
int _antw2 = 0;
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
_antw2 = Common.Msgbox2(BA.ObjectToCharSequence("Affirmationen hinzufügen geht nur in der PRO- Version!"),BA.ObjectToCharSequence("Jetzt PRO-Version kaufen ?"),"Ja, jetzt zu Google Play","Nein, nur mal testen","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 1: {
_antw2 = Common.Msgbox2(BA.ObjectToCharSequence("Changes are not saved, because you use the Free- Version !"),BA.ObjectToCharSequence("Buy now the extended functions ?"),"Yes, change now to Google Play","No, not now","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 2: {
_antw2 = Common.Msgbox2(BA.ObjectToCharSequence("Version libre - no ha guardado los cambios!"),BA.ObjectToCharSequence("Comprar los funciones extendido?"),"Si, cambia a Google Play","No, ahora no","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
}
;
if (_antw2==Common.DialogResponse.POSITIVE) { 
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.True;
mostCurrent._activity.Finish();
if (true) return "";
 };
if (_antw2==Common.DialogResponse.CANCEL) { 
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.False;
mostCurrent._activity.Finish();
 };
 };
// Marks the coming editDB screen as a new entry; the text and image handlers set false instead.
mostCurrent._editdb._neuereintrag /*boolean*/  = Common.True;
Common.StartActivity(processBA,(Object)("editDB"));
return "";
}
public static String  _chk_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sqls = null;
String _string = "";
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_sqls = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(Common.Sender(mostCurrent.activityBA)));
_sqls.Initialize();
// _code._sql1 is opened only if it is not yet initialized, so a file already open is kept whatever
// the current language is.
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);};
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);};
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);};
 break; }
}
;
_string = "";
if (_chk.getChecked()) { 
_string = "j";};
// The marker column holds "j" for checked and "" for unchecked; the fill (case 61) reads it back the same way.
// The row is found by the text kept in the tag.
_sqls.Append("update affirmation set marker='").Append(_string).Append("' where spruch ='").Append(escapeSql(BA.ObjectToString(_chk.getTag()))).Append("'");
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sqls));
return "";
}
public static String  _chktext_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _text = null;
int _antw1 = 0;
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_text.Initialize(mostCurrent.activityBA,"");
// The scroll position is saved so the rebuild on return restores the same place in the list.
mostCurrent._code._lastlistposition /*int*/  = mostCurrent._sv.getScrollPosition();
_text = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
// The tapped text is handed to the editor through _code._jumpaffirmation.
mostCurrent._code._jumpaffirmation /*String*/  = _text.getText();
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
_antw1 = Common.Msgbox2(BA.ObjectToCharSequence("Änderungen an Text und Bild werden nur in der PRO- Version gespeichert !"),BA.ObjectToCharSequence("PRO- Version jetzt kaufen"),"Ja","Nein, nur mal schauen","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 1: {
_antw1 = Common.Msgbox2(BA.ObjectToCharSequence("Changes are not saved, because you use the Free- Version !"),BA.ObjectToCharSequence("Buy now the extended functions ?"),"Yes","No, not now","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 2: {
_antw1 = Common.Msgbox2(BA.ObjectToCharSequence("Version Gratuito - no ha guardado los cambios!"),BA.ObjectToCharSequence("Comprar los funciones extendido?"),"Si, cambia a Google Play","No, ahora no","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
}
;
// Only POSITIVE stops here; other answers in the free version still open the editor.
if (_antw1==Common.DialogResponse.POSITIVE) { 
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.True;
mostCurrent._activity.Finish();
if (true) return "";
 };
 };
mostCurrent._editdb._neuereintrag /*boolean*/  = Common.False;
Common.StartActivity(processBA,(Object)("editDb"));
return "";
}
public static String  _chktext_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _text = null;
int _antw = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql = null;
String _s = "";
_text = new anywheresoftware.b4a.objects.LabelWrapper();
_sql = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_text = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
// The answer is read by response constant below: POSITIVE deletes the row, CANCEL moves it, and
// NEGATIVE changes nothing.
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Sie können die Affirmation \n"+_text.getText()+"\n\n löschen oder in eine andere Kategorie verschieben"),BA.ObjectToCharSequence("Affirmation entfernen/verschieben"),"Löschen","Verschieben","Zurück",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 1: {
_antw = Common.Msgbox2(BA.ObjectToCharSequence("You can delete the affirmation "+_text.getText()+" or move to another category"),BA.ObjectToCharSequence("Delete affirmation"),"delete","move","back",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 2: {
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Quieres eliminar la affirmation "+_text.getText()+"?"),BA.ObjectToCharSequence("Eliminar affirmation"),"Si","mover","No",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
}
;
if (_antw==Common.DialogResponse.POSITIVE) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);};
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);};
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);};
 break; }
}
;
_sql.Initialize();
// The delete matches by text, so every row with exactly this spruch is removed.
_sql.Append("DELETE FROM affirmation WHERE spruch = '").Append(escapeSql(_text.getText())).Append("'");
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sql));
 };
if (_antw==Common.DialogResponse.CANCEL) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);};
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);};
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);};
 break; }
}
;
_sql.Initialize();
// An empty string from _code._kategorieauswaehlen leaves the row's category unchanged.
_s = mostCurrent._code._kategorieauswaehlen /*String*/ (mostCurrent.activityBA);
if (Common.Not((_s).equals(""))) { 
_sql.Append("update affirmation set kategorie='").Append(escapeSql(_s)).Append("' where spruch ='").Append(escapeSql(_text.getText())).Append("'");
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sql));
 };
 };
// The list is rebuilt after every answer, including the one that changes nothing.
_rebuildscreen();
return "";
}
public static String  _einstellungen_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._main._cfgscreen.CreateIntent()));
return "";
}
public static void  _fillauswahl() throws Exception{
// Runs the fill up to its Sleep(0) at case 49 and returns there. The loop that adds the rows
// continues after this call has returned.
ResumableSub_FillAuswahl rsub = new ResumableSub_FillAuswahl(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step: state names the next step and the outer loop keeps going until a step
 * returns or sets -1. catchState names the step that takes over when a step throws.
 */
public static class ResumableSub_FillAuswahl extends BA.ResumableSub {
public ResumableSub_FillAuswahl(myaffirmations parent) {
this.parent = parent;
}
myaffirmations parent;
/**
 * limit and step drive the row loop in cases 50, 131 and 132; step is always 1 here.
 */
int limit;
int step;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sqls = null;
String _katold = "";
String _katneu = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursormy = null;
/**
 * Line index of the next view; headers and rows each use one line and are placed at _height *
 * _countzeile.
 */
int _countzeile = 0;
anywheresoftware.b4a.objects.LabelWrapper _firstheader = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _header = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _play = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivhg = null;
String _hg = "";
String _hgpfad = "";
anywheresoftware.b4a.objects.LabelWrapper _chktext = null;
Object _hgraw = null;
Object _hgpfadraw = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        try {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_sqls = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_katold = "";
_katneu = "";
_cursormy = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_countzeile = 0;
_firstheader = new anywheresoftware.b4a.objects.LabelWrapper();
// The image width is _height1 * 4/3. With _height1 at 79 dip this gives about 105.3 dip, and the
// text width in case 128 is reduced by the same amount.
mostCurrent._code._ratio /*double*/  = (double) (4d/(double)3);
_sqls.Initialize();
_countzeile = (int) (0);
if (true) break;

// Opens the database file of the current language if none is open yet, then goes to the query
// choice in case 26.
case 1:
this.state = 26;
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 19;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);
 if (true) break;

case 9:
this.state = 26;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);
 if (true) break;

case 17:
this.state = 26;
 if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 25;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 31;
if (myaffirmations._kategorie.equals("Alle")) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_sqls.Append("Select marker,spruch,kategorie,hgPfad,hintergrund,startdatum,anztage from affirmation order by kategorie");
 if (true) break;

case 30:
this.state = 31;
// Filters by the stored category and escapes it, so a category such as Mom's Day still forms valid
// SQL.
_sqls.Append("Select marker,spruch,kategorie,hgPfad,hintergrund,startdatum,anztage from affirmation where kategorie = '").Append(escapeSql(myaffirmations._kategorie)).Append("' order by kategorie");
 if (true) break;

case 31:
this.state = 32;
_cursormy = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery(_sqls.ToString())));
 if (true) break;

case 32:
this.state = 43;
// A filter that matches no rows falls back to all rows through cases 34 to 42.
if (_cursormy.getRowCount()==0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_sqls.Initialize();
// The stored sentinel is always the German "Alle", whatever the UI language. The test in case 26
// compares against that exact string.
myaffirmations._kategorie = "Alle";
if (true) break;

case 35:
this.state = 42;
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
this.state = 37;
if (true) break;
}
case 1: {
this.state = 39;
if (true) break;
}
case 2: {
this.state = 41;
if (true) break;
}
}
if (true) break;

case 37:
this.state = 42;
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("Kategorien | Alle"));
 if (true) break;

case 39:
this.state = 42;
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("category | All"));
 if (true) break;

case 41:
this.state = 42;
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("categoría | Todo"));
 if (true) break;

case 42:
this.state = 43;
_sqls.Append("Select marker,spruch,kategorie,hgPfad,hintergrund,startdatum,anztage from affirmation order by kategorie");
// The empty cursor is closed before the unfiltered query replaces it.
_cursormy.Close();
_cursormy = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery(_sqls.ToString())));
 if (true) break;

case 43:
this.state = 44;
// Position 0 is read before the loop so the first header gets its category name. The loop (case 53)
// then skips the category check for row 0. An empty table has no row 0 and ends the fill here.
if (_cursormy.getRowCount()==0) { 
this.state = 129;
if (true) break;
}
_cursormy.setPosition((int) (0));
_katold = _cursormy.GetString("kategorie");
if (true) break;

case 44:
this.state = 49;
if (Common.Not(_firstheader.IsInitialized())) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
_firstheader.Initialize(mostCurrent.activityBA,"");
 if (true) break;

case 48:
this.state = 49;
_firstheader.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 49:
this.state = 50;
_firstheader.setText(BA.ObjectToCharSequence(_katold));
_firstheader.setGravity(Common.Gravity.CENTER);
_firstheader.setTextSize((float) (20));
_firstheader.setTextColor(Common.Colors.White);
mostCurrent._sv.getPanel().AddView((android.view.View)(_firstheader.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)),Common.PerXToCurrent((float) (98),mostCurrent.activityBA),myaffirmations._height);
mostCurrent._sv.BringToFront();
_countzeile = (int) (1);
// Sleep(0) returns control to the message loop so the header can be drawn; the fill resumes at
// case 130.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 130;
return;
case 130:
this.state = 50;
if (true) break;

case 50:
this.state = 129;
this.step = 1;
// With 3 rows limit is 2, so positions 0, 1 and 2 are read.
this.limit = (int) (_cursormy.getRowCount()-1);
_i = (int) (0) ;
this.state = 131;
if (true) break;

case 52:
this.state = 53;
_cursormy.setPosition(_i);
 if (true) break;

case 53:
this.state = 60;
if (_i!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_katneu = _cursormy.GetString("kategorie");
 if (true) break;

case 56:
this.state = 59;
// Rows are ordered by kategorie, so each new value starts one header. For categories A, A, B a
// single B header is inserted before the third row.
if (_katneu.equals(_katold)==Common.False) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_header = new anywheresoftware.b4a.objects.LabelWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_header.setText(BA.ObjectToCharSequence(_katneu));
_header.setTextSize((float) (20));
_header.setGravity(Common.Gravity.CENTER);
_header.setTextColor(Common.Colors.White);
mostCurrent._sv.getPanel().AddView((android.view.View)(_header.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)),Common.PerXToCurrent((float) (97),mostCurrent.activityBA),myaffirmations._height);
// A header takes a line of its own, so the next row moves down by _height.
_countzeile = (int) (_countzeile+1);
_katold = _katneu;
 if (true) break;

case 59:
this.state = 60;
 if (true) break;

case 60:
this.state = 61;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_play = new anywheresoftware.b4a.objects.ImageViewWrapper();
_chk.Initialize(mostCurrent.activityBA,"chk");
_chk.setGravity(Common.Gravity.CENTER);
_play.Initialize(mostCurrent.activityBA,"play");
_play.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"start36.png").getObject()));
// Play image, check box and background image carry the spruch text in their tags; the click
// handlers and _sichernliste use it as the row key.
_play.setTag((Object)(_cursormy.GetString("spruch")));
_chk.setColor(myaffirmations._rowcolor);
_chk.setTag((Object)(_cursormy.GetString("spruch")));
_chktext = new anywheresoftware.b4a.objects.LabelWrapper();
_chktext.Initialize(mostCurrent.activityBA,"chktext");
_chktext.setTextSize(myaffirmations._fontsize);
_chktext.setTextColor(myaffirmations._fontcolor);
_chktext.setColor(Common.Colors.White);
 if (true) break;

case 61:
this.state = 64;
// A null marker or any value other than "j" leaves the box unchecked.
if (_cursormy.GetString("marker")!= null && _cursormy.GetString("marker").equals("j")) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_chk.setChecked(Common.True);
 if (true) break;

case 64:
this.state = 65;
_chktext.setText(BA.ObjectToCharSequence(_cursormy.GetString("spruch")));
// The check box is listed before any image is loaded, so _lstchecks has one entry per row even
// when image loading fails.
mostCurrent._lstchecks.Add((Object)(_chk.getObject()));
_ivhg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivhg.Initialize(mostCurrent.activityBA,"ivhg");
_ivhg.setColor(Common.Colors.White);
_ivhg.setGravity(Common.Gravity.FILL);
_ivhg.setTag((Object)(_cursormy.GetString("spruch")));
_hg = "";
_hgpfad = "";
_hgraw = new Object();
_hgpfadraw = new Object();
_hgpfadraw = _cursormy.GetString("hgPfad");
_hgraw = _cursormy.GetString("hintergrund");
if (true) break;

case 65:
this.state = 70;
// Null database values in hgPfad and hintergrund become empty strings, so the tests in case 75
// only deal with text.
if (_hgpfadraw == null) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
_hgpfad = "";
 if (true) break;

case 69:
this.state = 70;
_hgpfad = BA.ObjectToString(_hgpfadraw);
 if (true) break;

case 70:
this.state = 75;
if (_hgraw == null) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_hg = "";
 if (true) break;

case 74:
this.state = 75;
_hg = BA.ObjectToString(_hgraw);
 if (true) break;

case 75:
this.state = 128;
// Without hgPfad, hintergrund names an asset file, or relax.jpg is used when it is empty. With
// hgPfad, hintergrund is read from that directory.
if (_hgpfad.equals("")) { 
this.state = 77;
}else {
this.state = 91;
}if (true) break;

case 77:
this.state = 78;
if (true) break;

case 78:
this.state = 89;
if (Common.Not(_hg.equals(""))) { 
this.state = 80;
}else {
this.state = 88;
}if (true) break;

case 80:
this.state = 81;
if (true) break;

case 81:
this.state = 86;
// Sets catchState to 85 so an exception while loading the asset in case 83 continues at case 85
// instead of leaving the fill.
this.catchState = 85;
this.state = 83;
if (true) break;

case 83:
this.state = 86;
this.catchState = 85;
_ivhg.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),_hg,Common.PerXToCurrent((float) (20),mostCurrent.activityBA),myaffirmations._height1).getObject()));
 if (true) break;

case 85:
this.state = 86;
// If the named asset cannot be loaded, relax.jpg is shown and a toast reports the missing picture;
// the row itself is kept.
this.catchState = 0;
_ivhg.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),"relax.jpg",Common.PerXToCurrent((float) (20),mostCurrent.activityBA),myaffirmations._height1).getObject()));
Common.ToastMessageShow(BA.ObjectToCharSequence("Ein Bild fehlt in Datenbank, verwende Standard"),Common.False);
 if (true) break;

case 86:
this.state = 89;
this.catchState = 0;
 if (true) break;

case 88:
this.state = 89;
_ivhg.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),"relax.jpg",Common.PerXToCurrent((float) (20),mostCurrent.activityBA),myaffirmations._height1).getObject()));
 if (true) break;

case 89:
this.state = 128;
 if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 127;
// With hgPfad set but hintergrund empty, no bitmap is loaded and the view shows only its white
// colour.
if (Common.Not(_hg.equals(""))) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
this.state = 126;
this.catchState = 125;
this.state = 97;
if (true) break;

case 97:
this.state = 98;
this.catchState = 125;
// With hgPfad set, hintergrund is loaded from that directory instead of the assets. If the load
// throws, the state jumps to 125 and the update in case 123 is skipped.
_ivhg.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(_hgpfad,_hg,Common.PerXToCurrent((float) (20),mostCurrent.activityBA),myaffirmations._height1).getObject()));
_sqls = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sqls.Initialize();
if (true) break;

// The database is opened again if needed before the update in case 123, using the same
// per-language file names as case 1.
case 98:
this.state = 123;
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
this.state = 100;
if (true) break;
}
case 1: {
this.state = 108;
if (true) break;
}
case 2: {
this.state = 116;
if (true) break;
}
}
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 106;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 106;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);
 if (true) break;

case 106:
this.state = 123;
 if (true) break;

case 108:
this.state = 109;
if (true) break;

case 109:
this.state = 114;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 114;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);
 if (true) break;

case 114:
this.state = 123;
 if (true) break;

case 116:
this.state = 117;
if (true) break;

case 117:
this.state = 122;
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 122;
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);
 if (true) break;

case 122:
this.state = 123;
 if (true) break;

case 123:
this.state = 126;
// Writes back the values just read. With hgPfad p and hintergrund b the row keeps p and b.
_sqls.Append("update affirmation set hgPfad='").Append(escapeSql(_hgpfad)).Append("' ,hintergrund = '").Append(escapeSql(_hg)).Append("' where spruch = '").Append(escapeSql(_cursormy.GetString("spruch"))).Append("'");
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sqls));
 if (true) break;

case 125:
this.state = 126;
this.catchState = 0;
_ivhg.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),"click.jpg",Common.PerXToCurrent((float) (20),mostCurrent.activityBA),myaffirmations._height1).getObject()));
Common.LogImpl("44587676","Kein Bild in Affirmationsliste gefunden",0);
_sqls.Initialize();
// Both columns are cleared, so the next fill takes the empty-hgPfad path and, with hintergrund
// empty, shows relax.jpg.
_sqls.Append("update affirmation set hgPfad='',hintergrund = '' where spruch = '").Append(escapeSql(_cursormy.GetString("spruch"))).Append("'");
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sqls));
 if (true) break;

case 126:
this.state = 127;
this.catchState = 0;
 if (true) break;

case 127:
this.state = 128;
 if (true) break;

case 128:
this.state = 132;
_chk.setGravity(Common.Gravity.LEFT);
// The check box fills the top half of the row, 13 %x wide and _height1/2 high. The play image
// below fills the bottom half.
mostCurrent._sv.getPanel().AddView((android.view.View)(_chk.getObject()),(int) (0),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)),Common.PerXToCurrent((float) (13),mostCurrent.activityBA),(int) (myaffirmations._height1/(double)2));
mostCurrent._sv.getPanel().AddView((android.view.View)(_play.getObject()),(int) (0),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)+myaffirmations._height/(double)2),Common.PerXToCurrent((float) (13),mostCurrent.activityBA),(int) (myaffirmations._height1/(double)2));
// On a 360 dip wide screen the text starts at 46.8 + 2 = 48.8 dip and is 313.2 - 105.3 - 2 = about
// 205.9 dip wide.
mostCurrent._sv.getPanel().AddView((android.view.View)(_chktext.getObject()),Common.PerXToCurrent((float) (13),mostCurrent.activityBA)+Common.DipToCurrent((int) (2)),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)),(int) (Common.PerXToCurrent((float) (87),mostCurrent.activityBA)-myaffirmations._height1*mostCurrent._code._ratio-Common.DipToCurrent((int) (2))),myaffirmations._height1);
// The background image is placed against the right edge; on a 360 dip screen it starts at about
// 252.7 dip and is about 105.3 dip wide.
mostCurrent._sv.getPanel().AddView((android.view.View)(_ivhg.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-myaffirmations._height1*mostCurrent._code._ratio-Common.DipToCurrent((int) (2))),(int) (myaffirmations._height+myaffirmations._height*(_countzeile-1)),(int) (myaffirmations._height1*mostCurrent._code._ratio),myaffirmations._height1);
_countzeile = (int) (_countzeile+1);
// The panel grows after each row. One header and three rows leave _countzeile at 4, so the panel
// is 5 * 80 = 400 dip tall.
mostCurrent._sv.getPanel().setHeight(((_countzeile+1))*myaffirmations._height);
 if (true) break;

case 129:
this.state = -1;
// The cursor is closed only after every row has been read, because each step reads from its
// current position.
_cursormy.Close();
mostCurrent._sv.getPanel().GetView((int) (0));
// The list is shown and the loading label hidden only here, when every row has been added.
mostCurrent._sv.setVisible(Common.True);
mostCurrent._status.setVisible(Common.False);
 if (true) break;

case 131:
this.state = 129;
// With step fixed at 1, the loop goes on to case 52 while _i is not past limit; otherwise it ends
// at case 129.
if (this.step>0 && _i<=this.limit || this.step<0 && _i>=this.limit) this.state = 52;
if (true) break;

case 132:
this.state = 131;
_i = ((int)(0 + _i + this.step)) ;
if (true) break;
}
} 
       catch (Exception e) {
			// A step that throws while catchState is 0 ends the fill with that exception.
			// Otherwise the state jumps to the handler step and the loop continues.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
		}
    }
}
}

public static String  _globals() throws Exception{
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstchecks = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._status = new anywheresoftware.b4a.objects.LabelWrapper();
_fontcolor = 0;
// Text and panel colour use the same RGB value, so the 1 dip gaps between rows show the text
// colour.
_fontcolor = Common.Colors.RGB((int) (218),(int) (165),(int) (32));
_linecolor = 0;
_linecolor = Common.Colors.RGB((int) (218),(int) (165),(int) (32));
_rowcolor = 0;
_rowcolor = Common.Colors.White;
_fontsize = (float) (12);
mostCurrent._katbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplus = new anywheresoftware.b4a.objects.ImageViewWrapper();
_height = 0;
// DipToCurrent turns 80 dip into pixels for this device, so row slots keep the same physical
// height on any screen.
_height = Common.DipToCurrent((int) (80));
_height1 = 0;
_height1 = Common.DipToCurrent((int) (79));
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
public static String  _ivhg_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _ivhg = null;
int _antw = 0;
_ivhg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivhg.Initialize(mostCurrent.activityBA,"");
mostCurrent._code._lastlistposition /*int*/  = mostCurrent._sv.getScrollPosition();
_ivhg = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(Common.Sender(mostCurrent.activityBA)));
// The row text comes from the image tag, because this image shows no text.
mostCurrent._code._jumpaffirmation /*String*/  = BA.ObjectToString(_ivhg.getTag());
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Änderungen an Text und Bild werden nur in der PRO- Version gespeichert!"),BA.ObjectToCharSequence("Diese Funktion jetzt kaufen ?"),"Ja, jetzt zu Google Play","Nein, nur mal schauen","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 1: {
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Changes are not saved, because you use the Free- Version !"),BA.ObjectToCharSequence("Buy now the extended functions ?"),"Yes, change now to Google Play","No, not now","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
case 2: {
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Version Gratuito - no ha guardado los cambios!"),BA.ObjectToCharSequence("Comprar los funciones extendido?"),"Si, cambia a Google Play","No, ahora no","",(Bitmap) Common.Null,mostCurrent.activityBA);
 break; }
}
;
// Only POSITIVE returns here; other free-version answers still open the editor for the row.
if (_antw==Common.DialogResponse.POSITIVE) { 
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.True;
mostCurrent._activity.Finish();
if (true) return "";
 };
 };
mostCurrent._editdb._neuereintrag /*boolean*/  = Common.False;
Common.StartActivity(processBA,(Object)("editDb"));
return "";
}
public static String  _katbutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _newkat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _antw = 0;
int _countrow = 0;
int _a1 = 0;
int _pos = 0;
String _s = "";
_newkat = new anywheresoftware.b4a.objects.collections.List();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newkat.Initialize();
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
// The first list entry always stands for all categories, so real categories start at index 1.
_newkat.Add((Object)("Alle"));
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);};
 break; }
case 1: {
_newkat.Add((Object)("All"));
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);};
 break; }
case 2: {
_newkat.Add((Object)("Todo"));
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);};
 break; }
}
;
// group by gives each category once, in the order SQLite returns the groups.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery("Select kategorie from affirmation group by kategorie")));
_countrow = 0;
_a1 = 0;
_pos = 0;
{
final int step = 1;
final int limit = (int) (_cursor.getRowCount()-1);
_a1 = (int) (0) ;
for (;_a1 <= limit ;_a1 = _a1 + step ) {
_cursor.setPosition(_a1);
_s = _cursor.GetString("kategorie");
// Null categories are left out of the list and out of _countrow.
if (Common.Not(_cursor.GetString("kategorie")==null)) { 
_newkat.Add((Object)(_cursor.GetString("kategorie")));
_countrow = (int) (_countrow+1);
// _pos is the list index of the current filter. For categories A and B with filter B, _pos is 2,
// so the dialog opens on B; with filter "Alle" _pos stays 0.
if (_s.equals(_kategorie)) { 
_pos = _countrow;};
 };
 }
};
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
_antw = Common.InputList(_newkat,BA.ObjectToCharSequence("Kategorie auswaehlen"),_pos,mostCurrent.activityBA);
 break; }
case 1: {
_antw = Common.InputList(_newkat,BA.ObjectToCharSequence("select category"),_pos,mostCurrent.activityBA);
 break; }
case 2: {
_antw = Common.InputList(_newkat,BA.ObjectToCharSequence("elíge categoría"),_pos,mostCurrent.activityBA);
 break; }
}
;
// A cancelled dialog leaves the filter as it was, but the list is still rebuilt from the top.
if (_antw!=Common.DialogResponse.CANCEL) { 
if (_antw==0) { 
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("Kategorien | Alle"));
 break; }
case 1: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("category | All"));
 break; }
case 2: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("categoría | Todo"));
 break; }
}
;
// "Alle" is stored for every language, so the fill (case 26) can recognise it.
_kategorie = "Alle";
mostCurrent._starter._cfgmanager.SetString("kategorie",_kategorie);
 }else {
// The list has one extra first entry, so answer 1 reads cursor row 0. Picking index 1 in the
// example selects A.
_cursor.setPosition((int) (_antw-1));
_kategorie = _cursor.GetString("kategorie");
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("Kategorie | "+_kategorie));
 break; }
case 1: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("category | "+_kategorie));
 break; }
case 2: {
mostCurrent._katbutton.setText(BA.ObjectToCharSequence("categoría | "+_kategorie));
 break; }
}
;
mostCurrent._starter._cfgmanager.SetString("kategorie",_kategorie);
 };
 };
// The cursor stays open until here because the branch above reads it for the chosen category.
_cursor.Close();
// A new filter always starts the list at the top.
mostCurrent._code._lastlistposition /*int*/  = (int) (0);
_rebuildscreen();
return "";
}
public static String  _play_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _play = null;
String _id = "";
String _audiodatei = "";
int _antw = 0;
_play = new anywheresoftware.b4a.objects.ImageViewWrapper();
_play = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(Common.Sender(mostCurrent.activityBA)));
_id = "";
_id = BA.ObjectToString(_play.getTag());
_audiodatei = "";
// The tag holds the row text; _code._getsprachdatei receives it and returns the file name that is
// loaded below.
_audiodatei = mostCurrent._code._getsprachdatei /*String*/ (mostCurrent.activityBA,_id);
// Playback is only tried while _lizenz equals NumberToString(1). A load failure shows a message
// and returns before Play.
if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) { 
try {
mostCurrent._spielen._mp /*anywheresoftware.b4a.objects.MediaPlayerWrapper*/ .Load(mostCurrent._starter._audioverzeichnis /*String*/ ,_audiodatei);
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Msgbox(BA.ObjectToCharSequence("Bitte auf der Startseite ins Menü gehen und 'Audiodateien laden' clicken, oder Audiodatei nach Click auf Affirmationtext selbst aufnehmen."),BA.ObjectToCharSequence("Audiodatei nicht vorhanden!"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._spielen._mp /*anywheresoftware.b4a.objects.MediaPlayerWrapper*/ .Play();
 }else {
if ((mostCurrent._starter._language).equals("Deutsch")) { 
_antw = Common.Msgbox2(BA.ObjectToCharSequence("Die gesprochenen Ansagen sind auch Teil der PRO-Version!"),BA.ObjectToCharSequence("PRO Version jetzt kaufen ?"),"Ja, jetzt zu Google Play","Nein, jetzt noch nicht","Stimm-\nprobe",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_antw==Common.DialogResponse.POSITIVE) { 
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.True;
mostCurrent._activity.Finish();
 };
// In the German free version a NEGATIVE answer plays a fixed sample from the assets.
if (_antw==Common.DialogResponse.NEGATIVE) { 
mostCurrent._spielen._mp /*anywheresoftware.b4a.objects.MediaPlayerWrapper*/ .Load(Common.File.getDirAssets(),"ich gebe und empfange freude.mp3");
mostCurrent._spielen._mp /*anywheresoftware.b4a.objects.MediaPlayerWrapper*/ .Play();
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// The process starts with an empty filter; the stored "kategorie" setting replaces it on resume.
_kategorie = "";
return "";
}
/**
 * Hides the list and shows the loading label, clears the row controls and state, then starts the
 * fill, which shows the list again in case 129.
 */
public static String  _rebuildscreen() throws Exception{
mostCurrent._sv.getPanel().RemoveAllViews();
mostCurrent._sv.getPanel().setColor(_linecolor);
mostCurrent._sv.setVisible(Common.False);
mostCurrent._katbutton.setColor(Common.Colors.White);
mostCurrent._katbutton.setTextColor(Common.Colors.RGB((int) (218),(int) (165),(int) (32)));
mostCurrent._katbutton.setTextSize((float) (16));
mostCurrent._status.setVisible(Common.True);
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
mostCurrent._status.setText(BA.ObjectToCharSequence("Lade und sortiere Affirmationen ..."));
 break; }
case 1: {
mostCurrent._status.setText(BA.ObjectToCharSequence("Loading affirmations ..."));
 break; }
case 2: {
mostCurrent._status.setText(BA.ObjectToCharSequence("cargando affirmationes ..."));
 break; }
}
;
mostCurrent._status.setTextSize((float) (18));
mostCurrent._status.setTextColor(Common.Colors.RGB((int) (218),(int) (165),(int) (32)));
if (Common.Not(mostCurrent._sv.IsInitialized())) { 
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));};
// Clearing keeps the list object already created, so _sichernliste never sees check boxes from an
// earlier build.
if (mostCurrent._lstchecks.IsInitialized()) { 
mostCurrent._lstchecks.Clear();
}else {
mostCurrent._lstchecks.Initialize();
};
mostCurrent._code._jumpaffirmation /*String*/  = "";
_fillauswahl();
// Runs as soon as the fill returns at its first Sleep, using the position stored by the last click
// handler or reset to 0.
mostCurrent._sv.setScrollPosition(mostCurrent._code._lastlistposition /*int*/ );
return "";
}
/**
 * Writes one marker update per entry of _lstchecks: "j" for checked and an empty string otherwise.
 */
public static String  _sichernliste() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sqls = null;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkintemp = null;
_sqls = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
switch (BA.switchObjectToInt((Object)(Common.True),(mostCurrent._starter._language.equals("Deutsch")),(mostCurrent._starter._language.equals("English")),(mostCurrent._starter._language.equals("Espanol")))) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen.dat",Common.False);};
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_englisch.dat",Common.False);};
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==Common.False) { 
mostCurrent._code._sql1.Initialize(Common.File.getDirInternal(),"affirmationen_spanisch.dat",Common.False);};
 break; }
}
;
// All updates run inside one transaction, so a long list is written in a single batch.
mostCurrent._code._sql1.BeginTransaction();
try {
{
final int step = 1;
final int limit = (int) (mostCurrent._lstchecks.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_chkintemp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chkintemp = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(mostCurrent._lstchecks.Get(_i)));
_sqls.Initialize();
if (_chkintemp.getChecked()==Common.True) { 
_sqls.Append("update affirmation set marker = 'j' where spruch = '").Append(escapeSql(BA.ObjectToString(_chkintemp.getTag()))).Append("'");
 }else {
_sqls.Append("update affirmation set marker = '' where spruch = '").Append(escapeSql(BA.ObjectToString(_chkintemp.getTag()))).Append("'");
 };
mostCurrent._code._sql1.ExecNonQuery(BA.ObjectToString(_sqls));
 }
};
mostCurrent._code._sql1.TransactionSuccessful();
 } 
       catch (Exception e) {
			// An exception is logged and TransactionSuccessful is skipped, so the batch is not
			// marked successful before EndTransaction.
			processBA.setLastException(e);Common.LogImpl("44915228",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// Always ends the transaction. With Android's database, only a batch marked successful is
// committed.
mostCurrent._code._sql1.EndTransaction();
return "";
}
public static String  _volllizenz_click() throws Exception{
// Has the same effect as a POSITIVE answer in the licence dialogs of the click handlers.
mostCurrent._main._jetztlizenzkaufen /*boolean*/  = Common.True;
mostCurrent._activity.Finish();
return "";
}
}
