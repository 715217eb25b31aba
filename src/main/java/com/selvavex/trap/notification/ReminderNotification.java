/*
 * Posts a reminder notification when a broadcast arrives. The title and text come from string
 * resources, and tapping the notification brings the main game activity to the front and dismisses
 * the notification.
 */
package com.selvavex.trap.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.WordSearch_Newdesign_Google;

/**
 * Displays the notification
 */
public class ReminderNotification extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm;
		
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String notificationTitle = context.getResources().getString(R.string.notificationheading);
		String notificationMsg = context.getResources().getString(R.string.notificationmsg);
		
		Notification notification = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.ic_launcher).setContentTitle(notificationTitle)
				.setContentText(notificationMsg).getNotification();
		Intent notificationIntent = new Intent(context,
				WordSearch_Newdesign_Google.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// Request code 0 and flags 0 mean repeated reminders reuse one matching PendingIntent for
		// the same activity intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		// The tap target is attached here, after the builder, so the PendingIntent is the one the
		// notification actually uses.
		notification.contentIntent = pendingIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 makes a new reminder replace any reminder still showing instead of adding
		// another.
		nm.notify(0, notification);
	}
}
