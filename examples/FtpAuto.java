/*
 * Drives ftp_auto end to end through the ftpcaller activity against a local FTP server in a fresh
 * temporary home. It makes a remote folder, uploads by mask and waits for the first completion,
 * then downloads by the same mask and waits for the second, showing each summary. It then asks
 * whether StartApp.java exists on the server and prints every dialog shown. The three panel labels
 * are watched, so each change prints as it happens. Progress is read from
 * ftpcaller._processcomplete, a static count, so each wait asks for the running total: 1 after the
 * upload and 2 after the download.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import day.wiseman.insurance.TestHost;

import ftp.auto.lib.ftp_auto;
import ftp.auto.lib.ftpcaller;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * ftp_auto run by its caller module (ftpcaller) on an FTP server on 127.0.0.1 port 2121: uploads the files of
 * -Dfolder that match -Dmask into the server's folder "examples", then downloads them by the same mask into
 * target/downloaded, printing the panel's labels as they change, the callbacks and the summaries.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpAuto {
    /**
     * Hooks a TextWatcher onto the wrapped view, which must be a TextView. Only afterTextChanged
     * prints, with the label's name in front, so each text the library sets shows up once.
     */
    private static void watch(String name, Object label) {
        ((TextView) label).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                System.out.println(name + ": " + s);
            }
        });
    }

    /** Moves the clock a second at a time until the caller has had its FTP_ProcessComplete. */
    private static void finish(int callbacks) throws Exception {
        // Each round moves the paused main looper's clock by one second, which fires any timers
        // that are due. It then sleeps 10 ms so the FTP thread can work in real time. After 1000
        // rounds it returns even if the count was not reached.
        for (int i = 0; i < 1000 && ftpcaller._processcomplete < callbacks; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        File home = Files.createTempDirectory("ftp").toFile();
        FtpServer server = TestHost.ftpServer(2121, home);
        // setup() takes the caller through create, start and resume; the run then works on the
        // ftp_auto instance the caller keeps.
        ftp_auto ftp = Robolectric.buildActivity(ftpcaller.class).setup().get()._ftpa;
        watch("title", ftp._lbltwo.getObject());
        watch("total", ftp._lblthree.getObject());
        watch("status", ftp._lblone.getObject());
        // With the timer on, the completion callback waits on the clock, so finish has to advance
        // the clock rather than only idle the looper.
        ftp._setusetimer(true);
        String mask = System.getProperty("mask", "*.java");

        ftp._makeremotedir("examples");
        ftp._prepareupload("examples", new String[]{new File(System.getProperty("folder", "examples")).getAbsolutePath() + "/" + mask}, false);
        // Waits for the upload's completion; the download below must bring the total to 2.
        finish(1);
        ftp._showuploadsummary();
        ftp._startdownload(new File("target/downloaded").getAbsolutePath(), "examples", mask, false);
        finish(2);
        ftp._showdownloadsummary();
        ftp._listserverfiles("StartApp.java", "examples", false);
        // The lookup answers from the FTP thread and lands in ftpcaller._fileexist as "true" or
        // "false"; waitFor idles the looper until that happens.
        TestHost.waitFor(() -> !ftpcaller._fileexist.equals(""));
        System.out.println("Wi-Fi connected: " + ftp._wifi_isconnected());
        // Each shown dialog is cast to AlertDialog, so a dialog of another type here would throw.
        for (Dialog d : ShadowDialog.getShownDialogs())
            System.out.println("dialog: " + shadowOf((AlertDialog) d).getTitle() + "\n" + shadowOf((AlertDialog) d).getMessage());
        // Stopping frees port 2121 for the next run.
        server.stop();
    }
}
