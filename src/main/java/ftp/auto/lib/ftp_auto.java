/*
 * Runs FTP downloads and uploads for an Android activity and shows their progress in a panel that
 * _initialize builds on the given form, with labels, two progress bars and a Cancel/Done button. A
 * download starts with _startdownload or _startdownloadmasks, which list one remote mask at a
 * time. _ftp_listcompleted gathers names, sizes and paths into files_list, files_size and
 * files_path, then calls _downloadnext, and each _ftp_downloadcompleted starts the next file. An
 * upload goes through _prepareupload, which scans local folders into the files_list2 family, then
 * _startupload, and _ftp_uploadcompleted chains the rest; _uploadone sends a single file. bidle
 * and bidle2 mark the download and upload chains idle, and a chain that ends while the other is
 * idle closes the shared connection. _initialize must run before any other call, because it
 * creates the timer, lists and views.
 */
package ftp.auto.lib;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

/**
 * Event handlers such as _ftp_listcompleted, _ctp_tick and _ctlbtn_click are found through the
 * reflected method map built in innerInitialize. They are matched to the event prefixes given when
 * the FTP object, timer and views are initialized.
 */
public class ftp_auto  extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
   /**
    * Shared by every instance. The first instance fills it by reflection over this class, and
    * later instances pass it to the BA constructor and reuse it.
    */
   private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, but raises class_globals on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ftp.auto.lib.ftp_auto");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
            if (ba.getClass().getName().endsWith("ShellBA")) {
                ba.raiseEvent2(null, true, "CREATE", true, "ftp.auto.lib.ftp_auto",
                    ba);
            }
        }
        // This runs on each call, so every _initialize first resets all fields to the defaults in
        // _class_globals and replaces the wrapper objects before setting them again.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * True while a _listserverfiles lookup is waiting for its listing; it makes _ftp_listcompleted
     * take the name-lookup branch and is cleared there.
     */
    public boolean _isl = false;
    /**
     * Result of the last name lookup, passed to the callback's FTP_FileExist.
     */
    public boolean _fexists = false;
    /**
     * Chooses whether the lookup compares the name against folders (true) or files (false); it is
     * cleared after one use.
     */
    public boolean _rdir = false;
    /**
     * Name compared, ignoring case, with each listed entry during a lookup.
     */
    public String _glfl_file = "";
    /**
     * One-second timer that, when usectp is set, is enabled as a chain starts and polls in
     * _ctp_tick until both chains are idle.
     */
    public anywheresoftware.b4a.objects.Timer _ctp = null;
    /**
     * One connection shared by downloads, uploads and deletes; each entry point initializes it
     * lazily when IsInitialized is false.
     */
    public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
    /**
     * Used only to read the device's IP address in _wifi_isconnected.
     */
    public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _wf = null;
    public String _rootname = "";
    public String _ftpsite = "";
    public String _uname = "";
    public String _upass = "";
    public String _currentfile_name = "";
    public String _currentfile_path = "";
    /**
     * Remote folder prefix, ending in "/" or empty, that is put before each uploaded file's name.
     */
    public String _currentfile_path2 = "";
    /**
     * Local folder of the file being uploaded, ending in "/"; it is also the folder used for
     * delete-after-upload.
     */
    public String _currentfile_dir = "";
    /**
     * Holds a boolean as text, "true" or "false", and is read back through BA.ObjectToBoolean;
     * _startdownloadmasks sets it to "true" so listings with no files move on to the next mask.
     */
    public String _recursivedir = "";
    public String _localdir = "";
    public int _ftpport = 0;
    /**
     * Index into files_list, files_size and files_path of the file now downloading.
     */
    public int _infile = 0;
    /**
     * Index into files_list2 and files_size2 of the file now uploading.
     */
    public int _infiles2 = 0;
    /**
     * Index into mask_list of the mask whose listing is pending.
     */
    public int _inmask = 0;
    public int _inmask2 = 0;
    /**
     * Border colour that _showpanel draws each time the panel is shown.
     */
    public int _actionlabelcolor = 0;
    /**
     * Background fill used by _drawpanelborder, kept in step with the panel's colour.
     */
    public int _panelcolor = 0;
    public boolean _showmessages = false;
    public boolean _nofiles = false;
    public boolean _nofiles2 = false;
    public boolean _passivemode = false;
    /**
     * When true, each local file is deleted after it uploads successfully.
     */
    public boolean _deleteup = false;
    /**
     * False while a chain runs, and true only after its last file succeeds; read through
     * _getoktocallback.
     */
    public boolean _oktocallback = false;
    public boolean _usectp = false;
    public boolean _showdownloadcomplete = false;
    public boolean _showuploadcomplete = false;
    /**
     * When true, _showpanel hides the panel instead of showing it.
     */
    public boolean _ctl = false;
    /**
     * When true, a finished or cancelled chain leaves the panel open with a Done button instead of
     * hiding it.
     */
    public boolean _finishedcycle = false;
    /**
     * Set by the Cancel button; completion handlers then log "Aborted", show no error and start no
     * further file.
     */
    public boolean _bcancelled = false;
    /**
     * Download chain idle; the start methods refuse to begin while it is false.
     */
    public boolean _bidle = false;
    /**
     * Upload chain idle, with the same guard role for uploads.
     */
    public boolean _bidle2 = false;
    /**
     * False while mask listings are in progress and true once they finish.
     */
    public boolean _okforlist = false;
    public boolean _bbclicked = false;
    public boolean _deletedown = false;
    /**
     * files_list, files_size and files_path are parallel: the same index gives a remote file's
     * bare name, server-reported size and full remote path.
     */
    public anywheresoftware.b4a.objects.collections.List _files_list = null;
    public anywheresoftware.b4a.objects.collections.List _files_size = null;
    public anywheresoftware.b4a.objects.collections.List _files_path = null;
    /**
     * Remote masks, listed in order, whose folder part prefixes the paths of the files they
     * return.
     */
    public anywheresoftware.b4a.objects.collections.List _mask_list = null;
    /**
     * Upload lists: files_list2 holds local file names, files_size2 their sizes and files_path2
     * their full local paths, all at matching indexes once _prepareupload finishes.
     */
    public anywheresoftware.b4a.objects.collections.List _files_list2 = null;
    public anywheresoftware.b4a.objects.collections.List _files_size2 = null;
    public anywheresoftware.b4a.objects.collections.List _files_path2 = null;
    /**
     * Name patterns for upload, one per mask, after _prepareupload has removed their folder parts.
     */
    public anywheresoftware.b4a.objects.collections.List _mask_list2 = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _mform = null;
    public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
    public anywheresoftware.b4a.objects.ProgressBarWrapper _pb2 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _ftppan = null;
    /**
     * Status line showing the current file's transferred kilobytes.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lblone = null;
    /**
     * Title line showing the download or upload text.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lbltwo = null;
    /**
     * Line showing total progress as "text: count".
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lblthree = null;
    /**
     * Its tag selects the click action: "C" cancels the transfer and "D" closes the finished
     * panel.
     */
    public anywheresoftware.b4a.objects.ButtonWrapper _ctlbtn = null;
    public String _msg1 = "";
    public String _msg2 = "";
    public String _msg_cancel = "";
    public String _msg_done = "";
    public String _total_text = "";
    public String _download_text = "";
    public String _upload_text = "";
    public String _file_text = "";
    /**
     * Object whose FTP_ProcessComplete and FTP_FileExist subs are called when they exist.
     */
    public Object _callback = null;
    /**
     * Stores the connection settings and callback target, resets all state, and builds the hidden
     * progress panel on the form. No connection is opened here; the first transfer or delete does
     * that.
     */
    public String  _initialize(BA ba,anywheresoftware.b4a.objects.ActivityWrapper _a,Object _main,String _ftp_site,String _username,String _password,int _port,boolean _displaymessages,boolean _passive) throws Exception{
innerInitialize(ba);
_rdir = __c.False;
_isl = __c.False;
_fexists = __c.False;
_glfl_file = "";
// Fires _ctp_tick every 1000 ms once enabled; it stays off until a chain starts with usectp set.
_ctp.Initialize(this.ba,"CTP",1000);
_ctp.setEnabled(__c.False);
_deleteup = __c.False;
_usectp = __c.False;
_oktocallback = __c.False;
_callback = _main;
_showdownloadcomplete = __c.False;
_showuploadcomplete = __c.False;
_msg1 = "";
_msg2 = "";
_total_text = "Total Progress";
_download_text = "Downloading...";
_upload_text = "Uploading...";
_file_text = "File Progress";
_msg_cancel = "Cancel";
_msg_done = "Done";
_ctl = __c.False;
_finishedcycle = __c.False;
_bcancelled = __c.False;
_passivemode = _passive;
// The same flag is applied again in _connecttoftpsiteonce so the connection opened later uses it.
_ftp.setPassiveMode(_passivemode);
_recursivedir = BA.ObjectToString(__c.False);
_mform = _a;
_files_list.Initialize();
_files_size.Initialize();
_files_path.Initialize();
_mask_list2.Initialize();
_files_list2.Initialize();
_files_size2.Initialize();
_files_path2.Initialize();
_mask_list.Initialize();
_showmessages = _displaymessages;
_ftpsite = _ftp_site;
_uname = _username;
_upass = _password;
_ftpport = _port;
// Downloads go to the app's internal folder unless a start call names another.
_localdir = __c.File.getDirInternal();
_infile = 0;
_inmask = 0;
_inmask2 = 0;
_deletedown = __c.False;
// Both chains start idle, so the first start call passes its guard.
_bidle = __c.True;
_bidle2 = __c.True;
_okforlist = __c.True;
_bbclicked = __c.True;
_nofiles = __c.True;
_nofiles2 = __c.True;
_actionlabelcolor = __c.Colors.Blue;
_currentfile_name = "";
_currentfile_dir = "";
// panel holding the labels, progress bars and the control button
_ftppan.Initialize(this.ba,"FTPPan");
// Added at the form's origin with a size of 320 by 280 dip, then moved to the centre.
_mform.AddView((android.view.View)(_ftppan.getObject()),__c.DipToCurrent(0),__c.DipToCurrent(0),__c.DipToCurrent(320),__c.DipToCurrent(280));
_ftppan.setLeft((int) (((_mform.getWidth()-__c.DipToCurrent(320))/(double)2)));
// The top is centred as if the panel were 220 dip high. On a form 480 dip tall it sits at 130 dip,
// and its 280 dip reach down to 410.
_ftppan.setTop((int) (((_mform.getHeight()-__c.DipToCurrent(220))/(double)2)));
_ftppan.setColor(__c.Colors.Blue);
_panelcolor = __c.Colors.Blue;
_pb.Initialize(this.ba,"PB1");
_ftppan.AddView((android.view.View)(_pb.getObject()),__c.DipToCurrent(10),__c.DipToCurrent(110),__c.DipToCurrent(300),__c.DipToCurrent(20));
_pb2.Initialize(this.ba,"PB2");
_ftppan.AddView((android.view.View)(_pb2.getObject()),__c.DipToCurrent(10),__c.DipToCurrent(180),__c.DipToCurrent(300),__c.DipToCurrent(20));
_lbltwo.Initialize(this.ba,"L1");
_lblthree.Initialize(this.ba,"L2");
_ftppan.AddView((android.view.View)(_lbltwo.getObject()),__c.DipToCurrent(0),__c.DipToCurrent(0),__c.DipToCurrent(320),__c.DipToCurrent(40));
_ftppan.AddView((android.view.View)(_lblthree.getObject()),__c.DipToCurrent(10),__c.DipToCurrent(80),__c.DipToCurrent(320),__c.DipToCurrent(40));
_lblone.Initialize(this.ba,"LBLStat");
_ftppan.AddView((android.view.View)(_lblone.getObject()),__c.DipToCurrent(10),__c.DipToCurrent(150),__c.DipToCurrent(320),__c.DipToCurrent(40));
_ctlbtn.Initialize(this.ba,"CtlBtn");
_ftppan.AddView((android.view.View)(_ctlbtn.getObject()),__c.DipToCurrent(100),__c.DipToCurrent(230),__c.DipToCurrent(120),__c.DipToCurrent(40));
_ctlbtn.setText(_msg_cancel);
// "C" makes the first click act as Cancel.
_ctlbtn.setTag("C");
_lblone.setText("");
_lblone.setGravity(__c.Gravity.LEFT);
_lblone.setTextSize(16);
_lblone.setTextColor(__c.Colors.White);
_lbltwo.setText("Uploading...");
_lbltwo.setGravity(__c.Gravity.CENTER);
_lbltwo.setTextSize(20);
_lbltwo.setTextColor(__c.Colors.White);
_lblthree.setText("Total Progress");
_lblthree.setGravity(__c.Gravity.LEFT);
_lblthree.setTextSize(16);
_lblthree.setTextColor(__c.Colors.White);
// This white value replaces the blue set earlier and becomes the border colour for _showpanel.
_actionlabelcolor = __c.Colors.White;
_drawpanelborder(__c.Colors.White);
_ftppan.setVisible(__c.False);
return "";
}
/**
 * Resets every field to its default and creates fresh wrapper objects, so nothing from an earlier
 * setup survives. It is reached through innerInitialize when class_globals is raised.
 */
