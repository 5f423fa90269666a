package com.tellevan.ui;

import com.tellevan.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevan.entity.Listitem;

import java.util.List;

/**
 * Lists city entries; every element of citys must be a Listitem because getView casts it. Item ids
 * are positions.
 */
class FragmentChangeActivity$ListAdapter extends BaseAdapter {
	final FragmentChangeActivity activity;
	
	private LayoutInflater inflater;
	private List citys;
	
	
	public FragmentChangeActivity$ListAdapter(FragmentChangeActivity fragmentChangeActivity, Context context, List listCity) {
		activity = fragmentChangeActivity;
		inflater = LayoutInflater.from(context);
		citys = listCity;
	}
	

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FragmentChangeActivity$ListAdapter$ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout params on the row XML root are not applied.
			convertView = inflater.inflate(R.layout.list_item, null);
			holder = new FragmentChangeActivity$ListAdapter$ViewHolder(this);
			holder.cityName = (TextView) convertView
					.findViewById(R.id.citiyname);
			holder.cityItem = (RelativeLayout) convertView
					.findViewById(R.id.city_item);
			convertView.setTag(holder);
		} else {
			holder = (FragmentChangeActivity$ListAdapter$ViewHolder) convertView.getTag();
		}

		 // Recycled rows keep earlier state, so the color is set again on every bind.
		 holder.cityName.setTextColor(Color.BLACK);
		Listitem c = (Listitem) citys.get(position);
		holder.cityName.setText(c.title);
		// A new listener on every bind gives a recycled row its current position.
		holder.cityItem
				.setOnClickListener(new FragmentChangeActivity$ListAdapter$TextViewListener(this, position));

		return convertView;
	}

	
}
