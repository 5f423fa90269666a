/*
 * Maps boolean resource names to int IDs 0x7f0a0000 through 0x7f0a0009, one entry each. The IDs
 * select booleans; they do not hold true or false themselves.
 */
package com.project.xuehanqian;

public final class R$bool {
	public static final int offline=0x7f0a0000;
	public static final int hashome=0x7f0a0001;
	
	public static final int article_hastitle=0x7f0a0002;
	public static final int time_tip=0x7f0a0003;
	
	/**
	 * These five take entries 4 to 8, directly after the four constants declared above them.
	 */
	public static final int default_circle_indicator_centered=0x7f0a0004;
	public static final int default_circle_indicator_snap=0x7f0a0005;
	public static final int default_line_indicator_centered=0x7f0a0006;
	public static final int default_title_indicator_selected_bold=0x7f0a0007;
	public static final int default_underline_indicator_fades=0x7f0a0008;
	//是否绑定评论
	public static final int comment_need_bind=0x7f0a0009;

}
