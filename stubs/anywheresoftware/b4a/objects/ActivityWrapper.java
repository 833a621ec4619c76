// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, its content view below the title bar.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
    @Override
    public int getWidth() {
        return ((View) getObject()).getWidth();
    }

    @Override
    public int getHeight() {
        return ((View) getObject()).getHeight();
    }

    public LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LoadLayout(String layout, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layout, (ViewGroup) getObject(), ba, getWidth(), getHeight());
    }
}
