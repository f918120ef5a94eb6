/*
 * activity_create reads table erfolge, sorted by affirmation text, and turns each row into a
 * fixed-height label in a full-screen scroll view, then sets the title in the chosen language. The
 * lifecycle code builds the activity BA once the layout has been measured. It raises globals,
 * which creates the scroll view wrapper, before activity_create, and it passes pause and resume on
 * as B4A events.
 */
package quasanex.affirmationen;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Lists what the slideshow booked in table erfolge: each affirmation shown so far with its
 * repetitions, the days it was shown on and whether it counts as programmed.
 */
public class erfolge extends Activity implements B4AActivity{
	public static erfolge mostCurrent;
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
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.erfolge");
			processBA.loadHtSubs(this.getClass());
		}
        // No activity BA is routed to and events count as paused until afterFirstLayout has built
        // the new one.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Repeats at 5 ms intervals while the layout has zero width; the first measured pass fixes the
	 * size and creates the screen exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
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
		activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.erfolge");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (erfolge) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to another instance becoming current, or to a pause, resume is
		// not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return erfolge.class;
	}
 	@Override
 	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // Stale posted resumes and layout waits compare against mostCurrent, so clearing it
        // silences them.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        // Becoming current again before the posted runnable checks mostCurrent; on first creation
        // activityBA is still null and resume comes from afterFirstLayout.
        mostCurrent = this;
        if (activityBA != null) {
        	final erfolge current = this;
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
public ScrollViewWrapper _sv = null;
public code _code = null;
public starter _starter = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cur = null;
LabelWrapper _zeile = null;
String _text = "";
int _i = 0;
int _hoehe = 0;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The scroll view is built in code, not from a layout, and its inner height of 0 is set once all
// rows have been added.
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._code._initializeglobals(mostCurrent.activityBA);
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._code._sql1.ExecQuery("Select * from erfolge order by spruch"));
// Every row is 70 dip high, with the affirmation on the first line and wdh, tag and programmiert
// on the second.
_hoehe = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
// switchObjectToInt gives 0, 1 or 2 for the three names and -1 otherwise; the default branch here
// takes both Espanol and any other value, so an unknown language gets the Spanish text.
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
// Only the exact value "j" counts as programmed; any other value, null included, shows no.
_text = "Wiederholungen: "+_cur.GetString("wdh")+"   Tage: "+_cur.GetString("tag")+"   programmiert: "+(("j").equals(_cur.GetString("programmiert")) ? "ja" : "nein");
 break; }
case 1: {
_text = "repetitions: "+_cur.GetString("wdh")+"   days: "+_cur.GetString("tag")+"   programmed: "+(("j").equals(_cur.GetString("programmiert")) ? "yes" : "no");
 break; }
default: {
_text = "repeticiones: "+_cur.GetString("wdh")+"   dias: "+_cur.GetString("tag")+"   programado: "+(("j").equals(_cur.GetString("programmiert")) ? "si" : "no");
 break; }
}
;
_zeile = new LabelWrapper();
_zeile.Initialize(mostCurrent.activityBA,"");
_zeile.setText(BA.ObjectToCharSequence(_cur.GetString("spruch")+"\n"+_text));
_zeile.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Row i sits at y = i × 70 dip, 8 dip from the left, with width 100%x minus 16 dip so 8 dip remain
// on each side; on a 360 dip wide screen each label is 344 dip wide.
mostCurrent._sv.getPanel().AddView((android.view.View)(_zeile.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_i*_hoehe,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_hoehe);
}
// The scrollable height is exactly the rows: 12 rows give 840 dip, and no rows leave the panel at
// height 0.
mostCurrent._sv.getPanel().setHeight(_cur.getRowCount()*_hoehe);
// Unlike the row text, this switch has no default, so for an unknown language the title stays as
// it was.
switch (BA.switchObjectToInt(mostCurrent._starter._language,"Deutsch","English","Espanol")) {
case 0: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Deine Erfolge"));
 break; }
case 1: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("track success"));
 break; }
case 2: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("tus exitos"));
 break; }
}
;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._sv = new ScrollViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
