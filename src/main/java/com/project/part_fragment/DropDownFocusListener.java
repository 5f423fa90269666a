/*
 * Shows the suggestion list of an AutoCompleteTextView as soon as it gains focus; the view is
 * cast, so attach this only to that type.
 */
package com.project.part_fragment;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.AutoCompleteTextView;

class DropDownFocusListener implements OnFocusChangeListener{
	  private final GongQianFragment g;
	  DropDownFocusListener(GongQianFragment g){
		  this.g = g;
	  }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		AutoCompleteTextView r = (AutoCompleteTextView) v;
		if (hasFocus) {
			r.showDropDown();
		}
	}
}
