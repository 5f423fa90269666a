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
   * Pixel margin that loadControll subtracts; static, so shared by every instance.
   */
  private static int position = 180;
  private static final int SNAP_VELOCITY = 600;
  private static final int TOUCH_STATE_REST = 0;
  private static final int TOUCH_STATE_SCROLLING = 1;
  private int mCurScreen;
  private int mDefaultScreen = 0;
  private float mLastMotionX;
  private float mLastMotionY;
  private Scroller mScroller;
  private int mTouchSlop;
  private int mTouchState = 0;
  private VelocityTracker mVelocityTracker;

  public ScrollLayout(Context paramContext)
  {
    super(paramContext);
    this.mScroller = new Scroller(paramContext);
    this.mCurScreen = this.mDefaultScreen;
    this.mTouchSlop = ViewConfiguration.get(super.getContext()).getScaledTouchSlop();
  }

  public ScrollLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public ScrollLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.mScroller = new Scroller(paramContext);
    this.mCurScreen = this.mDefaultScreen;
    this.mTouchSlop = ViewConfiguration.get(super.getContext()).getScaledTouchSlop();
  }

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
  public void loadControll(int paramInt1, int paramInt2)
  {
    // Example: dx 720 becomes 540 with a 1080 ms duration; the negative branch maps -720 to -540.
    if ((paramInt1 > 0) && (this.mCurScreen <= 1))
    {
      paramInt1 = Math.abs(paramInt1) - position;
      this.mScroller.startScroll(super.getScrollX(), 0, paramInt1, 0, 2 * Math.abs(paramInt1));
      this.mCurScreen = paramInt2;
      super.invalidate();
      return;
    }
    if ((paramInt1 < 0) && (this.mCurScreen >= -2 + super.getChildCount()))
    {
      paramInt1 += position;
      this.mScroller.startScroll(super.getScrollX(), 0, paramInt1, 0, 2 * Math.abs(paramInt1));
      this.mCurScreen = paramInt2;
      super.invalidate();
      return;
    }
    this.mScroller.startScroll(super.getScrollX(), 0, paramInt1, 0, 2 * Math.abs(paramInt1));
    this.mCurScreen = paramInt2;
    super.invalidate();
  }

  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    if (ShareApplication.debug)
      Log.e(TAG, "onInterceptTouchEvent-slop:" + this.mTouchSlop);
    int i = paramMotionEvent.getAction();
    // Once a drag has started, every further move is taken without rechecking the slop.
    if ((i == 2) && (this.mTouchState != 0))
      return true;
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    switch (i)
    {
    case 0:
      this.mLastMotionX = f1;
      this.mLastMotionY = f2;
      // A touch landing during an unfinished scroll takes over at once instead of reaching a
      // child.
      if (this.mScroller.isFinished())
        this.mTouchState = 0;
      else
        this.mTouchState = 1;
      break;
    case 2:
      // Only horizontal travel beyond the touch slop starts a drag; vertical movement is ignored.
      if ((int)Math.abs(this.mLastMotionX - f1) > this.mTouchSlop)
        this.mTouchState = 1;
      break;
    case 1:
    case 3:
      this.mTouchState = 0;
      break;
    default:
      break;
    }
    return this.mTouchState != 0;
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int i = super.getChildCount();
    int j = 0;
    // Children sit side by side from x = 0, each at its measured width; GONE children take no
    // space.
    for (int k = 0; k < i; k++)
    {
      View localView = super.getChildAt(k);
      if (localView.getVisibility() == 8)
        continue;
      int n = localView.getMeasuredWidth();
      localView.layout(j, 0, j + n, localView.getMeasuredHeight());
      j += n;
    }
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
    if (ShareApplication.debug)
      Log.e(TAG, "onMeasure");
    super.onMeasure(paramInt1, paramInt2);
    int i = View.MeasureSpec.getSize(paramInt1);
    // 1073741824 is MeasureSpec.EXACTLY. Both dimensions must be exact because every child is
    // measured with the same specs, one full page each.
    if (View.MeasureSpec.getMode(paramInt1) != 1073741824)
      throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
    if (View.MeasureSpec.getMode(paramInt2) != 1073741824)
      throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
    int j = super.getChildCount();
    for (int k = 0; k < j; k++)
      super.getChildAt(k).measure(paramInt1, paramInt2);
    // Keeps the current screen in view after a resize, e.g. width 720 on screen 2 gives scrollX
    // 1440.
    super.scrollTo(i * this.mCurScreen, 0);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.mVelocityTracker == null)
      this.mVelocityTracker = VelocityTracker.obtain();
    this.mVelocityTracker.addMovement(paramMotionEvent);
    int i = paramMotionEvent.getAction();
    float f1 = paramMotionEvent.getX();
    paramMotionEvent.getY();
    switch (i)
    {
    case 0:
      if (ShareApplication.debug)
        Log.e(TAG, "event down!");
      if (!this.mScroller.isFinished())
        this.mScroller.abortAnimation();
      this.mLastMotionX = f1;
      break;
    case 1:
    {
      if (ShareApplication.debug)
        Log.e(TAG, "event : up");
      VelocityTracker localVelocityTracker = this.mVelocityTracker;
      // Units of 1000 give pixels per second, compared against 600, the SNAP_VELOCITY value.
      localVelocityTracker.computeCurrentVelocity(1000);
      int j = (int)localVelocityTracker.getXVelocity();
      if (ShareApplication.debug)
        Log.e(TAG, "velocityX:" + j);
      // A rightward fling goes back only from screen 2 or later, and a leftward one forward at
      // most to the second-to-last screen, so flings never settle on the first or last screen.
      if ((j > 600) && (this.mCurScreen > 1))
      {
        if (ShareApplication.debug)
          Log.e(TAG, "snap left");
        if (this.mCurScreen <= 1)
          snapToScreen(1);
        else
          snapToScreen(-1 + this.mCurScreen);
      }
      else if ((j < -600) && (this.mCurScreen < -1 + super.getChildCount()))
      {
        if (ShareApplication.debug)
          Log.e(TAG, "snap right");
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
      this.mTouchState = 0;
      break;
    }
    case 2:
    {
      int k = (int)(this.mLastMotionX - f1);
      this.mLastMotionX = f1;
      super.scrollBy(k, 0);
      break;
    }
    case 3:
      snapToDestination();
      if (this.mVelocityTracker != null)
      {
        this.mVelocityTracker.recycle();
        this.mVelocityTracker = null;
      }
      this.mTouchState = 0;
      break;
    default:
      break;
    }
    // Always consumes the event so the rest of the gesture keeps arriving here.
    return true;
  }

  public void setToScreen(int paramInt)
  {
    // Clamped to valid indices and applied without animation.
    this.mCurScreen = Math.max(0, Math.min(paramInt, -1 + super.getChildCount()));
    super.scrollTo(this.mCurScreen * super.getWidth(), 0);
  }

  // Snaps to the nearest screen, kept between the second and the second-to-last one.
  public void snapToDestination()
  {
    int i = super.getWidth();
    // Rounds to the nearest page, e.g. width 720 and scrollX 1100 give (1100+360)/720 = 2. A zero
    // width throws on the division.
    int j = (super.getScrollX() + i / 2) / i;
    if (j <= 1)
      snapToScreen(1);
    else if (j >= -2 + super.getChildCount())
      snapToScreen(-2 + super.getChildCount());
    else
      snapToScreen(j);
  }

  public void snapToScreen(int paramInt)
  {
    int i = Math.max(0, Math.min(paramInt, -1 + super.getChildCount()));
    if (super.getScrollX() == i * super.getWidth())
      return;
    int j = i * super.getWidth() - super.getScrollX();
    // Re-snapping to the current screen from more than 180 px away goes through loadControll.
    // Other moves animate at 2 ms per pixel, e.g. 300 px takes 600 ms.
    if ((this.mCurScreen == i) && (Math.abs(j) > position))
    {
      loadControll(j, i);
      return;
    }
    this.mScroller.startScroll(super.getScrollX(), 0, j, 0, 2 * Math.abs(j));
    this.mCurScreen = i;
    super.invalidate();
  }
}