public String  _class_globals() throws Exception{
_isl = false;
_fexists = false;
_rdir = false;
_glfl_file = "";
_ctp = new anywheresoftware.b4a.objects.Timer();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
_wf = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_rootname = "";
_ftpsite = "";
_uname = "";
_upass = "";
_currentfile_name = "";
_currentfile_path = "";
_currentfile_path2 = "";
_currentfile_dir = "";
_recursivedir = "";
_localdir = "";
_ftpport = 0;
_infile = 0;
_infiles2 = 0;
_inmask = 0;
_inmask2 = 0;
_actionlabelcolor = 0;
_panelcolor = 0;
_showmessages = false;
_nofiles = false;
_nofiles2 = false;
_passivemode = false;
_deleteup = false;
_oktocallback = false;
_usectp = false;
_showdownloadcomplete = false;
_showuploadcomplete = false;
_ctl = false;
_finishedcycle = false;
_bcancelled = false;
_bidle = false;
_bidle2 = false;
_okforlist = false;
_bbclicked = false;
_deletedown = false;
_files_list = new anywheresoftware.b4a.objects.collections.List();
_files_size = new anywheresoftware.b4a.objects.collections.List();
_files_path = new anywheresoftware.b4a.objects.collections.List();
_mask_list = new anywheresoftware.b4a.objects.collections.List();
_files_list2 = new anywheresoftware.b4a.objects.collections.List();
_files_size2 = new anywheresoftware.b4a.objects.collections.List();
_files_path2 = new anywheresoftware.b4a.objects.collections.List();
_mask_list2 = new anywheresoftware.b4a.objects.collections.List();
_mform = new anywheresoftware.b4a.objects.ActivityWrapper();
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pb2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_ftppan = new anywheresoftware.b4a.objects.PanelWrapper();
_lblone = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltwo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblthree = new anywheresoftware.b4a.objects.LabelWrapper();
_ctlbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_msg1 = "";
_msg2 = "";
_msg_cancel = "";
_msg_done = "";
_total_text = "";
_download_text = "";
_upload_text = "";
_file_text = "";
_callback = new Object();
return "";
}
/**
 * Returns -1 when the search text is absent.
 */
