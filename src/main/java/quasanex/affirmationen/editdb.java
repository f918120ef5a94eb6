/*
 * Runs the screen that edits one affirmation row, or creates a new one, in a per-language SQLite
 * database, along with its picture, category, start date and a spoken recording. The Activity
 * lifecycle methods keep one process-wide BA and forward each Android callback as a named event,
 * so that activity_create, activity_resume, activity_pause, clicks and timer ticks reach the
 * static underscore methods. Those methods share the row in static string fields: _getdata fills
 * them from the database, the dialogs and click handlers change them, and _affirmationenspeichern
 * writes them back. _neuereintrag chooses between two paths: the new-entry path (cleared fields,
 * category prompt, insert) and the edit path (load by code._jumpaffirmation, update). Nothing is
 * shown until the root layout has a real size; after that, globals are reset before
 * activity_create loads the layout.
 */
package quasanex.affirmationen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.rootsoft.audiorecorder.AudioRecorder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class editdb extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set. Many methods compare against it so that callbacks for a
	 * replaced instance are ignored.
	 */
	public static editdb mostCurrent;
	/**
	 * True once WaitForLayout has seen a nonzero layout width for the current creation; onCreate
	 * resets it so that each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and then cleared, so only the first
	 * creation in a process sees true; it also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared across instances: built on the first onCreate of a process and reused afterwards,
	 * which is why later creations take the previousOne branch.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Held weakly so that the next onCreate can finish a paused, unfinished instance without this
     * field keeping that instance in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but does not mark the activity paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;

	/**
	 * Cached result of subExists for activity_keypress; null means not yet looked up, so the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means a fresh process: the BA loads the event methods of this class,
		// and the device density is registered once for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.editdb");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (editdb).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
                // Clears the old activity BA reference; afterFirstLayout stores the new one.
                processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // startFromActivity decides whether the layout wait can begin now; only when it returns
        // true is the WaitForLayout posted here, after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the message queue every 5 ms until the root layout has been measured, then runs
	 * afterFirstLayout once. It stops without action if layout already happened or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so that loading a layout afterwards
			// works against fixed pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and raises the startup events in this order: process globals,
	 * globals, activity_create, then activity_resume. It returns early if a newer instance holds
	 * mostCurrent, both before starting and after activity_create, because that event can finish
	 * or replace this screen.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.editdb");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted from zero again for each instance that loads its layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quasanex.affirmationen.editdb", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because activity_create and this screen's globals read the
        // starter and code modules and the static fields set up there.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (editdb) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished the screen (for example after a cancelled category
		// prompt), or another instance may have become current; in either case no resume is
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (editdb) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the class still works below API
        // 11. It makes Android rebuild the menu with items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items before Android asks for the menu; onCreateOptionsMenu later turns each
	 * one into a real item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection keeps older API levels working, and errors are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely; with no collected items, no menu
        // is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		if (menuItems == null)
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
			// Event names are lowercased with BA.cul, so an item with event name "Save" raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the action bar home button and raises
    // activity_actionbarhomeclick; every other item gets the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Turns a click on a menu item into the event eventName + "_click", with the item title passed
	 * as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return editdb.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and its event runs afterwards
			// from the message queue, outside the key dispatch. Other keys are handled directly
			// and fall through to Android when not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Non-back keys are handled synchronously, so the return value can tell Android
				// whether the key was consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress, either posted (using kc) or directly. A null or true result
	 * consumes the key. A false result on the back key finishes the screen, and false on any other
	 * key lets Android handle it; for example, back with a handler returning false calls finish()
	 * and returns true.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same cached lookup and consume rule as onKeyDown, applied to activity_keyup, with no
		// special back handling.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so getIntent returns it from then on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the first layout is still pending; nothing has been created yet
        // that could be paused.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed so they do not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (editdb) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (editdb) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing; the handlers treat this as
        // "closed by the user".
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen paused without finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is nothing left for onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Later resumes are posted instead of raised here, so activity_resume runs after Android
        // has completed onResume.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only if the instance that posted it is still current. The
     * weak reference lets a destroyed screen be collected meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume posted by a replaced instance, or while no instance is current, is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (editdb) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA hands the result on to whatever started an activity for a result; the hook
		// receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which replaces the view wrappers for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, passing true when its result is 0,
     * Android's value for a granted permission. Each event is queued from here rather than run
     * inline.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    // The process globals are set up by the main module.
    public static void initializeProcessGlobals() {
        try {
            // Calls the package's main class through reflection. Any failure is rethrown
            // unchecked, so startup stops instead of running with globals that were never set.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
/**
 * True selects new-entry mode: _getdata clears the fields, activity_create asks for a category,
 * and saving inserts a row. It is cleared again after a successful insert.
 */
