/*
 * Polls an FTP server in the background for a per-agent message file and posts a notification when
 * its content changes. Creating the service sets up the FTP client, a 40-second timer and an
 * ongoing notification. Each tick loads the last seen text from oldmess.dbb and lists the remote
 * folder. The list callback then downloads the file named by mostCurrent._main._ag_mobile into the
 * cbis folder of external storage, and the download callback compares it with the saved text. All
 * working state lives in static fields shared by these callbacks, which read host, credentials and
 * agent name through mostCurrent, so they depend on a live service instance.
 */
package day.wiseman.insurance;

import adr.stringfunctions.stringfunctions;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.lang.reflect.Method;

public class mess_service extends  Service {

    /**
     * Forwards any broadcast to the service by wrapping the received intent as the
     * "b4a_internal_intent" extra, so the start path can recover it later through
     * handleStartIntent.
     */
    public static class mess_service_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (mess_service) OnReceive **");
            Intent in = new Intent(context, mess_service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
	/**
	 * Set in onCreate and cleared in onDestroy; the timer and FTP handlers dereference it, so they
	 * must not run outside that window.
	 */
	static mess_service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The runtime context is built only once per process, so a service recreated later reuses
        // the same processBA and skips global initialization.
        if (processBA == null) {
            processBA = new BA(this, null, null, "day.wiseman.insurance", "day.wiseman.insurance.mess_service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Uses reflection to look up the app's main class by package name; any failure
                // aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by name, which is what handleStart later searches for
            // "service_start".
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "day.wiseman.insurance.mess_service", processBA, _service,
                    Common.Density);
        }
        // When this returns false, service_create is not raised here but deferred to the waiting
        // runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (mess_service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The runnable runs handleStart immediately only if the starter helper reports it is
        // ready.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                mess_service.this.handleStart(intent);
            }
        })) {
            // The starter service is not ready yet: create and start once it is.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    mess_service.processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (mess_service) Create **");
                    mess_service.processBA.raiseEvent(null, "service_create");
                    mess_service.this.handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // Android will not recreate the service after it is killed unless a new start intent
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (mess_service) Start **");
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            // The arity check decides whether the start intent is unwrapped; _service_start takes
            // an IntentWrapper, so the wrapper branch is taken.
            if (method.getParameterTypes().length > 0) {
                IntentWrapper wrapper = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", wrapper);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (mess_service) Destroy **");
        // Raised before mostCurrent is cleared, so service_destroy stops the timer and closes FTP
        // while handlers can still resolve mostCurrent.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

      /**
       * Written as a state machine so it can pause in Sleep and continue later; resume loops on
       * state until it returns at -1 or yields to Sleep.
       */
      static public class ResumableSub_FTP_DownloadCompleted extends BA.ResumableSub {
       public ResumableSub_FTP_DownloadCompleted(day.wiseman.insurance.mess_service parent,String _serverpath,boolean _success) {
           this.parent = parent;
           this._serverpath = _serverpath;
           this._success = _success;
       }
      /**
       * Always null here, because _ftp_downloadcompleted passes null; the body uses only static
       * fields and mostCurrent.
       */
      day.wiseman.insurance.mess_service parent;
      String _serverpath;
      boolean _success;

          // On success, reads the downloaded message and notifies when it differs from the last one;
          // on failure, closes the connection, waits a second and reconnects.
          @Override
          public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// Success leads into the read-and-compare path (3); failure leads to the reconnect path (13).
if (_success) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// If the downloaded file is absent, control jumps straight to state 11, which still rewrites
// oldmess.dbb with whatever _news already holds.
this.state = 11;
if (File.Exists(File.getDirRootExternal()+"/cbis/",mostCurrent._main._ag_mobile)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("314417923","message read",0);
_news = File.GetText(File.getDirRootExternal()+"/cbis/",mostCurrent._main._ag_mobile);
// The first character is the result code and _news2 is taken with _mid from position 2 for len-1
// characters. For a file "3XYZ", _newm is "3", and _newmess becomes the code-3 text followed by CR
// LF.
_newm = _sf._left(_news,1);
_news2 = _sf._mid(_news,2,(int) (_sf._len(_news)-1));
_newmess = _newtostr(_newm)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
anywheresoftware.b4a.keywords.Common.LogImpl("314417928",_news+" "+_oldmess,0);
if (true) break;

case 7:
this.state = 10;
// The whole raw text is compared, so a changed trailing part with the same code still triggers a
// notification.
if ((_news).equals(_oldmess) == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Because _newmess ends in CR LF, the VIN part appears on the following line of the text.
_rms = _newmess+" VIN: "+_news2;
_nb.setContentText(_rms);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_rms),anywheresoftware.b4a.keywords.Common.True);
// Id 1 is fixed, so each new message replaces the previous notification instead of stacking.
_nb.Notify(processBA,1);
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// Saving the latest text makes the next tick's comparison suppress repeat notifications for
// unchanged content.
File.WriteString(File.getDirRootExternal()+"/cbis/","oldmess.dbb",_news);
if (true) break;

case 13:
this.state = 14;
// Sleep registers this object for resumption after 1000 ms and sets state 15 before returning, so
// execution continues at the reconnect step.
_ftp.Close();
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,1000);
this.state = 15;
return;

case 14:
this.state = -1;
if (true) break;

case 15:
this.state = 14;
// Rebuilds the connection with the same host, port 21 and credentials as service creation.
_ftp.Initialize(processBA,"FTP",mostCurrent._main._ftp_host,21,mostCurrent._main._ftp_user,mostCurrent._main._ftp_password);
_ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
if (true) break;
            }
        }
        
    }
}
public static Class<?> getObject() {
    return mess_service.class;
}
public Common __c = null;
public main _main = null;
public static Timer _tmr = null;
public static String _newm = "";
public static String _newmess = "";
public static stringfunctions _sf = null;
public static String _news = "";
public static String _news2 = "";
public static FTPWrapper _ftp = null;
public static String _lbl = "";
/**
 * Loaded from oldmess.dbb on each tick; it stays at its last value if that file does not exist.
 */
