// Stand-in for the B4A runtime's FTP object, on commons-net. Each request runs in order on the wrapper's
// own thread and its result comes back on the main thread as <event>_<request>completed.
package anywheresoftware.b4a.net;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FTPWrapper {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FTPClient client;
    private ExecutorService worker;
    private String event, host, user, password;
    private int port;
    private boolean passive;

    private interface Action {
        Object[] run(FTPClient client) throws Exception;
    }

    public static class FTPFileWrapper {
        private final FTPFile file;

        FTPFileWrapper(FTPFile file) {
            this.file = file;
        }

        public String getName() {
            return file.getName();
        }

        public long getSize() {
            return file.getSize();
        }
    }

    public void Initialize(BA ba, String event, String host, int port, String user, String password) {
        this.event = event.toLowerCase();
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        if (worker == null) {
            worker = newWorker();
            client = new FTPClient();
        }
    }

    private static ExecutorService newWorker() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ftp");
            t.setDaemon(true);
            return t;
        });
    }

    public boolean IsInitialized() {
        return worker != null;
    }

    public void setPassiveMode(boolean value) {
        passive = value;
    }

    private FTPClient connected(FTPClient client) throws IOException {
        if (!client.isConnected()) {
            client.connect(host, port);
            if (!client.login(user, password)) {
                String reply = client.getReplyString().trim();
                client.disconnect();
                throw new IOException(reply);
            }
            if (passive)
                client.enterLocalPassiveMode();
            else
                client.enterLocalActiveMode();
        }
        return client;
    }

    private static IOException failure(FTPClient client) {
        return new IOException(client.getReplyString().trim());
    }

    /** Runs the request on the FTP thread and raises <event><sub>(path, success, results...) on the main thread. */
    private void execute(BA ba, String sub, String path, Object[] onFailure, Action action) {
        FTPClient c = client;
        worker.execute(() -> {
            Object[] results;
            Exception error = null;
            try {
                results = action.run(connected(c));
            } catch (Exception e) {
                error = e;
                results = onFailure;
            }
            Object[] args = new Object[results.length + 2];
            args[0] = path;
            args[1] = error == null;
            System.arraycopy(results, 0, args, 2, results.length);
            Exception lastError = error;
            main.post(() -> {
                if (lastError != null)
                    ba.sharedProcessBA.lastException = lastError;
                ba.raiseEvent(this, event + sub, args);
            });
        });
    }

    private void copy(BA ba, String sub, String path, InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            if (Thread.interrupted())
                throw new InterruptedIOException("Aborted");
            out.write(buffer, 0, n);
            done += n;
            long sofar = done;
            main.post(() -> ba.raiseEvent(this, event + sub, path, sofar, total));
        }
    }

    public void List(BA ba, String path) {
        FTPFileWrapper[] none = new FTPFileWrapper[0];
        execute(ba, "_listcompleted", path, new Object[]{none, none}, c -> {
            ArrayList<FTPFileWrapper> folders = new ArrayList<>(), files = new ArrayList<>();
            for (FTPFile f : c.listFiles(path))
                (f.isDirectory() ? folders : files).add(new FTPFileWrapper(f));
            return new Object[]{folders.toArray(none), files.toArray(none)};
        });
    }

    public void DownloadFile(BA ba, String serverPath, boolean ascii, String dir, String file) {
        execute(ba, "_downloadcompleted", serverPath, new Object[0], c -> {
            c.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
            String size = c.getSize(serverPath);
            try (InputStream in = c.retrieveFileStream(serverPath)) {
                if (in == null)
                    throw failure(c);
                try (OutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
                    copy(ba, "_downloadprogress", serverPath, in, out, size == null ? -1 : Long.parseLong(size.trim()));
                }
            }
            if (!c.completePendingCommand())
                throw failure(c);
            return new Object[0];
        });
    }

    public void UploadFile(BA ba, String dir, String file, boolean ascii, String serverPath) {
        execute(ba, "_uploadcompleted", serverPath, new Object[0], c -> {
            c.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
            java.io.File local = new java.io.File(dir, file);
            try (InputStream in = new FileInputStream(local); OutputStream out = c.storeFileStream(serverPath)) {
                if (out == null)
                    throw failure(c);
                copy(ba, "_uploadprogress", serverPath, in, out, local.length());
            }
            if (!c.completePendingCommand())
                throw failure(c);
            return new Object[0];
        });
    }

    public void DeleteFile(BA ba, String serverPath) {
        execute(ba, "_deletecompleted", serverPath, new Object[0], c -> {
            if (!c.deleteFile(serverPath))
                throw failure(c);
            return new Object[0];
        });
    }

    /** Sends a raw command; <event>_commandcompleted(command, success, replyCode, replyString). */
    public void SendCommand(BA ba, String command, String parameters) {
        execute(ba, "_commandcompleted", command, new Object[]{-1, ""}, c -> {
            int code = c.sendCommand(command, parameters);
            if (!FTPReply.isPositiveCompletion(code))
                throw failure(c);
            return new Object[]{code, c.getReplyString().trim()};
        });
    }

    /** Ends the connection once the queued requests have run; the object needs Initialize again. */
    public void Close() {
        if (worker == null)
            return;
        FTPClient c = client;
        worker.execute(() -> disconnect(c));
        worker.shutdown();
        worker = null;
    }

    /** Ends the connection at once, dropping the queued requests; the object needs Initialize again. */
    public void CloseNow() {
        if (worker == null)
            return;
        worker.shutdownNow();
        worker = null;
        disconnect(client);
    }

    private static void disconnect(FTPClient client) {
        try {
            if (client.isConnected())
                client.disconnect();
        } catch (IOException e) {
            android.util.Log.w("B4A", e);
        }
    }
}