public static boolean _neuereintrag = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eingabeok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _affisichern = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savenew = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * These static strings hold the row being edited: the affirmation text, the picture fields, the
 * marker, category, text color, start date and number of days. An empty string stands for "no
 * value", and _getdata turns most database nulls into it.
 */
public static String _spruch = "";
public static String _bildname = "";
public static String _marker = "";
public static String _kategorie = "";
public static String _hgpfad = "";
public static String _hintergrund = "";
public static String _anztage = "";
public static String _textfarbe = "";
public static String _startdatum = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _play = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _record = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Seconds since the recording started, shown by timer1_tick.
 */
public static int _seccount = 0;
/**
 * Last known RECORD_AUDIO permission state, set by the Check in _ansageaufnehmen and by
 * activity_permissionresult.
 */
public static boolean _recordaudioerlaubt = false;
public static AudioRecorder _ar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lgesamt = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public b4a.example.dateutils _dateutils = null;
public quasanex.affirmationen.main _main = null;
public quasanex.affirmationen.starter _starter = null;
public quasanex.affirmationen.information _information = null;
public quasanex.affirmationen.myaffirmations _myaffirmations = null;
public quasanex.affirmationen.code _code = null;
public quasanex.affirmationen.erinnereservice _erinnereservice = null;
public quasanex.affirmationen.erfolge _erfolge = null;
public quasanex.affirmationen.downloadfiles _downloadfiles = null;
public quasanex.affirmationen.programmierezukunft _programmierezukunft = null;
public quasanex.affirmationen.dhd _dhd = null;
public quasanex.affirmationen.spielen _spielen = null;
public quasanex.affirmationen.httputils2service _httputils2service = null;
/**
 * Loads the layout and the texts for the current language, then fills the static fields through
 * _getdata before activity_resume shows them. In new-entry mode the category prompt runs, and
 * cancelling it finishes the screen. _ar is initialized only on the first creation in the process,
 * because it is a process global.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("editDb",mostCurrent.activityBA);
mostCurrent._activity.setTitleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (165),(int) (32)));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
// BA.switchObjectToInt returns the index of the matching string. A language matching none skips
// every case and keeps the layout's texts; for Espanol the save-and-new button keeps its layout
// text.
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Affirmationen bearbeiten"));
mostCurrent._affisichern.setText(BA.ObjectToCharSequence("Sichern"));
mostCurrent._savenew.setText(BA.ObjectToCharSequence("Sichern & Neu"));
 break; }
case 1: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("work on affirmation details"));
mostCurrent._affisichern.setText(BA.ObjectToCharSequence("save"));
mostCurrent._savenew.setText(BA.ObjectToCharSequence("save & new"));
 break; }
case 2: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("affirmation detalles"));
mostCurrent._affisichern.setText(BA.ObjectToCharSequence("guardar"));
 break; }
}
;
// The argument is not what _getdata searches for; it reads code._jumpaffirmation itself.
_getdata(mostCurrent._code._jumpaffirmation);
anywheresoftware.b4a.keywords.Common.LogImpl("45242903","code.jumpaffirmation:"+mostCurrent._code._jumpaffirmation,0);
mostCurrent._edittext1.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ime.Initialize("IME");
// The help toast appears only when the stored hilfetext flag is set. The language order in this
// switch is English, Deutsch, Espanol.
if (mostCurrent._starter._cfgmanager.GetBoolean("hilfetext")) { 
switch (BA.switchObjectToInt(mostCurrent._starter._language,"English","Deutsch","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CLICK on picture -> SELECT, Save -> SAVES CHANGES "),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CLICK auf Bild -> Auswahl, Speichern -> speichert Aenderungen"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
// A false result means the user cancelled or gave no category name; the screen then closes without
// a new entry.
if (_neuereintrag) { 
if (_kategorieauswaehlen()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
 };
if (_firsttime) { 
_ar.Initialize(processBA);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A running recording is stopped and the timer halted, so neither continues while the screen is
// hidden.
if (_ar.isRecording()) { 
_ar.stop();
 };
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _hasrecordpermission) throws Exception{
// Only the record permission updates the flag; any other permission is ignored.
if ((_permission).equals("android.permission.RECORD_AUDIO")) { 
_recordaudioerlaubt = _hasrecordpermission;
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The timer is created once with a 1000 ms interval, so timer1_tick runs once a second while it is
// enabled; later resumes reuse the same timer.
if (anywheresoftware.b4a.keywords.Common.Not(_timer1.IsInitialized())) { 
_timer1.Initialize(processBA,"timer1",(long) (1000));};
// Shows the stored picture. If loading fails, the asset click.jpg appears instead, as happens for
// a new entry with empty picture fields.
try { mostCurrent._code._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview1,_hgpfad,_hintergrund);
 } 
       catch (Exception e55) {
			processBA.setLastException(e55); // fall back to the default picture
mostCurrent._code._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview1,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click.jpg");
 };
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_spruch));
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (165),(int) (32)));
// Play and record appear only when there is text, since the audio file name is derived from it.
if ((_spruch).equals("") == false) { 
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._record.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Writes the edited row back, using the trimmed text from the field and opening the database for
 * the current language if needed. In new-entry mode, a non-empty text not yet stored is inserted
 * and the mode ends. Otherwise the row whose text equals code._jumpaffirmation is updated, which
 * also allows the text itself to be changed. An empty text is never written.
 */
