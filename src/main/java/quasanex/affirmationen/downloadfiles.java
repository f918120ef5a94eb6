/*
 * activity_create runs as a resumable state machine. It lists the missing files, then for each one
 * calls httputils2service._download, suspends until jobdone, logs the outcome and moves on. At the
 * end it calls main's fehlendeaudiodateiengeladen and finishes. Around it, the lifecycle code
 * creates the per-activity BA only after the layout has a size, and raises globals,
 * activity_create, activity_resume and activity_pause.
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
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Fetches the spoken file of every affirmation of the current language that is missing in the
 * audio folder, one after the other, then tells main and closes.
 */
public class downloadfiles extends Activity implements B4AActivity{
	public static downloadfiles mostCurrent;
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
			processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.downloadfiles");
			processBA.loadHtSubs(this.getClass());
		}
        // Until the new activity BA exists, events are marked paused and no activity BA is routed
        // to, so nothing reaches a half-built screen.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, pins the layout params to the
	 * measured size, then runs afterFirstLayout once; the static flag stops any further polls.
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
		activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.downloadfiles");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (downloadfiles) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may let another instance take mostCurrent, or a pause may clear it; in
		// that case this instance does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return downloadfiles.class;
	}
 	@Override
 	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, a pending resume post or layout wait for this instance does
        // nothing.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null only before the first layout, and afterFirstLayout then raises resume
        // itself; otherwise resume is posted to run after this call, and is skipped if another
        // pause came first.
        if (activityBA != null) {
        	final downloadfiles current = this;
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
public LabelWrapper _lbldownload = null;
public LabelWrapper _count = null;
public WebViewWrapper _webview1 = null;
public code _code = null;
public starter _starter = null;
public main _main = null;
public httputils2service _httputils2service = null;
public static void  _activity_create(boolean _firsttime) throws Exception{
// The sub returns at its first WaitFor, so this returns, and activity_resume is raised, while
// downloads are still running.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(downloadfiles parent) {
this.parent = parent;
}
downloadfiles parent;
List _fehlend = null;
SQL.CursorWrapper _cur = null;
String _url = "";
String _datei = "";
String _protokoll = "";
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// States: 0 collects the names, 1 tests the index, 2 starts one download and suspends, 4 handles
// its result, 3 ends. Each case sets the next state before doing its work.
switch (state) {
case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("downloadfiles",mostCurrent.activityBA);
_fehlend = new List();
_fehlend.Initialize();
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._code._sqlmy.ExecQuery("Select spruch from affirmation"));
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_datei = mostCurrent._code._getsprachdatei(mostCurrent.activityBA,_cur.GetString("spruch"));
// Only missing files are listed, so a later run fetches just what an earlier run left out.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._audioverzeichnis,_datei)==anywheresoftware.b4a.keywords.Common.False) {
_fehlend.Add((Object)(_datei));}
}
_url = mostCurrent._starter._cfgmanager.GetString("downloadurl");
// The file name is appended directly to the configured base address, so that address has to end in
// a slash.
if ((_url).equals("")) {
_url = "https://www.maker.example/audio/";}
// _i is reused: after indexing the cursor it starts again at 0 as the index into _fehlend.
_i = 0;
break;

case 1:
// one file after the other; the server may lack some of them
this.state = 3;
if (_i < _fehlend.getSize()) {
this.state = 2;
}
break;

case 2:
this.state = 4;
_datei = BA.ObjectToString(_fehlend.Get(_i));
mostCurrent._lbldownload.setText(BA.ObjectToCharSequence(_datei));
// Position and total, e.g. the second of five files shows 2/5.
mostCurrent._count.setText(BA.ObjectToCharSequence(BA.NumberToString(_i+1)+"/"+BA.NumberToString(_fehlend.getSize())));
// URLEncoder turns spaces into '+', and the replace makes them %20, so 'a b.mp3' is requested as
// a%20b.mp3; a real '+' is already %2B and is left alone.
mostCurrent._httputils2service._download(processBA,_url+java.net.URLEncoder.encode(_datei,"UTF-8").replace("+","%20"),mostCurrent._starter._audioverzeichnis,_datei);
// state is already 4, so jobdone resumes at case 4, where result[0] is the Boolean success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, null);
return;

case 4:
this.state = 1;
// Each file adds one line ending in " ok" or " -", and the whole log is loaded into the web view
// again.
_protokoll = _protokoll+_datei+((Boolean) result[0] ? " ok" : " -")+"<br>";
mostCurrent._webview1.LoadHtml("<html><body>"+_protokoll+"</body></html>");
_i = _i+1;
break;

case 3:
this.state = -1;
// Reached after the last file, or at once when nothing was missing.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"fehlendeaudiodateiengeladen");
mostCurrent._activity.Finish();
break;
}
}
}
}
public static String  _globals() throws Exception{
mostCurrent._lbldownload = new LabelWrapper();
mostCurrent._count = new LabelWrapper();
mostCurrent._webview1 = new WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
