package com.tellevan.entity;

/**
 * One row of a server answer or of the local tables; each screen uses the fields it needs.
 */
public class Listitem {

	public String nid;
	public String title;
	public String des;
	public String isad;
	public String shangjia;
	public String other;
	public String other1;
	public String other3;
	public String u_date;
	public String list_type;
	public String show_type;
	public String ishead;
	public String level;
	public String fuwu;
	public String author;

	/**
	 * The key that tells this row apart from others of its list (type and id).
	 */
	public String getMark() {
		return list_type + "_" + nid;
	}
}