public static String  _affirmationenspeichern() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_spruch = mostCurrent._edittext1.getText();
_spruch = _spruch.trim();
// free licence: changes are not stored
if ((mostCurrent._starter._lizenz).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Änderung wurdewg. kostenloser Version nicht gespeichert"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_sql1.Initialize();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
// A start date without a duration gets 21 days, so a dated affirmation always has a length; for
// example, a start date with anztage "" saves anztage "21".
if ((_startdatum).equals("") == false && (_anztage).equals("")) { 
_anztage = BA.NumberToString(21);};
anywheresoftware.b4a.keywords.Common.LogImpl("45963801","Bilddatei:"+_hgpfad+_hintergrund,0);
if (_neuereintrag==anywheresoftware.b4a.keywords.Common.True) { 
if ((_spruch).equals("") == false) { 
// A text that already exists is skipped without a message, so this path never inserts a duplicate.
if (_pruefeexistenzindb(_spruch)) { 
 }else {
// The insert lists no columns, so the nine values must follow the table's column order: bildname,
// hgPfad, marker, anztage, startdatum, textfarbe, hintergrund, spruch, kategorie.
mostCurrent._code._sql1.ExecNonQuery2("insert into affirmation values (?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_bildname,_hgpfad,_marker,_anztage,_startdatum,_textfarbe,_hintergrund,_spruch,_kategorie}));
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Neue Affirmation |"+_spruch+"| in Kategorie "+_kategorie+" hinzugefuegt"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("New affirmation |"+_spruch+"| added in category "+_kategorie),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ha anadido nueva affirmation |"+_spruch+"| en la categoría "+_kategorie),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("45963814","Neuer Eintrag wurde in der Datenbank angelegt!",0);
_neuereintrag = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }else {
if ((_spruch).equals("") == false) { 
// The where clause matches the text loaded at start, not the edited one; textfarbe is not part of
// this update.
_sql1.Append("update affirmation set marker=?,bildname=?,spruch=?,kategorie=?,hintergrund=?,hgPfad=?,startdatum=?,anztage=? where spruch =?");
mostCurrent._code._sql1.ExecNonQuery2(_sql1.ToString(),anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_marker,_bildname,_spruch,_kategorie,_hintergrund,_hgpfad,_startdatum,_anztage,mostCurrent._code._jumpaffirmation}));
anywheresoftware.b4a.keywords.Common.LogImpl("45963822","Update des Eintrages:"+_bildname+","+_hgpfad+","+_marker+","+_anztage+","+_startdatum+","+_hintergrund+","+_spruch+","+_kategorie,0);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nicht gespeichert, da keine Affirmation eingetragen ist !"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Reached only after the license check; a recording still running is stopped.
if (_ar.isRecording()) { 
_ar.stop();
 };
return "";
}
/**
 * Saves and then closes; the save runs first so the fields are written before the screen finishes.
 */
public static String  _affisichern_click() throws Exception{
_affirmationenspeichern();
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles recording. When idle, it checks the permission, asks for confirmation, then records from
 * the microphone as 3GPP with AMR-NB into starter._audioverzeichnis, naming the file with
 * code._getsprachdatei from the current text. While recording, it stops, hides the counter and
 * restores the record icon.
 */
public static String  _ansageaufnehmen(String _inputtext) throws Exception{
int _dialogresult = 0;
// CheckAndRequest only asks. The answer arrives later through activity_permissionresult, so this
// call still works with the value from Check, and the user may have to press record again.
_recordaudioerlaubt = _rp.Check("android.permission.RECORD_AUDIO");
if (_recordaudioerlaubt==anywheresoftware.b4a.keywords.Common.False) { 
_rp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");};
// the same button starts and stops the recording
if (_ar.isRecording()==anywheresoftware.b4a.keywords.Common.False) { 
_dialogresult = 0;
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Stoppen Sie die Aufnahme mit derselben Taste.\n\nAchtung: Die bisherige Sprachdatei geht verloren bzw. wird durch ihre Aufnahme ersetzt !"),BA.ObjectToCharSequence("Aufnahme starten"),"Ja","","Nein",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
case 1: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("stop recording with the same button\n\nAttention: The existing audiofile will be overwritten with your new recording !"),BA.ObjectToCharSequence("start recording"),"yes","","no",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
case 2: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("stop recording with the same button\n\nAttention: The existing audiofile will be overwritten with your new recording !\n\nWith older versions of android, there could be a error message, when you try to record multiple times"),BA.ObjectToCharSequence("start recording"),"yes","","no",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
}
;
// Only YES starts a recording; cancel and every other answer leave the recorder idle.
if ((_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) { 
if (true) return "";
 }else if(_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.YES) { 
// The seconds label replaces the OK button once recording is confirmed, even when permission is
// missing.
mostCurrent._lgesamt.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eingabeok.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_recordaudioerlaubt==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sie haben die Berechtigung zur Aufnahme nicht erteilt !"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_ar.setAudioSource(_ar.AS_MIC);
_ar.setOutputFormat(_ar.OF_THREE_GPP);
_ar.setAudioEncoder(_ar.AE_AMR_NB);
_ar.setOutputFile(mostCurrent._starter._audioverzeichnis,mostCurrent._code._getsprachdatei(mostCurrent.activityBA,mostCurrent._edittext1.getText()));
// If prepare fails, the screen closes and the recorder is never started.
try { _ar.prepare();
 } 
       catch (Exception e66) {
			processBA.setLastException(e66); anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Initialisieren der Aufnahme fehlgeschlagen, bitte erneut probieren!"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
if (true) return "";
 };
// While recording, the button shows the stop icon; the counter restarts at 0 and timer1 ticks once
// per second from here on.
mostCurrent._record.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop32.png").getObject()));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_seccount = (int) (0);
_ar.start();
 };
 };
 }else {
// Counter and label are reset so the next recording starts again from 0.
_seccount = (int) (0);
_ar.stop();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lgesamt.setText(BA.ObjectToCharSequence(""));
mostCurrent._lgesamt.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._record.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"record36.png").getObject()));
 };
return "";
}
/**
 * Handles the picture chosen in _imageview1_click. The picture is copied into
 * starter._audioverzeichnis under its last path segment plus ".jpg". _hintergrund and _hgpfad are
 * set to that file and folder, and _bildname is cleared so the own picture is used and shown. When
 * _success is false, nothing changes.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
String _pfad = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_success) { 
// Example: filename "media/abc" gives "abc.jpg". A name without "/" has lastIndexOf -1, so the
// whole name is used.
_hintergrund = _filename.substring((int) (_filename.lastIndexOf("/")+1))+".jpg";
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
_pfad = "";
_pfad = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._audioverzeichnis,_hintergrund);
// Everything before the last "/" of the combined path becomes the folder; for example, folder "/d"
// and "abc.jpg" give "/d/abc.jpg" and _hgpfad "/d".
_hgpfad = _pfad.substring((int) (0),_pfad.lastIndexOf("/"));
// copy the chosen picture into the app's own folder
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so the copy replaces any earlier file with the same name.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._audioverzeichnis,_hintergrund,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Flush();
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("45570575","Success:"+BA.ObjectToString(_success)+", Dir:"+_dir+",Filename:"+_filename+"Pfad:"+_pfad,0);
if (_pfad.length()>3 && _pfad.toLowerCase().contains(".jpg")) { 
_bildname = "";
mostCurrent._code._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview1,_hgpfad,_hintergrund);
 }else {
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nur im Gerät gespeicherte JPG- Dateien verwenden! \nBilder auf der Cloud (Internet) können meist nicht verwendet werden!"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Only locally stored JPG- files possible !"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Solo JPG !"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 };
 };
return "";
}
/**
 * Shows a color picker preset to _currentcolor and returns the picked color on OK; any other
 * answer returns _currentcolor unchanged. The long is cut to an int for the dialog.
 */
