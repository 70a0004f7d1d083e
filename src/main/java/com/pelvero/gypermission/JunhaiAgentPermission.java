/*
 * Asks Android for a list of runtime permissions through a helper activity and reports one
 * combined result to a callback. The caller fills the permission list and callback, then calls
 * start, which stores the instance in a static field and launches RequestActivity. That activity
 * reads the static instance, requests every permission at once, toasts each denied one, finishes
 * and passes one boolean to the callback.
 */
package com.pelvero.gypermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.ArrayList;
import java.util.List;

public class JunhaiAgentPermission {

	/**
	 * Static handoff, because the Intent carries no reference to this object; a later start
	 * replaces it for any activity still open.
	 */
	private static JunhaiAgentPermission current = null;
	private List<PermissionParam> permissionList;
	private Action requestCallback;

	/**
	 * Replaces the list with an empty one, so calling it after setPermissionList drops the
	 * entries.
	 */
	public void build() {
		permissionList = new ArrayList<PermissionParam>();
	}

	public void setPermissionList(List<PermissionParam> permissionList) {
		this.permissionList = permissionList;
	}

	public void setRequestCallback(Action requestCallback) {
		this.requestCallback = requestCallback;
	}

	public void start(Context context) {
		current = this;
		context.startActivity(new Intent(context, RequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static class RequestActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Array index i matches list index i, which the result handler relies on to find each
			// denied entry.
			String[] permissions = new String[current.permissionList.size()];
			for (int i = 0; i < permissions.length; i++) {
				permissions[i] = current.permissionList.get(i).getPermission();
			}
			requestPermissions(permissions, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// An empty result array counts as not granted.
			boolean granted = grantResults.length > 0;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					PermissionParam param = current.permissionList.get(i);
					Toast.makeText(this, param.isNecessary() ? param.getNecessaryText() : param.getDeniedText(), Toast.LENGTH_LONG).show();
				}
			}
			// Finishes before the callback runs.
			finish();
			current.requestCallback.onAction(granted);
		}

	}

}
