/*
 * Drives PNSMS end to end under Robolectric. send() launches smscaller, which initializes PNSMS
 * with the prefix sms, sends a 200-character text and keeps the multipart parameters that
 * ShadowSmsManager recorded. answer() plays the network: it fires one of those PendingIntents with
 * a result code, drains the main looper and returns the id extra the intent carried. The tests
 * then compare smscaller's last logged event with the expected text. The last test registers the
 * receiver classes directly and checks that they raise the older events into this class's own
 * static handlers.
 */
package privelio.nikravan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import anywheresoftware.b4a.BA;

import day.wiseman.insurance.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/** PNSMS through its caller module; the test plays the network by sending the recorded PendingIntents back. */
@RunWith(RobolectricTestRunner.class)
public class PnsmsTest {
    /**
     * Static because the handlers below are static and BA invokes them with a null target; only
     * the last test fills it.
     */
    private static final List<String> older = new ArrayList<>();
    private ShadowSmsManager.TextMultipartParams sent;
    private smscaller caller;

    /** The caller sends a text longer than one SMS. */
    private void send() {
        TestHost.smsService();
        caller = Robolectric.buildActivity(smscaller.class).setup().get();
        // 200 characters are more than the 160 that one GSM-7 SMS holds, so the text is split into
        // the two parts the first test counts.
        smscaller._sms.Send("09121234567", "x".repeat(200));
        sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    }

    /** The network's answer to a PendingIntent; returns the id that the intent carries. */
    private int answer(PendingIntent intent, int resultCode) throws Exception {
        // The null fill-in intent means the saved intent is delivered unchanged, with resultCode
        // as its result. Idling the looper runs the receiver before the caller's event list is
        // read.
        intent.send(caller, resultCode, null);
        ShadowLooper.idleMainLooper();
        // Gives 0 if the intent carries no id, which would then fail the id match in the expected
        // event text.
        return shadowOf(intent).getSavedIntent().getIntExtra("id", 0);
    }

    private static String lastEvent() {
        // The list gets one entry per event raised on smscaller, so the last entry is the newest
        // report.
        return (String) smscaller._events.Get(smscaller._events.getSize() - 1);
    }

    @Test
    public void aSendHandsSmsManagerThePartsAndReportsSentAndDelivered() throws Exception {
        send();
        assertEquals("09121234567", sent.getDestinationAddress());
        assertEquals("x".repeat(200), String.join("", sent.getParts()));
        assertEquals(2, sent.getParts().size());
        assertEquals(2, sent.getSentIntents().size());
        assertEquals(2, sent.getDeliveryIntents().size());

        int id = answer(sent.getSentIntents().get(0), Activity.RESULT_OK);
        assertEquals("SmsSentStatus true '' 09121234567 " + id, lastEvent());
        id = answer(sent.getDeliveryIntents().get(0), Activity.RESULT_OK);
        assertEquals("SmsDelivered true 09121234567 " + id, lastEvent());
        // Part 1's delivery is checked against the id read from part 0, so both parts of one Send
        // must carry the same id.
        answer(sent.getDeliveryIntents().get(1), Activity.RESULT_CANCELED);
        assertEquals("SmsDelivered false 09121234567 " + id, lastEvent());
    }

    @Test
    public void aFailedSendGivesTheRadiosErrorText() throws Exception {
        send();
        // codes[i] pairs with texts[i]. RESULT_CANCELED gives an empty error text. Each code is
        // fired through the same part-0 intent, and each firing must add one event.
        int[] codes = {Activity.RESULT_CANCELED, SmsManager.RESULT_ERROR_GENERIC_FAILURE, SmsManager.RESULT_ERROR_NO_SERVICE,
                SmsManager.RESULT_ERROR_NULL_PDU, SmsManager.RESULT_ERROR_RADIO_OFF};
        String[] texts = {"", "Generic failure", "No service", "Null PDU", "Radio off"};
        for (int i = 0; i < codes.length; i++) {
            int id = answer(sent.getSentIntents().get(0), codes[i]);
            assertEquals("SmsSentStatus false '" + texts[i] + "' 09121234567 " + id, lastEvent());
        }
    }

    @Test
    public void eachSendReportsItsOwnNumberOnce() throws Exception {
        send();
        // Kept because the second Send overwrites sent.
        ShadowSmsManager.TextMultipartParams first = sent;
        smscaller._sms.Send("09351234567", "y".repeat(200));
        sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        int events = smscaller._events.getSize();
        int id = answer(sent.getSentIntents().get(0), Activity.RESULT_OK);
        assertEquals("SmsSentStatus true '' 09351234567 " + id, lastEvent());
        // Answering the older send after the newer one must still report the first number, so the
        // report has to follow the intent and not the latest Send.
        id = answer(first.getSentIntents().get(0), Activity.RESULT_OK);
        assertEquals("SmsSentStatus true '' 09121234567 " + id, lastEvent());
        id = answer(sent.getDeliveryIntents().get(0), Activity.RESULT_OK);
        assertEquals("SmsDelivered true 09351234567 " + id, lastEvent());
        // Exactly three new events for three answers: no answer may raise a second event, for
        // example one for each number.
        assertEquals(events + 3, smscaller._events.getSize());
    }

    /**
     * Three-argument form of the sent event, with no id. loadHtSubs files it under
     * sms_smssentstatus for the BA built in the last test.
     */
    public static void _sms_smssentstatus(boolean success, String error, String number) {
        older.add("SmsSentStatus " + success + " '" + error + "' " + number);
    }

    public static void _sms_smsdelivered(boolean success, String number) {
        older.add("SmsDelivered " + success + " " + number);
    }

    private static void network(Application app, String action, int resultCode) {
        // The initial result code is what the receiver sees as its result code, and the
        // targetaddress extra is the number that appears in the expected events.
        app.sendOrderedBroadcast(new Intent(action).putExtra("targetaddress", "0912"), null, null, null, resultCode, null, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRegisteredReceiversRaiseTheOlderForms() {
        Application app = RuntimeEnvironment.getApplication();
        // A BA over this test class, so PNSMS raises its events into the static handlers above
        // rather than into smscaller.
        BA ba = new BA(app, null, null, "privelio.nikravan", "privelio.nikravan.PnsmsTest");
        ba.loadHtSubs(PnsmsTest.class);
        new PNSMS().Initialize(ba, "sms");
        app.registerReceiver(new SendBroadcastReceiver(), new IntentFilter("SMS_SENT"));
        app.registerReceiver(new DeliveryBroadcastReceiver(), new IntentFilter("SMS_DELIVERED"));
        // Cleared after Initialize and registration, so only the broadcasts below are counted.
        older.clear();
        network(app, "SMS_SENT", Activity.RESULT_OK);
        network(app, "SMS_SENT", SmsManager.RESULT_ERROR_NULL_PDU);
        network(app, "SMS_DELIVERED", Activity.RESULT_CANCELED);
        // Intents with any other action must raise nothing: the expected list holds only the three
        // network broadcasts.
        new SendBroadcastReceiver().onReceive(app, new Intent("OTHER"));
        new DeliveryBroadcastReceiver().onReceive(app, new Intent("OTHER"));
        assertEquals(List.of("SmsSentStatus true '' 0912", "SmsSentStatus false 'Null PDU' 0912", "SmsDelivered false 0912"), older);
    }
}
