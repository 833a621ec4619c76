/*
 * Gives tests and examples the outside world the app expects. settings() reads the same
 * settings.txt the app ships, so the server from ftpServer accepts the app's user and password.
 * That server grants write rights in a given home folder and keeps both control and passive data
 * connections on 127.0.0.1. waitFor bridges the paused main looper and the FTP thread by idling
 * and sleeping in turns. smsService registers the SMS binder SmsManager looks up, and newProcess
 * clears the statics that would otherwise carry over between tests.
 */
package day.wiseman.insurance;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;

import com.android.internal.telephony.ISms;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** The hosts that the tests and examples run on: an FTP server on 127.0.0.1, the main looper, the phone's SMS service. */
public final class TestHost {
    /** The app's settings, as shipped in its assets. */
    public static Properties settings() throws Exception {
        Properties settings = new Properties();
        // The path is relative to the working directory, so runs must start in the project root;
        // Properties.load reads key=value lines.
        try (FileInputStream in = new FileInputStream("src/main/assets/settings.txt")) {
            settings.load(in);
        }
        return settings;
    }

    /** An FTP server on 127.0.0.1 with the user and password of the app's settings. */
    public static FtpServer ftpServer(int port, File home) throws Exception {
        Properties settings = settings();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // Listening on loopback only keeps the server off other interfaces.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(settings.getProperty("ftp_user"));
        user.setPassword(settings.getProperty("ftp_password"));
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission lets the app upload, delete, and make or remove folders.
        user.setAuthorities(List.of(new WritePermission()));
        // The user is saved into the factory's user manager, which the created server checks
        // logins against.
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        // start() binds the port, so a port already in use stops the test here.
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, while the FTP thread works in real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds of
        // real time. idle() runs due tasks but never moves the clock, so timers are left to
        // idleFor.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted during the final sleep before the condition is judged.
        shadowOf(getMainLooper()).idle();
        // A condition still false after the rounds throws AssertionError, so the test stops with
        // "timed out".
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** The phone's SMS service, which SmsManager asks for the subscription that sends. */
    public static void smsService() {
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public int getPreferredSmsSubscription() {
                // Subscription 1 is reported as the one that sends.
                return 1;
            }

            @Override
            public IBinder asBinder() {
                // A plain Binder answers the service manager's lookup.
                return new Binder();
            }
        });
    }

    /** A new process for the app: Robolectric keeps static fields from one test to the next. */
    public static void newProcess() throws Exception {
        // Nulling processBA makes main's next onCreate build a new one and report isFirst.
        main.processBA = null;
        mess_service.processBA = null;
        // processGlobalsRun is private, so it is reset by reflection. The next create then reads
        // the settings and sets _isrg to 0 again.
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.setBoolean(null, false);
    }
}
