/*
 * Maps color resource names to int IDs under 0x7f0e. The 99 constants fill entries 0x00 through
 * 0x62 once each. An ID names a color but holds no ARGB value itself, so 0x7f0e001a for white is
 * not a color to paint with. Entry order follows line order within the middle blocks, but not at
 * the start of the list.
 */
package com.project.xuehanqian;

public final class R$color {
	
	/**
	 * Declared first but given late entries: viewfinder_mask is 0x51 and viewfinder_laser is 0x50.
	 * Both sit between transparent (0x4f) and the block that begins at 0x52.
	 */
	public static final int viewfinder_mask = 0x7f0e0051;
	public static final int viewfinder_laser=0x7f0e0050;

	/**
	 * From this line to default_underline_indicator_selected_color, each line adds one. That gives
	 * 17 constants, entries 0x00 to 0x10.
	 */
	public static final int vpi__background_holo_dark=0x7f0e0000;
	public static final int vpi__background_holo_light=0x7f0e0001;
	public static final int vpi__bright_foreground_holo_dark=0x7f0e0002;
	public static final int vpi__bright_foreground_holo_light=0x7f0e0003;
	public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0e0004;
	public static final int vpi__bright_foreground_disabled_holo_light=0x7f0e0005;
	public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0e0006;
	public static final int vpi__bright_foreground_inverse_holo_light=0x7f0e0007;
	public static final int default_circle_indicator_fill_color=0x7f0e0008;
	public static final int default_circle_indicator_page_color=0x7f0e0009;
	public static final int default_circle_indicator_stroke_color=0x7f0e000a;
	public static final int default_line_indicator_selected_color=0x7f0e000b;
	public static final int default_line_indicator_unselected_color=0x7f0e000c;
	public static final int default_title_indicator_footer_color=0x7f0e000d;
	public static final int default_title_indicator_selected_color=0x7f0e000e;
	public static final int default_title_indicator_text_color=0x7f0e000f;
	public static final int default_underline_indicator_selected_color=0x7f0e0010;
	/**
	 * From biaoti_color at 0x11 to transparent at 0x4f, each line steps by one, a run of 63
	 * entries. Subtracting 0x11 from a constant's entry gives its zero-based place in the run. For
	 * example, white at 0x1a is 9 places in, the tenth constant.
	 */
	public static final int biaoti_color=0x7f0e0011;
	public static final int lvse_color=0x7f0e0012;
	public static final int title_color=0x7f0e0013;
	public static final int main_color=0x7f0e0014;
	public static final int erji_color=0x7f0e0015;
	public static final int chengse_color=0x7f0e0016;
	public static final int toumingdu=0x7f0e0017;
	public static final int green=0x7f0e0018;
	public static final int blue=0x7f0e0019;
	public static final int white=0x7f0e001a;
	public static final int touming=0x7f0e001b;
	public static final int black=0x7f0e001c;
	public static final int red=0x7f0e001d;
	public static final int second_color=0x7f0e001e;
	public static final int share_texttoast_color=0x7f0e001f;
	public static final int readed=0x7f0e0020;
	public static final int gread=0x7f0e0021;
	public static final int main_bg=0x7f0e0022;
	public static final int main_bg_h=0x7f0e0023;
	public static final int public_city_list_item_click_color=0x7f0e0024;
	public static final int public_city_list_item_txtv_color=0x7f0e0025;
	public static final int comment_all=0x7f0e0026;
	public static final int public_list_color_down=0x7f0e0027;
	public static final int banner_color=0x7f0e0028;
	public static final int erji_selected=0x7f0e0029;
	public static final int more_shape_corner_bg=0x7f0e002a;
	public static final int more_pwhintfontcolor=0x7f0e002b;
	public static final int more_divider_color=0x7f0e002c;
	public static final int erji_bg1=0x7f0e002d;
	public static final int erji_bg2=0x7f0e002e;
	public static final int the_main_bg=0x7f0e002f;
	public static final int the_page_bg=0x7f0e0030;
	public static final int erji_text=0x7f0e0031;
	public static final int shezhi_bg=0x7f0e0032;
	public static final int shezhi_bg2=0x7f0e0033;
	/**
	 * The eleven grid item colors run from 0x34 to 0x3e. Their names end 01 to 09 and then 010 and
	 * 011, not 10 and 11. The suffix order still matches the entry order: the 010 name is 0x3d.
	 */
	public static final int gridView_for_itembgcolor01=0x7f0e0034;
	public static final int gridView_for_itembgcolor02=0x7f0e0035;
	public static final int gridView_for_itembgcolor03=0x7f0e0036;
	public static final int gridView_for_itembgcolor04=0x7f0e0037;
	public static final int gridView_for_itembgcolor05=0x7f0e0038;
	public static final int gridView_for_itembgcolor06=0x7f0e0039;
	public static final int gridView_for_itembgcolor07=0x7f0e003a;
	public static final int gridView_for_itembgcolor08=0x7f0e003b;
	public static final int gridView_for_itembgcolor09=0x7f0e003c;
	public static final int gridView_for_itembgcolor010=0x7f0e003d;
	public static final int gridView_for_itembgcolor011=0x7f0e003e;
	/**
	 * color_white (0x3f) and white (0x1a) are separate entries and so two different IDs. Which
	 * colors they name is set outside this class.
	 */
	public static final int color_white=0x7f0e003f;
	/**
	 * The suffixes C4, 3f and FD are only part of the names. The IDs are 0x40, 0x41 and 0x42, in
	 * line order.
	 */
	public static final int listv_color_C4=0x7f0e0040;
	public static final int listv_color_3f=0x7f0e0041;
	public static final int listv_color_FD=0x7f0e0042;
	public static final int radiobg_press=0x7f0e0043;
	public static final int radiobg_normal=0x7f0e0044;
	public static final int first_bg=0x7f0e0045;
	public static final int title_top=0x7f0e0046;
	public static final int contents_text=0x7f0e0047;
	public static final int encode_view=0x7f0e0048;
	public static final int possible_result_points=0x7f0e0049;
	public static final int result_minor_text=0x7f0e004a;
	public static final int result_points=0x7f0e004b;
	public static final int result_text=0x7f0e004c;
	public static final int result_view=0x7f0e004d;
	public static final int status_text=0x7f0e004e;
	public static final int transparent=0x7f0e004f;
	/**
	 * These 13 constants fill 0x52 to 0x5e, directly above the two viewfinder entries declared at
	 * the top.
	 */
	public static final int umeng_socialize_comments_bg=0x7f0e0052;
	public static final int umeng_socialize_color_group=0x7f0e0053;
	public static final int umeng_socialize_list_item_textcolor=0x7f0e0054;
	public static final int umeng_socialize_list_item_bgcolor=0x7f0e0055;
	public static final int umeng_socialize_divider=0x7f0e0056;
	public static final int umeng_socialize_text_time=0x7f0e0057;
	public static final int umeng_socialize_text_title=0x7f0e0058;
	public static final int umeng_socialize_text_friends_list=0x7f0e0059;
	public static final int umeng_socialize_text_share_content=0x7f0e005a;
	public static final int umeng_socialize_ucenter_bg=0x7f0e005b;
	public static final int umeng_socialize_text_ucenter=0x7f0e005c;
	public static final int umeng_socialize_edit_bg=0x7f0e005d;
	public static final int umeng_socialize_grid_divider_line=0x7f0e005e;
	/**
	 * The last four take entries 0x5f to 0x62. 0x62 is 98 in decimal, the highest of the 99
	 * entries.
	 */
	public static final int list_item_title_n=0x7f0e005f;
	public static final int list_item_title_r=0x7f0e0060;
	/**
	 * vpi__dark_theme is 0x61, far from the other vpi__ colors at 0x00 to 0x07, so the shared
	 * prefix does not group entries.
	 */
	public static final int vpi__dark_theme=0x7f0e0061;
	public static final int vpi__light_theme=0x7f0e0062;
}
