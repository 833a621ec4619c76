/*
 * Acts as an app's activity module that drives ftp_auto. onCreate builds the module's BAs and
 * wrapper, resets the globals, and then posts activity_create. That sub reads the FTP host, user
 * and password from settings.txt in the assets and starts a new ftp_auto with port 2121 and this
 * module as its caller. The ftp_ handlers record each report in static fields that the tests read.
 */
package ftp.auto.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** A caller activity module of ftp_auto, as an app's module calls it: the tests and the FtpAuto example run it. */
public class ftpcaller extends Activity {
	public static ftpcaller mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Built with no parent BA, so it gets a fresh SharedProcessBA. After loadHtSubs its sub
        // table holds each static _name method under its name without the underscore, in lower
        // case, for example ftp_processcomplete.
        processBA = new BA(this.getApplicationContext(), null, null, "ftp.auto.lib", "ftp.auto.lib.ftpcaller");
        processBA.loadHtSubs(this.getClass());
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        // Shares processBA's sub table and SharedProcessBA, so an event raised on the BA that
        // _activity_create hands to ftp_auto reaches the same static handlers here.
        activityBA = new BA(this, layout, processBA, "ftp.auto.lib", "ftp.auto.lib.ftpcaller");
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        try {
            // Must run before activity_create, because _activity_create passes _port, which stays
            // 0 until this sets it to 2121.
            _process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Posted to the layout, so activity_create runs on a later turn of the main looper, after
        // onCreate has returned. The flags let it run even while paused and skip the error if the
        // sub is missing, and the single argument true arrives as _firsttime.
        layout.post(() -> processBA.raiseEvent2(null, true, "activity_create", false, true));
    }

public static Class<?> getObject() {
    return ftpcaller.class;
}
public Common __c = null;
public static int _port = 0;
public static int _processcomplete = 0;
public static String _fileexist = "";
public ftp.auto.lib.ftp_auto _ftpa = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
_settings = File.ReadMap(File.getDirAssets(),"settings.txt");
mostCurrent._ftpa = new ftp.auto.lib.ftp_auto();
mostCurrent._ftpa._initialize(mostCurrent.activityBA,mostCurrent._activity,ftpcaller.getObject(),BA.ObjectToString(_settings.Get("ftp_host")),BA.ObjectToString(_settings.Get("ftp_user")),BA.ObjectToString(_settings.Get("ftp_password")),_port,Common.True,Common.True);
return "";
}
public static String  _ftp_processcomplete() throws Exception{
_processcomplete = _processcomplete+1;
Common.LogImpl("1","FTP_ProcessComplete",0);
return "";
}
public static String  _ftp_fileexist(boolean _found) throws Exception{
// Holds "true" or "false" once a report has come, and "" before that.
_fileexist = BA.ObjectToString(_found);
Common.LogImpl("2","FTP_FileExist: "+_fileexist,0);
return "";
}
public static String  _process_globals() throws Exception{
_port = 2121;
_processcomplete = 0;
_fileexist = "";
return "";
}
}
