package ftp.auto.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import day.wiseman.insurance.TestHost;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ftp_auto's download and upload chains, run by its caller module against an FTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FtpAutoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FtpServer server;
    /**
     * home is the server's root; local is only a path until write or a download creates it.
     */
    File home, local;
    ftp_auto ftp;

    @Before
    public void setUp() throws Exception {
        home = tmp.newFolder("home");
        local = new File(tmp.getRoot(), "local");
        server = TestHost.ftpServer(2121, home);
        // The caller activity is built through resume, and its ftp_auto instance is driven
        // directly.
        ftp = Robolectric.buildActivity(ftpcaller.class).setup().get()._ftpa;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void write(File dir, String... names) throws Exception {
        // Each file holds "data of " plus its name, 15 bytes for up1.txt, which the summaries show
        // as 0KB.
        dir.mkdirs();
        for (String name : names)
            Files.writeString(new File(dir, name).toPath(), "data of " + name);
    }

    /** "title: message" of each dialog shown, in order. */
    static List<String> dialogs() {
        List<String> shown = new ArrayList<>();
        // Each shown dialog is cast to AlertDialog; its title and message come from the shadow.
        for (Dialog d : ShadowDialog.getShownDialogs())
            shown.add(shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage());
        return shown;
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aDownloadChainFetchesTheMatchingFilesAndDeletesTheServerCopies() throws Exception {
        write(new File(home, "down"), "a1.txt", "a2.txt", "b.log");
        // The arguments are the local folder, the server folder, the mask, and whether to delete
        // the server copies after download.
        ftp._startdownload(local.getPath(), "down", "*.txt", true);
        // Server copies are deleted as the chain goes, so the test also waits for the last one to
        // go.
        TestHost.waitFor(() -> ftp._oktocallback && !new File(home, "down/a2.txt").exists());
        assertTrue(new File(local, "a1.txt").exists() && new File(local, "a2.txt").exists());
        assertFalse(new File(local, "b.log").exists() || new File(home, "down/a1.txt").exists());
        // The total label counts the files fetched: 2.
        assertEquals("Total Progress: 2", text(ftp._lblthree.getObject()));
    }

    @Test
    public void severalMasksMovePastOneThatFindsNothing() throws Exception {
        write(new File(home, "down"), "a1.txt", "b.log");
        // Each mask carries its server folder; *.zip finds nothing and the chain goes on to *.txt.
        ftp._startdownloadmasks(local.getPath(), new String[]{"down/*.log", "down/*.zip", "down/*.txt"}, false);
        TestHost.waitFor(() -> ftp._oktocallback);
        assertTrue(new File(local, "a1.txt").exists() && new File(local, "b.log").exists());
    }

    @Test
    public void aListingThatFindsNoFileSaysSo() throws Exception {
        write(new File(home, "down"), "b.log");
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        // The empty listing is reported in a dialog titled NOTICE.
        TestHost.waitFor(() -> dialogs().contains("NOTICE: No Files Found..."));
    }

    @Test
    public void anUploadChainSendsTheMatchingFilesAndDeletesTheLocalCopies() throws Exception {
        write(local, "up1.txt", "up2.txt", "x.log");
        new File(home, "up").mkdir();
        // The mask sits at the end of the local path; true deletes each local file once it has
        // been sent.
        ftp._prepareupload("up", new String[]{local.getPath() + "/up*.txt"}, true);
        TestHost.waitFor(() -> ftp._oktocallback);
        assertTrue(new File(home, "up/up1.txt").exists() && new File(home, "up/up2.txt").exists());
        assertFalse(new File(home, "up/x.log").exists() || new File(local, "up1.txt").exists());
        ftp._showuploadsummary();
        String summary = dialogs().get(0);
        // The summary's title is empty, so the listed files start after ": ".
        assertTrue(summary.startsWith("Total Files Uploaded: 2\nTotal Bytes Sent: 0KB\n: "));
        assertTrue(summary.contains("up1.txt - 0KB\n") && summary.contains("up2.txt - 0KB\n"));
        // Takes the local folder, server folder and file name; the local copy is deleted after
        // this single upload too.
        ftp._uploadone(local.getPath(), "up", "x.log");
        TestHost.waitFor(() -> ftp._oktocallback);
        assertTrue(new File(home, "up/x.log").exists());
        assertFalse(new File(local, "x.log").exists());

        // A mask with no match is answered at once with a dialog, before any FTP work, so no wait
        // is needed.
        ftp._prepareupload("up", new String[]{local.getPath() + "/zz*.txt"}, false);
        assertEquals(": No Files Found To Upload", dialogs().get(1));
    }

    @Test
    public void aFailedUploadShowsTheServerErrorAndLeavesTheLibraryIdle() throws Exception {
        write(local, "x.log");
        // The server has no folder named missing, so the store fails with reply 551.
        ftp._uploadone(local.getPath(), "missing", "x.log");
        // _bidle2 turns true again once the failed upload is over.
        TestHost.waitFor(() -> ftp._bidle2);
        assertTrue(dialogs().get(0).startsWith("ERROR Uploading missing/x.log File(s): 551"));
        // No completion is reported for a failed upload.
        assertFalse(ftp._oktocallback);

        // An empty folder name stores into the server root, which shows the library still works
        // after the failure.
        ftp._uploadone(local.getPath(), "", "x.log");
        TestHost.waitFor(() -> ftp._oktocallback);
        assertTrue(new File(home, "x.log").exists());
    }

    @Test
    public void theMaskRuleAndThePathHelpers() throws Exception {
        ftp._mask_list2.Add("log*.txt");
        // Mask index 0 is tried against four names with prefix /d/: log1.txt and old.txt.log
        // match, x.txt and log.dat do not. Each match adds its name and its prefixed path.
        ftp._collectmatches(Common.ArrayToList(new String[]{"log1.txt", "x.txt", "log.dat", "old.txt.log"}), 0, "/d/");
        assertEquals("log1.txt /d/log1.txt old.txt.log /d/old.txt.log", ftp._files_list2.Get(0) + " " + ftp._files_path2.Get(0)
                + " " + ftp._files_list2.Get(1) + " " + ftp._files_path2.Get(1));
        assertEquals(2, ftp._files_list2.getSize());
        // Masks at indexes 1 to 3 are appended after the first.
        ftp._mask_list2.AddAll(Common.ArrayToList(new String[]{"*", "log*", "x.txt"}));
        for (int i = 1; i <= 3; i++)
            ftp._collectmatches(Common.ArrayToList(new String[]{"log1.txt", "x.txt", "log.dat", "old.txt.log"}), i, "/d/");
        // The lists only grow: 2 from the first call, then 4 for *, 3 for log* and 1 for x.txt.
        assertEquals(2 + 4 + 3 + 1, ftp._files_list2.getSize());
        // The last match, from mask x.txt, lands at index 9.
        assertEquals("x.txt", ftp._files_list2.Get(9));
        // The folder part keeps its trailing slash and is empty for a bare name.
        assertEquals("a/b/", ftp._getbasename("a/b/c.txt"));
        assertEquals("", ftp._getbasename("c.txt"));
        assertEquals("c.txt", ftp._lastsegment("a/b/c.txt"));
        assertEquals("c.txt", ftp._lastsegment("c.txt"));
        // The condition is passed as the string "true" or "false".
        assertEquals("yes", ftp._iif("true", "yes", "no"));
        assertEquals("no", ftp._iif("false", "yes", "no"));
    }

    @Test
    public void cancelClosesTheConnectionAtOnceAndStopsTheChainAndTheNextChainRunsWhole() throws Exception {
        write(new File(home, "down"), "a2.txt");
        // A 20 MB file is slow enough to be cancelled mid-transfer.
        Files.write(new File(home, "down/a1.txt").toPath(), new byte[20_000_000]);
        boolean[] pressed = {false};
        // Cancel is pressed once, when the first progress shows.
        ((TextView) ftp._lblone.getObject()).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // The assignment inside the condition flips pressed, so Cancel is clicked only
                // once.
                if (s.toString().startsWith("File Progress") && !pressed[0] && (pressed[0] = true))
                    ((View) ftp._ctlbtn.getObject()).performClick();
            }
        });
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        // The library logs a line ending in Aborted... when the cancel lands.
        TestHost.waitFor(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.endsWith("Aborted...")));
        // The pause and idle let any late result from the FTP thread arrive before the checks.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialogs().isEmpty());
        // The chain stopped, so a2.txt was never fetched.
        assertFalse(new File(local, "a2.txt").exists());
        assertEquals(View.GONE, ((View) ftp._ftppan.getObject()).getVisibility());

        // A fresh start after a cancel fetches the whole list again.
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        TestHost.waitFor(() -> ftp._oktocallback);
        assertTrue(new File(local, "a2.txt").exists());
    }

    @Test
    public void anUploadChainAndADownloadChainRunTogether() throws Exception {
        write(new File(home, "down"), "a1.txt", "a2.txt");
        write(local, "up1.txt", "up2.txt", "up3.txt");
        new File(home, "up").mkdir();
        File got = new File(tmp.getRoot(), "got");
        // Both chains delete their sources: the download deletes on the server, the upload deletes
        // locally.
        ftp._startdownload(got.getPath(), "down", "*.txt", true);
        ftp._prepareupload("up", new String[]{local.getPath() + "/up*.txt"}, true);
        TestHost.waitFor(() -> ftp._bidle && ftp._bidle2 && new File(got, "a2.txt").exists() && new File(home, "up/up3.txt").exists());
        assertTrue(new File(got, "a1.txt").exists() && new File(home, "up/up1.txt").exists() && new File(home, "up/up2.txt").exists());
        // Server deletions may trail the idle flags, so they are awaited on their own.
        TestHost.waitFor(() -> !new File(home, "down/a1.txt").exists() && !new File(home, "down/a2.txt").exists());
        assertFalse(new File(local, "up1.txt").exists() || new File(local, "up3.txt").exists());
        // Only the server deletions show dialogs, one per file, in order.
        assertEquals(List.of("NOTICE: Deleted: \ndown/a1.txt", "NOTICE: Deleted: \ndown/a2.txt"), dialogs());
    }

    @Test
    public void aSecondStartWhileAChainRunsIsRefusedAndTheChainGoesOn() throws Exception {
        write(new File(home, "down"), "a1.txt", "a2.txt", "b.log");
        write(local, "up1.txt", "up2.txt", "x.log");
        new File(home, "up").mkdir();
        File got = new File(tmp.getRoot(), "got");
        ftp._prepareupload("up", new String[]{local.getPath() + "/up*.txt"}, false);
        // Refused at once while the first upload runs.
        ftp._prepareupload("up", new String[]{local.getPath() + "/*.log"}, false);
        ftp._startdownload(got.getPath(), "down", "*.txt", false);
        // Waits until the download side is busy, so the next start is refused.
        TestHost.waitFor(() -> !ftp._bidle);
        ftp._startdownload(got.getPath(), "down", "*.log", false);
        TestHost.waitFor(() -> ftp._bidle && ftp._bidle2 && new File(got, "a2.txt").exists() && new File(home, "up/up2.txt").exists());
        // Neither refused request moved its files.
        assertFalse(new File(got, "b.log").exists() || new File(home, "up/x.log").exists());
        assertEquals(List.of("NOTICE: Upload in progress, please try again later...", "NOTICE: Download in progress, please try again later..."), dialogs());
    }

    @Test
    public void aFinishedCycleKeepsThePanelUntilDoneAndTheTimerCallsBackOnce() throws Exception {
        new File(home, "down").mkdir();
        Files.write(new File(home, "down/a1.txt").toPath(), new byte[1500]);
        Files.write(new File(home, "down/a2.txt").toPath(), new byte[1500]);
        // Keeps the panel shown at the end, with a Done button.
        ftp._setfinishedcycle(true);
        ftp._setusetimer(true);
        ftp._setdownloadcompletemessage(true, "Downloads complete");
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        TestHost.waitFor(() -> ftp._oktocallback);
        // The timer has not fired yet: waitFor idles the looper but never moves the clock.
        assertEquals(0, ftpcaller._processcomplete);
        // Five seconds of clock let the timer call back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ftpcaller._processcomplete);
        assertEquals(": Downloads complete", dialogs().get(0));
        View panel = (View) ftp._ftppan.getObject();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Done", text(ftp._ctlbtn.getObject()));

        ((View) ftp._ctlbtn.getObject()).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Cancel", text(ftp._ctlbtn.getObject()));
        ftp._showdownloadsummary();
        // Two 1500-byte files show as 2KB each and 3KB in total.
        assertEquals("Total Files Downloaded: 2\nTotal Bytes Received: 3KB\n: a1.txt - 2KB\na2.txt - 2KB\n", dialogs().get(1));
    }

    /** Answers the next multi-choice dialog: ticks the given items and presses OK. */
    private static void answer(int... ticked) {
        // Posted before the delete call, it runs on the main looper once the list dialog is up.
        new Handler(getMainLooper()).post(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            for (int i : ticked)
                dialog.getListView().setItemChecked(i, true);
            // OK confirms whatever is ticked; with nothing ticked it still presses OK.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
    }

    @Test
    public void aLookUpAnswersFtpFileExistForFilesAndFolders() throws Exception {
        write(new File(home, "down"), "a1.txt");
        // The name is matched without regard to case.
        ftp._listserverfiles("A1.TXT", "down", false);
        TestHost.waitFor(() -> ftpcaller._fileexist.equals("true"));
        ftp._listserverfiles("a2.txt", "down", false);
        TestHost.waitFor(() -> ftpcaller._fileexist.equals("false"));
        // true looks for a folder, here Down under the root, which matches the folder down.
        ftp._listserverfiles("Down", "/", true);
        TestHost.waitFor(() -> ftpcaller._fileexist.equals("true"));
    }

    @Test
    public void theTickedPathsAreDeletedOnTheServer() throws Exception {
        write(new File(home, "down"), "a1.txt", "a2.txt");
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        TestHost.waitFor(() -> ftp._oktocallback);
        // _files_path holds the server paths of the listed files, relative to home.
        File ticked = new File(home, (String) ftp._files_path.Get(0)), kept = new File(home, (String) ftp._files_path.Get(1));
        // Only the first listed file is ticked.
        answer(0);
        ftp._deletefiles(true);
        assertTrue(dialogs().contains("NOTICE: Server Files Deleted..."));
        TestHost.waitFor(() -> !ticked.exists());
        assertTrue(kept.exists());

        // Nothing ticked aborts the delete.
        answer();
        ftp._deletefiles(true);
        assertTrue(dialogs().contains("NOTICE: Deletion of files aborted..."));
        // With false the same aborted notice is shown.
        ftp._deletefiles(false);
        assertEquals(2, dialogs().stream().filter("NOTICE: Deletion of files aborted..."::equals).count());
    }

    @Test
    public void remoteFoldersAreMadeAndRemoved() throws Exception {
        ftp._makeremotedir("made");
        TestHost.waitFor(() -> new File(home, "made").isDirectory());
        ftp._removeremotedir("made");
        TestHost.waitFor(() -> !new File(home, "made").exists());
    }

    @Test
    public void theSettersLeaveAValueOfZeroUnchanged() throws Exception {
        TextView title = (TextView) ftp._lbltwo.getObject(), total = (TextView) ftp._lblthree.getObject();
        // Zero leaves a colour unchanged: only the second value, for the total label, turns it
        // red.
        ftp._setcolors(0, Color.RED, 0, 0, 0);
        ftp._settextsizes(0, 30, 0, 0);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.RED, total.getCurrentTextColor());
        // The title keeps its size of 20 and its white colour.
        assertEquals(20f, title.getTextSize(), 0);
        assertEquals(30f, total.getTextSize(), 0);

        write(new File(home, "down"), "a1.txt");
        // The first text replaces the download title and the third the total label's prefix,
        // giving "Down" and "All: 1".
        ftp._settexts("Down", "Up", "All", "One", "Stop", "Finished");
        ftp._startdownload(local.getPath(), "down", "*.txt", false);
        TestHost.waitFor(() -> ftp._oktocallback);
        assertEquals("Down All: 1", text(title) + " " + text(total));
    }
}
