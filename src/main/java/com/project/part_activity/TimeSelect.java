/*
 * Popup for entering a time span with start and end hour and minute pickers and two text fields.
 * It opens on the current time, with minutes rounded down to a five-minute step, and the fields
 * filled from stored preferences. Confirm dismisses it and sends the hours, the minutes turned
 * back into real minutes and the trimmed field texts as strings to the callback; cancel only
 * dismisses. The pickers are package-visible so a subclass can set other starting values after
 * this constructor runs.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

import java.util.Calendar;

/**
 * 计时加班的弹出框: 开始和结束的时、分(五分钟一档), 工种和每小时工资. 确定后交给 WellCallBack:
 * 开始时, 开始分, 结束时, 结束分, 工种, 工资. 工种和工资先填上次保存的 "jishigongzhong"/"jishigongzi".
 */
public class TimeSelect extends PopupWindow implements OnClickListener {
	private View mMenuView;
	NumberPicker start_hour_np, start_min_np, end_hour_np, end_min_np;
	private EditText gongzhong_ed, gongzi_ed;
	private WellCallBack callBack;

	public TimeSelect(Activity context, WellCallBack callBack) {
		super(context);
		this.callBack = callBack;
		mMenuView = LayoutInflater.from(context).inflate(R.layout.time_select_layout, null);
		// initPicker looks views up in mMenuView, so the layout must be inflated before these
		// calls.
		start_hour_np = initPicker(R.id.start_hour_np, false);
		start_min_np = initPicker(R.id.start_min_np, true);
		end_hour_np = initPicker(R.id.end_hour_np, false);
		end_min_np = initPicker(R.id.end_min_np, true);
		Calendar now = Calendar.getInstance();
		start_hour_np.setValue(now.get(Calendar.HOUR_OF_DAY));
		// Minute 37 gives index 37 / 5 = 7, which the picker shows as "35".
		start_min_np.setValue(now.get(Calendar.MINUTE) / 5);
		end_hour_np.setValue(now.get(Calendar.HOUR_OF_DAY));
		end_min_np.setValue(now.get(Calendar.MINUTE) / 5);
		gongzhong_ed = (EditText) mMenuView.findViewById(R.id.time_gongzhong_ed);
		gongzi_ed = (EditText) mMenuView.findViewById(R.id.time_gongzi_ed);
		gongzhong_ed.setText(PerfHelper.getStringData("jishigongzhong"));
		gongzi_ed.setText(PerfHelper.getStringData("jishigongzi"));
		((Button) mMenuView.findViewById(R.id.time_sure_btn)).setOnClickListener(this);
		((Button) mMenuView.findViewById(R.id.time_cancle_btn)).setOnClickListener(this);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	/**
	 * Hours 0-23; minutes as twelve five-minute steps shown as 00..55.
	 */
	private NumberPicker initPicker(int id, boolean minutes) {
		NumberPicker picker = (NumberPicker) mMenuView.findViewById(id);
		picker.setMinValue(0);
		if (minutes) {
			// Index i is shown as i * 5, giving twelve labels "00" to "55".
			String[] values = new String[12];
			for (int i = 0; i < values.length; i++) {
				values[i] = String.format("%02d", i * 5);
			}
			// The maximum must equal values.length - 1, or the displayed labels would not match
			// the value range.
			picker.setMaxValue(values.length - 1);
			picker.setDisplayedValues(values);
		} else {
			picker.setMaxValue(23);
		}
		return picker;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.time_sure_btn) {
			// Picker index 7 is sent as "35"; hours are sent unpadded, so nine o'clock is "9".
			callBack.contentBack(String.valueOf(start_hour_np.getValue()),
					String.valueOf(start_min_np.getValue() * 5),
					String.valueOf(end_hour_np.getValue()),
					String.valueOf(end_min_np.getValue() * 5),
					gongzhong_ed.getText().toString().trim(),
					gongzi_ed.getText().toString().trim());
		}
	}
}