public static String _oldmess = "";
public static String _rms = "";
public static NotificationBuilder _nb = null;
public static void  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
// Every completed download starts a new state machine at state 0, so overlapping downloads each
// get their own instance.
new ResumableSub_FTP_DownloadCompleted(null,_serverpath,_success).resume(processBA, null);
}
public static String  _ftp_listcompleted(String _serverpath,boolean _success,FTPWrapper.FTPFileWrapper[] _listofitems,FTPWrapper.FTPFileWrapper[] _listoffolders) throws Exception{
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("314352386","ftp",0);
// Downloads happen only when _isrg is 0; otherwise a successful listing does nothing.
if (mostCurrent._main._isrg==0) { 
// The local file is overwritten under the agent name, so only the latest download is kept.
_ftp.DownloadFile(processBA,"ins/insmess/"+mostCurrent._main._ag_mobile,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/cbis/",mostCurrent._main._ag_mobile);
 };
 };
return "";
}
// Maps a review result code ("0" to "9") to its message text; any other code gives "".
public static String  _newtostr(String _newcodec) throws Exception{
String _newstr = "";
// Each line keeps the previous result unless its code matches, so at most one branch sets the
// text. Codes are compared as strings, which means "10" or an empty code gives "".
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(0))?"\u062a\u0635\u0627\u0648\u06cc\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f":""));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(1))?"\u0648\u0636\u0648\u062d \u062a\u0635\u0627\u0648\u064a\u0631 \u0645\u0646\u0627\u0633\u0628 \u0646\u064a\u0633\u062a  \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0635\u0648\u064a\u0631 \u0628\u0631\u062f\u0627\u0631\u064a \u06a9\u0646\u064a\u062f":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(2))?"\u0646\u0648\u0631 \u062a\u0635\u0627\u0648\u064a\u0631 \u0645\u0646\u0627\u0633\u0628 \u0646\u064a\u0633\u062a  \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0635\u0648\u064a\u0631 \u0628\u0631\u062f\u0627\u0631\u064a \u06a9\u0646\u064a\u062f":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(3))?"\u0628\u0627 \u0645\u0631\u06a9\u0632 \u06a9\u0646\u062a\u0631\u0644 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(4))?"\u0628\u0631 \u0627\u0633\u0627\u0633 \u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u0639\u0645\u0644 \u0634\u0631\u06a9\u062a \u0628\u0631\u0627\u064a \u0627\u064a\u0646 \u062e\u0648\u062f\u0631\u0648 \u0628\u064a\u0645\u0647 \u0646\u0627\u0645\u0647 \u0635\u0627\u062f\u0631 \u0646\u0645\u064a\u0634\u0648\u062f \u0628\u0627 \u0645\u0631\u06a9\u0632 \u06a9\u0646\u062a\u0631\u0644 \u062a\u0645\u0627\u0633 \u0628\u06af\u064a\u0631\u064a\u062f":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(5))?"\u0634\u0645\u0627\u0631\u0647 \u0634\u0627\u0633\u06cc \u0645\u0634\u062e\u0635 \u0646\u06cc\u0633\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0631\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(6))?"\u0634\u0645\u0627\u0631\u0647 \u0634\u0627\u0633\u06cc \u0646\u0648\u0631 \u06a9\u0645 \u0627\u0633\u062a":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(7))?"\u062a\u0635\u0648\u06cc\u0631 \u062f\u0627\u062e\u0644 \u062e\u0648\u062f\u0631\u0648 \u0646\u0648\u0631 \u06a9\u0645 \u0627\u0633\u062a":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(8))?"\u0632\u0627\u0648\u06cc\u0647 \u0647\u0627 \u0645\u0637\u0627\u0628\u0642 \u0628\u0627 \u062f\u0633\u062a\u0648\u0631 \u0627\u0644\u0639\u0645\u0644 \u0646\u06cc\u0633\u062a":_newstr));
_newstr = BA.ObjectToString((_newcodec.equals(BA.NumberToString(9))?"\u062f\u0631 \u0647\u0646\u06af\u0627\u0645 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0631\u062f\u0627\u0631\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646 \u0628\u0637\u0648\u0631 \u0645\u062f\u0627\u0648\u0645 \u062e\u0648\u062f\u0631\u0648 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u062f":_newstr));
return _newstr;
}
public static String  _process_globals() throws Exception{
// Recreates every shared object and clears the strings; the service_create handler initializes
// these objects, so it must run first.
_tmr = new Timer();
_newm = "";
_newmess = "";
_sf = new stringfunctions();
_news = "";
_news2 = "";
_ftp = new FTPWrapper();
_lbl = "";
_oldmess = "";
_rms = "";
_nb = new NotificationBuilder();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("314221313","service started",0);
// The "FTP" event prefix routes list and download completions to _ftp_listcompleted and
// _ftp_downloadcompleted.
_ftp.Initialize(processBA,"FTP",mostCurrent._main._ftp_host,21,mostCurrent._main._ftp_user,mostCurrent._main._ftp_password);
_ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
// Fires _tmr_tick every 40000 ms, which is 40 seconds.
_tmr.Initialize(processBA,"tmr",40000);
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_nb.Initialize(processBA);
_nb.setSmallIcon("icon");
_nb.setTicker("Ticker");
_nb.setContentTitle("ExampleApp");
_nb.setSubText("*******************");
_nb.setContentInfo("Info");
// An ongoing notification cannot be swiped away, so each message stays visible until replaced.
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
// The OK action targets this service class, so tapping it delivers a start intent here through
// handleStart.
_nb.AddAction(processBA,"icon","OK","Tag",mess_service.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
// Stopping the timer first prevents a tick from issuing a List on the FTP client after it is
// closed.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ftp.Close();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _tmr_tick() throws Exception{
// Reading the saved text before listing ensures the later download comparison uses the latest
// stored message.
if (File.Exists(File.getDirRootExternal()+"/cbis/","oldmess.dbb")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("314286856","reading",0);
_oldmess = File.GetText(File.getDirRootExternal()+"/cbis/","oldmess.dbb");
 };
// The listing only serves as a trigger; _ftp_listcompleted ignores the returned items and
// downloads by the agent name.
_ftp.List(processBA,"ins/insmess/"+mostCurrent._main._ag_mobile);
return "";
}
}
