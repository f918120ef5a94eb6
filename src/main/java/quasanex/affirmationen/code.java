/*
 * Shared helpers for the app's screens. They open the affirmation database file for the chosen
 * language into two shared SQL handles and close them again, write and repair the settings kept in
 * the starter module's config manager, and check whether a network connection exists. They also
 * draw a bitmap centered into an image view, turn a text into an audio file name, and let the user
 * pick or name a category. _process_globals creates the SQL and permission objects, so it must run
 * before the other methods use them. _setglobals fills starter._language from the configuration,
 * and that value decides which .dat file _initializeglobals and _kategorieauswaehlen open.
 */
package quasanex.affirmationen;

import anywheresoftware.b4a.BA;

public class code {
	/**
	 * The static methods reach the starter module's fields, such as _language and _cfgmanager,
	 * through this instance's _starter field.
	 */
	private static code mostCurrent = new code();
			
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _initializeglobals opens both handles on the same language file, each only if it is not already
 * open, and _closeglobals closes both.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL _sqlmy = null;
public static String _jumpaffirmation = "";
public static int _lastlistposition = 0;
public static double _ratio = 0;
public quasanex.affirmationen.starter _starter = null;
public quasanex.affirmationen.downloadfiles _downloadfiles = null;
public quasanex.affirmationen.main _main = null;
public quasanex.affirmationen.myaffirmations _myaffirmations = null;
public quasanex.affirmationen.spielen _spielen = null;
public quasanex.affirmationen.dhd _dhd = null;
public quasanex.affirmationen.programmierezukunft _programmierezukunft = null;
public quasanex.affirmationen.editdb _editdb = null;
public quasanex.affirmationen.information _information = null;
public quasanex.affirmationen.erinnereservice _erinnereservice = null;
public quasanex.affirmationen.erfolge _erfolge = null;
public b4a.example.dateutils _dateutils = null;
public quasanex.affirmationen.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * A code module has no instance object, so this throws on every call.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns false when the socket's own address is loopback or when any step throws. Otherwise it
 * returns true if the mobile data state is CONNECTED or the wifi address is not loopback. For
 * example, data DISCONNECTED with a real wifi address gives true.
 */
public static boolean  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _myphone = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _mysocket = null;
_myphone = new anywheresoftware.b4a.phone.Phone();
_mysocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
try {
// Port 0 lets the system choose a free port. The socket is only used to read the device's
// addresses and is closed on every return.
_mysocket.Initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (0),"");
anywheresoftware.b4a.keywords.Common.LogImpl("46881284","mobile data state: "+_myphone.GetDataState()+" wifi_on: "+_myphone.GetSettings("wifi_on")+" server ip: "+_mysocket.GetMyIP()+"\nwifi ip: "+_mysocket.GetMyWifiIP(),0);
// only the loopback address means there is no network at all
if ((_mysocket.GetMyIP()).equals("127.0.0.1")) { 
return anywheresoftware.b4a.keywords.Common.False;};
// connected through mobile data or wifi
return (!anywheresoftware.b4a.keywords.Common.Not(_myphone.GetDataState().equalsIgnoreCase("CONNECTED")) || (_mysocket.GetMyWifiIP()).equals("127.0.0.1") == false);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
} finally {
_mysocket.Close();
}
}
/**
 * Each handle is closed only if it is open, so calling this when nothing was opened does nothing.
 * It returns the empty string, like every method here.
 */
public static String  _closeglobals(anywheresoftware.b4a.BA _ba) throws Exception{
if (_sqlmy.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_sqlmy.Close();
 };
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_sql1.Close();
 };
return "";
}
/**
 * Loads the bitmap and scales it onto the view's canvas with its aspect ratio kept, leaving equal
 * bars on two opposite sides.
 */
public static String  _fitcenterbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _filepath,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect = null;
int _t = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((_filepath).equals("")) { 
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
 }else {
if ((_filename).equals("")) { 
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(_filepath,"click.jpg");
 }else {
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(_filepath,_filename);
 };
 };
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_dstrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cvs.Initialize((android.view.View)(_iv.getObject()));
// keep the aspect ratio and center the bitmap inside the view
if (_bmp.getWidth()/(double)_bmp.getHeight()>_iv.getWidth()/(double)_iv.getHeight()) { 
_t = (int) ((_iv.getHeight()-_bmp.getHeight()/(double)_bmp.getWidth()*_iv.getWidth())/(double)2);
_dstrect.Initialize((int) (0),_t,_iv.getWidth(),(int) (_iv.getHeight()-_t));
 }else {
// The taller case mirrors the first. Example: a 100x200 bitmap in a 300x300 view gives t = 75 and
// the rectangle 75,0,225,300, so the image fills the full height.
_t = (int) ((_iv.getWidth()-_bmp.getWidth()/(double)_bmp.getHeight()*_iv.getHeight())/(double)2);
_dstrect.Initialize(_t,(int) (0),(int) (_iv.getWidth()-_t),_iv.getHeight());
 };