public int  _indexof(String _text,String _search) throws Exception{
return _text.indexOf(_search);
}
/**
 * For "pub/data/x.csv", lastIndexOf gives 8, so _left takes 9 characters and returns "pub/data/".
 */
public String  _getbasename(String _filepath) throws Exception{
// everything up to and including the last "/", or "" when there is none
return _indexof(_filepath,"/")>-1 ? _left(_filepath,_filepath.lastIndexOf("/")+1) : "";
}
/**
 * Closes the connection normally; the next entry point opens a new one, because they all check
 * IsInitialized.
 */
public String  _closetheftpsite() throws Exception{
_ftp.Close();
return "";
}
/**
 * CloseNow drops the connection at once, cutting off any running transfer. _updatebutton then
 * hides the panel, or shows Done when finishedcycle is set.
 */
public String  _abortdownloadnow() throws Exception{
_ftp.CloseNow();
_okforlist = __c.True;
_bbclicked = __c.True;
_updatebutton();
return "";
}
/**
 * Appends to files_list2 and files_path2 every name in the given folder listing that contains each
 * non-empty part of the mask at maskindex in mask_list2.
 */
public String  _collectmatches(List _files,int _maskindex,String _dir) throws Exception{
// mask is split at "*" into a part the name must contain first and a part it must contain second
String[] _parts = __c.Regex.Split("\\*",BA.ObjectToString(_mask_list2.Get(_maskindex)));
// A mask with no "*", a lone "*" or one ending in "*" may split into fewer parts; the missing ones are empty.
_parts = _parts.length>1 ? _parts : new String[]{_parts.length>0 ? _parts[0] : "", ""};
final int _limit = _files.getSize()-1;
for (int _ix = 0; _ix <= _limit; _ix++) {
// For mask "log*.txt" the parts are "log" and ".txt", so "mylog.txt" passes both checks and
// "mylog.csv" fails the second; an empty part always passes.
int _firstok = _parts[0].length()>0 ? (_indexof(BA.ObjectToString(_files.Get(_ix)),_parts[0])>-1 ? 1 : 0) : 1;
int _secondok = _parts[1].length()>0 ? (_indexof(BA.ObjectToString(_files.Get(_ix)),_parts[1])>-1 ? 1 : 0) : 1;
if (_firstok==1 && _secondok==1) { 
_files_list2.Add(_files.Get(_ix));
// Adds a "/" only when the folder lacks one, so "/sdcard/x" and "/sdcard/x/" both give
// "/sdcard/x/a.txt".
_files_path2.Add(_dir+_iif(BA.ObjectToString(_right(_dir,1).equals("/")),"","/")+BA.ObjectToString(_files.Get(_ix)));
 };
 }
return "";
}
/**
 * Cancel marks both chains idle because the aborted transfer's completion handler skips that when
 * bcancelled is set. Done closes the connection and resets the panel for the next run.
 */
public String  _ctlbtn_click() throws Exception{
if ((_ctlbtn.getTag()).equals("C")) { 
_bcancelled = __c.True;
_abortdownloadnow();
_bidle = __c.True;
_bidle2 = __c.True;
 }else {
_closetheftpsite();
_bidle = __c.True;
_bidle2 = __c.True;
_bcancelled = __c.False;
_ftppan.setVisible(__c.False);
_pb.setProgress(0);
_pb2.setProgress(0);
_lblone.setText("");
_ctlbtn.setText(_msg_cancel);
_ctlbtn.setTag("C");
 };
return "";
}
/**
 * Calls FTP_ProcessComplete on the callback only once both chains are idle, then disables itself,
 * so it fires once per run whether the run ended in success, error or cancel.
 */
public String  _ctp_tick() throws Exception{
if (_bidle==__c.True) { 
if (_bidle2==__c.True) { 
_ctp.setEnabled(__c.False);
if (__c.SubExists(ba,_callback,"FTP_ProcessComplete")) { 
__c.CallSubNew(ba,_callback,"FTP_ProcessComplete");};
 };
 };
return "";
}
/**
 * The outcome is reported later through _ftp_deletecompleted.
 */
public String  _deleteremotefile(String _p) throws Exception{
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
_ftp.DeleteFile(ba,_p);
return "";
}
/**
 * When deletefromgui is true, the user picks files from files_path, so a download listing must
 * already have filled it; InputMultiList returns the chosen indexes.
 */
