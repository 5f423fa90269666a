/*
 * A horizontal pager of children, each measured to the full exact size and laid out side by side.
 * A drag scrolls the content directly; on release, the fling speed or the nearest position picks a
 * screen, and snapToScreen animates there through the Scroller. computeScroll then advances that
 * animation on each redraw. mCurScreen is shared by every step: the snap code updates it, and
 * onMeasure and setToScreen scroll back to it. Snaps from drag or release stay between the second
 * and second-to-last screen, and some moves are shortened by position pixels in loadControll.
 */
package com.tellevan.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tellevan.app.ShareApplication;

public class ScrollLayout extends ViewGroup
{
  private static final String TAG = "ScrollLayout";
  /**
   * A pixel amount shared by all instances: snapToScreen compares the snap distance against it,
   * and loadControll subtracts it.
   */
  private static int position = 180;
  private static final int SNAP_VELOCITY = 600;
  private static final int TOUCH_STATE_REST = 0;
  private static final int TOUCH_STATE_SCROLLING = 1;
  /**
   * The screen being shown or animated to; onMeasure uses it to restore the scroll offset.
   */
  private int mCurScreen;
  private int mDefaultScreen = 0;
  private float mLastMotionX;
  private float mLastMotionY;
  private Scroller mScroller;
  /**
   * The horizontal distance a finger must travel before onInterceptTouchEvent takes the gesture
   * from the children.
   */
  private int mTouchSlop;
  private int mTouchState = TOUCH_STATE_REST;
  private VelocityTracker mVelocityTracker;

  public ScrollLayout(Context context)
  {
    super(context);
    this.mScroller = new Scroller(context);
    this.mCurScreen = this.mDefaultScreen;
    this.mTouchSlop = ViewConfiguration.get(super.getContext()).getScaledTouchSlop();
  }

