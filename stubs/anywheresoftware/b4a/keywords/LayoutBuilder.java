// Stand-in for the B4A runtime's layout loader: inflates res/layout/<layout>.xml, wraps the views named by
// their android:tag and runs the layout's designer script (LS_<layout>.LS_general).
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int screenWidth, screenHeight;
    private static float density = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        ViewWrapperAndAnchor(ViewWrapper vw) {
            this.vw = vw;
        }
    }

    /**
     * Layouts come from Android XML resources in this stub, while B4A loads the .bal files that
     * its visual designer writes into the assets.
     */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String layout, ViewGroup parent, BA ba,
            int width, int height) throws Exception {
        String pkg = ba.context.getPackageName();
        int first = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(layout, "layout", pkg), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++)
            collect(parent.getChildAt(i), views);
        screenWidth = width;
        screenHeight = height;
        density = ba.context.getResources().getDisplayMetrics().density;
        Class.forName(pkg + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, density);
        return views;
    }

    private static void collect(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (view.getTag() != null) {
            ViewWrapper vw = view instanceof TextView ? new TextViewWrapper() : new ViewWrapper();
            vw.setObject(view);
            views.put(view.getTag().toString().toLowerCase(), new ViewWrapperAndAnchor(vw));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), views);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The designer's auto-scale: the layouts are drawn for a 320 x 480 screen at scale 1. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((screenWidth + screenHeight) / ((320 + 480) * density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper vw = v.vw;
            vw.setLeft((int) (vw.getLeft() * scale));
            vw.setTop((int) (vw.getTop() * scale));
            vw.setWidth((int) (vw.getWidth() * scale));
            vw.setHeight((int) (vw.getHeight() * scale));
            if (vw instanceof TextViewWrapper)
                ((TextViewWrapper) vw).setTextSize((float) (((TextViewWrapper) vw).getTextSize() * scale));
        }
    }
}
