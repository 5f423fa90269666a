/*
 * Maps dimension resource names to int IDs with the 0x7f09 prefix. The 36 constants take entries
 * 0x00 through 0x23 once each. The sizes themselves are defined outside this class.
 */
package com.project.xuehanqian;

public final class R$dimen {
    /** vpi 相关*/
	public static final int default_circle_indicator_radius=0x7f090004;
    public static final int default_circle_indicator_stroke_width=0x7f090005;
    public static final int default_line_indicator_line_width=0x7f090006;
    public static final int default_line_indicator_gap_width=0x7f090007;
    public static final int default_line_indicator_stroke_width=0x7f090008;
    
    public static final int default_title_indicator_clip_padding=0x7f090009;
    public static final int default_title_indicator_footer_line_height=0x7f09000a;
    public static final int default_title_indicator_footer_indicator_height=0x7f09000b;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09000c;
    public static final int default_title_indicator_footer_padding=0x7f09000d;
    public static final int default_title_indicator_text_size=0x7f09000e;
    public static final int default_title_indicator_title_padding=0x7f09000f;
    public static final int default_title_indicator_top_padding=0x7f090010;
    
    /**
     * image_thumbnail_size (0x01) is declared before image_home_size (0x00), and
     * image_thumbnail_spacing (0x02) and image_detail_pager_margin (0x03) appear further down. The
     * lowest entries are spread across the class rather than grouped.
     */
    public static final int image_thumbnail_size=0x7f090001;
    public static final int image_home_size=0x7f090000;
    
    /**
     * slidingmenu_offset at 0x11 picks up directly after default_title_indicator_top_padding at
     * 0x10.
     */
    public static final int slidingmenu_offset = 0x7f090011;
    public static final int image_thumbnail_spacing=0x7f090002;
    public static final int list_padding=0x7f090012;
    public static final int shadow_width=0x7f090013;
    //间距，间隔
    public static final int padding_small=0x7f090014;
    public static final int padding_medium=0x7f090015;
    public static final int padding_large=0x7f090016;
    
    //page
    public static final int page_title_height=0x7f090017;
    public static final int page_title_size=0x7f090018;
    
    public static final int image_detail_pager_margin=0x7f090003;
    
    /**
     * text_18 is 0x1b and text_15 is 0x1c. The numbers in these names play no part in the IDs.
     */
    public static final int text_18=0x7f09001b;
    public static final int text_15=0x7f09001c;
    
    /**
     * btn_title_width is 0x1a and btn_title_hight is 0x19, reversed against line order. The second
     * name is spelled hight, and callers must use that spelling.
     */
    public static final int btn_title_width=0x7f09001a;
    public static final int btn_title_hight=0x7f090019;
    
    /*间距*/
    public static final int standard_padding=0x7f09001d;
    public static final int half_padding=0x7f09001e;
    
    public static final int txtv_more_list_dimen=0x7f09001f;
    public static final int txtv_more_aboutus_dimen=0x7f090020;
    
    public static final int alphabet_size=0x7f090021;
    
    /**
     * These two end the range at 0x22 and 0x23. 0x23 is 35 in decimal, one less than the 36
     * constants.
     */
    public static final int umeng_socialize_pad_window_height=0x7f090022;
    public static final int umeng_socialize_pad_window_width=0x7f090023;
}
