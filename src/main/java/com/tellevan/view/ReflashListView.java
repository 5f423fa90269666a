/*
 * Pull-to-refresh list: a header from refurbish_layout is hidden by a negative top padding equal
 * to its measured height, and dragging down at the list's top reveals it at half the finger's
 * travel. changeState sets the header's text and padding for DONE, PULL, RELEASE and REFRESHING;
 * lifting the finger in RELEASE calls the listener, and the header stays open until
 * refreshComplete.
 */
package com.tellevan.view;

import com.tellevan.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的ListView: 在列表顶部下拉超过头部高度后松开, 调用OnRefreshListener.onRefresh();
 * 刷新结束后调用refreshComplete()收起头部.
 */
public class ReflashListView extends ListView {
	private static final int DONE = 0; // 收起
	private static final int PULL = 1; // 下拉中, 松开不刷新
	private static final int RELEASE = 2; // 下拉足够, 松开刷新
	private static final int REFRESHING = 3;
	private static final int RATIO = 2; // 手指移动距离与头部移动距离之比

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener refreshListener;
	private View headView;
	private TextView tipsText;
	private int headHeight;
	private int state = DONE;
	private boolean recording = false;
	private float startY;

	public ReflashListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.refurbish_layout, null);
		tipsText = (TextView) headView.findViewById(R.id.refresh_tips);
		// Measuring with UNSPECIFIED before layout gives the header's natural height, needed to
		// hide it before it is first drawn.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headHeight, 0, 0);
		// As a non-selectable header it is position 0, so getFirstVisiblePosition() == 0 means the
		// list is at its top.
		addHeaderView(headView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag is tracked only at the top of the list and while no refresh is running.
			if (getFirstVisiblePosition() == 0 && state != REFRESHING) {
				recording = true;
				startY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 按下时被某一行拿走了事件, 从第一次移动开始记录
			if (!recording && getFirstVisiblePosition() == 0 && state != REFRESHING) {
				recording = true;
				startY = ev.getY();
			}
			if (recording) {
				// The cast applies to the difference, then integer division halves it: with an
				// 80-pixel header, 160 pixels of travel give 80 >= 80, so RELEASE.
				int pull = (int) (ev.getY() - startY) / RATIO;
				if (pull > 0) {
					changeState(pull >= headHeight ? RELEASE : PULL);
					// The padding runs from -headHeight, fully hidden, up to 0 and past it as the
					// finger keeps moving.
					headView.setPadding(0, pull - headHeight, 0, 0);
				} else {
					// Moving back above the start point collapses the header again.
					changeState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			// A cancelled gesture never refreshes, even past the threshold.
			if (state == RELEASE && ev.getAction() == MotionEvent.ACTION_UP) {
				changeState(REFRESHING);
				// The listener must be set before the user can pull this far.
				refreshListener.onRefresh();
			} else if (state != REFRESHING) {
				changeState(DONE);
			}
			break;
		}
		// The event still goes to ListView, so the list keeps scrolling and clicking during a
		// pull.
		return super.onTouchEvent(ev);
	}

	private void changeState(int newState) {
		state = newState;
		switch (state) {
		case DONE:
			headView.setPadding(0, -headHeight, 0, 0);
			tipsText.setText(R.string.pull_to_refresh);
			break;
		case PULL:
			tipsText.setText(R.string.pull_to_refresh);
			break;
		case RELEASE:
			tipsText.setText(R.string.release_to_refresh);
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			tipsText.setText(R.string.refreshing);
			break;
		}
	}

	/** 刷新结束, 收起头部 **/
	public void refreshComplete() {
		changeState(DONE);
	}
}