public String  _deletefiles(boolean _deletefromgui) throws Exception{
List _idx = new List();
_idx.Initialize();
if (_deletefromgui) { 
_idx = __c.InputMultiList(_files_path,"Select To Delete",ba);
 };
// An empty selection, and any call with deletefromgui false, shows the abort notice instead.
if (_idx.getSize()>=1) { 
// Connects only when the user picked something to delete.
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
final int _limit = _idx.getSize()-1;
for (int _ix = 0; _ix <= _limit; _ix++) {
// the selection holds indexes into files_path
String _path = BA.ObjectToString(_files_path.Get((int) BA.ObjectToNumber(_idx.Get(_ix))));
__c.Log(_path);
_ftp.DeleteFile(ba,_path);
 }
if (_showmessages) { 
__c.Msgbox("Server Files Deleted...","NOTICE",ba);};
return "";
 };
if (_showmessages) { 
__c.Msgbox("Deletion of files aborted...","NOTICE",ba);};
return "";
}
/**
 * The file must be a full path, because the folder argument is empty; the result is only logged.
 */
public String  _deletelocalfile(String _file) throws Exception{
boolean _b = __c.File.Delete("",_file);
__c.Log("Deleted Local File: "+_file+", Success="+BA.ObjectToString(_b));
return "";
}
/**
 * Lists one mask and, when it returns files, downloads them into lcl, or into the internal folder
 * when lcl is empty. Refuses while a download chain is busy.
 */
public String  _startdownload(String _lcl,String _remotedir,String _mask,boolean _deldown) throws Exception{
if (_bidle==__c.False) { 
__c.Msgbox("Download in progress, please try again later...","NOTICE",this.ba);
return "";
 };
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
_deletedown = _deldown;
if (_lcl.length()==0) { 
_localdir = __c.File.getDirInternal();}
else {
_localdir = _lcl;};
// Creates the local folder when it is missing, so the downloads have a target.
if (__c.File.Exists("",_localdir)==__c.False) { 
__c.File.MakeDir("",_localdir);};
_files_list.Initialize();
_files_size.Initialize();
_files_path.Initialize();
_mask_list.Initialize();
_mask_list.Add(_iif(BA.ObjectToString(_remotedir.equals("")),"",_remotedir+_iif(BA.ObjectToString(_right(_remotedir,1).equals("/")),"","/"))+_mask);
_okforlist = __c.False;
_inmask = 0;
_lbltwo.setText(_download_text);
_showpanel();
// The result arrives in _ftp_listcompleted, which fills the lists and calls _downloadnext.
_ftp.List(ba,BA.ObjectToString(_mask_list.Get(_inmask)));
return "";
}
/**
 * Each mask must carry its own remote folder. Setting recursivedir makes _ftp_listcompleted move
 * past masks that return no files, and download whatever the earlier masks found once the last one
 * is listed.
 */
public String  _startdownloadmasks(String _lcl,String[] _masks,boolean _deldown) throws Exception{
if (_bidle==__c.False) { 
__c.Msgbox("Download in progress, please try again later...","NOTICE",this.ba);
return "";
 };
_recursivedir = BA.ObjectToString(__c.True);
if (_showmessages) { 
__c.ToastMessageShow("Getting Names From Server...",__c.False);
 };
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
_deletedown = _deldown;
if (_lcl.length()==0) { 
_localdir = __c.File.getDirInternal();}
else {
_localdir = _lcl;};
if (__c.File.Exists("",_localdir)==__c.False) { 
__c.File.MakeDir("",_localdir);};
_files_list.Initialize();
_files_size.Initialize();
_files_path.Initialize();
_mask_list.Initialize();
_mask_list.AddAll(__c.ArrayToList(_masks));
_okforlist = __c.False;
_inmask = 0;
// The panel is not shown here; _downloadnext shows it once the listing ends.
_ftp.List(ba,BA.ObjectToString(_mask_list.Get(_inmask)));
return "";
}
/**
 * Starts the chain at the first collected file; _ftp_downloadcompleted then advances it. With an
 * empty files_list it shows "No Files Found..." and leaves the chain idle.
 */
public String  _downloadnext() throws Exception{
_oktocallback = __c.False;
if (_bidle==__c.False) { 
__c.Msgbox("Download in progress, please try again later...","NOTICE",this.ba);
 }else {
_nofiles2 = __c.False;
if (_files_list.getSize()>0) { 
_bidle = __c.False;
_bcancelled = __c.False;
if (_usectp) { 
_ctp.setEnabled(__c.True);};
_infile = 0;
_lblthree.setText(_total_text);
_showpanel();
_currentfile_name = BA.ObjectToString(_files_list.Get(_infile));
_currentfile_path = BA.ObjectToString(_files_path.Get(_infile));
// False requests a binary transfer; the file is saved under its bare name in localdir.
_ftp.DownloadFile(this.ba,_currentfile_path,__c.False,_localdir,_currentfile_name);
 }else {
_nofiles2 = __c.True;
__c.Msgbox("No Files Found...","",this.ba);
 };
 };
return "";
}
/**
 * Repaints the panel's background with panelcolor, then draws an unfilled 4-dip frame inset 2 dip
 * from each edge in the given colour.
 */
public String  _drawpanelborder(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cvs.Initialize((android.view.View)(_ftppan.getObject()));
_cvs.DrawColor(_panelcolor);
_r.Initialize(__c.DipToCurrent(2),__c.DipToCurrent(2),(int) (_ftppan.getWidth()-__c.DipToCurrent(2)),(int) (_ftppan.getHeight()-__c.DipToCurrent(2)));
_cvs.DrawRect((android.graphics.Rect)(_r.getObject()),_color,__c.False,__c.DipToCurrent(4));
return "";
}
/**
 * Always returns false at once. The real answer reaches the callback's FTP_FileExist after the
 * listing of serverpath completes, and filemasks is compared as an exact name, ignoring case, not
 * as a pattern.
 */
public boolean  _listserverfiles(String _filemasks,String _serverpath,boolean _directory) throws Exception{
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
// when true, the name is searched among folders instead of files
_rdir = _directory;
_isl = __c.True;
_fexists = __c.False;
_glfl_file = _filemasks;
_ftp.List(ba,_serverpath);
// Runs before the listing returns; without finishedcycle it hides the panel.
_updatebutton();
return __c.False;
}
/**
 * For "a/b/c.txt" the tail is "/c.txt", with 6 characters, and _right keeps 5, giving "c.txt"; a
 * path with no "/" is returned as it is.
 */
