// Stand-in for the B4A runtime's CanvasWrapper: draws into a view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

public class CanvasWrapper {
    private Canvas canvas;
    private View view;

    public void Initialize(View view) {
        this.view = view;
        ViewGroup.LayoutParams size = view.getLayoutParams();
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
        // This stub invalidates the view after every drawing call, unlike B4A's Canvas, where
        // drawings show only once the caller invalidates the target view.
        view.invalidate();
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, paint);
        view.invalidate();
    }

    public static class RectWrapper {
        private Rect rect;

        public void Initialize(int left, int top, int right, int bottom) {
            rect = new Rect(left, top, right, bottom);
        }

        public Object getObject() {
            return rect;
        }
    }
}
