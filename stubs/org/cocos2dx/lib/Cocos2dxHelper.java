// Stand-in for the Cocos2d-x engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

	private static Activity activity = null;

	/**
	 * Only stores the activity, whereas Cocos2d-x's init also sets up engine state such as assets.
	 */
	public static void init(Activity activity) {
		Cocos2dxHelper.activity = activity;
	}

	public static Activity getActivity() {
		return activity;
	}

}
