/*
 * Sends an SMS split into parts and reports the send and delivery results back to the B4A host as
 * events named after the prefix given to Initialize. Initialize stores the host and prefix in
 * statics that Send and the standalone receivers read, so it must run before any Send. Each Send
 * builds one pair of broadcast pending intents and registers a fresh pair of receivers on the
 * application context. It then hands the parts to SmsManager.
 */
package privelio.nikravan;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Random;

@BA.Author("Alex Sample")
@BA.ShortName("PNSMS")
@BA.Version(1.00f)
public class PNSMS {

	@BA.Hide
	public static BA ba;	
	@BA.Hide
	public static String ev;
	/**
	 * Counter shared by all instances and increased once per Send; it serves as the PendingIntent
	 * request code.
	 */
	private static int requests;
	/**
	 * Receivers registered by this instance's last Send; both are null until the first Send.
	 */
	private BroadcastReceiver sent, deliver;
	
	
	public static String ABOUT="PNSMS V1.0\nAlex Sample\n@ExampleChannel";
	public void Initialize(BA specs,String event)
	{
		ba=specs;
		// Lowercased and trimmed so event names match: " MySms " gives "mysms_smssentstatus".
		ev=event.toLowerCase().trim();
	}
	public void Send(String targetaddress,String smsMessage)
	{
		
		// Each send's intents get their own request code, so they carry this send's target and id.
		requests++;
		// nextInt(1799) yields an id from 0 to 1798, and the delivery intent draws its own, so the
		// two ids of one send usually differ.
		PendingIntent smssent=PendingIntent.getBroadcast(ba.context, requests, new Intent("SMS_SENT").putExtra("targetaddress", targetaddress).putExtra("id", new Random().nextInt(1799)), PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent smsdelivery=PendingIntent.getBroadcast(ba.context, requests, new Intent("SMS_DELIVERED").putExtra("targetaddress", targetaddress).putExtra("id", new Random().nextInt(1799)), PendingIntent.FLAG_UPDATE_CURRENT);
		// The receivers read all they report from the intent, so the last pair answers for earlier sends too.
		Context context=ba.context.getApplicationContext();
		// Both fields are always set together, so a non-null sent means the previous pair is still
		// registered and is removed before it is replaced.
		if (sent!=null)
		{
			context.unregisterReceiver(sent);
			context.unregisterReceiver(deliver);
		}
		sent=new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent intent) 
			{
				String id;
				String targetAddress=intent.getStringExtra("targetaddress");
				// A missing id extra reads as 1.
				int ID=intent.getIntExtra("id", 1);
				
				switch(getResultCode())
				{
				case Activity.RESULT_OK:
					ba.raiseEvent(null, ev+"_smssentstatus", true,"",targetAddress,ID);
					break;
				case Activity.RESULT_CANCELED:
					ba.raiseEvent(null, ev+"_smssentstatus", false,"",targetAddress,ID);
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
					ba.raiseEvent(null, ev+"_smssentstatus", false,id,targetAddress,ID);
					break;
				}	
			}
			
		};
		context.registerReceiver(sent, new IntentFilter("SMS_SENT"));
		
		deliver=new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent intent) 
			{
				String targetAddress=intent.getStringExtra("targetaddress");
				int ID=intent.getIntExtra("id", 1);
				switch(getResultCode())
				{
				case Activity.RESULT_OK:
					ba.raiseEvent(null, ev+"_smsdelivered", true,targetAddress,ID);
					break;
				case Activity.RESULT_CANCELED:
					ba.raiseEvent(null, ev+"_smsdelivered", false,targetAddress,ID);
					break;
				
				}
			}
			
		};
		context.registerReceiver(deliver, new IntentFilter("SMS_DELIVERED"));
		SmsManager s=SmsManager.getDefault();
		ArrayList<String> parts=s.divideMessage(smsMessage);
		for(String p : parts)
		{
			Log.d("SMSTest", p);
		}
		ArrayList<PendingIntent> sentList=new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliverList=new ArrayList<PendingIntent>();
		// Every part gets the same two intents, so a message split into three parts can raise each
		// event three times with the same target and id.
		for(int cnt=0;cnt<parts.size();cnt++)
		{
			sentList.add(smssent);
			deliverList.add(smsdelivery);
		}
		s.sendMultipartTextMessage(targetaddress, null, parts, sentList, deliverList);
		
	}
	
}