// A null source rectangle draws the whole bitmap, scaled into the destination rectangle.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dstrect.getObject()));
// Invalidate makes the view redraw so the new drawing becomes visible.
_iv.Invalidate();
return "";
}
/**
 * The text is lower-cased first, so umlauts only need lower-case replacements. Trimming happens
 * before the punctuation is replaced. Example: "Ich bin glücklich." becomes "ich bin gluecklich
 * .mp3", because the final period turns into a space that is not trimmed away.
 */
public static String  _getsprachdatei(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _text.toLowerCase().trim().replace("ü","ue").replace("ö","oe").replace("ä","ae").replace("ß","ss").replace(","," ").replace("."," ")+".mp3";
}
/**
 * switchObjectToInt returns -1 when the language is none of the three, so no case runs and neither
 * handle is opened. The date format is still set.
 */
public static String  _initializeglobals(anywheresoftware.b4a.BA _ba) throws Exception{
// index of the first language that matches
switch (BA.switchObjectToInt(true,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The False argument means the database file is not created if it does not exist in the internal
// folder.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
if (_sqlmy.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sqlmy.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
case 1: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
if (_sqlmy.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sqlmy.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
case 2: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
if (_sqlmy.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sqlmy.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
}
;
// This sets the global date format for all later DateTime parsing and formatting, on every call.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
return "";
}
/**
 * Returns the name of an existing category the user picked, or a new name the user typed. It
 * returns an empty string on cancel, on a negative button, or on empty input. Only _sql1 is opened
 * here.
 */
public static String  _kategorieauswaehlen(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _kategorien = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _neuekategorie = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _katvorh = "";
int _i = 0;
int _result = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_kategorien = new anywheresoftware.b4a.objects.collections.List();
_neuekategorie = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_kategorien.Initialize();
switch (BA.switchObjectToInt(true,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
case 1: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
case 2: {
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
}
;
_sb.Initialize();
// GROUP BY yields one row per distinct category.
_sb.Append("Select kategorie from affirmation group by kategorie");
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery(_sb.ToString())));
_katvorh = "";
_i = 0;
// the first entry creates a new category, the others are the existing ones
_kategorien.Add((Object)("Neue Kategorie"));
{
final int step = 1;
// With no rows the limit is -1, so the loop does not run and the list holds only the new-category
// entry.
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_kategorien.Add((Object)(_cur.GetString("kategorie")));
 }
};
_result = 0;
// The modal list starts with entry 0 selected and returns the chosen index or the CANCEL response.
_result = anywheresoftware.b4a.keywords.Common.InputList(_kategorien,BA.ObjectToCharSequence("Kategorie für neue Affirmation waehlen"),(int) (0),_ba);
switch (_result) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL: {
_cur.Close();
return "";
}
// The cursor is closed before the text dialog because a new name needs no rows.
case 0: {
_cur.Close();
_neuekategorie.setInputType(_neuekategorie.INPUT_TYPE_TEXT);
switch (BA.switchObjectToInt(true,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
_result = _neuekategorie.Show("Bitte geben Sie einen Namen fuer die neue Kategorie ein !","Name der Kategorie","Speichern","Abbruch","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break;
}
case 1: {
_result = _neuekategorie.Show("Enter a name for this new category !","Name of the category","Save","Cancel","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break;
}
case 2: {
_result = _neuekategorie.Show("Nombre para este nueva categoría !","Nombre de categoría","Asegurar","Cancelacion","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break;
}
}
;
// Only the positive button continues. The input is compared as is, without trimming.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_neuekategorie.getInput().equals("")) { 
// Empty input shows a toast in the current language and returns an empty string.
switch (BA.switchObjectToInt(true,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Name fuer die Kategorie eingetragen!"),anywheresoftware.b4a.keywords.Common.True);
 break;
}
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No name for this category !"),anywheresoftware.b4a.keywords.Common.True);
 break;
}
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falta de nombre para la categoría!"),anywheresoftware.b4a.keywords.Common.True);
 break;
}
}
;
return "";
 }else {
// The typed name is returned without checking it against the existing categories.
return _neuekategorie.getInput();
 }
 }else {
return "";
 }
}
default: {
// the list starts with the "new category" entry, so the cursor row is one less
_cur.setPosition((int) ((_result-1)));
// Example: picking list index 2 reads cursor row 1, which is the second category in query order.
_katvorh = _cur.GetString("kategorie");
_cur.Close();
// The confirmation toast is only shown for the three known languages, but the name is returned in
// every case.
switch (BA.switchObjectToInt(true,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Kategorie "+_katvorh+" ausgewaehlt"),anywheresoftware.b4a.keywords.Common.False);
 break;
}
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("category "+_katvorh+" selected"),anywheresoftware.b4a.keywords.Common.False);
 break;
}
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("categoría "+_katvorh+" elegido"),anywheresoftware.b4a.keywords.Common.False);
 break;
}
}
;
return _katvorh;
 }
}
}
/**
 * Creates fresh, unopened SQL objects and resets the shared values. The other methods call
 * IsInitialized and Close on these fields, so this must run first.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sqlmy = new anywheresoftware.b4a.sql.SQL();
_jumpaffirmation = "";
_lastlistposition = 0;
_ratio = 0;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Overwrites each setting with its default value, whatever is stored already, and also sets the
 * starter's current language to Deutsch.
 */
