package com.tellevan.part_asynctask;

import com.tellevan.R;
import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取 所有类别一级（计量单位）: as GetAllSecondTypeThread, for level 1, stored as "all_type".
 */

public class GetAllTypeThread extends GetAllSecondTypeThread {

@Override
public void run() {

	// Requests only the first page of level-1 types of type 1. Any failure is printed and
	// swallowed.
	List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

	params.add(new BasicNameValuePair("pageNow", "1"));
	params.add(new BasicNameValuePair("type.level", "1"));
	params.add(new BasicNameValuePair("type.type", "1"));

	try {
		String temp = DNDataSource.list_FromNET(ShareApplication.share
			.getResources().getString(R.string.list_type), params);

		if (ShareApplication.debug) {
			System.out.println("所有类别一级接口返回:" + temp);
		}

		initparts_nearby(temp, "all_type");

	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
