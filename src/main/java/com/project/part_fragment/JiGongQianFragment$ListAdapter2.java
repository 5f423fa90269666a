package com.project.part_fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over JiGongQianFragment$MessageItem rows; getView casts every element, so lists must
 * hold only that type.
 */
class JiGongQianFragment$ListAdapter2 extends BaseAdapter {
	final JiGongQianFragment fragment;

	private LayoutInflater inflater;
	List lists;

	public JiGongQianFragment$ListAdapter2(
			JiGongQianFragment jigongqianfragment, Context context, List list) {
		fragment = jigongqianfragment;
		inflater = LayoutInflater.from(fragment.mContext);
		lists = list;
	}

	public int getCount() {
		return lists.size();
	}

	public Object getItem(int i) {
		return lists.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		JiGongQianFragment$ListAdapter2$ViewHolder viewholder;
		if (view == null) {
			// A row is inflated only when nothing is recycled; the holder goes into the tag so
			// reused rows skip the lookups.
			view = inflater.inflate(2130903107, null);
			viewholder = new JiGongQianFragment$ListAdapter2$ViewHolder(this);
			viewholder.name = (TextView) view.findViewById(2131492994);
			viewholder.gongzhong = (TextView) view.findViewById(2131493174);
			viewholder.time = (TextView) view.findViewById(2131493175);
			viewholder.gongzi = (TextView) view.findViewById(2131493176);
			viewholder.item = (LinearLayout) view.findViewById(2131493173);
			viewholder.update_btn = (TextView) view.findViewById(2131493113);
			viewholder.delete_btn = (TextView) view.findViewById(2131493177);
			viewholder.deleteHolder = (ViewGroup) view
					.findViewById(2131493291);
			view.setTag(viewholder);
		} else {
			viewholder = (JiGongQianFragment$ListAdapter2$ViewHolder) view.getTag();
		}
		// Recycled rows may keep an earlier background, so each bind resets it.
		viewholder.item.setBackgroundColor(Color.parseColor("#ffffff"));
		JiGongQianFragment$MessageItem messageitem = (JiGongQianFragment$MessageItem) lists
				.get(i);
		// The label is 1-based: position 0 shows "计量1".
		viewholder.name.setText((new StringBuilder()).append("计量")
				.append(i + 1).toString());
		viewholder.gongzhong.setText(messageitem.title);
		// Joined with no separator; a null field prints as "null".
		viewholder.time.setText((new StringBuilder()).append(
				messageitem.shangjia).append(messageitem.isad).toString());
		viewholder.gongzi.setText((new StringBuilder()).append("工资：")
				.append(messageitem.danweigongzi).toString());
		// Rebound on every bind so a recycled row never keeps an old position.
		viewholder.update_btn
				.setOnClickListener(new JiGongQianFragment$ListAdapter2$TextViewListener(
						this, i));
		viewholder.delete_btn
				.setOnClickListener(new JiGongQianFragment$ListAdapter2$TextViewListener(
						this, i));

		return view;
	}
}
