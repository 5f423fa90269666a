/*
 * Holds a row's TextView so ListAdapter can rebind recycled rows without looking the view up
 * again.
 */
package com.project.part_activity;

import android.widget.TextView;

class ViewHolder {

	TextView name;

	final ListAdapter adapter;

	ViewHolder(ListAdapter adapter) {
		this.adapter = adapter;
	}
}
