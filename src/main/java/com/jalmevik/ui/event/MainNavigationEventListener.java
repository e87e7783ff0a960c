/*
 * Turns local broadcasts into navigation. registerNavigationReceivers registers one receiver per
 * action string with LocalBroadcastManager, and each receiver logs a select_action event to
 * Answers with an action attribute. Twelve of them then start a screen, and the community receiver
 * instead shows a dialog linking to Facebook, VKontakte and Instagram pages. Receivers live in
 * static fields, so a later registration, for example from a recreated activity, first unregisters
 * the previous receiver of each kind, keeping one live receiver per action in the process.
 */
package com.jalmevik.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.ChineseHoroscopeActivity;
import com.jalmevik.ui.CompatibilityActivity;
import com.jalmevik.ui.DruidsHoroscopeActivity;
import com.jalmevik.ui.HoroscopeClassesActivity;
import com.jalmevik.ui.JapaneseHoroscopeActivity;
import com.jalmevik.ui.KiologyActivity;
import com.jalmevik.ui.MayanHoroscopeActivity;
import com.jalmevik.ui.OrakulActivity;
import com.jalmevik.ui.OurAppActivity;
import com.jalmevik.ui.PersonalPredictionActivity;
import com.jalmevik.ui.RecommendActivity;
import com.jalmevik.ui.VideoBlogActivity;

public class MainNavigationEventListener {
	/**
	 * Static, so they outlive any one activity; each holds the receiver last registered for its
	 * action, or null before the first registration.
	 */
	static BroadcastReceiver horoscopeReceiver = null;
	static BroadcastReceiver compatibilityReceiver = null;
	static BroadcastReceiver japaneseReceiver = null;
	static BroadcastReceiver chineseReceiver = null;
	static BroadcastReceiver mayanReceiver = null;
	static BroadcastReceiver druidsReceiver = null;
	static BroadcastReceiver oracleReceiver = null;
	static BroadcastReceiver personalReceiver = null;
	static BroadcastReceiver ourAppsReceiver = null;
	static BroadcastReceiver kiologyReceiver = null;
	static BroadcastReceiver communityReceiver = null;
	static BroadcastReceiver videoBlogReceiver = null;
	static BroadcastReceiver spareReceiver = null;
	static BroadcastReceiver recommendReceiver = null;


