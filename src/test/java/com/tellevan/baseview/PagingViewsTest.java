/*
 * Drives two paging views with hand-made touch events. ScrollLayout is moved by direct calls and
 * by flings, with the looper clock advanced until its scroll ends. ImageDetailViewPager is checked
 * for when it still takes over a drag once its left and right switches are off, and for what its
 * listener hears.
 */
package com.tellevan.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagingViewsTest {
	final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Feeds the events to onTouchEvent directly, skipping interception; events are 10 ms apart at
	 * y = 50.
	 */
	static void fling(View v, float... xs) {
		for (int i = 0; i < xs.length; i++) {
			// The first point is a down, the last an up and any between are moves; four points
			// give down, move, move, up.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(0, 10 * i, action, xs[i], 50, 0);
			v.onTouchEvent(e);
		}
	}

	/**
	 * Advances the main looper's clock by two seconds, then calls computeScroll so the layout
	 * applies its scroller's position.
	 */
	void settle(ScrollLayout sl) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		sl.computeScroll();
	}

	@Test
	public void scrollLayoutPagesByCallsAndFlings() {
		ScrollLayout sl = new ScrollLayout(ctx);
		for (int i = 0; i < 4; i++)
			sl.addView(new View(ctx));
		// Four children 100 px wide put screen n at scrollX 100·n.
		sl.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		sl.layout(0, 0, 100, 200);
		// Screen 9 does not exist, so the index is held to the last, 3, at scrollX 300.
		sl.setToScreen(9);
		assertEquals(3, sl.getCurScreen());
		assertEquals(300, sl.getScrollX());
		// snapToScreen scrolls over time, so the result is read only after settle.
		sl.snapToScreen(1);
		settle(sl);
		assertEquals(1, sl.getCurScreen());
		assertEquals(100, sl.getScrollX());
		// x falls from 80 to 10, a drag to the left.
		fling(sl, 80, 50, 20, 10); // fling to the left: next screen
		settle(sl);
		assertEquals(2, sl.getCurScreen());
		assertEquals(200, sl.getScrollX());
		fling(sl, 10, 40, 70, 80); // fling to the right: back
		settle(sl);
		assertEquals(1, sl.getCurScreen());
		fling(sl, 10, 40, 70, 80); // flings never settle on the first screen
		settle(sl);
		assertEquals(1, sl.getCurScreen());
		assertEquals(100, sl.getScrollX());
	}

	@Test
	public void viewPagerStopsPagingWhenBothSidesAreOff() {
		final ImageDetailViewPager vp = new ImageDetailViewPager(ctx);
		// Three pages, each a bare View that is also its own page key.
		vp.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public Object instantiateItem(ViewGroup c, int p) {
				View v = new View(ctx);
				c.addView(v);
				return v;
			}

			public void destroyItem(ViewGroup c, int p, Object o) {
				c.removeView((View) o);
			}

			public boolean isViewFromObject(View v, Object o) {
				return v == o;
			}
		});
		// The pager needs a size before a drag can be measured against it.
		vp.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		vp.layout(0, 0, 100, 200);
		final List<String> told = new ArrayList<String>();
		vp.setOnViewListener(new ImageDetailViewPager.OnViewListener() {
			public void onDoubleTap() {
			}

			public void onLeftOption(boolean b) {
				told.add("left " + b);
			}

			public void onLongPress() {
			}

			public void onRightOption(boolean b) {
				told.add("right " + b);
			}

			public void onSingleTapConfirmed() {
			}
		});
		// With only the left side off, a right-to-left drag is still taken.
		vp.isLeft(false);
		assertTrue(intercepts(vp));
		// With both sides off the same drag is left to the children.
		vp.isRight(false);
		assertFalse(intercepts(vp));
		// Each switch reached the listener once, in call order, with the value passed.
		assertEquals("[left false, right false]", told.toString());
	}

	/**
	 * A leftward drag of 60 px from x = 80 to x = 20; the answer to the move is returned, and the
	 * up ends the gesture so the next call starts fresh.
	 */
	static boolean intercepts(ViewGroup v) {
		v.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 50, 0));
		boolean taken = v.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 50, 0));
		v.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 20, 50, 0));
		return taken;
	}
}
