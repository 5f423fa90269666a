package com.project.part_fragment;

import android.os.Message;

class WorkThread extends Thread {
	final RiLiFragment fragment;
	WorkThread(RiLiFragment rilifragment) {
		fragment = rilifragment;
	}
	// run方法是来自于Runnable接口
	@Override
	public void run() {
		// Every 3000 ms, COMPLETED is sent to the fragment's handler to advance the gallery. An
		// interrupt is printed and ends the thread.
		while (true) {
			try{
				Thread.sleep(3000);
				Message msg = new Message();
				msg.what = RiLiFragment.COMPLETED;
				fragment.handler.sendMessage(msg);
			}catch(InterruptedException e){
				e.printStackTrace();
				return;
			}
		}
	}
}
