/*
 * Requests Android runtime permissions through one shared JunhaiAgentPermission. Each static entry
 * point pairs permission names with localized denial texts into PermissionParam objects, hands
 * that list and the caller's Action callback to the agent, then starts it on a context. The agent
 * hangs off the singleton returned by getInstance, so every request overwrites the list and
 * callback set by the previous one.
 */
package com.pelvero;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.flamingo.utils.LanguageHelper;
import com.pelvero.gypermission.JunhaiAgentPermission;
import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GYPermissionActivity extends Activity {

	private static final String GYACTIVITY_CLASS_NAME = "com.pelvero.GYActivity";
	private static GYPermissionActivity instance = null;
	private JunhaiAgentPermission jhAgent = null;

	/**
	 * Returns the activity recorded by onCreate, or, if none has run yet, a plainly constructed
	 * object that has gone through no activity lifecycle.
	 */
	public static GYPermissionActivity getInstance() {
		if (instance == null) {
			instance = new GYPermissionActivity();
		}
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		jhAgent = new JunhaiAgentPermission();
		jhAgent.build();
	}

	/**
	 * Builds the agent on first use, which covers the getInstance case where onCreate never ran.
	 */
	private JunhaiAgentPermission getAgent() {
		if (jhAgent == null) {
			jhAgent = new JunhaiAgentPermission();
			jhAgent.build();
		}
		return jhAgent;
	}

	/**
	 * The two arrays are parallel: index i of deniedTextArray describes permissionArray[i], so
	 * their lengths must match or the loop throws.
	 */
	public static void getNecessaryPermissions(Action callback, Context context) {
		String[] permissionArray = new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE};

		String[] deniedTextArray = new String[]{
				LanguageHelper.getString("gypermission_read_memory"),
				LanguageHelper.getString("gypermission_write_memory")};

		List<PermissionParam> parameters = new ArrayList<PermissionParam>();
		for (int i = 0; i < permissionArray.length; i++) {
			PermissionParam param = new PermissionParam();
			param.setPermission(permissionArray[i]);
			param.setDeniedText(deniedTextArray[i]);
			// 必须权限
			param.setNecessary(true);
			// The denial text is reused as the necessary-permission text.
			param.setNecessaryText(deniedTextArray[i]);
			parameters.add(param);
		}
		// Unlike the camera and audio requests, this one does not call build again and starts on
		// the caller's context rather than the Cocos2dx activity.
		JunhaiAgentPermission agent = getInstance().getAgent();
		agent.setPermissionList(parameters);
		agent.setRequestCallback(callback);
		agent.start(context);
	}

	public static void openCamera(Action callback) {
		String[] permissionArray = new String[]{Manifest.permission.CAMERA};
		String[] deniedTextArray = new String[]{LanguageHelper.getString("gypermission_camera")};
		List<PermissionParam> parameters = new ArrayList<PermissionParam>();
		for (int i = 0; i < permissionArray.length; i++) {
			PermissionParam param = new PermissionParam();
			param.setPermission(permissionArray[i]);
			param.setDeniedText(deniedTextArray[i]);
			parameters.add(param);
		}
		JunhaiAgentPermission agent = getInstance().getAgent();
		// Rebuilding on each request runs build a second time when getAgent has just created the
		// agent.
		agent.build();
		agent.setPermissionList(parameters);
		agent.setRequestCallback(callback);
		agent.start(Cocos2dxHelper.getActivity());
	}

	/**
	 * Same flow as openCamera, with RECORD_AUDIO not marked necessary.
	 */
	public static void openAudio(Action callback) {
		String[] permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};
		String[] deniedTextArray = new String[]{LanguageHelper.getString("gypermission_audio_record")};
		List<PermissionParam> parameters = new ArrayList<PermissionParam>();
		for (int i = 0; i < permissionArray.length; i++) {
			PermissionParam param = new PermissionParam();
			param.setPermission(permissionArray[i]);
			param.setDeniedText(deniedTextArray[i]);
			parameters.add(param);
		}
		JunhaiAgentPermission agent = getInstance().getAgent();
		agent.build();
		agent.setPermissionList(parameters);
		agent.setRequestCallback(callback);
		agent.start(Cocos2dxHelper.getActivity());
	}

}
