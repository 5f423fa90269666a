/*
 * Maps animator resource names to int IDs of the form 0x7f05xxxx. The 16 constants cover entries
 * 0x00 to 0x0f once each.
 */
package com.project.xuehanqian;

public final class R$animator {
	/**
	 * slide_right_in also names an animation ID, but 0x7f050009 differs from 0x7f040014 in its
	 * type byte (0x05 against 0x04). The two IDs therefore never refer to the same resource.
	 */
	public static final int slide_right_in=0x7f050009;
	public static final int slide_right_out=0x7f05000a;
	public static final int slide_shu_in=0x7f05000b;
	public static final int slide_shu_out=0x7f05000c;
	public static final int slide_xia_in=0x7f05000d;
	public static final int slide_xia_out=0x7f05000e;
	public static final int rotate=0x7f050004;
	public static final int scale = 0x7f050005;

	public static final int init_scale = 0x7f050001;
	public static final int move_in = 0x7f050002;
	public static final int move_out = 0x7f050003;
	public static final int second_mark_rotate_h = 0x7f050006;
	public static final int second_mark_rotate_n = 0x7f050007;
	public static final int sink_out = 0x7f050008;
	public static final int yaoyiyao_rotate = 0x7f05000f;
	public static final int cycle = 0x7f050000;

}
