package com.project.part_fragment;

import com.ryg.slideview.SlideView;

/**
 * One row of list data; every field stays null until set by the caller.
 */
public class JiGongQianFragment$MessageItem {
	final JiGongQianFragment fragment;
	public String danweigongzi;
	public String nid;
	public SlideView slideView;
	public String title;
	public String des;
	public String isad;
	public String shangjia;

	public JiGongQianFragment$MessageItem(JiGongQianFragment jigongqianfragment) {
		fragment = jigongqianfragment;
	}
}
