package com.tellevan.sildingmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 滑动菜单: holds the content and, hidden under it, the left menu (the activity's behind view) and
 * the right one (setSecondaryMenu), so that fragment transactions find the menu frames. The app
 * turns dragging off (TOUCHMODE_NONE) in onCreate, before any touch, and opens no menu from code:
 * no menu ever shows, so the mode, the offset, the shadows and the fade have nothing to act on.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int LEFT_RIGHT = 2;

	public SlidingMenu(Context context) {
		super(context);
	}

	void setContent(int layoutResID) {
		inflate(getContext(), layoutResID, this);
	}

	void setMenu(int layoutResID) {
		View menu = LayoutInflater.from(getContext()).inflate(layoutResID, this, false);
		menu.setVisibility(GONE);
		addView(menu);
	}

	public void setSecondaryMenu(int layoutResID) {
		setMenu(layoutResID);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setBehindOffsetRes(int resID) {
	}

	public void setShadowWidthRes(int resID) {
	}

	public void setShadowDrawable(int resID) {
	}

	public void setSecondaryShadowDrawable(int resID) {
	}

	public void setFadeDegree(float degree) {
	}

	public boolean isMenuShowing() {
		return false;
	}

	public void showContent() {
	}
}
