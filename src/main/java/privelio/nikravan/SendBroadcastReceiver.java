/*
 * Turns a sent broadcast into an "_smssentstatus" event on the shared PNSMS statics, passing the
 * success flag, error text and target address. It passes no id argument, unlike the receiver built
 * inside PNSMS.Send.
 */
package privelio.nikravan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import anywheresoftware.b4a.BA;

@BA.Hide
public class SendBroadcastReceiver extends BroadcastReceiver {

	String ACTION_SMS_SENT="SMS_SENT";
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(ACTION_SMS_SENT))
		{
			String id;
			String targetAddress=intent.getStringExtra("targetaddress");
			switch(getResultCode())
			{
			case Activity.RESULT_OK:
				PNSMS.ba.raiseEvent(null, PNSMS.ev+"_smssentstatus", true,"",targetAddress);
				break;
			case Activity.RESULT_CANCELED:
				PNSMS.ba.raiseEvent(null, PNSMS.ev+"_smssentstatus", false,"",targetAddress);
				break;
			// Any code other than OK or CANCELED counts as failure; the four known SmsManager
			// errors get a text and anything else leaves it empty.
			default:
				id="";
				switch(getResultCode())
				{
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					id="Generic failure";
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					id="No service";
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					id="Null PDU";
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					id="Radio off";
					break;
				}
				PNSMS.ba.raiseEvent(null, PNSMS.ev+"_smssentstatus", false,id,targetAddress);
				break;
			}	
			
		}
		
	}

}
