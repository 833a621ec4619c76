/*
 * Reproduces a real launch with the review message waiting on a local FTP server. The message file
 * is placed under the server home, main is started, and the mess_service that main asked for is
 * built from the recorded intent. Each tick advances the clock, waits in real time until the
 * service has logged one more "message read", and prints the toast count. The last toast and every
 * notification text are printed at the end.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import day.wiseman.insurance.TestHost;
import day.wiseman.insurance.main;
import day.wiseman.insurance.mess_service;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Starts the app as Android does, with the review message given as -Dmessage on an FTP server on 127.0.0.1
 * port 21, and moves the clock over two 40 s ticks of mess_service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        File home = Files.createTempDirectory("ftp").toFile();
        // The path must match the one the service reads: the folder ins/insmess on the server and
        // a file named by ag_mobile from the shipped settings.
        File message = new File(home, "ins/insmess/" + TestHost.settings().getProperty("ag_mobile"));
        message.getParentFile().mkdirs();
        Files.writeString(message.toPath(), System.getProperty("message", "2NAAP41FE0JJ123456"));
        FtpServer server = TestHost.ftpServer(21, home);
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(main.class).setup();
        // Robolectric records StartService instead of running the service, so the recorded intent
        // is taken here and the service is built from it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(mess_service.class, started).create().startCommand(0, 1);
        for (int tick = 1; tick <= 2; tick++) {
            System.out.println("-- tick " + tick);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
            // The loop variable changes, so the lambda needs a final copy of it.
            int read = tick;
            // The FTP client runs on its own thread, so B4A log lines are polled until the count
            // of "message read" equals the tick number.
            TestHost.waitFor(() -> ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("message read")).count() == read);
            System.out.println("toasts shown: " + shadowOf(app).getShownToasts().size());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Stopping frees port 21 once the run is over.
        server.stop();
    }
}
