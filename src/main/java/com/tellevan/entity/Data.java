package com.tellevan.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed server answer: its status and its rows.
 */
public class Data {

	public String obj1;

	public List list = new ArrayList();
}
