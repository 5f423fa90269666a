/*
 * Counts the owner's shared time down once per second while flag is set, posting what 1 for
 * positive values and what 2 at zero to the UI handler, whose END branch clears flag.
 */
package com.tellevan.ui;

import android.os.Message;

	// 功能：一条线程，用于倒计时验证码
	class CountdownThread extends Thread {
		final UserRegister owner;
		CountdownThread(UserRegister userRegister) {
			owner = userRegister;
		}
		public void run() {
			while (owner.time > -1 && owner.flag) {
				try {
					Thread.sleep(1000);
					owner.time--;
					Message msg = new Message();
					if (owner.time > 0) {
						msg.what = 1;
					} else if (owner.time == 0) {
						msg.what = 2;
					}
					owner.handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