  public ScrollLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public ScrollLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.mScroller = new Scroller(context);
    this.mCurScreen = this.mDefaultScreen;
    this.mTouchSlop = ViewConfiguration.get(super.getContext()).getScaledTouchSlop();
  }

  /**
   * This runs during drawing, and each call moves to the Scroller's next offset and asks for
   * another frame. Calling startScroll and then invalidate is therefore enough to animate a snap.
   */
  public void computeScroll()
  {
    if (this.mScroller.computeScrollOffset())
    {
      super.scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
      super.postInvalidate();
    }
  }

  public int getCurScreen()
  {
    return this.mCurScreen;
  }

  // Near the first or last screen the scroll distance is shortened by "position".
  public void loadControll(int dx, int whichScreen)
  {
    // Example: dx = 500 from screen 1 becomes 500 - 180 = 320, scrolled over 640 ms, so the move
    // ends 180 pixels short of the full distance.
    if ((dx > 0) && (this.mCurScreen <= 1))
    {
      dx = Math.abs(dx) - position;
      this.mScroller.startScroll(super.getScrollX(), 0, dx, 0, 2 * Math.abs(dx));
      this.mCurScreen = whichScreen;
      super.invalidate();
      return;
    }
    if ((dx < 0) && (this.mCurScreen >= -2 + super.getChildCount()))
    {
      // Example: dx = -500 becomes -320, stopping 180 pixels short of the full leftward distance.
      dx += position;
      this.mScroller.startScroll(super.getScrollX(), 0, dx, 0, 2 * Math.abs(dx));
      this.mCurScreen = whichScreen;
      super.invalidate();
      return;
    }
    this.mScroller.startScroll(super.getScrollX(), 0, dx, 0, 2 * Math.abs(dx));
    this.mCurScreen = whichScreen;
    super.invalidate();
  }

  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (ShareApplication.debug)
      Log.e(TAG, "onInterceptTouchEvent-slop:" + this.mTouchSlop);
    int action = ev.getAction();
    // Once a drag has been claimed, each later move is intercepted at once, without checking the
    // slop again.
    if ((action == MotionEvent.ACTION_MOVE) && (this.mTouchState != TOUCH_STATE_REST))
      return true;
    float x = ev.getX();
    float y = ev.getY();
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:
      this.mLastMotionX = x;
      this.mLastMotionY = y;
      // A touch that lands while a snap is still animating is claimed right away, so onTouchEvent
      // can stop the animation.
      if (this.mScroller.isFinished())
        this.mTouchState = TOUCH_STATE_REST;
      else
        this.mTouchState = TOUCH_STATE_SCROLLING;
      break;
    case MotionEvent.ACTION_MOVE:
      // Only horizontal travel is tested; vertical movement never claims the gesture.
      if ((int)Math.abs(this.mLastMotionX - x) > this.mTouchSlop)
        this.mTouchState = TOUCH_STATE_SCROLLING;
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.mTouchState = TOUCH_STATE_REST;
      break;
    default:
      break;
    }
    return this.mTouchState != TOUCH_STATE_REST;
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int i = super.getChildCount();
    int j = 0;
    // Screen k starts at k times the child width only while no earlier child is GONE, because GONE
    // children take no space.
    for (int k = 0; k < i; k++)
    {
      View child = super.getChildAt(k);
      if (child.getVisibility() == View.GONE)
        continue;
      int n = child.getMeasuredWidth();
      child.layout(j, 0, j + n, child.getMeasuredHeight());
      j += n;
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (ShareApplication.debug)
      Log.e(TAG, "onMeasure");
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int i = View.MeasureSpec.getSize(widthMeasureSpec);
    // Both dimensions must be exact because every child is measured with the same specs, one
    // full page each.
    if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY)
      throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
    if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY)
      throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
    int j = super.getChildCount();
    for (int k = 0; k < j; k++)
      super.getChildAt(k).measure(widthMeasureSpec, heightMeasureSpec);
    // The scroll is reset to the current screen after each measure, so a size change keeps the
    // same screen in view.
    super.scrollTo(i * this.mCurScreen, 0);
  }

  public boolean onTouchEvent(MotionEvent ev)
  {
    // The tracker is obtained on the first event of a gesture and released on up or cancel, so
    // each gesture measures its own velocity.
    if (this.mVelocityTracker == null)
      this.mVelocityTracker = VelocityTracker.obtain();
    this.mVelocityTracker.addMovement(ev);
    int action = ev.getAction();
    float x = ev.getX();
    ev.getY();
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:
      if (ShareApplication.debug)
        Log.e(TAG, "event down!");
      if (!this.mScroller.isFinished())
        this.mScroller.abortAnimation();
      this.mLastMotionX = x;
      break;
    case MotionEvent.ACTION_UP:
    {
      if (ShareApplication.debug)
        Log.e(TAG, "event : up");
      // Units of 1000 give pixels per second, compared against SNAP_VELOCITY.
      this.mVelocityTracker.computeCurrentVelocity(1000);
      int velocityX = (int)this.mVelocityTracker.getXVelocity();
      if (ShareApplication.debug)
        Log.e(TAG, "velocityX:" + velocityX);
      // A positive velocity means the finger moved right, which leads to the previous screen.
      if ((velocityX > SNAP_VELOCITY) && (this.mCurScreen > 1))
      {
        if (ShareApplication.debug)
          Log.e(TAG, "snap left");
        if (this.mCurScreen <= 1)
          snapToScreen(1);
        else
          snapToScreen(-1 + this.mCurScreen);
      }
      else if ((velocityX < -SNAP_VELOCITY) && (this.mCurScreen < -1 + super.getChildCount()))
      {
        if (ShareApplication.debug)
          Log.e(TAG, "snap right");
        // A fast leftward fling goes to the next screen, but never beyond the second-to-last one.
        if (this.mCurScreen >= -2 + super.getChildCount())
          snapToScreen(-2 + super.getChildCount());
        else
          snapToScreen(1 + this.mCurScreen);
      }
      else
      {
        snapToDestination();
      }
      if (this.mVelocityTracker != null)
      {
        this.mVelocityTracker.recycle();
        this.mVelocityTracker = null;
      }
      this.mTouchState = TOUCH_STATE_REST;
      break;
    }
    case MotionEvent.ACTION_MOVE:
    {
      // The content follows the finger: moving it 10 pixels left gives deltaX = 10, which scrolls
      // the view 10 pixels further right.
      int deltaX = (int)(this.mLastMotionX - x);
      this.mLastMotionX = x;
      super.scrollBy(deltaX, 0);
      break;
    }
    case MotionEvent.ACTION_CANCEL:
      snapToDestination();
      if (this.mVelocityTracker != null)
      {
        this.mVelocityTracker.recycle();
        this.mVelocityTracker = null;
      }
      this.mTouchState = TOUCH_STATE_REST;
      break;
    default:
      break;
    }
    // The event is always consumed, so the rest of the gesture keeps arriving here.
    return true;
  }

  public void setToScreen(int whichScreen)
  {
    // This jumps without animation and clamps the index to the child range; for example, 7 with 5
    // children becomes 4.
    this.mCurScreen = Math.max(0, Math.min(whichScreen, -1 + super.getChildCount()));
    super.scrollTo(this.mCurScreen * super.getWidth(), 0);
  }

  // Snaps to the nearest screen, kept between the second and the second-to-last one.
  public void snapToDestination()
  {
    int i = super.getWidth();
    // The scroll position is rounded to the nearest screen: with width 480 and scrollX 700, (700 +
    // 240) / 480 = 1.
    int j = (super.getScrollX() + i / 2) / i;
    if (j <= 1)
      snapToScreen(1);
    else if (j >= -2 + super.getChildCount())
      snapToScreen(-2 + super.getChildCount());
    else
      snapToScreen(j);
  }

  public void snapToScreen(int whichScreen)
  {
    // The target is clamped to the child range before any distance is computed.
    int i = Math.max(0, Math.min(whichScreen, -1 + super.getChildCount()));
    // When the view is already aligned, no animation starts and mCurScreen keeps its old value.
    if (super.getScrollX() == i * super.getWidth())
      return;
    int j = i * super.getWidth() - super.getScrollX();
    // A snap back to the current screen by more than position pixels goes through loadControll,
    // which may shorten it. Any other snap covers the full distance.
    if ((this.mCurScreen == i) && (Math.abs(j) > position))
    {
      loadControll(j, i);
      return;
    }
    // The duration is two milliseconds per pixel; for example, 480 pixels takes 960 ms.
    this.mScroller.startScroll(super.getScrollX(), 0, j, 0, 2 * Math.abs(j));
    this.mCurScreen = i;
    super.invalidate();
  }
}
