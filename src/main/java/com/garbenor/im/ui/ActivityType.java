package com.garbenor.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Maps a chat's activity type (1 single chat, 2 group chat, 9 notice, 4 new friends, 6/7 user
 * detail) to the activity class the application registered for it, and starts that activity with
 * the "id" and "name" extras the chat screens read.
 */
public class ActivityType {

	/**
	 * Not synchronized, so register the classes before the first launch.
	 */
	private static SparseArray<String> sMapTypeToClassName = new SparseArray<String>();

	private ActivityType() {
	}

	public static void registerActivityClassName(int activityType, String className) {
		// A second registration of the same type replaces the first.
		sMapTypeToClassName.put(activityType, className);
	}

	public static void launchChatActivity(Activity activity, int activityType, String id, String name) {
		launchChatActivity(activity, activityType, id, name, null);
	}

	/**
	 * The bundle's values are added as extras beside "id" and "name". A type with no registered
	 * class starts nothing.
	 */
	public static void launchChatActivity(Activity activity, int activityType, String id, String name,
			Bundle bundle) {
		String className = sMapTypeToClassName.get(activityType);
		if (className == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(activity, className);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Put after the bundle, so "id" and "name" win over bundle keys of the same name.
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		// An open chat screen of the same class comes to the front with the new extras.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
