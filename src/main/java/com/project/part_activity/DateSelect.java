/*
 * Shows a start and an end date picker in a focusable, full-width popup over a translucent dark
 * background. Confirm dismisses it and passes both dates as zero-padded yyyy-MM-dd strings as the
 * first two of the callback's six arguments, with the other four empty; cancel only dismisses.
 */
package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.tmholter.holterfemale.view.wheel.WellCallBack;

/**
 * 选择开始日期和结束日期的弹出框, 确定后把两个 "yyyy-MM-dd" 交给 WellCallBack.
 */
public class DateSelect extends PopupWindow implements OnClickListener {
	private DatePicker start_dp, end_dp;
	private WellCallBack callBack;

	public DateSelect(Activity context, WellCallBack callBack) {
		super(context);
		this.callBack = callBack;
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.date_select_layout, null);
		start_dp = (DatePicker) mMenuView.findViewById(R.id.start_dp);
		end_dp = (DatePicker) mMenuView.findViewById(R.id.end_dp);
		((Button) mMenuView.findViewById(R.id.date_sure_btn)).setOnClickListener(this);
		((Button) mMenuView.findViewById(R.id.date_cancle_btn)).setOnClickListener(this);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	private String getDate(DatePicker dp) {
		// DatePicker months count from 0, so one is added; April 5, 2024 becomes "2024-04-05".
		return String.format("%04d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
	}

	@Override
	public void onClick(View v) {
		// Dismissed for both buttons; only the confirm id reaches the callback.
		dismiss();
		if (v.getId() == R.id.date_sure_btn) {
			callBack.contentBack(getDate(start_dp), getDate(end_dp), "", "", "", "");
		}
	}
}