public String  _lastsegment(String _filepath) throws Exception{
if (_indexof(_filepath,"/")>-1) { 
String _tail = _filepath.substring(_filepath.lastIndexOf("/"));
_filepath = _right(_tail,_lengthof(_tail)-1);
 };
return _filepath;
}
public String  _ftp_deletecompleted(String _file,boolean _success) throws Exception{
if (_success) { 
__c.Log("Deleted: "+_file);
if (_showmessages) { 
__c.Msgbox("Deleted: \n"+_file,"NOTICE",ba);};
 }else {
__c.Log("Could Not Delete: "+_file);
if (_showmessages) { 
__c.Msgbox("Could Not Delete: \n"+_file,"NOTICE",ba);};
 };
return "";
}
/**
 * Advances the download chain after each file. On failure it ends the chain with an error box
 * unless the user cancelled; on success it starts the next file or finishes the run.
 */
public String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
if (_bcancelled==__c.False) { 
__c.Log("Downloaded: /"+_serverpath+", Success="+BA.ObjectToString(_success));
 }else {
__c.Log("Downloaded: /"+_serverpath+", Aborted...");
 };
// When cancelled, nothing here marks the chain idle; _ctlbtn_click has already done so.
if (_success==__c.False) { 
if (_bcancelled==__c.False) { 
__c.Msgbox(__c.LastException(this.ba).getMessage(),"ERROR Downloading "+BA.ObjectToString(_files_list.Get(_infile))+" File(s)",this.ba);
_bidle = __c.True;
_oktocallback = __c.False;
// An upload chain may share the connection; the chain that ends last closes it.
if (_bidle2==__c.True) { 
_closetheftpsite();};
 };
 }else {
// Deletes the file just downloaded, because currentfile_path is read before infile advances.
if (_deletedown) { 
_deleteremotefile(_currentfile_path);};
// With 4 files, finishing the first sets the label to "Total Progress: 1" and the bar to 25,
// before infile moves to 1.
if (_infile<_files_list.getSize()-1) { 
_lblthree.setText(_total_text+": "+BA.NumberToString(_infile+1));
_updatetotalprogress();
_infile = _infile+1;
_currentfile_name = BA.ObjectToString(_files_list.Get(_infile));
_currentfile_path = BA.ObjectToString(_files_path.Get(_infile));
// After a cancel the next file is selected but not requested, so the chain stops here.
if (_bcancelled==__c.False) { 
_ftp.DownloadFile(this.ba,_currentfile_path,__c.False,_localdir,_currentfile_name);
 };
 }else {
_lblthree.setText(_total_text+": "+BA.NumberToString(_infile+1));
_updatetotalprogress();
_updatebutton();
_deletedown = __c.False;
if (_bidle2==__c.True) { 
_closetheftpsite();};
_bidle = __c.True;
_oktocallback = __c.True;
if (_showdownloadcomplete) { 
__c.Msgbox(_msg1,"",this.ba);
 };
 };
 };
return "";
}
/**
 * The file bar uses the size from the listing: 500 of 2000 bytes gives 25. Kilobytes are
 * bytes/1000, rounded, so 1500 shows as 2KB, and total is left out when the server reports none.
 */
public String  _ftp_downloadprogress(String _serverpath,long _downloaded,long _total) throws Exception{
String _m = "";
_lbltwo.setText(_download_text);
_pb2.setProgress((int) ((100/(double)(BA.ObjectToNumber(_files_size.Get(_infile))))*_downloaded));
if (_total>0) { 
_m = _file_text+": Downloaded "+BA.NumberToString(__c.Round(_downloaded/(double)1000))+"KB, Out Of "+BA.NumberToString(__c.Round(_total/(double)1000))+"KB";
 }else {
_m = _file_text+": Downloaded "+BA.NumberToString(__c.Round(_downloaded/(double)1000))+"KB";
 };
_lblone.BringToFront();
_lblone.setText(_m);
return "";
}
/**
 * Handles three cases: a name lookup for _listserverfiles, a listing with files that are added to
 * the download lists, and a listing with no files.
 */
public String  _ftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files1) throws Exception{
if (_isl) { 
// answering a single name lookup started by listServerFiles
_isl = __c.False;
if (_rdir) { 
_rdir = __c.False;
final int _limit = _folders.length-1;
for (int _x = 0; _x <= _limit; _x++) {
// Sets fexists on any case-insensitive match; later entries cannot clear it.
if (_folders[_x].getName().toUpperCase().equals(_glfl_file.toUpperCase())) { 
_fexists = __c.True;
 };
 }
 }else {
final int _limit = _files1.length-1;
for (int _x = 0; _x <= _limit; _x++) {
if (_files1[_x].getName().toUpperCase().equals(_glfl_file.toUpperCase())) { 
_fexists = __c.True;
 };
 }
 };
// The answer is passed only when the callback defines FTP_FileExist.
if (__c.SubExists(ba,_callback,"FTP_FileExist")) { 
__c.CallSubNew2(ba,_callback,"FTP_FileExist",_fexists);
 };
 }else {
if (_files1.length>0) { 
String[] _filebuf = new String[_files1.length];
Arrays.fill(_filebuf,"");
final int _limit = _files1.length-1;
for (int _x = 0; _x <= _limit; _x++) {
// Names that come back with a path are cut to the part after the last "/".
if (_files1[_x].getName().indexOf("/")>-1) { 
_filebuf[_x] = _files1[_x].getName().substring(_files1[_x].getName().lastIndexOf("/")+1);
 }else {
_filebuf[_x] = _files1[_x].getName();
 };
__c.Log(_filebuf[_x]);
 }
final int _limit2 = _files1.length-1;
for (int _x = 0; _x <= _limit2; _x++) {
_files_list.Add(_filebuf[_x]);
_files_size.Add(_files1[_x].getSize());
_files_path.Add(_getbasename(BA.ObjectToString(_mask_list.Get(_inmask)))+_filebuf[_x]);
 }
// Each listing with files lists the next mask until the last, whose result starts the download.
if (_mask_list.getSize()>1 && _inmask<_mask_list.getSize()-1) { 
// list the next mask
_inmask = _inmask+1;
_ftp.List(ba,BA.ObjectToString(_mask_list.Get(_inmask)));
return "";
 };
_inmask = 0;
_okforlist = __c.True;
if (_showmessages) { 
__c.ToastMessageShow("All Names Retrieved...",__c.False);};
_downloadnext();
return "";
 };
// An empty listing in multi-mask mode still moves on, and after the last mask _downloadnext
// downloads what the earlier masks found, or reports none.
if (BA.ObjectToBoolean(_recursivedir)) { 
if (_mask_list.getSize()>1 && _inmask<_mask_list.getSize()-1) { 
_inmask = _inmask+1;
_ftp.List(ba,BA.ObjectToString(_mask_list.Get(_inmask)));
 }else {
_recursivedir = BA.ObjectToString(__c.False);
_inmask = 0;
_okforlist = __c.True;
if (_showmessages) { 
__c.ToastMessageShow("All Names Retrieved...",__c.False);};
_downloadnext();
 };
 }else {
// In single-mask mode, an empty result shows the mask and the empty file list, then a notice, and
// starts no download.
_okforlist = __c.True;
_updatebutton();
__c.InputList(_mask_list,"Mask For Files",-1,ba);
__c.InputList(_files_list,"Files Found",-1,ba);
__c.Msgbox("No Files Found...","NOTICE",ba);
 };
 };
return "";
}
/**
 * Mirrors _ftp_downloadcompleted for the upload chain, advancing through files_list2 and closing
 * the connection only if downloads are idle.
 */
