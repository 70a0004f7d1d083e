// Replacement for the game's language helper.
package com.flamingo.utils;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LanguageHelper {

	public static String getString(String name) {
		Activity activity = Cocos2dxHelper.getActivity();
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

}
