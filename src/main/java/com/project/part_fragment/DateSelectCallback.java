/*
 * Checks the order of two dates picked in the wheel popup and stores them as the fragment's query
 * range, which is then shown in its date label.
 */
package com.project.part_fragment;

import android.view.View;

import com.tellevan.loadimage.Utils;
import com.tmholter.holterfemale.view.wheel.WellCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateSelectCallback implements WellCallBack{
	  private final GongQianFragment g;
	  DateSelectCallback(GongQianFragment g){
		  this.g = g;
	  }
		@Override
		public void contentBack(String start_time, String end_time,
				String s3, String s4, String s5, String s6) {
			try{
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				Date startDate = formatter.parse(start_time);
				Date endDate = formatter.parse(end_time);
				// Equal dates pass; an end before the start shows a toast and keeps the previous
				// range.
				if (endDate.before(startDate)) {
					Utils.showToast("选择失败，开始日期不能大于结束日期");
					return;
				}
				g.start_time = start_time;
				g.end_time = end_time;
				g.date_tv.setText(g.start_time +"-"+g.end_time);
				g.del_date.setVisibility(View.VISIBLE);
			}catch(Exception e){
				
			}
		}
}