public String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
if (_bcancelled==__c.False) { 
__c.Log("Uploaded: /"+_serverpath+", Success="+BA.ObjectToString(_success)+"...");
 }else {
__c.Log("Uploaded: /"+_serverpath+", Aborted...");
 };
if (_success==__c.False) { 
if (_bcancelled==__c.False) { 
__c.Msgbox(__c.LastException(this.ba).getMessage(),"ERROR Uploading "+_serverpath+" File(s)",this.ba);
_bidle2 = __c.True;
_oktocallback = __c.False;
if (_bidle==__c.True) { 
_closetheftpsite();};
 };
 }else {
if (_deleteup) { 
// Uses the folder and name of the file that just finished, before infiles2 advances.
_deletelocalfile(_currentfile_dir+BA.ObjectToString(_files_list2.Get(_infiles2)));};
if (_infiles2<_files_list2.getSize()-1) { 
_lblthree.setText(_total_text+": "+BA.NumberToString(_infiles2+1));
_totalprogressupdate();
_infiles2 = _infiles2+1;
_currentfile_name = BA.ObjectToString(_files_list2.Get(_infiles2));
// The next file's local folder comes from its full path, so files from different mask folders
// upload from the right place.
_currentfile_dir = _getbasename(BA.ObjectToString(_files_path2.Get(_infiles2)));
if (_bcancelled==__c.False) { 
// _currentfile_path2 holds the remote folder prefix set by _startupload; download steps do not
// write it.
_ftp.UploadFile(this.ba,_currentfile_dir,_currentfile_name,__c.False,_currentfile_path2+_currentfile_name);
 };
 }else {
_lblthree.setText(_total_text+": "+BA.NumberToString(_infiles2+1));
_totalprogressupdate();
_updatebutton();
if (_bidle==__c.True) { 
_closetheftpsite();};
_bidle2 = __c.True;
_oktocallback = __c.True;
if (_showuploadcomplete) { 
__c.Msgbox(_msg2,"",this.ba);
 };
 };
 };
return "";
}
/**
 * Same calculation as the download progress, using files_size2 at infiles2 as the full size.
 */
public String  _ftp_uploadprogress(String _serverpath,long _uploaded,long _total) throws Exception{
String _m = "";
_lbltwo.setText(_upload_text);
_pb2.setProgress((int) ((100/(double)(BA.ObjectToNumber(_files_size2.Get(_infiles2))))*_uploaded));
if (_total>0) { 
_m = _file_text+": Uploaded "+BA.NumberToString(__c.Round(_uploaded/(double)1000))+"KB, Out Of "+BA.NumberToString(__c.Round(_total/(double)1000))+"KB";
 }else {
_m = _file_text+": Uploaded "+BA.NumberToString(__c.Round(_uploaded/(double)1000))+"KB";
 };
_lblone.BringToFront();
_lblone.setText(_m);
return "";
}
/**
 * BA.ObjectToString(true) gives "true", so only that text selects iftrue, and anything else
 * selects iffalse.
 */
public String  _iif(String _condition,String _iftrue,String _iffalse) throws Exception{
// the condition arrives as the text of a boolean
return !_condition.equals(BA.ObjectToString(__c.True)) ? _iffalse : _iftrue;
}
/**
 * Sizes 1500 and 2600 are listed as 2KB and 3KB, and their sum 4100 is shown as 4KB.
 */
public String  _showdownloadsummary() throws Exception{
String _f_list = "";
String _f_summary = "Total Files Downloaded: "+BA.NumberToString(_files_list.getSize())+"\n";
int _fsize = 0;
final int _limit = _files_size.getSize()-1;
for (int _ix = 0; _ix <= _limit; _ix++) {
_f_list = _f_list+BA.ObjectToString(_files_list.Get(_ix))+" - "+BA.NumberToString(__c.Round(BA.ObjectToNumber(_files_size.Get(_ix))/(double)1000))+"KB\n";
_fsize = (int) (_fsize+BA.ObjectToNumber(_files_size.Get(_ix)));
 }
_f_summary = _f_summary+"Total Bytes Received: "+BA.NumberToString(__c.Round(_fsize/(double)1000))+"KB\n";
__c.Msgbox(_f_list,_f_summary,ba);
return "";
}
/**
 * True only after a chain's last file succeeds; each new start resets it to false.
 */
public boolean  _getoktocallback() throws Exception{
return _oktocallback;
}
/**
 * Same layout as the download summary, using the upload lists.
 */
public String  _showuploadsummary() throws Exception{
String _f_list = "";
String _f_summary = "Total Files Uploaded: "+BA.NumberToString(_files_list2.getSize())+"\n";
int _fsize = 0;
final int _limit = _files_size2.getSize()-1;
for (int _ix = 0; _ix <= _limit; _ix++) {
_f_list = _f_list+BA.ObjectToString(_files_list2.Get(_ix))+" - "+BA.NumberToString(__c.Round(BA.ObjectToNumber(_files_size2.Get(_ix))/(double)1000))+"KB\n";
_fsize = (int) (_fsize+BA.ObjectToNumber(_files_size2.Get(_ix)));
 }
_f_summary = _f_summary+"Total Bytes Sent: "+BA.NumberToString(__c.Round(_fsize/(double)1000))+"KB\n";
__c.Msgbox(_f_list,_f_summary,ba);
return "";
}
/**
 * Clamps the count to the length, so _left("abc", 5) is "abc".
 */
public String  _left(String _seg,long _cnt) throws Exception{
return _seg.substring(0,(int) (_cnt>_seg.length() ? _seg.length() : _cnt));
}
public long  _lengthof(String _seg) throws Exception{
return _seg.length();
}
/**
 * Strips leading spaces only, not tabs or other whitespace.
 */
