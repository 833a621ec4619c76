/*
 * Turns a delivery broadcast into an "_smsdelivered" event, with the success flag and target
 * address. It raises the event through the statics PNSMS.ba and PNSMS.ev, so PNSMS.Initialize must
 * run first.
 */
package privelio.nikravan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

@BA.Hide
public class DeliveryBroadcastReceiver extends BroadcastReceiver {

	final String ACTION_SMS_DELIVERED="SMS_DELIVERED";
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(ACTION_SMS_DELIVERED))
		{
			
			String targetAddress=intent.getStringExtra("targetaddress");
			// Only OK and CANCELED raise an event; any other result code is ignored.
			switch(getResultCode())
			{
			case Activity.RESULT_OK:
				PNSMS.ba.raiseEvent(null, PNSMS.ev+"_smsdelivered", true,targetAddress);
				break;
			case Activity.RESULT_CANCELED:
				PNSMS.ba.raiseEvent(null, PNSMS.ev+"_smsdelivered", false,targetAddress);
				break;
			
			}

		}
	}

}
