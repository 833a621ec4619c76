/*
 * Sends one long text through the SMS object held by smscaller, then plays the network's part by
 * hand. It reads the multipart request that Robolectric's SmsManager recorded and fires that
 * request's sent and delivery PendingIntents back into the caller with chosen result codes. The
 * SMS binder is registered first so SmsManager can pick a subscription. The main looper is idled
 * last so the resulting broadcasts run and the caller's log lines print.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import day.wiseman.insurance.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import privelio.nikravan.smscaller;

/**
 * PNSMS run by its caller module (smscaller): sends a text longer than one SMS to -Dnumber; the run plays the
 * network, answering the first part's sent intent with OK, the second's with a radio-off error, and the
 * delivery with OK. The caller's events are printed as it logs them.
 */
@RunWith(RobolectricTestRunner.class)
public class Pnsms {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        TestHost.smsService();
        smscaller caller = Robolectric.buildActivity(smscaller.class).setup().get();
        smscaller._sms.Send(System.getProperty("number", "09121234567"),
                "Your photos of the car were received and are being reviewed. The result of the review will be sent to "
                        + "this number within the next working day. Please keep the car available until then.");
        // The shadow keeps only the last multipart send, which is the one just made.
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        System.out.println("sent to " + sent.getDestinationAddress() + " in " + sent.getParts().size() + " parts: " + sent.getParts());
        // Indexes 0 and 1 need the text to have been split into at least two parts. Each
        // PendingIntent is sent with the caller as context and the result code the network would
        // report.
        sent.getSentIntents().get(0).send(caller, Activity.RESULT_OK, null);
        sent.getSentIntents().get(1).send(caller, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        sent.getDeliveryIntents().get(0).send(caller, Activity.RESULT_OK, null);
        // Broadcasts from the sends wait on the paused main looper; idling runs them.
        ShadowLooper.idleMainLooper();
    }
}
