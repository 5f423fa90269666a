/*
 * Maps integer resource names to IDs 0x7f0b0000 to 0x7f0b0006. Each ID picks out an integer
 * resource and is not that integer.
 */
package com.project.xuehanqian;

public final class R$integer {
	public static final int mleng=0x7f0b0000;
	public static final int default_circle_indicator_orientation=0x7f0b0001;
	public static final int default_title_indicator_footer_indicator_style=0x7f0b0002;
	public static final int default_title_indicator_line_position=0x7f0b0003;
	public static final int default_underline_indicator_fade_delay=0x7f0b0004;
	public static final int default_underline_indicator_fade_length=0x7f0b0005;
	
	public static final int num_cols=0x7f0b0006;
	
}
