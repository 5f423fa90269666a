/*
 * Toggles the fragment's share popup from its cancel button: it dismisses the popup if shown,
 * otherwise drops it below the title bar.
 */
package com.project.part_fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PopupToggleListener implements OnClickListener{
	  private final GongQianFragment g;
	  PopupToggleListener(GongQianFragment g){
		  this.g = g;
	  }
	

		@Override
		public void onClick(View v) {
			if(g.pop.isShowing())
				g.pop.dismiss();
			else
				g.pop.showAsDropDown(g.title_item);
		}
}
