/*
 * Callback that receives true only when results came back and every one was granted.
 */
package com.pelvero.gypermission.gyapi;

public interface Action {
	void onAction(boolean granted);
}
