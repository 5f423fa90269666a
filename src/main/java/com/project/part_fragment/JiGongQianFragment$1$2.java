package com.project.part_fragment;

/**
 * Posted by the handler when a list starts loading: shows the loading dialog.
 */
class JiGongQianFragment$1$2 implements Runnable {
	final JiGongQianFragment$1 handler;

	JiGongQianFragment$1$2(JiGongQianFragment$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.progressDialog.setMessage("数据正在加载中...");
		handler.fragment.progressDialog.show();
	}
}