public static String  _setdefaults(anywheresoftware.b4a.BA _ba) throws Exception{
mostCurrent._starter._cfgmanager.SetString("language","Deutsch");
mostCurrent._starter._language = "Deutsch";
mostCurrent._starter._cfgmanager.SetString("lizenz","0");
mostCurrent._starter._cfgmanager.SetBoolean("zufaelligeAffirmation",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._cfgmanager.SetString("anzeigedauer","10");
mostCurrent._starter._cfgmanager.SetString("schriftgroesse","18");
mostCurrent._starter._cfgmanager.SetBoolean("erinnerung",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._cfgmanager.SetBoolean("zeigeconfigpanel",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._cfgmanager.SetBoolean("zeigeheader",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._cfgmanager.SetBoolean("erinnerungston",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._cfgmanager.SetString("tageserinnerung","09:00");
mostCurrent._starter._cfgmanager.SetString("tageserinnerungende","19:00");
mostCurrent._starter._cfgmanager.SetString("intervallerinnerungen","1");
mostCurrent._starter._cfgmanager.SetString("anzahlerinnerungen","5");
mostCurrent._starter._cfgmanager.SetBoolean("autoappende",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._cfgmanager.SetBoolean("hilfetext",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._cfgmanager.SetString("bildwechsel","Einblenden");
mostCurrent._starter._cfgmanager.SetString("hintergrundbild","Ohne");
mostCurrent._starter._cfgmanager.SetBoolean("ablaufaffirmationen",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._cfgmanager.SetBoolean("spielkalei",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _setglobals(anywheresoftware.b4a.BA _ba) throws Exception{
// An empty stored language falls back to Deutsch before the defaults are checked.
mostCurrent._starter._language = mostCurrent._starter._cfgmanager.GetString("language");
if ((mostCurrent._starter._language).equals("")) { 
mostCurrent._starter._language = "Deutsch";};
// an empty configuration gets all defaults, otherwise only missing entries are filled in
if (mostCurrent._starter._cfgmanager.GetAll().getSize()==0) { 
_setdefaults(_ba);
 }else {
// Only bildwechsel and hintergrundbild are repaired here. Other missing keys keep whatever the
// config manager returns for them.
if ((mostCurrent._starter._cfgmanager.GetString("bildwechsel")).equals("")) { 
mostCurrent._starter._cfgmanager.SetString("bildwechsel","Einblenden");
 };
if ((mostCurrent._starter._cfgmanager.GetString("hintergrundbild")).equals("")) { 
mostCurrent._starter._cfgmanager.SetString("hintergrundbild","Ohne");
 };
 };
// These starter run-state flags are reset to false on every call.
mostCurrent._starter._dritterprogrammierdurchlauf = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._mindmoviebackmusikplaying = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._afflaufen = anywheresoftware.b4a.keywords.Common.False;
// GetSafeDirDefaultExternal returns the app's own external folder, or the internal folder when
// external storage is not available, and needs no storage permission.
mostCurrent._starter._audioverzeichnis = _rp.GetSafeDirDefaultExternal("");
return "";
}
}
