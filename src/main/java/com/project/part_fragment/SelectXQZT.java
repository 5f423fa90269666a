/*
 * Fetches the set of entries recorded for fragment.date from url_xinqing_list and highlights the
 * matching icons and labels on JiGongQianFragment. doInBackground sends userid, token and the
 * date, and parseJson replaces fragment.listxz with one Listitem per entry. onPostExecute then
 * walks listxz on the main thread and, for each known id, sets that icon's flag on the fragment to
 * 1 and recolours its image and text. This task posts no handler messages and shows no progress
 * UI.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectXQZT extends AsyncTask<Void, Void, HashMap<String, String>> {

	final JiGongQianFragment fragment;
	/**
	 * Never written or read in this task; the results travel through fragment.listxz instead.
	 */
	Listitem summary = new Listitem();

	public SelectXQZT(JiGongQianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {

		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));

		// The date picks which day's entries the server returns and is also copied into each
		// parsed item as u_date.
		list.add(new BasicNameValuePair("time", fragment.date));

		String url = ShareApplication.share.getResources().getString(
				R.string.url_xinqing_list);

		Data data = null;
		HashMap<String, String> retMap = null;
		try {
			// Network, JSON or missing-key errors all produce a null result, which onPostExecute
			// reports with the failure toast.
			String json = DNDataSource.list_FromNET(url, list);
			data = parseJson(json);
			retMap = new HashMap<String, String>();
			retMap.put("responseCode", data.obj1);
		} catch (Exception e) {
			retMap = null;
			e.printStackTrace();
		}
		return retMap;
	}

	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		super.onPostExecute(result);
		// With no network, nothing is shown at all. A non-"1" status is also silent, so only a
		// null result produces a toast.
		if (Utils.isNetworkAvailable(fragment.mContext)) {
			if (result == null) {
				Toast.makeText(fragment.mContext, "请求失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				String responseCode = result.get("responseCode");
				if ("1".equals(responseCode)) {
					if (fragment.listxz != null) {
						// 按心情编号点亮对应的图标和文字
						for (int i = 0; i < fragment.listxz.size(); i++) {
							Listitem rType = (Listitem) fragment.listxz.get(i);
							// Ids "1" to "11" each map to one flag, one image view and one text
							// view. Any other id is skipped. Only matches are switched on, and
							// views for ids absent from the list keep whatever state they had
							// before.
							if (rType.nid.equals("1")) {
								// The flag is set to 1 for the matched id; other parts of the
								// fragment may read it.
								fragment.kaixin = 1;
								fragment.kaixin_iv.setImageResource(R.drawable.kaixin);
								fragment.kaixin_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("2")) {
								fragment.shengqi = 1;
								fragment.shengqi_iv.setImageResource(R.drawable.shengqi);
								fragment.shengqi_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("3")) {
								fragment.shangxin = 1;
								fragment.shangxin_iv.setImageResource(R.drawable.shangxin);
								fragment.shangxin_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("4")) {
								fragment.shiluo = 1;
								fragment.shiluo_iv.setImageResource(R.drawable.shiluo);
								fragment.shiluo_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("5")) {
								fragment.yingjiu = 1;
								fragment.yingjiu_iv.setImageResource(R.drawable.yinjiu);
								fragment.yingjiu_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("6")) {
								fragment.yundong = 1;
								fragment.yundong_iv.setImageResource(R.drawable.yundong);
								fragment.yundong_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("7")) {
								fragment.ganmao = 1;
								fragment.ganmao_iv.setImageResource(R.drawable.ganmao);
								fragment.ganmao_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("8")) {
								fragment.shuimian = 1;
								fragment.shuimian_iv
										.setImageResource(R.drawable.shuimian);
								fragment.shuimian_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("9")) {
								fragment.fare = 1;
								fragment.fare_iv.setImageResource(R.drawable.fare);
								fragment.fare_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("10")) {
								fragment.lengyin = 1;
								fragment.lengyin_iv.setImageResource(R.drawable.lengying);
								fragment.lengyin_tv.setTextColor(Color
										.parseColor("#578ed0"));
							} else if (rType.nid.equals("11")) {
								fragment.fuxie = 1;
								fragment.fuxie_iv.setImageResource(R.drawable.fuxie);
								fragment.fuxie_tv.setTextColor(Color
										.parseColor("#578ed0"));
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public Data parseJson(String json) throws JSONException {
		Data data = new Data();
		JSONObject rootJson = new JSONObject(json);
		if (rootJson.has("status")) {
			int state = rootJson.getInt("status");
			// For example, {"status":0} returns here with obj1 "0". This happens before listxz is
			// touched, so the previous list survives.
			if (state != 1) {
				data.obj1 = rootJson.getString("status");
				return data;
			} else
				data.obj1 = rootJson.getString("status");
		}
		if (fragment.listxz != null) {
			// The old list is emptied and dropped before data is parsed. If parsing then throws,
			// listxz stays null and the task's result is null.
			fragment.listxz.clear();
			fragment.listxz = null;
		}
		// Here data is expected to be an array of entries, read as text and parsed again, unlike
		// the object form used by the other list tasks.
		JSONArray dataList = new JSONArray(rootJson.getString("data"));
		for (int i = 0; i < dataList.length(); i++) {
			JSONObject jsonFromArray = dataList.getJSONObject(i);
			Listitem item = new Listitem();
			// mood_id is read outside the try, so an entry missing it aborts the whole parse
			// rather than being skipped.
			item.nid = jsonFromArray.getString("mood_id");
			try {
				if (jsonFromArray.has("name"))
					item.title = jsonFromArray.getString("name");
				if (jsonFromArray.has("type"))
					item.isad = jsonFromArray.getString("type");
				// list_type, show_type and u_date are set to fixed or per-request values rather
				// than taken from the reply.
				item.list_type = "33";
				item.show_type = "1";
				item.u_date = fragment.date;
			} catch (Exception e) {
			}
			item.getMark();
			data.list.add(item);
		}
		if (data != null)
			fragment.listxz = data.list;
		return data;
	}

}
