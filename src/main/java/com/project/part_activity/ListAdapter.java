/*
 * Supplies the rows of the unit-picker popup list: each row is a TextView showing an item's title,
 * colored with the theme color when its position equals the activity's selected index. Each row is
 * wired to a TextViewListener that carries the row position. Row views are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.project.part_activity;

import com.tellevan.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevan.entity.Listitem;

import java.util.List;

class ListAdapter extends BaseAdapter {

	List lists;

	final SaveJiLiangJiaBanActivity activity;

	public View getView(final int i, View view, ViewGroup viewgroup) {
		ViewHolder viewholder;
		// Only a fresh row is inflated and gets its TextView looked up; a recycled view already
		// holds its ViewHolder in its tag.
		if (view == null) {
			view = inflater2.inflate(R.layout.jiliang_listview_item, null);
			viewholder = new ViewHolder(this);
			viewholder.name = (TextView) view.findViewById(R.id.tv_subview);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		Listitem listitem = (Listitem) lists.get(i);
		// Reset to gray first, because a recycled row may still have the theme color from another
		// position.
		viewholder.name.setTextColor(Color.parseColor("#666666"));
		if (i == activity.selected) {
			viewholder.name
					.setTextColor(activity.getResources().getColor(
							R.color.app_theme_color));
		}
		viewholder.name.setText(listitem.title);
		// A new listener is set on every bind so a click reports the position now shown, not the
		// one the recycled view was built for.
		viewholder.name.setOnClickListener(new TextViewListener(this, i));
		return view;
	}

	private LayoutInflater inflater2;

	public ListAdapter(SaveJiLiangJiaBanActivity activity, Context context,
			List lists2) {
		this.activity = activity;
		inflater2 = LayoutInflater.from(context);
		lists = lists2;
	}

	public int getCount() {
		return lists.size();
	}

	public Object getItem(int i) {
		return lists.get(i);
	}

	public long getItemId(int i) {
		return (long) i;
	}
}
