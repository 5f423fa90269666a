package com.project.part_fragment;

/**
 * Posted by the handler when a list has loaded: closes the loading dialog.
 */
class JiGongQianFragment$1$1 implements Runnable {
	final JiGongQianFragment$1 handler;

	JiGongQianFragment$1$1(JiGongQianFragment$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.progressDialog.dismiss();
	}
}
