// Stand-in for the B4A runtime's Common: the language's keywords as the project's files call them.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final android.view.Gravity Gravity = null;
    public static final Colors Colors = null;
    public static final Regex Regex = null;

    public static final class Colors {
        public static final int Blue = 0xFF0000FF;
        public static final int White = 0xFFFFFFFF;
    }

    public static final class Regex {
        /** Splits the text at each match of the pattern, keeping empty parts. */
        public static String[] Split(String pattern, String text) {
            return Pattern.compile(pattern).split(text, -1);
        }
    }

    /**
     * The id and color are ignored in this stub, which only writes the message to logcat under the
     * B4A tag. B4A also uses the color when its IDE shows the line.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void Log(String message) {
        LogImpl("", message, 0);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    /** Resumes the waiting sub after the given milliseconds. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    sub.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
        BA target = BA.of(component);
        return target != null && target.htSubs.containsKey(sub.toLowerCase());
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return BA.of(component).raiseEvent(ba.sharedProcessBA.sender, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
        return BA.of(component).raiseEvent(ba.sharedProcessBA.sender, sub, argument);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    private static AlertDialog.Builder dialog(BA ba, CharSequence title) {
        return new AlertDialog.Builder((Activity) ba.context).setTitle(title);
    }

    /**
     * Returns as soon as the dialog is shown in this stub, while B4A's Msgbox is modal and waits
     * until the user closes it.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        dialog(ba, title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** Shows the items to pick one from; the answer is not waited for. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        dialog(ba, title).setSingleChoiceItems(names(items), checkedItem, null).show();
        return checkedItem;
    }

    /** Shows the items with check boxes and waits, running the main thread's messages, for the answer. */
    public static List InputMultiList(List items, CharSequence title, BA ba) throws Exception {
        final List result = new List();
        result.Initialize();
        final boolean[] answered = new boolean[1];
        dialog(ba, title).setMultiChoiceItems(names(items), null, null)
                .setPositiveButton("OK", (d, which) -> {
                    SparseBooleanArray checked = ((AlertDialog) d).getListView().getCheckedItemPositions();
                    for (int i = 0; i < items.getSize(); i++)
                        if (checked.get(i))
                            result.Add(i);
                })
                .setOnDismissListener(d -> answered[0] = true).show();
        while (!answered[0])
            runNextMessage();
        return result;
    }

    /** Runs the main thread's messages that are due now. */
    public static void DoEvents() throws Exception {
        while (!Looper.myQueue().isIdle())
            runNextMessage();
    }

    private static void runNextMessage() throws Exception {
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        Message m = (Message) next.invoke(Looper.myQueue());
        m.getTarget().dispatchMessage(m);
    }

    private static CharSequence[] names(List items) {
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++)
            names[i] = BA.ObjectToString(items.Get(i));
        return names;
    }
}
