/*
 * Robolectric tests that call GYPermissionActivity entry points, then play the system dialog by
 * feeding grant codes to the launched RequestActivity. Each checks the latest toast and the value
 * the callback received.
 */
package com.pelvero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvero.gypermission.JunhaiAgentPermission.RequestActivity;
import com.pelvero.gypermission.gyapi.Action;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GYPermissionActivityTest {

	private Activity game = Robolectric.setupActivity(Activity.class);
	/**
	 * Stays null until the callback fires, so a missing call fails the final assertion.
	 */
	private Boolean granted;
	private Action callback = new Action() {
		public void onAction(boolean result) {
			granted = result;
		}
	};

	{
		// Registers the test activity with Cocos2dxHelper so code that reads its activity finds
		// one.
		Cocos2dxHelper.init(game);
	}

	/**
	 * Builds RequestActivity from the intent the game started and answers in the order permissions
	 * were requested; 0 means granted, -1 denied.
	 */
	private void answer(String toast, boolean expected, int... results) {
		Activity request = Robolectric.buildActivity(RequestActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		request.onRequestPermissionsResult(1, shadowOf(request).getLastRequestedPermission().requestedPermissions, results);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(expected, granted);
	}

	@Test
	public void startThenStorage() {
		assertSame(Robolectric.setupActivity(GYPermissionActivity.class), GYPermissionActivity.getInstance());
		GYPermissionActivity.getNecessaryPermissions(callback, game.getApplication());
		// First permission granted, second denied: that entry's text is toasted and the callback
		// gets false.
		answer("Storage write needed.", false, 0, -1);
	}

	@Test
	public void camera() {
		GYPermissionActivity.openCamera(callback);
		answer("Camera denied.", false, -1);
	}

	@Test
	public void audio() {
		GYPermissionActivity.openAudio(callback);
		// All granted: no toast, so the latest toast text is null, and the callback gets true.
		answer(null, true, 0);
	}

}
