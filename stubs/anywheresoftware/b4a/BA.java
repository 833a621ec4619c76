// Stand-in for the B4A runtime's BA: a module's or class's sub table and the events raised on it.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public Context context;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    private final Object eventsTarget;
    private boolean paused;

    /** A module's BA: its subs are the module's static _name methods. */
    public BA(Context context, ViewGroup layout, BA processBA, String packageName, String className) {
        // The layout, packageName and className arguments are not kept in this stub, whereas B4A's
        // BA keeps the activity's layout as the parent for its views.
        this.context = context;
        this.eventsTarget = null;
        if (context != null) {
            applicationContext = context.getApplicationContext();
            Common.Density = context.getResources().getDisplayMetrics().density;
        }
        htSubs = processBA == null ? null : processBA.htSubs;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    /** A class instance's BA: its events reach the instance's own _name methods. */
    public BA(BA parentBA, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.eventsTarget = target;
        this.htSubs = htSubs;
        this.sharedProcessBA = parentBA.sharedProcessBA;
    }

    public static class SharedProcessBA {
        public Object sender;
        public Exception lastException;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits (Sleep) keeps its place in state and goes on in resume. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null)
            htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return ba.getClass().getName().endsWith("ShellBA");
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        if (paused && !allowDuringPause)
            return null;
        event = event.toLowerCase();
        try {
            sharedProcessBA.sender = sender;
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the sub named after the hook, when the module has one. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if (htSubs == null || !htSubs.containsKey(hook))
            return false;
        raiseEvent2(target, true, hook, false, args == null ? new Object[0] : args);
        return true;
    }

    /** The BA of a module (its class) or of a class instance. */
    public static BA of(Object component) throws Exception {
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        return (BA) ((Class<?>) component).getField("processBA").get(null);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(long n) {
        return String.valueOf(n);
    }
}
