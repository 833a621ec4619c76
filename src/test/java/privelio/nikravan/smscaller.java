/*
 * Stands in for an app module that uses PNSMS. onCreate builds a process BA from this class's
 * static _name methods and runs _process_globals to create the PNSMS and the event list. It then
 * raises activity_create synchronously, and that initializes PNSMS with the prefix sms on the same
 * BA. The sms_ handlers append each report as one line of text to _events, which PnsmsTest reads.
 */
package privelio.nikravan;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** A caller module of PNSMS, as an app's module calls it: the tests and the Pnsms example run it. */
public class smscaller extends Activity {
	public static smscaller mostCurrent;
	public static BA processBA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this, null, null, "privelio.nikravan", "privelio.nikravan.smscaller");
        processBA.loadHtSubs(this.getClass());
        try {
            _process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Raised directly, not posted, so _sms is already initialized when Robolectric's setup()
        // returns; PnsmsTest.send() calls Send right after that.
        processBA.raiseEvent2(null, true, "activity_create", false, true);
    }

public static Class<?> getObject() {
    return smscaller.class;
}
public Common __c = null;
public static privelio.nikravan.PNSMS _sms = null;
public static List _events = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
_sms.Initialize(processBA,"sms");
return "";
}
public static String  _process_globals() throws Exception{
_sms = new privelio.nikravan.PNSMS();
_events = new List();
_events.Initialize();
return "";
}
public static String  _sms_smssentstatus(boolean _success,String _errormessage,String _phonenumber,int _id) throws Exception{
// Format is SmsSentStatus, success, the quoted error, the number, then the id. For example
// "SmsSentStatus false 'No service' 09121234567 3", with '' when the error is empty.
_events.Add("SmsSentStatus "+BA.ObjectToString(_success)+" '"+_errormessage+"' "+_phonenumber+" "+BA.NumberToString(_id));
Common.LogImpl("1",BA.ObjectToString(_events.Get(_events.getSize()-1)),0);
return "";
}
public static String  _sms_smsdelivered(boolean _success,String _phonenumber,int _id) throws Exception{
_events.Add("SmsDelivered "+BA.ObjectToString(_success)+" "+_phonenumber+" "+BA.NumberToString(_id));
Common.LogImpl("2",BA.ObjectToString(_events.Get(_events.getSize()-1)),0);
return "";
}
}
