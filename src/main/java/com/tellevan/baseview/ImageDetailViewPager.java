/*
 * A ViewPager whose paging can be switched off through two flags: it intercepts touch events only
 * while isLeft or isRight is set, so with both cleared every gesture stays with its child views.
 * The setters for the two flags also pass each new value to the registered OnViewListener, if
 * there is one.
 */
package com.tellevan.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tellevan.entity.Listitem;

public class ImageDetailViewPager extends ViewPager {
	private boolean isLeft = true;
	private boolean isMove = true;
	private boolean isRight = true;
	private OnViewListener mListener;

	public ImageDetailViewPager(Context context) {
		super(context);
	}

	public ImageDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnViewListener getOnViewListener() {
		return this.mListener;
	}

	/**
	 * The flag is stored before the listener is told, so both the listener and later intercept
	 * checks see the new value; with no listener set, only the flag changes.
	 */
	public void isLeft(boolean b) {
		this.isLeft = b;
		if (this.mListener != null)
			this.mListener.onLeftOption(this.isLeft);
	}

	public void isMove(boolean b) {
		this.isMove = b;
	}

	public void isRight(boolean b) {
		this.isRight = b;
		if (this.mListener != null)
			this.mListener.onRightOption(this.isRight);
	}

	/**
	 * Returning false hands each event to the child views, and the pager never starts a swipe
	 * itself.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if ((this.isLeft) || (this.isRight)) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	public void setOnViewListener(OnViewListener listener) {
		this.mListener = listener;
	}

	public static interface OnArticleOptions {
		public static final int FAV_ = 2;
		public static final int FAV_CANCLE = 1;

		public void onInitData(Listitem item);

		public void onThings(int option);
	}

	public static interface OnViewListener {
		public void onDoubleTap();

		public void onLeftOption(boolean isLeft);

		public void onLongPress();

		public void onRightOption(boolean isRight);

		public void onSingleTapConfirmed();
	}
}