public static long  _dialog_colorpicker(String _title,long _currentcolor) throws Exception{
InputDialog.ColorPickerDialog _cp = null;
int _dr = 0;
_cp = new InputDialog.ColorPickerDialog();
_cp.setRGB((int) (_currentcolor));
_dr = 0;
_dr = _cp.Show(_title,"OK","","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_dr==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return (long) (_cp.getRGB());};
if (true) return _currentcolor;
return 0L;
}
/**
 * While the field has the focus, play and record are hidden, so a recording cannot start while the
 * text is being edited.
 */
public static String  _edittext1_focuschanged(boolean _hasfocus) throws Exception{
// the keyboard is visible while the text field has the focus
if (_hasfocus) { 
mostCurrent._eingabeok.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._eingabeok.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_hasfocus) { 
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._record.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._record.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Confirms the edited text. Moving the focus to edittext2 takes it away from the text field, which
 * shows play and record again through _edittext1_focuschanged. Empty texts and texts already
 * stored stop here. With the full license and no audio file for the new text yet, a dialog offers
 * to record now, to postpone, or to undo/abort.
 */
public static String  _eingabeok_click() throws Exception{
int _dialogresult = 0;
String _dfile = "";
mostCurrent._eingabeok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext2.RequestFocus();
_spruch = mostCurrent._edittext1.getText();
_spruch = _spruch.trim();
if ((_spruch).equals("")) { 
mostCurrent._edittext1.RequestFocus();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enter affirmation"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
if (_pruefeexistenzindb(_spruch)) { 
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Diese Affirmation gibt es schon "),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This affirmation already exists !"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ya tienes este affirmation !"),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("45832733",mostCurrent._edittext1.getText()+" ersetzt "+_spruch+" bzw. wird hinzugefügt!",0);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The audio file name follows the text, so a changed text has no file until it is recorded again.
_dfile = mostCurrent._code._getsprachdatei(mostCurrent.activityBA,mostCurrent._edittext1.getText());
// only the full version offers recording
if ((mostCurrent._starter._lizenz).equals(BA.NumberToString(1))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._audioverzeichnis,_dfile)==anywheresoftware.b4a.keywords.Common.False) { 
if (_neuereintrag==anywheresoftware.b4a.keywords.Common.False) { 
// Only Deutsch and English show a dialog. For Espanol, _dialogresult keeps its initial 0 and
// neither branch below runs.
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English")) {
case 0: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Durch Änderung der Affirmation ist die bisherige Ansage nicht mehr verwendbar!\nSie koennen die Affirmation jetzt selbst aufsprechen!"),BA.ObjectToCharSequence("Diese Affirmation als Tondatei aufnehmen ?"),"Ja","Jetzt nicht","Rückgängig machen",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
case 1: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Changing the affirmation makes the existing audio file unusable!\nDo you want to record a new audio file now ?"),BA.ObjectToCharSequence("Record audio"),"yes","not now","undo changes",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English")) {
case 0: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Wollen Sie gleich eine Sprachdatei zu dieser Affirmation aufnehmen ?"),BA.ObjectToCharSequence("Neue Affirmation als Tondatei aufnehmen ?"),"Ja","Jetzt nicht","Abbruch",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
case 1: {
_dialogresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to record the audio file now ?"),BA.ObjectToCharSequence("Record audio ?"),"yes","not now","abort",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 break; }
}
;
 };
// Positive starts a recording for the new text, negative closes the screen without saving, and the
// middle button only closes the dialog.
if ((_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
mostCurrent._play.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._record.setVisible(anywheresoftware.b4a.keywords.Common.True);
_ansageaufnehmen(mostCurrent._edittext1.getText());
 };
if ((_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
mostCurrent._activity.Finish();
 };
 };
 };
return "";
}
/**
 * Fills the static fields. In new-entry mode it clears them all; otherwise it loads the row whose
 * spruch equals code._jumpaffirmation, so at least one such row must exist. Null columns other
 * than spruch become empty strings, and _suchspruch is not read.
 */
public static String  _getdata(String _suchspruch) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
_sql1.Initialize();
if (_neuereintrag==anywheresoftware.b4a.keywords.Common.True) { 
_marker = "";
_spruch = "";
_kategorie = "";
_bildname = "";
_hintergrund = "";
_hgpfad = "";
_anztage = "";
_startdatum = "";
_textfarbe = "";
 }else {
// The text is passed as a bound parameter, so quotes in it cannot break the query.
_sql1.Append("Select bildname,marker,spruch,kategorie,hgPfad,hintergrund,textfarbe,anztage,startdatum from affirmation where spruch=?");
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery2(_sql1.ToString(),new String[]{mostCurrent._code._jumpaffirmation})));
// Only the first matching row is used.
_cs.setPosition((int) (0));
_bildname = _cs.GetString("bildname");
if (_bildname== null) { 
_bildname = "";};
_marker = _cs.GetString("marker");
if (_marker== null) { 
_marker = "";};
_spruch = _cs.GetString("spruch");
_kategorie = _cs.GetString("kategorie");
if (_kategorie== null) { 
_kategorie = "";};
_hgpfad = _cs.GetString("hgPfad");
if (_hgpfad== null) { 
_hgpfad = "";};
_hintergrund = _cs.GetString("hintergrund");
if (_hintergrund== null) { 
_hintergrund = "";};
_anztage = _cs.GetString("anztage");
if (_anztage== null) { 
_anztage = "";};
_startdatum = _cs.GetString("startdatum");
if (_startdatum== null) { 
_startdatum = "";};
_textfarbe = _cs.GetString("textfarbe");
if (_textfarbe== null) { 
_textfarbe = "";};
_cs.Close();
 };
return "";
}
/**
 * Replaces the view wrappers with unbound ones and resets the seconds counter. It runs in
 * afterFirstLayout before activity_create loads the layout, once for each created instance.
 */
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._eingabeok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._affisichern = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savenew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._play = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._record = new anywheresoftware.b4a.objects.ImageViewWrapper();
_seccount = (int) (0);
mostCurrent._lgesamt = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Offers a picture list: entry 0 opens a content chooser for an own picture, and every later entry
 * is a picture name used by some stored affirmation. Picking entry n reads result row n-1, clears
 * _hgpfad and shows that picture. The query result stays open until after the dialog, because the
 * choice indexes into it.
 */
public static String  _imageview1_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _liste = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
int _i = 0;
int _result = 0;
_liste = new anywheresoftware.b4a.objects.collections.List();
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_liste.Initialize();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_liste.Add((Object)("Eigenes Bild"));
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
_liste.Add((Object)("own picture"));
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
_liste.Add((Object)("propia imagen"));
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
_sql1.Initialize();
// Grouping returns each non-empty bildname once, with one of its hintergrund values. NULL names
// fail the <> '' test and are not returned, so list entries stay aligned with result rows.
_sql1.Append("Select bildname,hintergrund from affirmation where bildname <> '' group by bildname");
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery(_sql1.ToString())));
{
final int step9 = 1;
final int limit9 = (int) (_cs.getRowCount()-1);
// Visits rows 0 to getRowCount()-1; with no rows the limit is -1 and the loop body never runs.
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cs.setPosition(_i);
if (_cs.GetString("bildname")!= null) { 
_liste.Add((Object)(_cs.GetString("bildname")));};
 }
};
_result = 0;
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_result = anywheresoftware.b4a.keywords.Common.InputList(_liste,BA.ObjectToCharSequence("Bild als Anker auswaehlen"),0,mostCurrent.activityBA);
 break; }
