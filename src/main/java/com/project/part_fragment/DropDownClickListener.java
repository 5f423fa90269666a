/*
 * Opens the company suggestion list of the fragment's name field whenever that field is tapped.
 */
package com.project.part_fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DropDownClickListener implements OnClickListener{
	  private final GongQianFragment g;
	  DropDownClickListener(GongQianFragment g){
		  this.g = g;
	  }

	@Override
	public void onClick(View v) {
		g.danwei_ed.showDropDown();
	}
}
