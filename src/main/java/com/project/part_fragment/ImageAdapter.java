/*
 * Supplies one ImageView per entry of the fragment's mps array to a Gallery, reading mps and
 * isnetwork from the shared RiLiFragment on every call, so the count and image sources follow
 * whatever the fragment holds. When isnetwork is true, entries that are null or at most 10
 * characters show the icon drawable and the rest go to ShareApplication.mImageWorker. Otherwise
 * each entry is opened as a file path and decoded directly. Each view is stretched with FIT_XY to
 * fill its gallery cell.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tellevan.app.ShareApplication;

import java.io.FileInputStream;

class ImageAdapter extends BaseAdapter {
	final RiLiFragment	fragment;
	private Context 	mContext = null;
	public ImageAdapter(RiLiFragment rilifragment, Context c) {
		fragment = rilifragment;
		this.mContext = c;
	}

	public int getCount() {
		return fragment.mps.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call; convertView is not reused.
		ImageView imgView = new ImageView(mContext);
		if(fragment.isnetwork) {
			if(fragment.mps[position] == null || fragment.mps[position].length() <= 10) {
				imgView.setImageResource(R.drawable.icon);
				imgView.setVisibility(View.VISIBLE);
			}else {
				ShareApplication.mImageWorker.loadImage(fragment.mps[position], imgView);
				imgView.setVisibility(View.VISIBLE);
			}
		} else {
			// The stream is closed by try-with-resources, and any failure here leaves the view
			// without an image.
			try (FileInputStream in = new FileInputStream(fragment.mps[position])) {
				imgView.setImageBitmap(BitmapFactory.decodeStream(in));
			} catch (Exception e) {
				
			}
		}
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		imgView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		return imgView;
	}
}
