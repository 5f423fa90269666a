package com.project.part_fragment;

import android.view.View;

class JiGongQianFragment$delClick implements View.OnClickListener{
	
	final JiGongQianFragment fragment;
	private String nid;
	private int type;
	
	public JiGongQianFragment$delClick(JiGongQianFragment jiGongQianFragment, String nid, int type) {
		super();
		this.fragment = jiGongQianFragment;
		this.type = 1;
		this.nid = nid;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		// The delete task runs asynchronously, so dialog2 closes right away, whatever the
		// deletion's outcome.
		new JiGongQianFragment$DelJiaBanInfo(fragment, nid, type).execute(new Void[] { null });
		fragment.dialog2.dismiss();
	}
}
