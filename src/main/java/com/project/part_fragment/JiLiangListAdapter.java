/*
 * Shows the piece-work entries of JiGongQianFragment as numbered rows whose buttons edit or delete
 * them. getView binds one MessageItem per row into a recycled layout and gives both buttons a
 * TextViewListener that holds the row's position. The listener works on the fragment's shared
 * state. An edit writes the entry into PerfHelper, sets the fragment's add2 flag and opens
 * SaveJiLiangJiaBanActivity. A delete shows the fragment's confirm dialog and rebinds its confirm
 * button to this entry.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.part_activity.SaveJiLiangJiaBanActivity;
import com.tellevan.entity.CommonUtil;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

import java.util.List;

/**
 * Adapter over JiGongQianFragment.MessageItem rows; getView casts every element, so lists must
 * hold only that type.
 */
class JiLiangListAdapter extends BaseAdapter {
	final JiGongQianFragment fragment;

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list itself rather than a copy, so changes the caller makes to it are
	 * what getCount, getView and the click listeners see.
	 */
	List lists;

	public JiLiangListAdapter(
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
		ViewHolder viewholder;
		// A new row is inflated and its views are cached in a ViewHolder kept as the view's tag; a
		// recycled row reuses that holder instead of searching its views again.
		if (view == null) {
			view = inflater.inflate(R.layout.listview_item, null);
			viewholder = new ViewHolder(this);
			viewholder.name = (TextView) view.findViewById(R.id.name);
			viewholder.gongzhong = (TextView) view.findViewById(R.id.gongzhong);
			viewholder.time = (TextView) view.findViewById(R.id.time);
			viewholder.gongzi = (TextView) view.findViewById(R.id.gongzi);
			viewholder.item = (LinearLayout) view.findViewById(R.id.item);
			viewholder.update_btn = (TextView) view.findViewById(R.id.update_btn);
			viewholder.delete_btn = (TextView) view.findViewById(R.id.delete_btn);
			viewholder.deleteHolder = (ViewGroup) view
					.findViewById(R.id.holder);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		// Set on every bind, so a recycled row always starts out white.
		viewholder.item.setBackgroundColor(Color.parseColor("#ffffff"));
		JiGongQianFragment.MessageItem messageitem = (JiGongQianFragment.MessageItem) lists
				.get(i);
		// Rows are numbered from 1: position 0 gets the suffix 1.
		viewholder.name.setText((new StringBuilder()).append("计量")
				.append(i + 1).toString());
		viewholder.gongzhong.setText(messageitem.title);
		// Shows the quantity (shangjia) directly followed by its unit (isad), the same two fields
		// an edit stores as jiliangcount and jiliangdanwei.
		viewholder.time.setText((new StringBuilder()).append(
				messageitem.shangjia).append(messageitem.isad).toString());
		viewholder.gongzi.setText((new StringBuilder()).append("工资：")
				.append(messageitem.danweigongzi).toString());
		// Each bind gives the button a new listener, so a recycled row acts on the position it now
		// shows; onClick tells the two buttons apart by view id.
		viewholder.update_btn
				.setOnClickListener(new TextViewListener(
						this, i));
		viewholder.delete_btn
				.setOnClickListener(new TextViewListener(
						this, i));

		return view;
	}

	/**
	 * Holder for JiLiangListAdapter rows; same fields as the first list's holder, but bound to this adapter.
	 */
	static class ViewHolder {
		final JiLiangListAdapter adapter;
		ViewGroup deleteHolder;
		TextView delete_btn;
		TextView gongzhong;
		TextView gongzi;
		LinearLayout item;
		TextView name;
		TextView time;
		TextView update_btn;

		ViewHolder(JiLiangListAdapter listadapter2) {
			super();
			adapter = listadapter2;
		}
	}

	static class TextViewListener
			implements android.view.View.OnClickListener {
		final JiLiangListAdapter adapter;
		int position;

		public TextViewListener(JiLiangListAdapter listadapter2, int i) {
			super();
			adapter = listadapter2;
			position = i;
		}

		@Override
		public void onClick(View view) {
			// The entry is looked up by position when the button is clicked, not when the row was
			// bound.
			JiGongQianFragment.MessageItem messageitem = (JiGongQianFragment.MessageItem) adapter.lists.get(position);
			switch (view.getId()) {
				default:
					break;

				case R.id.update_btn:
					// When offline, only a toast is shown and the edit screen is not opened.
					if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
						Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u4fee\u6539\u64cd\u4f5c");
						break;
					}
					// The entry's values must be stored before the edit screen starts, and add2 is
					// set to 1 on the fragment alongside them.
					PerfHelper.setInfo("jilianggongzhong", messageitem.title);
					PerfHelper.setInfo("jilianggongzi", messageitem.des);
					PerfHelper.setInfo("jiliangcount", messageitem.shangjia);
					PerfHelper.setInfo("jiliangdanwei", messageitem.isad);
					adapter.fragment.add2 = 1;
					Intent intent = new Intent(adapter.fragment.mContext, SaveJiLiangJiaBanActivity.class);
					intent.putExtra("date", adapter.fragment.date);
					intent.putExtra("id", messageitem.nid);
					adapter.fragment.startActivity(intent);
					break;

				case R.id.delete_btn:
					if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
						Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u5220\u9664\u64cd\u4f5c");
						break;
					}
					// The shared confirm button's listener is replaced on every delete tap, so
					// confirming acts on the most recently tapped entry; 2 marks this list, where
					// JiShiListAdapter passes 1.
					adapter.fragment.dialog2.show();
					adapter.fragment.d_sure_btn2
							.setOnClickListener(new JiGongQianFragment.delClick(adapter.fragment, messageitem.nid, 2));
					break;
			}
		}
	}
}