	/**
	 * Calling this again replaces every receiver rather than adding a second one, so one broadcast
	 * never starts two screens. LocalBroadcastManager.getInstance returns one manager for the
	 * whole process, so unregistering through a new activity removes a receiver registered through
	 * an earlier one. The community dialog uses the activity passed on the latest call.
	 */
	public static void registerNavigationReceivers(final AppCompatActivity activity) {
		//Horoscope
		if(horoscopeReceiver != null){
			// This has to come before the reassignment below, or the old receiver would stay
			// registered with no field left to reach it.
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(horoscopeReceiver);
		}
		horoscopeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, HoroscopeClassesActivity.class);
				// The context given to onReceive by LocalBroadcastManager is its application
				// context, not an activity, and starting an activity from such a context needs
				// FLAG_ACTIVITY_NEW_TASK.
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Logged before the start, so the event is recorded even if startActivity throws.
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "horoscope"));
				// The incoming intent is ignored, so extras put on the broadcast never reach the
				// started screen.
				context.startActivity(activityIntent);
			}
		};

		// The filter matches only this exact action string sent through the same local manager;
		// system-wide broadcasts never reach it.
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(horoscopeReceiver,
						new IntentFilter("EVENT_HOROSCOPE_ACTIVITY_SELECTED"));

		//Compatibility
		if(compatibilityReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(compatibilityReceiver);
		}
		compatibilityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, CompatibilityActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "compatibility"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(compatibilityReceiver,
						new IntentFilter("EVENT_COMPATIBILITY_ACTIVITY_SELECTED"));

		//japanese
		if(japaneseReceiver != null){
			// Same replace-then-register order as the horoscope block, as in every block below.
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(japaneseReceiver);
		}
		japaneseReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, JapaneseHoroscopeActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "japanese"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(japaneseReceiver,
						new IntentFilter("EVENT_JAPANESE_ACTIVITY_SELECTED"));

		//chinese
		if(chineseReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(chineseReceiver);
		}
		chineseReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, ChineseHoroscopeActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "chinese"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(chineseReceiver,
						new IntentFilter("EVENT_CHINESE_ACTIVITY_SELECTED"));

		//mayan
		if(mayanReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(mayanReceiver);
		}
		mayanReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, MayanHoroscopeActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "mayan"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(mayanReceiver,
						new IntentFilter("EVENT_MAYAN_ACTIVITY_SELECTED"));

		//druids
		if(druidsReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(druidsReceiver);
		}
		druidsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, DruidsHoroscopeActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "druids"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(druidsReceiver,
						new IntentFilter("EVENT_DRUIDS_ACTIVITY_SELECTED"));

		//oracle
		if(oracleReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(oracleReceiver);
		}
		oracleReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, OrakulActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The oracle entry is logged as orakul, so reports group it under that value.
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "orakul"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(oracleReceiver,
						new IntentFilter("EVENT_ORACLE_ACTIVITY_SELECTED"));

		//personal
		if(personalReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(personalReceiver);
		}
		personalReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, PersonalPredictionActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Logged as prediction, while the filter below uses PERSONAL in its name.
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "prediction"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(personalReceiver,
						new IntentFilter("EVENT_PERSONAL_ACTIVITY_SELECTED"));

		//Our Apps
		if(ourAppsReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(ourAppsReceiver);
		}
		ourAppsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, OurAppActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The attribute value contains a space, unlike the other action values.
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "our apps"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(ourAppsReceiver,
						new IntentFilter("EVENT_OUR_APPS_ACTIVITY_SELECTED"));

		//VideoBlog
		if(videoBlogReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(videoBlogReceiver);
		}
		videoBlogReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, VideoBlogActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "video blog"));
				context.startActivity(activityIntent);
			}
		};

		// The video blog and recommend action names lack the ACTIVITY part the others carry, so
		// senders must use these exact strings.
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(videoBlogReceiver,
						new IntentFilter("EVENT_VIDEO_BLOG_SELECTED"));

		//kiology
		if(kiologyReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(kiologyReceiver);
		}
		kiologyReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, KiologyActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "kiology"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(kiologyReceiver,
						new IntentFilter("EVENT_KIOLOGY_ACTIVITY_SELECTED"));


		//recommend
		if(recommendReceiver != null){
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(recommendReceiver);
		}
		recommendReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				Intent activityIntent = new Intent(context, RecommendActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "recommend"));
				context.startActivity(activityIntent);
			}
		};

		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(recommendReceiver,
						new IntentFilter("EVENT_RECOMMEND_SELECTED"));



		//Community
		if(communityReceiver != null){
			// Only one dialog-showing receiver exists at a time, but nothing stops each broadcast
			// from opening a further dialog.
			LocalBroadcastManager.getInstance(activity)
					.unregisterReceiver(communityReceiver);
		}
		// This receiver starts no activity; it builds a dialog on the activity captured at
		// registration time.
		communityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				// This logs the opening of the dialog; of the three buttons, only Facebook logs a
				// second event.
				Answers.getInstance().logCustom(new CustomEvent("select_action")
						.putCustomAttribute("action", "instiate_alert_group"));
				AlertDialog.Builder alert;
				// API 14 and later get the device default light theme; older versions use the
				// builder's default theme.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					// The captured activity is used, not context, because a dialog needs an
					// activity window, which the application context lacks; that activity must
					// still be alive when the broadcast arrives.
					alert = new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				} else {
					alert = new AlertDialog.Builder(activity);
				}
				alert.setTitle(context.getString(R.string.title_open));
				alert.setMessage(context.getString(R.string.title_redirect_group));
				alert.setPositiveButton(context.getString(R.string.action_facebook), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Answers.getInstance().logCustom(new CustomEvent("select_action")
								.putCustomAttribute("action", "facebook_group"));
						try {
							// Throws if the Facebook app is not installed
							context.getPackageManager().
									getPackageInfo("com.facebook.katana", 0);
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} catch (Exception ex) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage-100000000000000/"));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						// Reached after either branch, unless the fallback start itself throws.
						dialog.dismiss();
					}
				});
				alert.setNegativeButton(context.getString(R.string.action_vkontakte), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Opened with no package check, so any app that handles this link may take
						// it.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/club100000000"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						dialog.dismiss();
					}
				});
				alert.setNeutralButton(context.getString(R.string.action_instagram), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Intent likeIng = new Intent(Intent.ACTION_VIEW);
							// Pinning the package makes startActivity throw
							// ActivityNotFoundException when Instagram is missing, and the catch
							// then retries the same link without a package.
							likeIng.setPackage("com.instagram.android");
							likeIng.setData(Uri.parse("http://instagram.com/_u/" + "example_account"));
							// Started on the captured activity, so it needs no NEW_TASK flag,
							// unlike the other buttons that start from context.
							activity.startActivity(likeIng);
						} catch (Throwable e) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("http://instagram.com/_u/" + "example_account"));
							activity.startActivity(intent);
						}
						dialog.dismiss();
					}
				});
				// show builds and displays the dialog at once; no reference to it is kept.
				alert.show();
			}
		};

		// LocalBroadcastManager delivers on the main thread, so showing the dialog from onReceive
		// is allowed.
		LocalBroadcastManager.getInstance(activity)
				.registerReceiver(communityReceiver,
						new IntentFilter("EVENT_COMMUNITY_SELECTED"));
	}


}
