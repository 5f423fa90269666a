package com.tellevan.sildingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动菜单: the content view lies above two menus, the left one (the activity's behind view) and the
 * right one (setSecondaryMenu). Sliding the content aside uncovers a menu: by dragging it (touch
 * mode TOUCHMODE_FULLSCREEN) or, while a menu shows, by a drag or a tap on the content, which also
 * closes it; showContent closes it too. The content's edge casts the shadow drawable and the menu it
 * uncovers fades in from dark.
 */
public class SlidingMenu extends ViewGroup {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** Only the left menu slides in. */
	private static final int LEFT = 0;
	/** Both menus slide in: the left one as the content moves right, the right one as it moves left. */
	public static final int LEFT_RIGHT = 2;

	private FrameLayout mMenu;
	private FrameLayout mSecondaryMenu;
	private FrameLayout mContent;

	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
	/** Width of the content left in sight when a menu is open. */
	private int mBehindOffset;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private Drawable mSecondaryShadowDrawable;
	private float mFadeDegree;
	private Paint mFadePaint = new Paint();

	/** The content's shift in pixels: > 0 uncovers the left menu, < 0 the right one. */
	private int mOffset;
	/** 1 when the left menu is (or is sliding) open, -1 the right one, 0 none. */
	private int mShown;
	private ValueAnimator mAnimator;

	private int mTouchSlop;
	private float mDownX, mDownY;
	private int mDownOffset;
	private boolean mDragging;

	public SlidingMenu(Context context) {
		super(context);
		mMenu = new FrameLayout(context);
		mSecondaryMenu = new FrameLayout(context);
		mContent = new FrameLayout(context);
		addView(mMenu);
		addView(mSecondaryMenu);
		addView(mContent);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOffset(0);
	}

	void setMenu(int layoutResID) {
		mMenu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, mMenu);
	}

	void setContent(int layoutResID) {
		mContent.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, mContent);
	}

	public void setSecondaryMenu(int layoutResID) {
		mSecondaryMenu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, mSecondaryMenu);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setBehindOffsetRes(int resID) {
		mBehindOffset = getResources().getDimensionPixelSize(resID);
		requestLayout();
	}

	public void setShadowWidthRes(int resID) {
		mShadowWidth = getResources().getDimensionPixelSize(resID);
		invalidate();
	}

	public void setShadowDrawable(int resID) {
		mShadowDrawable = getResources().getDrawable(resID);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int resID) {
		mSecondaryShadowDrawable = getResources().getDrawable(resID);
		invalidate();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
		invalidate();
	}

	public boolean isMenuShowing() {
		return mShown != 0;
	}

	public void showContent() {
		slideTo(0);
	}

	private int getMenuWidth() {
		return Math.max(0, getWidth() - mBehindOffset);
	}

	/**
	 * Slides the content to show the left menu (side 1), the right one (-1) or itself (0).
	 */
	private void slideTo(int side) {
		mShown = side;
		if (mAnimator != null)
			mAnimator.cancel();
		mAnimator = ValueAnimator.ofInt(mOffset, side * getMenuWidth());
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void setOffset(int offset) {
		mOffset = offset;
		mContent.setTranslationX(offset);
		mMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		mSecondaryMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menuWidth = Math.max(0, width - mBehindOffset);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
		mMenu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), h);
		mSecondaryMenu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = getMenuWidth();
		mMenu.layout(0, 0, menuWidth, height);
		mSecondaryMenu.layout(width - menuWidth, 0, width, height);
		mContent.layout(0, 0, width, height);
		if (mAnimator == null || !mAnimator.isRunning())
			setOffset(mShown * menuWidth);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		// The menu being uncovered is darkened by fade degree while the content still hides it.
		if (child != mContent && child.getVisibility() == VISIBLE && mFadeDegree > 0) {
			float closed = 1 - Math.abs(mOffset) / (float) Math.max(1, getMenuWidth());
			mFadePaint.setColor(Color.argb((int) (255 * mFadeDegree * closed), 0, 0, 0));
			canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mFadePaint);
		}
		return more;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mOffset > 0 && mShadowDrawable != null) {
			mShadowDrawable.setBounds(mOffset - mShadowWidth, 0, mOffset, getHeight());
			mShadowDrawable.draw(canvas);
		} else if (mOffset < 0 && mSecondaryShadowDrawable != null) {
			int edge = getWidth() + mOffset;
			mSecondaryShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			mSecondaryShadowDrawable.draw(canvas);
		}
	}

	private boolean canDrag() {
		return mTouchModeAbove == TOUCHMODE_FULLSCREEN || isMenuShowing();
	}

	private boolean isOnContent(float x) {
		return x >= mOffset && x < getWidth() + mOffset;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownOffset = mOffset;
			mDragging = false;
			// While a menu shows, the content takes no touches: a tap on it closes the menu.
			return isMenuShowing() && isOnContent(mDownX);
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			mDragging = canDrag() && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
			return mDragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownOffset = mOffset;
			return canDrag();
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && canDrag() && Math.abs(ev.getX() - mDownX) > mTouchSlop)
				mDragging = true;
			if (mDragging) {
				int max = getMenuWidth();
				int min = mMode == LEFT_RIGHT ? -max : 0;
				int offset = mDownOffset + (int) (ev.getX() - mDownX);
				setOffset(Math.max(min, Math.min(max, offset)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				// Released past half the menu's width, the menu opens; otherwise it closes.
				int half = getMenuWidth() / 2;
				slideTo(mOffset > half ? 1 : mOffset < -half ? -1 : 0);
			} else if (isMenuShowing()) {
				showContent();
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