public String  _trimleft(String _seg) throws Exception{
while (_left(_seg,1).equals(" ")) {
_seg = _right(_seg,_lengthof(_seg)-1);
 }
return _seg;
}
/**
 * Sends a raw MKD for the given remote folder.
 */
public String  _makeremotedir(String _dir) throws Exception{
_ensureconnected();
_ftp.SendCommand(ba,"MKD",_dir);
return "";
}
/**
 * Start is 1-based: _mid("abcdef", 2, 3) is "bcd".
 */
public String  _mid(String _seg,int _start,int _cnt) throws Exception{
return _seg.substring(_start-1,_start+_cnt-1);
}
public String  _ensureconnected() throws Exception{
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
return "";
}
/**
 * Initializing the wrapper with the stored site, port and credentials ties its events to the "FTP"
 * prefix, and the stored passive-mode choice is applied to it.
 */
public String  _connecttoftpsiteonce() throws Exception{
_ftp.Initialize(ba,"FTP",_ftpsite,_ftpport,_uname,_upass);
_ftp.setPassiveMode(_passivemode);
return "";
}
/**
 * Sends a raw RMD for the given remote folder.
 */
public String  _removeremotedir(String _dir) throws Exception{
_ensureconnected();
_ftp.SendCommand(ba,"RMD",_dir);
return "";
}
/**
 * Clamps the count to the length, so _right("abc", 2) is "bc" and _right("abc", 9) is "abc".
 */
public String  _right(String _seg,long _cnt) throws Exception{
long _count = _cnt>_seg.length() ? _seg.length() : _cnt;
return _seg.substring((int) (_seg.length()-_count));
}
/**
 * Strips trailing spaces only.
 */
public String  _trimright(String _seg) throws Exception{
while (_right(_seg,1).equals(" ")) {
_seg = _left(_seg,_lengthof(_seg)-1);
 }
return _seg;
}
/**
 * Passes an FTP command and its parameters straight through, without connecting first.
 */
public String  _sendcommand(String _command,String _parameters) throws Exception{
_ftp.SendCommand(ba,_command,_parameters);
return "";
}
/**
 * The border colour takes effect the next time _showpanel draws the panel, and the background
 * colour is kept so that _drawpanelborder repaints with it.
 */
public String  _setcolors(int _titlecolor,int _totalcolor,int _statuscolor,int _panelbackcolor,int _bordercolor) throws Exception{
// zero leaves a color unchanged
if (_titlecolor!=0) { 
_lbltwo.setTextColor(_titlecolor);};
if (_totalcolor!=0) { 
_lblthree.setTextColor(_totalcolor);};
if (_statuscolor!=0) { 
_lblone.setTextColor(_statuscolor);};
if (_panelbackcolor!=0) { 
_ftppan.setColor(_panelbackcolor);
_panelcolor = _panelbackcolor;
 };
if (_bordercolor!=0) { 
_actionlabelcolor = _bordercolor;};
return "";
}
public String  _setdownloadcompletemessage(boolean _show,String _message) throws Exception{
_showdownloadcomplete = _show;
_msg1 = _message;
return "";
}
public String  _setuploadcompletemessage(boolean _show,String _message) throws Exception{
_showuploadcomplete = _show;
_msg2 = _message;
return "";
}
/**
 * Read only when a chain starts, so changing it mid-run does not affect the current run.
 */
public String  _setusetimer(boolean _use) throws Exception{
_usectp = _use;
return "";
}
/**
 * Read by _showpanel each time a transfer starts.
 */
public String  _sethidepanel(boolean _hide) throws Exception{
_ctl = _hide;
return "";
}
/**
 * Read by _updatebutton when a chain ends or is cancelled.
 */
public String  _setfinishedcycle(boolean _keep) throws Exception{
_finishedcycle = _keep;
return "";
}
/**
 * The cancel text reaches the button the next time _showpanel runs, and the other texts are used
 * on the next label updates.
 */
public String  _settexts(String _download,String _upload,String _total,String _file,String _cancel,String _done) throws Exception{
_msg_cancel = _cancel;
_msg_done = _done;
_total_text = _total;
_download_text = _download;
_upload_text = _upload;
_file_text = _file;
return "";
}
public String  _settextsizes(int _titlesize,int _totalsize,int _statussize,int _buttonsize) throws Exception{
// zero leaves a size unchanged
if (_titlesize!=0) { 
_lbltwo.setTextSize(_titlesize);};
if (_totalsize!=0) { 
_lblthree.setTextSize(_totalsize);};
if (_statussize!=0) { 
_lblone.setTextSize(_statussize);};
if (_buttonsize!=0) { 
_ctlbtn.setTextSize(_buttonsize);};
return "";
}
/**
 * Called at the end of a run, on cancel and after a lookup starts.
 */
public String  _updatebutton() throws Exception{
if (_finishedcycle) { 
// keep the panel open with a Done button
_ctlbtn.setText(_msg_done);
_ctlbtn.setTag("D");
 }else {
_ftppan.setVisible(__c.False);
_pb.setProgress(0);
_pb2.setProgress(0);
_lblone.setText("");
 };
return "";
}
/**
 * Each show repaints the border and resets the button to the cancel text, though its tag is left
 * as it was.
 */
public String  _showpanel() throws Exception{
if (_ctl==__c.False) { 
_lblthree.setText(_total_text);
_ftppan.setVisible(__c.True);
_ftppan.BringToFront();
_drawpanelborder(_actionlabelcolor);
_ctlbtn.setText(_msg_cancel);
 }else {
_ftppan.setVisible(__c.False);
_ftppan.SendToBack();
 };
return "";
}
/**
 * Replaces the first occurrence of target: ("a-b-c", "+", "-") keeps "a", adds "+", then keeps the
 * last 3 characters, "b-c", giving "a+b-c".
 */
public String  _replacetext(String _text,String _replacement,String _target) throws Exception{
return _left(_text,_indexof(_text,_target))+_replacement+_right(_text,_lengthof(_text)-_indexof(_text,_target)-_lengthof(_target));
}
public String  _trimtext(String _s) throws Exception{
return _s.trim();
}
/**
 * With 4 files and infile at 1 the bar reads 50; DoEvents lets the view redraw during the chain.
 */
public String  _updatetotalprogress() throws Exception{
_pb.BringToFront();
_pb.setProgress((int) ((100/(double)_files_list.getSize())*(_infile+1)));
__c.DoEvents();
return "";
}
/**
 * Same as _updatetotalprogress, using the upload list and index.
 */
