package com.project.part_activity;

import android.app.Activity;

import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

/**
 * TimeSelect for editing a saved entry: starts on the entry's times, stored before it opens as
 * "startHour", "startMin", "endHour", "endMin" (minutes as five-minute steps).
 */
public class TimeSelect2 extends TimeSelect {

	public TimeSelect2(Activity context, WellCallBack callBack) {
		super(context, callBack);
		start_hour_np.setValue(Integer.parseInt(PerfHelper.getStringData("startHour")));
		start_min_np.setValue(Integer.parseInt(PerfHelper.getStringData("startMin")));
		end_hour_np.setValue(Integer.parseInt(PerfHelper.getStringData("endHour")));
		end_min_np.setValue(Integer.parseInt(PerfHelper.getStringData("endMin")));
	}
}