case 1: {
_result = anywheresoftware.b4a.keywords.Common.InputList(_liste,BA.ObjectToCharSequence("Choose a picture as an anchor"),0,mostCurrent.activityBA);
 break; }
case 2: {
_result = anywheresoftware.b4a.keywords.Common.InputList(_liste,BA.ObjectToCharSequence("Elija una imagen como ancla"),0,mostCurrent.activityBA);
 break; }
}
;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// entry 0 lets the user pick an own picture
if (_result==0) { 
if (_cc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cc.Initialize("CC");};
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_cc.Show(processBA,"image/*","Auswahl eines Bildes zu dieser Affirmation");
 break; }
case 1: {
_cc.Show(processBA,"image/*","Choose you picture to this affirmation");
 break; }
case 2: {
_cc.Show(processBA,"image/*","Elija tu imagen como ancla");
 break; }
}
;
 }else {
// Example: list entry 3 reads result row 2, since entry 0 is the own-picture option.
_cs.setPosition((int) (_result-1));
_hgpfad = "";
_hintergrund = _cs.GetString("hintergrund");
_bildname = _cs.GetString("bildname");
mostCurrent._code._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview1,_hgpfad,_hintergrund);
 };
 };
_cs.Close();
mostCurrent._edittext2.RequestFocus();
return "";
}
/**
 * Asks for the category of a new entry and returns true once _kategorie is set. Entry 0 asks for a
 * new name; any other entry n takes result row n-1 and also stores it as the kategorie setting.
 * Cancelling, a non-positive answer in the name dialog or an empty name all return false and leave
 * _kategorie unchanged.
 */
