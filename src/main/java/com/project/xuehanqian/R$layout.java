/*
 * Maps layout resource names to int IDs with the 0x7f03 prefix; no other class here uses type byte
 * 0x03. Unlike most sibling classes, it lists all 146 constants in strict entry order, each one
 * higher than the last, from 0x00 to 0x91. The names also run in alphabetical order. As in the
 * other classes, the values are compile-time constants with no checks behind them.
 */
package com.project.xuehanqian;

public final class R$layout {
    /**
     * A constant's low 16 bits equal its zero-based place in this list. activity_article is entry
     * 0, and activity_st_version, the fourteenth constant, is 0x0d, which is 13.
     */
    public static final int activity_article=0x7f030000;
    public static final int activity_bangding=0x7f030001;
    public static final int activity_comment=0x7f030002;
    public static final int activity_help=0x7f030003;
    public static final int activity_home=0x7f030004;
    public static final int activity_init=0x7f030005;
    public static final int activity_main=0x7f030006;
    public static final int activity_main_navigation=0x7f030007;
    public static final int activity_main_part_img=0x7f030008;
    public static final int activity_pic=0x7f030009;
    public static final int activity_st_fav=0x7f03000a;
    public static final int activity_st_feedback=0x7f03000b;
    public static final int activity_st_textsize=0x7f03000c;
    public static final int activity_st_version=0x7f03000d;
    /**
     * article_bigimage at 0x0e continues directly from activity_st_version at 0x0d, so the
     * activity_ block holds exactly 14 entries.
     */
    public static final int article_bigimage=0x7f03000e;
    public static final int article_fragment=0x7f03000f;
    public static final int article_fragment_bj=0x7f030010;
    /**
     * The four constants from 0x11 to 0x14 have near-alike names that differ only in underscores
     * and word order. Each is its own ID, so a mix-up still compiles but selects a different
     * layout.
     */
    public static final int baidu_map_activity_mark=0x7f030011;
    public static final int baidu_map_locationoverlay=0x7f030012;
    public static final int baiduactivity_locationoverlay=0x7f030013;
    public static final int baiduactivity_mark=0x7f030014;
    /**
     * calendar (0x15) and calendar2 (0x16) are two separate entries; the trailing 2 is part of the
     * name only.
     */
    public static final int calendar=0x7f030015;
    public static final int calendar2=0x7f030016;
    public static final int city_list=0x7f030017;
    public static final int city_list_item=0x7f030018;
    public static final int city_show_right_letter=0x7f030019;
    public static final int comment_layout_listview=0x7f03001a;
    public static final int company_activity=0x7f03001b;
    public static final int content_frame=0x7f03001c;
    public static final int convert=0x7f03001d;
    public static final int custom_text_view=0x7f03001e;
    public static final int date_select_layout=0x7f03001f;
    public static final int detail_grade_list_child=0x7f030020;
    public static final int detail_grade_list_parent=0x7f030021;
    public static final int detail_item=0x7f030022;
    public static final int dialog_style3=0x7f030023;
    public static final int draw_detail_fragment=0x7f030024;
    public static final int fjsecondscroll=0x7f030025;
    /**
     * footer (0x26) and xlistview_footer (0x90) are different IDs. head (0x2d), listhead (0x39)
     * and xlistview_header (0x91) are likewise three distinct entries.
     */
    public static final int footer=0x7f030026;
    public static final int fragment_first_page=0x7f030027;
    public static final int fragment_gongqian=0x7f030028;
    public static final int fragment_jigongqian=0x7f030029;
    public static final int fragment_rili=0x7f03002a;
    public static final int grid_item=0x7f03002b;
    public static final int griditem_paizhao=0x7f03002c;
    public static final int head=0x7f03002d;
    public static final int image=0x7f03002e;
    public static final int imgs_item=0x7f03002f;
    /**
     * The list and listview names fill most of 0x30 to 0x48. list is 0x30, which is 48 in decimal,
     * and listviewcomp2 is 0x48, which is 72.
     */
    public static final int list=0x7f030030;
    public static final int list2_activity=0x7f030031;
    public static final int list_activity=0x7f030032;
    public static final int list_dialog_bg=0x7f030033;
    public static final int list_grid=0x7f030034;
    public static final int list_loadmoresinglerlist=0x7f030035;
    public static final int list_setting=0x7f030036;
    public static final int list_singlerlist=0x7f030037;
    public static final int list_type_item2=0x7f030038;
    public static final int listhead=0x7f030039;
    public static final int listhead_ychyinfo=0x7f03003a;
    public static final int listitem_comment=0x7f03003b;
    public static final int listitem_conveniencelist=0x7f03003c;
    public static final int listitem_main=0x7f03003d;
    public static final int listitem_map_line=0x7f03003e;
    public static final int listitem_map_line_str=0x7f03003f;
    public static final int listitem_second_grid=0x7f030040;
    public static final int listitem_singlerlist=0x7f030041;
    public static final int listview=0x7f030042;
    public static final int listview_item=0x7f030043;
    public static final int listview_item2=0x7f030044;
    public static final int listview_item3=0x7f030045;
    public static final int listview_item4=0x7f030046;
    public static final int listviewcomp=0x7f030047;
    public static final int listviewcomp2=0x7f030048;
    public static final int loading_layout=0x7f030049;
    /**
     * main here is 0x7f03004a, entry 74. The menu constant also named main is 0x7f0f0001, and the
     * 0x03 and 0x0f type bytes keep the two apart.
     */
    public static final int main=0x7f03004a;
    public static final int main_title_items=0x7f03004b;
    public static final int main_title_items_1=0x7f03004c;
    /**
     * menu is a layout ID under 0x7f03 at entry 0x4d, not a menu resource ID.
     */
    public static final int menu=0x7f03004d;
    public static final int menu_frame=0x7f03004e;
    public static final int menu_frame_two=0x7f03004f;
    public static final int menu_header=0x7f030050;
    public static final int pager=0x7f030051;
    public static final int photo_text_layout=0x7f030052;
    public static final int properties=0x7f030053;
    public static final int refurbish_layout=0x7f030054;
    public static final int responsive_content_frame=0x7f030055;
    public static final int row=0x7f030056;
    public static final int saomiao=0x7f030057;
    public static final int schedule=0x7f030058;
    public static final int schedule_info=0x7f030059;
    public static final int search_bar_layout=0x7f03005a;
    public static final int second_content=0x7f03005b;
    public static final int second_layout=0x7f03005c;
    public static final int second_text=0x7f03005d;
    public static final int secondscroll=0x7f03005e;
    public static final int select_city=0x7f03005f;
    public static final int select_city_item=0x7f030060;
    public static final int select_pic_layout=0x7f030061;
    public static final int setting=0x7f030062;
    public static final int setting_activity=0x7f030063;
    public static final int setting_easy=0x7f030064;
    /**
     * shadow is 0x65, which is 101 in decimal.
     */
    public static final int shadow=0x7f030065;
    public static final int share_page=0x7f030066;
    public static final int showwebinfo=0x7f030067;
    public static final int slide_view_merge=0x7f030068;
    public static final int slidingmenumain=0x7f030069;
    public static final int slidingmenumainlist=0x7f03006a;
    public static final int slidingmenurow=0x7f03006b;
    public static final int time_select_layout=0x7f03006c;
    public static final int tishi_textview=0x7f03006d;
    public static final int title_items=0x7f03006e;
    public static final int title_items_other=0x7f03006f;
    public static final int title_row=0x7f030070;
    public static final int top=0x7f030071;
    public static final int type_layout=0x7f030072;
    /**
     * The twenty constants from 0x73 to 0x86 share a name prefix. The bak_ ones come first at 0x73
     * to 0x76, then the socialize_ ones at 0x77 to 0x86.
     */
    public static final int umeng_bak_at_list=0x7f030073;
    public static final int umeng_bak_at_list_item=0x7f030074;
    public static final int umeng_bak_platform_item_simple=0x7f030075;
    public static final int umeng_bak_platform_selector_dialog=0x7f030076;
    public static final int umeng_socialize_at_item=0x7f030077;
    public static final int umeng_socialize_at_overlay=0x7f030078;
    public static final int umeng_socialize_at_view=0x7f030079;
    public static final int umeng_socialize_base_alert_dialog=0x7f03007a;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f03007b;
    public static final int umeng_socialize_bind_select_dialog=0x7f03007c;
    public static final int umeng_socialize_composer_header=0x7f03007d;
    public static final int umeng_socialize_failed_load_page=0x7f03007e;
    public static final int umeng_socialize_full_alert_dialog=0x7f03007f;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030080;
    public static final int umeng_socialize_full_curtain=0x7f030081;
    public static final int umeng_socialize_oauth_dialog=0x7f030082;
    public static final int umeng_socialize_post_share=0x7f030083;
    public static final int umeng_socialize_shareboard_item=0x7f030084;
    public static final int umeng_socialize_simple_spinner_item=0x7f030085;
    /**
     * The name is spelled titile, and callers must use that spelling. Its entry is 0x86.
     */
    public static final int umeng_socialize_titile_bar=0x7f030086;
    public static final int update_page=0x7f030087;
    public static final int user_center=0x7f030088;
    public static final int user_center_1=0x7f030089;
    public static final int user_center_2=0x7f03008a;
    /**
     * The user_ block fills 0x88 to 0x8f, eight entries, with the _1, _2, _jcp and _email variants
     * each holding their own ID.
     */
    public static final int user_login=0x7f03008b;
    public static final int user_login_jcp=0x7f03008c;
    public static final int user_register=0x7f03008d;
    public static final int user_register_email=0x7f03008e;
    public static final int user_update_pw=0x7f03008f;
    /**
     * xlistview_footer (0x90, 144) and xlistview_header (0x91, 145) close the list. 145 plus one
     * gives the 146 constants.
     */
    public static final int xlistview_footer=0x7f030090;
    public static final int xlistview_header=0x7f030091;
	
}
