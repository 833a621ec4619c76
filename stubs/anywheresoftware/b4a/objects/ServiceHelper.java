// Stand-in for the B4A runtime's ServiceHelper. This program has no starter service, so a service's
// create and start run at once.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        StarterHelper.waiting.clear();
    }

    public static class StarterHelper {
        static final ArrayList<Runnable> waiting = new ArrayList<>();

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            // The foreground flag is ignored: this stub always calls startService, where the B4A
            // runtime starts the service in the foreground when that flag is set.
            context.startService(intent);
        }

        public static boolean startFromServiceCreate(BA ba, boolean foreground) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable start) {
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable start) {
            waiting.add(start);
            start.run();
        }

        public static void removeWaitForLayout() {
            waiting.clear();
        }

        /** The intent that reached the service, unwrapped when a receiver handed it on. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper wrapper = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            wrapper.setObject(inner != null ? inner : intent);
            return wrapper;
        }
    }
}
