// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, as large as the screen.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
    @Override
    public int getWidth() {
        return ((ViewGroup) getObject()).getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return ((ViewGroup) getObject()).getResources().getDisplayMetrics().heightPixels;
    }

    public LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LoadLayout(String layout, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layout, (ViewGroup) getObject(), ba, getWidth(), getHeight());
    }
}
