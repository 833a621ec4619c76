// Stand-in for the B4A runtime's Timer: raises <event>_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String event;
    private long interval;

    public void Initialize(BA ba, String event, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = event.toLowerCase() + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean value) {
        handler.removeCallbacks(this);
        if (value)
            handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        ba.raiseEvent(this, event);
    }
}
