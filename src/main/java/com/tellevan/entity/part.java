package com.tellevan.entity;

/**
 * One row of the part_list table (types and regions from the server).
 */
public class part {

	public String part_type;
	public int part_index;
	public String part_sa;
	public String part_name;
	public String part_choise;
}
