package com.ryg.slideview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The view of one list row (JiGongQianFragment.MessageItem keeps it as a field).
 */
public class SlideView extends LinearLayout {

	public SlideView(Context context) {
		super(context);
	}
}
