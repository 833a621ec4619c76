/*
 * Runs the app's launch. The first onCreate of the process builds the process-wide BA and
 * registers this class's subs. Every onCreate builds a fresh FrameLayout root with its own
 * activity BA and wrapper, and posts the activity_create event to run after onCreate returns.
 * Process globals are read once per process: settings.txt in the assets gives the agent's mobile
 * number and the FTP host, user and password, and _isrg starts at 0. The create event then loads
 * layout1, makes the cbis folder on external storage if it is missing, and starts mess_service.
 */
package day.wiseman.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity {
	/**
	 * Set on every onCreate; static subs such as _activity_create reach the current activity's
	 * wrapper and BA through it.
	 */
	public static main mostCurrent;
	/**
	 * Shared by every main instance and created only while null, so it outlives any one activity;
	 * TestHost.newProcess sets it back to null.
	 */
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;
	/**
	 * Guards initializeProcessGlobals so the settings are read once per process; only tests reset
	 * it, by reflection.
	 */
	private static boolean processGlobalsRun = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // True only on the first onCreate of the process; the same value reaches activity_create
        // as _firsttime.
        boolean isFirst = processBA == null;
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "day.wiseman.insurance", "day.wiseman.insurance.main");
            // Registers this class's subs so the event raised below can be found by name.
            processBA.loadHtSubs(this.getClass());
        }
        // Called on every create, but the flag makes the settings read happen once. It comes
        // before the create event, which starts mess_service.
        initializeProcessGlobals();
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        // The activity BA takes processBA as parent and the new layout as its view, so each
        // recreated activity gets its own.
        activityBA = new BA(this, layout, processBA, "day.wiseman.insurance", "day.wiseman.insurance.main");
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Posting lets onCreate return before the layout loads; the name activity_create reaches
        // _activity_create with isFirst.
        layout.post(() -> processBA.raiseEvent2(null, true, "activity_create", false, isFirst));
    }

    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            // The flag is set before the calls, so a failure inside them is not retried on the
            // next create.
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                // mess_service's globals are read here too, after main's.
                mess_service._process_globals();
            } catch (Exception e) {
                // Checked exceptions from the subs are rethrown unchecked, so onCreate fails with
                // the cause attached.
                throw new RuntimeException(e);
            }
        }
    }

public static Class<?> getObject() {
    return main.class;
}
public Common __c = null;
public static String _ag_mobile = "";
public static String _ftp_host = "";
public static String _ftp_user = "";
public static String _ftp_password = "";
/**
 * Reset to 0 with the globals; while it is not 0 the service fetches nothing, as MessServiceTest
 * checks.
 */
public static int _isrg = 0;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Runs from the posted event, so the views exist only once the looper has run after onCreate.
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
// the app's folder: mess_service keeps the downloaded message and oldmess.dbb here
if (anywheresoftware.b4a.keywords.Common.File.Exists(File.getDirRootExternal(),"cbis")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(File.getDirRootExternal(),"cbis");};
anywheresoftware.b4a.keywords.Common.StartService(processBA,mess_service.getObject());
return "";
}
public static String  _process_globals() throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
// the agent's mobile number and the FTP server's login, from the settings shipped with the app
_settings = File.ReadMap(File.getDirAssets(),"settings.txt");
_ag_mobile = BA.ObjectToString(_settings.Get("ag_mobile"));
_ftp_host = BA.ObjectToString(_settings.Get("ftp_host"));
_ftp_user = BA.ObjectToString(_settings.Get("ftp_user"));
_ftp_password = BA.ObjectToString(_settings.Get("ftp_password"));
_isrg = 0;
return "";
}
}
