/*
 * Checks mess_service's polling of the FTP server. A local server on port 21 serves a temporary
 * home, and each test writes the message file where the service looks. The test starts main as
 * Android would, builds the service from the intent main started, and advances the main clock 40 s
 * per poll. The FTP work runs on a real thread, so results are awaited with TestHost.waitFor and
 * counted from toasts, B4A log lines and the server's own statistics. A message is a one-character
 * code followed by a VIN, and the code picks the text shown.
 */
package day.wiseman.insurance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.ftplet.FtpStatistics;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessServiceTest {
    /**
     * A fresh home folder per test, removed afterwards, so no message file carries over between
     * tests.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    private FtpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test starts as a new process for main and mess_service.
        TestHost.newProcess();
        server = TestHost.ftpServer(21, home.getRoot());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can bind port 21 again.
        server.stop();
    }

    /** Launches main as Android does and creates the service from the intent that main started. */
    private ServiceController<mess_service> startApp() {
        Robolectric.buildActivity(main.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        // Checks that main asked for mess_service before the intent is used.
        assertEquals(mess_service.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(mess_service.class, started).create().startCommand(0, 1);
    }

    private void message(String text) throws Exception {
        // The service reads the folder ins/insmess/ and a file named by the agent's mobile number
        // from the shipped settings.
        File file = new File(home.getRoot(), "ins/insmess/" + TestHost.settings().getProperty("ag_mobile"));
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private void tick() {
        // 40 s of clock is one poll of the service's timer.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
    }

    private static long logs(String message) {
        // Counts exact matches among log lines tagged B4A, over the whole test so far.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(message)).count();
    }

    private int toasts() {
        return shadowOf(app).getShownToasts().size();
    }

    @Test
    public void aNewMessageShowsOnceAndAChangedOneShowsAgain() throws Exception {
        message("2NAAP41FE0JJ123456");
        startApp();
        // main's create event made the cbis folder before the first poll.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "cbis").isDirectory());
        tick();
        TestHost.waitFor(() -> toasts() == 1);
        // For "2NAAP41FE0JJ123456" the text is the code text for "2", a line break, " VIN: ", then
        // the remaining 17 characters.
        String shown = mess_service._newtostr("2") + "\r\n VIN: NAAP41FE0JJ123456";
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
        // The same text is posted as notification 1.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(shown, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A second poll reads the unchanged message again, so "message read" is logged twice in
        // all, but it shows no new toast.
        tick();
        TestHost.waitFor(() -> logs("message read") == 2);
        assertEquals(1, toasts());

        // Changing only the code makes the message new, so the next poll shows it.
        message("5NAAP41FE0JJ123456");
        tick();
        TestHost.waitFor(() -> toasts() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(mess_service._newtostr("5")));
    }

    @Test
    public void aCodeMapsToItsTextAndAnUnknownCodeToNothing() throws Exception {
        assertEquals("\u0628\u0627 \u0645\u0631\u06a9\u0632 \u06a9\u0646\u062a\u0631\u0644 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f",
                mess_service._newtostr("3"));
        // An unknown code gives the empty string.
        assertEquals("", mess_service._newtostr("X"));
    }

    @Test
    public void nothingIsFetchedWhileIsrgIsNotZero() throws Exception {
        message("2NAAP41FE0JJ123456");
        startApp();
        // Set after start, since reading the process globals puts it back to 0.
        main._isrg = 1;
        tick();
        tick();
        // The FTP thread runs requests in order: a download asked for at the first tick would end before the second list.
        TestHost.waitFor(() -> logs("ftp") == 2);
        assertEquals(0, toasts());
        // The server's statistics confirm that no download was asked for.
        assertEquals(0, ((DefaultFtpServer) server).getServerContext().getFtpStatistics().getTotalDownloadNumber());
    }

    @Test
    public void aFailedDownloadClosesTheConnectionAndTheNextTickFetchesTheMessage() throws Exception {
        // There is no message file yet, so the first poll's download fails.
        startApp();
        tick();
        FtpStatistics stats = ((DefaultFtpServer) server).getServerContext().getFtpStatistics();
        // One connection was opened and then closed: the failure ends the session instead of
        // leaving it open.
        TestHost.waitFor(() -> stats.getTotalConnectionNumber() == 1 && stats.getCurrentConnectionNumber() == 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "cbis/oldmess.dbb").exists());
        message("2NAAP41FE0JJ123456");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        tick();
        // The next poll connects again and shows the message.
        TestHost.waitFor(() -> toasts() == 1);
    }

    @Test
    public void aDestroyedServiceClosesTheConnectionAndStopsPollingUntilItIsCreatedAgain() throws Exception {
        message("2NAAP41FE0JJ123456");
        ServiceController<mess_service> service = startApp();
        tick();
        TestHost.waitFor(() -> toasts() == 1);
        FtpStatistics stats = ((DefaultFtpServer) server).getServerContext().getFtpStatistics();
        // Destroying the service must close its open connection.
        service.destroy();
        TestHost.waitFor(() -> stats.getCurrentConnectionNumber() == 0);
        message("5NAAP41FE0JJ123456");
        tick();
        // The sleep gives the FTP thread real time to connect if the destroyed service had polled;
        // idling then runs anything it posted.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        // There is still only one connection in all, so no poll ran after destroy.
        assertEquals(1, stats.getTotalConnectionNumber());

        // Created again without an intent, the service resumes polling; the changed code 5 brings
        // the toast count to 2.
        Robolectric.buildService(mess_service.class).create();
        tick();
        TestHost.waitFor(() -> toasts() == 2);
    }

    @Test
    public void theReceiverStartsTheService() {
        // The receiver is called directly with a START action, as a broadcast would call it.
        new mess_service.mess_service_BR().onReceive(app, new Intent("day.wiseman.insurance.START"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(mess_service.class.getName(), started.getComponent().getClassName());
        // The received intent is carried in the b4a_internal_intent extra of the service intent.
        assertEquals("day.wiseman.insurance.START", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
    }
}
