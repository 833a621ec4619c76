// Stand-in for the NotificationBuilder library: builds and shows an Android notification.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;

public class NotificationBuilder {
    private static final String CHANNEL = "default";
    private Notification.Builder builder;
    private Context context;

    private int drawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public void Initialize(BA ba) {
        context = ba.context;
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(context, CHANNEL);
    }

    public void setSmallIcon(String name) {
        builder.setSmallIcon(drawable(name));
    }

    public void setTicker(String text) {
        builder.setTicker(text);
    }

    public void setContentTitle(String text) {
        builder.setContentTitle(text);
    }

    public void setContentText(String text) {
        builder.setContentText(text);
    }

    public void setSubText(String text) {
        builder.setSubText(text);
    }

    public void setContentInfo(String text) {
        builder.setContentInfo(text);
    }

    public void setOnGoingEvent(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    /** A button that starts the given service with the tag as the intent's extra "Notification_Action_Tag". */
    public void AddAction(BA ba, String icon, String title, String tag, Class<?> service) {
        Intent intent = new Intent(context, service).putExtra("Notification_Action_Tag", tag);
        PendingIntent pending = PendingIntent.getService(context, tag.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(new Notification.Action.Builder(Icon.createWithResource(context, drawable(icon)), title, pending).build());
    }

    public void Notify(BA ba, int id) {
        context.getSystemService(NotificationManager.class).notify(id, builder.build());
    }
}
