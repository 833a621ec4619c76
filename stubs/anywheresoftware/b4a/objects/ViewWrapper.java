// Stand-in for the B4A runtime's ViewWrapper: a view placed in its parent at absolute pixel positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ViewWrapper {
    private View view;
    protected BA ba;
    protected String eventName;

    /** The Android view that Initialize makes for this kind of wrapper. */
    protected View newView(Context context) {
        return new View(context);
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        view = newView(ba.context);
    }

    public void setObject(Object view) {
        this.view = (View) view;
    }

    public Object getObject() {
        return view;
    }

    private ViewGroup.MarginLayoutParams params() {
        if (view.getLayoutParams() == null)
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(0, 0));
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return params().leftMargin;
    }

    public void setLeft(int left) {
        params().leftMargin = left;
        view.requestLayout();
    }

    public int getTop() {
        return params().topMargin;
    }

    public void setTop(int top) {
        params().topMargin = top;
        view.requestLayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        view.requestLayout();
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTag(Object tag) {
        view.setTag(tag);
    }

    public Object getTag() {
        return view.getTag();
    }

    public void BringToFront() {
        view.bringToFront();
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view, 0);
    }
}
