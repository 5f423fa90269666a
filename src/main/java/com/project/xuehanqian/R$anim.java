/*
 * Maps each animation resource name to the fixed int ID that Android resource calls take, with no
 * logic or state. Every value has the form 0x7f04xxxx. The 0x7f byte marks the app's own package,
 * 0x04 is the type byte shared by all these constants, and the low 16 bits index the entry. The 32
 * constants fill entries 0x00 to 0x1f with no gap or repeat.
 */
package com.project.xuehanqian;

public final class R$anim {
	/**
	 * These are static final ints, so Java copies their values into calling code at compile time.
	 * A changed number only reaches callers that are recompiled.
	 */
	public static final int push_bottom_in = 0x7f040009;
	public static final int push_bottom_in2 = 0x7f04000a;
	public static final int prossbar = 0x7f040008;
	public static final int push_bottom_out = 0x7f04000b;
	public static final int push_left_in = 0x7f04000c;

	public static final int push_left_out = 0x7f04000d;
	public static final int push_right_in = 0x7f04000e;

	public static final int push_right_out = 0x7f04000f;
	
	/**
	 * Entry order and line order differ. These four take 0x12 to 0x15, while 0x10 and 0x11 are
	 * declared further down.
	 */
	public static final int slide_left_in = 0x7f040012;
	public static final int slide_left_out = 0x7f040013;
	public static final int slide_right_in = 0x7f040014;
	public static final int slide_right_out = 0x7f040015;
	
	public static final int switcher_in_left=0x7f040016;
	public static final int switcher_in_right=0x7f040017;
	public static final int switcher_out_right=0x7f040019;
	public static final int switcher_out_left=0x7f040018;
	public static final int gridview_alpha=0x7f040000;
	public static final int init_alpha=0x7f040001;
	public static final int init_alphas = 0x7f040002;
	public static final int layout_gridview_alpha = 0x7f040003;
	
	public static final int map_bottom_in=0x7f040004;
	public static final int map_bottom_out=0x7f040005;
	public static final int map_top_in=0x7f040006;
	public static final int map_top_out=0x7f040007;
	
	/**
	 * 0x7F and 0x7f are the same Java literal, so these two follow the same 0x7f04 pattern and
	 * take entries 0x10 and 0x11.
	 */
	public static final int share_translate_prodetail_in = 0x7F040010;
	public static final int share_translate_prodetail_out = 0x7F040011;

	public static final int umeng_socialize_fade_in = 0x7F04001a;
	public static final int umeng_socialize_fade_out = 0x7F04001b;
	public static final int umeng_socialize_shareboard_animation_in = 0x7F04001c;
	public static final int umeng_socialize_shareboard_animation_out = 0x7F04001d;
	public static final int umeng_socialize_slide_in_from_bottom = 0x7F04001e;
	public static final int umeng_socialize_slide_out_from_bottom = 0x7F04001f;

}
