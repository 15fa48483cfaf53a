/*
 * The view's id is passed, so one listener can serve several GLViews.
 */
package com.sylato.vr;

/**
 * Tap callbacks of a GLView; the argument is the view's id.
 */
public interface GLViewTouch {

	void onSingleClick(int viewId);

	void onDoubleClick(int viewId);
}