public String  _totalprogressupdate() throws Exception{
_pb.BringToFront();
_pb.setProgress((int) ((100/(double)_files_list2.getSize())*(_infiles2+1)));
__c.DoEvents();
return "";
}
/**
 * Uploads one local file to remotedir, or to the root-relative name when remotedir is empty;
 * refuses while an upload chain is busy.
 */
public String  _uploadone(String _localfolder,String _remotedir,String _filename) throws Exception{
if (_bidle2==__c.False) { 
__c.Msgbox("Upload in progress, please try again later...","NOTICE",this.ba);
return "";
 };
// For a single-file upload, files_list2 and files_size2 hold only this file, so the first
// completion ends the chain. files_path2 is left as it was; currentfile_dir names the local folder
// for delete-after-upload.
_files_list2.Clear();
_files_list2.Add(_filename);
_files_size2.Clear();
_files_size2.Add(__c.File.Size(_localfolder,_filename));
_currentfile_dir = _localfolder+_iif(BA.ObjectToString(_right(_localfolder,1).equals("/")),"","/");
_bidle2 = __c.False;
_bcancelled = __c.False;
if (_usectp) { 
_ctp.setEnabled(__c.True);};
_nofiles = __c.True;
_infiles2 = 0;
_oktocallback = __c.False;
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
_lbltwo.setText(_upload_text);
_lblthree.setText(_total_text);
_showpanel();
// Folder "up" and file "a.txt" give the server path "up/a.txt".
_ftp.UploadFile(this.ba,_localfolder,_filename,__c.False,_iif(BA.ObjectToString(_remotedir.equals("")),"",_remotedir+_iif(BA.ObjectToString(_right(_remotedir,1).equals("/")),"","/"))+_filename);
return "";
}
public String  _prepareupload(String _remotedir,String[] _masks,boolean _delete) throws Exception{
if (_bidle2==__c.False) { 
__c.Msgbox("Upload in progress, please try again later...","NOTICE",this.ba);
return "";
 };
_deleteup = _delete;
_lblthree.setText(_total_text);
_lbltwo.setText(_upload_text);
__c.DoEvents();
if (_showmessages) { 
__c.ToastMessageShow("Reading Local Files Information...",__c.False);
 };
if (_ftp.IsInitialized()==__c.False) { 
_connecttoftpsiteonce();};
_files_list2.Initialize();
_files_size2.Initialize();
_files_path2.Initialize();
_mask_list2.Initialize();
_mask_list2.AddAll(__c.ArrayToList(_masks));
_bbclicked = __c.False;
_inmask2 = 0;
// split each mask into its folder (internal dir when none) and its name pattern
final int _limit = _mask_list2.getSize()-1;
for (int _ix = 0; _ix <= _limit; _ix++) {
// files_path2 first holds one folder per mask, at the same index as its pattern in mask_list2.
_files_path2.Add(_iif(BA.ObjectToString(_lengthof(_getbasename(BA.ObjectToString(_mask_list2.Get(_ix))))<1),__c.File.getDirInternal(),_getbasename(BA.ObjectToString(_mask_list2.Get(_ix)))));
_mask_list2.Set(_ix,_lastsegment(BA.ObjectToString(_mask_list2.Get(_ix))));
 }
// The bound is fixed before the loop, so it visits only the folder entries and not the matches
// that _collectmatches appends after them.
final int _limit2 = _files_path2.getSize()-1;
for (int _ix2 = 0; _ix2 <= _limit2; _ix2++) {
String _f = BA.ObjectToString(_files_path2.Get(_ix2));
if (_f.endsWith("/")) { 
_files_path2.Set(_ix2,_f.substring(0,_f.length()-1));
 };
// An invalid folder stops the whole upload, though matches from earlier masks stay in the lists.
if (!__c.File.IsDirectory("",BA.ObjectToString(_files_path2.Get(_ix2)))) { 
__c.Msgbox("Invalid directory name, aborting...","WARNING",ba);
return "";
 };
_collectmatches(__c.File.ListFiles(BA.ObjectToString(_files_path2.Get(_ix2))),_ix2,_f);
 }
// drop the folder entries, leaving only the matched files
for (int _ixx = _files_path2.getSize()-1; _ixx >= 0; _ixx--) {
if (__c.File.IsDirectory("",BA.ObjectToString(_files_path2.Get(_ixx)))) { 
_files_path2.RemoveAt(_ixx);
 };
 }
// Sizes are read from each local path in turn, so they line up with files_list2.
final int _limit3 = _files_path2.getSize()-1;
for (int _ix2 = 0; _ix2 <= _limit3; _ix2++) {
_files_size2.Add(__c.File.Size("",BA.ObjectToString(_files_path2.Get(_ix2))));
 }
_startupload(_remotedir);
return "";
}
/**
 * Uploads files_list2 in order into remotedir, starting the first file here and chaining the rest
 * in _ftp_uploadcompleted.
 */
public String  _startupload(String _remotedir) throws Exception{
if (_bidle2==__c.False) { 
__c.Msgbox("Upload in progress, please try again later...","NOTICE",this.ba);
return "";
 };
_nofiles = __c.False;
_lblthree.setText(_total_text);
_oktocallback = __c.False;
if (_files_list2.getSize()>0) { 
_bidle2 = __c.False;
_bcancelled = __c.False;
if (_usectp) { 
_ctp.setEnabled(__c.True);};
_infiles2 = 0;
_showpanel();
_currentfile_dir = _getbasename(BA.ObjectToString(_files_path2.Get(_infiles2)));
_currentfile_name = BA.ObjectToString(_files_list2.Get(_infiles2));
_currentfile_path2 = _remotedir+_iif(BA.ObjectToString(_right(_remotedir,1).equals("/")),"","/");
// A prefix shorter than 2 characters is dropped: "" becomes "/", which is then cleared, so the
// files go to the server's current folder.
if (_currentfile_path2.length()<2) { 
_currentfile_path2 = "";};
_ftp.UploadFile(this.ba,_currentfile_dir,_currentfile_name,__c.False,_currentfile_path2+_currentfile_name);
 }else {
_nofiles = __c.True;
__c.Msgbox("No Files Found To Upload","",this.ba);
 };
return "";
}
/**
 * Counts any address other than the loopback address as connected.
 */
public boolean  _wifi_isconnected() throws Exception{
boolean _connected;
if (_wf.GetMyIP().equals("127.0.0.1")) { 
_connected = __c.False;
 }else {
_connected = __c.True;
 };
return _connected;
}
/**
 * Records the sender and reports no sub found, so events are dispatched through the reflected
 * method map.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
