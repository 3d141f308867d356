/*
 * Turns each received intent into a posted notification. It picks a large picture by the intent's
 * id, removes any notification with that id, and posts a big-picture notification whose tap opens
 * UnityPlayerActivity with an adjusted id extra. It then chooses the Flurry API key from the A/B
 * value stored under UnityPlayerActivity.KljucZaABtest and logs one event inside a short Flurry
 * session. NM is assigned at the top of onReceive, so izbrisiNotifikaciju works only after that
 * point.
 */
package com.obleza.talkingpet;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class MyReceiver extends BroadcastReceiver
{
	/**
	 * Assigned on each onReceive from the context's system service.
	 */
	NotificationManager NM;
	
	public static final String TITLE_KEY = "TITLE_KEY";
	public static final String SUBJECT_KEY = "subject_key";
	public static final String BODY_KEY = "body_key";
	/**
	 * Extra holding the notification id; when it is absent, onReceive uses 116.
	 */
	public static final String ID_KEY = "id";
	
	/**
	 * Cancels the shown notification with this id through NM, which onReceive must have set
	 * already.
	 */
	public void izbrisiNotifikaciju(int id)
      {
          if (Context.NOTIFICATION_SERVICE != null)
          {
              NM.cancel(id);
          }
      }

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		
		
		NM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
		// A missing id falls back to 116, which selects sl_1 below.
		int notif_id = intent.getIntExtra(ID_KEY, 116);
		
		// sl_1 stays the picture for any id not matched below, e.g. 120. Ids 108 and 109 share
		// sl_5, and 107 and 110 share sl_6.
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_1);
		if(notif_id == 116)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_1);
		}
		else
		if(notif_id == 114)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_12);
		}
		else
		if(notif_id == 115)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_4);
		}
		else
		if(notif_id == 113)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_2);
		}
		else
		if(notif_id == 112)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_3);
		}
		else
		if(notif_id == 111)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_10);
		}
		else
		if(notif_id == 110)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_6);
		}
		else
		if(notif_id == 109)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_5);
		}
		else
		if(notif_id == 108)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_5);
		}
		else
		if(notif_id == 117)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_11);
		}
		else
		if(notif_id == 118)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_7);
		}
		else
		if(notif_id == 107)
		{
			bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.sl_6);
		}

		// Removes any earlier notification with this id before the new one is posted under the
		// same id.
		izbrisiNotifikaciju(notif_id);
		
		intent.getStringExtra(TITLE_KEY);
		String subject = intent.getStringExtra(SUBJECT_KEY);
		intent.getStringExtra(BODY_KEY);
		
		//PRIKAZUJEMO NOTIFIKACIJU
		Log.i("datumlog", "Prikazujem notifikaciju " + subject);
	        
	    //Cilj od ove notifikacije je otvaranje main activity-ja
	    Intent my_intent = new Intent(context, UnityPlayerActivity.class);
	    boolean pokaziVelikuSliku = true;
	    if (pokaziVelikuSliku) //proveri u kom statusu je slika
	    {
	    	Log.i("datumlog", "salje notif sa slikom");
	    	// pokaziVelikuSliku is true, so this branch runs and the activity receives id + 100,
	    	// e.g. 114 becomes 214.
	    	my_intent.putExtra("notifikacija_id", notif_id + 100);
	    } 
	    else
	    {
	    	Log.i("datumlog", "salje notif bez slike");
	    	my_intent.putExtra("notifikacija_id", notif_id);
	    } 
	    
	    // Using notif_id as the request code gives each id its own PendingIntent.
	    // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and FLAG_ONE_SHOT lets it
	    // fire once.
	    PendingIntent pi = PendingIntent.getActivity(context, notif_id, my_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
	    
	    // Tapping the notification opens the activity and removes the notification.
	    NotificationCompat.Builder noti = new NotificationCompat.Builder(context)
	    .setSmallIcon(R.mipmap.ic_launcher)
	    .setContentTitle(context.getResources().getString(R.string.app_name))
	    .setContentText(subject)
	    .setContentIntent(pi)
	    .setAutoCancel(true)
	    
	    .setWhen(System.currentTimeMillis())
	    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound));
	    
	    if(pokaziVelikuSliku)
        {
            // The expanded view shows bm with the app name as title and the subject as summary.
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bm).setBigContentTitle(context.getResources().getString(R.string.app_name)).setSummaryText(subject);
            
            noti.setStyle(bigPictureStyle);
        }

        // ARGB colour with full alpha.
        noti.setColor(0xffb248e1);
        noti.setPriority(NotificationCompat.PRIORITY_MAX);

	    Notification notification = noti.build();
	    NM.notify(notif_id, notification);

		Log.i("datumlog", "notif_id_" + Integer.toString(notif_id) + "_sent");
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing preference counts as VERSION_A; any value other than VERSION_A selects key B.
		String notificationVersion = sharedPref.getString(UnityPlayerActivity.KljucZaABtest, "VERSION_A");
		
		if(notificationVersion.equals("VERSION_A"))
		{
			UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL = UnityPlayerActivity.MY_FLURRY_APIKEY_A;
		}
		else
		{
			UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL = UnityPlayerActivity.MY_FLURRY_APIKEY_B;
		}	
		
		// The session is opened and closed around the single event because this runs outside any
		// activity lifecycle.
		FlurryAgent.init(context, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);
        FlurryAgent.onStartSession(context);		
        String eventFlurry = pokaziVelikuSliku ? "poslata_notifikacija_sa_slikom" : "poslata_notifikacija_bez_slike";
		
		FlurryAgent.logEvent(eventFlurry);		
        FlurryAgent.onEndSession(context);					    
	}
}