public static boolean  _kategorieauswaehlen() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
InputDialog _inp = null;
int _i3 = 0;
int _result2 = 0;
int _result = 0;
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_liste = new anywheresoftware.b4a.objects.collections.List();
_inp = new InputDialog();
_liste.Initialize();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
_sql1.Initialize();
// Each distinct category appears once. The list title stays German for every language.
_sql1.Append("Select kategorie from affirmation group by kategorie");
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._code._sql1.ExecQuery(_sql1.ToString())));
_liste.Add((Object)("Neue Kategorie"));
{
final int step16 = 1;
final int limit16 = (int) (_cs.getRowCount()-1);
for (_i3 = (int) (0); (step16 > 0 && _i3 <= limit16) || (step16 < 0 && _i3 >= limit16); _i3 = ((int)(0 + _i3 + step16))) {
_cs.setPosition(_i3);
_liste.Add((Object)(_cs.GetString("kategorie")));
 }
};
_result2 = 0;
_result2 = anywheresoftware.b4a.keywords.Common.InputList(_liste,BA.ObjectToCharSequence("Kategorie für neue Affirmation waehlen"),0,mostCurrent.activityBA);
if ((_result2==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) { 
_cs.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// entry 0 asks for the name of a new category
if (_result2==0) { 
// The query result is closed on each path before the method returns.
_cs.Close();
_inp.setInputType(_inp.INPUT_TYPE_TEXT);
_result = 0;
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_result = _inp.Show("Bitte geben Sie einen Namen fuer die neue Kategorie ein !","Name der Kategorie","Speichern","Abbruch","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
case 1: {
_result = _inp.Show("Enter a name for this new category !","Name of the category","Save","Cancel","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
case 2: {
_result = _inp.Show("Nombre para este nueva categoría !","Nombre de categoría","Asegurar","Cancelacion","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
}
;
if ((_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if ((_inp.getInput()).equals("")) { 
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Name fuer die Kategorie eingetragen!"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No name for this category !"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falta de nombre para la categoría!"),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// A new name is taken as typed: it is not checked against existing categories and not saved as the
// kategorie setting.
_kategorie = _inp.getInput();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Example: list entry 2 maps to result row 1.
_cs.setPosition((int) (_result2-1));
_kategorie = _cs.GetString("kategorie");
_cs.Close();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Kategorie "+_kategorie+" ausgewaehlt"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("category "+_kategorie+" selected"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("categoría "+_kategorie+" elegido"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
mostCurrent._starter._cfgmanager.SetString("kategorie",_kategorie);
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Plays the audio for the current text: the recording for this text if it exists, otherwise, or
 * when loading it fails, the asset erinnerung.mp3. Either file is loaded into spielen._mp and
 * played.
 */
public static String  _play_click() throws Exception{
String _dfile = "";
mostCurrent._edittext2.RequestFocus();
_dfile = mostCurrent._code._getsprachdatei(mostCurrent.activityBA,mostCurrent._edittext1.getText());
// only the full version plays the own recording
if ((mostCurrent._starter._lizenz).equals(BA.NumberToString(1))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._audioverzeichnis,_dfile)==anywheresoftware.b4a.keywords.Common.True) { 
try { mostCurrent._spielen._mp.Load(mostCurrent._starter._audioverzeichnis,_dfile);
 } 
       catch (Exception e25) {
			processBA.setLastException(e25); mostCurrent._spielen._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"erinnerung.mp3");
 };
 }else {
mostCurrent._spielen._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"erinnerung.mp3");
 };
mostCurrent._spielen._mp.Play();
 };
return "";
}
/**
 * Creates the process-wide objects and resets the row fields. Because they are statics, they
 * outlast any single instance of this screen.
 */
public static String  _process_globals() throws Exception{
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_neuereintrag = anywheresoftware.b4a.keywords.Common.False;
_spruch = "";
_bildname = "";
_marker = "";
_kategorie = "";
_hgpfad = "";
_hintergrund = "";
_anztage = "";
_textfarbe = "";
_startdatum = "";
_ar = new AudioRecorder();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_recordaudioerlaubt = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Returns true when at least one row has exactly this text.
 */
public static boolean  _pruefeexistenzindb(String _suchspruch) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sql1 = null;
_sql1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sql1.Initialize();
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
_sql1.Append("Select count(*) from affirmation where spruch = ?");
// Counts rows whose spruch equals the text searched for. The count comes back as a string and is
// parsed through double.
return (int) (Double.parseDouble(mostCurrent._code._sql1.ExecQuerySingleResult2(_sql1.ToString(),new String[]{_suchspruch})))>0;
}
/**
 * The focus leaves the text field first; the same method then starts or stops recording.
 */
public static String  _record_click() throws Exception{
mostCurrent._edittext2.RequestFocus();
_ansageaufnehmen(mostCurrent._edittext1.getText());
return "";
}
/**
 * Saves the current row, then prepares a blank new entry in the same category without reopening
 * the screen. activity_resume is called directly to refresh the fields.
 */
public static String  _savenew_click() throws Exception{
String _kat = "";
_affirmationenspeichern();
_neuereintrag = anywheresoftware.b4a.keywords.Common.True;
_kat = "";
// keep the category for the next new entry
_kat = _kategorie;
// In new-entry mode _getdata clears every field, including _kategorie, which is restored right
// after.
_getdata("");
_kategorie = _kat;
_activity_resume();
return "";
}
/**
 * Runs once a second while recording; for example, after the third tick the label reads "Aufnahme
 * läuft: 3 sec.".
 */
public static String  _timer1_tick() throws Exception{
_seccount = (int) (_seccount+1);
mostCurrent._lgesamt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lgesamt.setText(BA.ObjectToCharSequence("Aufnahme läuft: "+BA.NumberToString(_seccount)+" sec."));
return "";
}
/**
 * Picks a start date for a time-limited affirmation, preset to today, and stores it as dd.MM.yyyy
 * in _startdatum. A negative or cancel answer clears both the start date and the duration.
 */
public static String  _vondatum_click() throws Exception{
InputDialog.DateDialog _d = null;
String _day = "";
String _month = "";
String _year = "";
int _result = 0;
_d = new InputDialog.DateDialog();
// Day and month are padded to two digits and parsed back to numbers for SetDate; for example, day
// 5 becomes "05" and then 5.
_day = anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0));
_month = anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0));
_year = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
// The date format set here stays in effect for the DateTime keyword after the dialog closes.
DateTime.setDateFormat("dd.MM.yyyy");
_d.SetDate((int) (Double.parseDouble(_day)),(int) (Double.parseDouble(_month)),(int) (Double.parseDouble(_year)));
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
_result = 0;
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
_result = _d.Show("Startdatum auswählen","Zeitlich befristete Affirmationen","Speichern","","nicht Speichern",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
case 1: {
_result = _d.Show("Select Begin date","time limited affirmation","Save","Cancel","Reset",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
case 2: {
_result = _d.Show("Elige fecha","affirmation temporal","Asegurar","Cancelacion","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
}
;
// Switching on True selects the first expression that is true: 0 for negative or cancel, 1 for
// positive. Any other answer changes nothing.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE || _result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL),(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) {
case 0: {
// no start date: the affirmation is not time limited
_anztage = "";
_startdatum = "";
 break; }
case 1: {
// Example: day 5 and month 3 give "05.03." followed by the four-digit year.
_startdatum = anywheresoftware.b4a.keywords.Common.NumberFormat(_d.getDayOfMonth(),(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_d.getMonth(),(int) (2),(int) (0))+"."+BA.NumberToString(_d.getYear());
 break; }
}
;
return "";
}

}
