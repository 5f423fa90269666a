package com.tmholter.holterfemale.view.wheel;

/**
 * Answer of a picker popup: six values, their meaning set by the popup that calls it.
 */
public interface WellCallBack {

	public void contentBack(String s, String s1, String s2, String s3, String s4, String s5);
}
