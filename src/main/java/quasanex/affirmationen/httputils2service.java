/*
 * _download returns at once, while a new thread performs the GET and posts the outcome back to the
 * main thread as a jobdone event.
 */
package quasanex.affirmationen;

import anywheresoftware.b4a.BA;

/**
 * The HTTP module behind downloadfiles: fetches one file off the UI thread and raises jobdone
 * (True when the file was stored) in the module that asked.
 */
public class httputils2service {
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Stores the answer of a successful GET as dir/file. A missing file on the server (any status but
 * 200) or a failed connection stores nothing and gives False.
 */
public static String  _download(final BA _ba,final String _url,final String _dir,final String _file) throws Exception{
new Thread(new Runnable() {
public void run() {
boolean _ok = false;
java.io.File _ziel = new java.io.File(_dir, _file);
// The body is written to name.part and renamed only when complete, so an interrupted transfer
// never sits under the final name that downloadfiles checks with File.Exists.
java.io.File _teil = new java.io.File(_dir, _file + ".part");
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_url).openConnection();
if (_con.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
java.io.InputStream _in = _con.getInputStream();
java.io.OutputStream _out = new java.io.FileOutputStream(_teil);
anywheresoftware.b4a.keywords.Common.File.Copy2(_in, _out);
_out.close();
// Success is exactly what the rename reports.
_ok = _teil.renameTo(_ziel);
}
_con.disconnect();
} catch (Exception e) {
_teil.delete();
}
final boolean _erfolg = _ok;
// Posted through the handler so the jobdone listener, including a waiting resumable sub, runs on
// the main thread.
BA.handler.post(new Runnable() {
public void run() {
_ba.raiseEvent(null, "jobdone", _erfolg);
}
});
}
}).start();
return "";
}
}
