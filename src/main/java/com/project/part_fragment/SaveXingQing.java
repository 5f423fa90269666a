/*
 * Posts the moods marked on a JiGongQianFragment for its current date and, on success, resets
 * every mood icon and reloads the saved moods through SelectXQZT. Unlike the other save tasks in
 * this package, it shows no progress dialog, so onPreExecute adds nothing to the base call and
 * onPostExecute dismisses nothing. The eleven mood flags on the fragment are read as shared state,
 * and only a flag equal to 1 adds a value to the request.
 */
package com.project.part_fragment;

import com.tellevan.R;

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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SaveXingQing extends AsyncTask<Void, Void, HashMap> {
	final JiGongQianFragment fragment;
	Listitem listItem;

	public SaveXingQing(
			JiGongQianFragment jigongqianfragment) {
		fragment = jigongqianfragment;
		listItem = new Listitem();
	}

	protected HashMap doInBackground(Void... params) {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("userid", PerfHelper
				.getStringData("p_user_setting")));
		list.add(new BasicNameValuePair("token", PerfHelper
				.getStringData("p_share_name_setting")));
		list.add(new BasicNameValuePair("time", fragment.date));
		// Each flag equal to 1 adds its own mood_id[] pair under the same key, in fixed order 1 to
		// 11. For example, kaixin and ganmao set to 1 send mood_id[]=1 and mood_id[]=7. With no
		// flag set, only userid, token and time are sent.
		if (fragment.kaixin == 1)
			list.add(new BasicNameValuePair("mood_id[]", "1"));
		if (fragment.shengqi == 1)
			list.add(new BasicNameValuePair("mood_id[]", "2"));
		if (fragment.shangxin == 1)
			list.add(new BasicNameValuePair("mood_id[]", "3"));
		if (fragment.shiluo == 1)
			list.add(new BasicNameValuePair("mood_id[]", "4"));
		if (fragment.yingjiu == 1)
			list.add(new BasicNameValuePair("mood_id[]", "5"));
		if (fragment.yundong == 1)
			list.add(new BasicNameValuePair("mood_id[]", "6"));
		if (fragment.ganmao == 1)
			list.add(new BasicNameValuePair("mood_id[]", "7"));
		if (fragment.shuimian == 1)
			list.add(new BasicNameValuePair("mood_id[]", "8"));
		if (fragment.fare == 1)
			list.add(new BasicNameValuePair("mood_id[]", "9"));
		if (fragment.lengyin == 1)
			list.add(new BasicNameValuePair("mood_id[]", "10"));
		if (fragment.fuxie == 1)
			list.add(new BasicNameValuePair("mood_id[]", "11"));
		String url = ShareApplication.share.getResources().getString(
				R.string.url_save_xinqing);
		HashMap hashmap = new HashMap();
		try {
			hashmap.put("responseCode",
					(parseJson(DNDataSource.list_FromNET(url, list))).obj1);
		} catch (Exception exception) {
			exception.printStackTrace();
			// Any exception in the request or in parsing yields null, which onPostExecute reports
			// as a failed request.
			hashmap = null;
		}
		return hashmap;
	}

	protected void onPostExecute(HashMap hashmap) {
		super.onPostExecute(hashmap);
		// The network check runs before the result is examined, so while offline the net_off
		// message wins over the other outcomes.
		if (!Utils.isNetworkAvailable(fragment.mContext))
			Utils.showToast(R.string.net_off);
		else if (hashmap == null)
			Toast.makeText(fragment.mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
		else if ("1".equals(hashmap.get("responseCode"))) {
			// On status "1", each of the eleven icons is set back to its "1" drawable; the flag
			// fields on the fragment are not reset here.
			fragment.kaixin_iv.setImageResource(R.drawable.kaixin1);
			fragment.shengqi_iv.setImageResource(R.drawable.shengqi1);
			fragment.shiluo_iv.setImageResource(R.drawable.shiluo1);
			fragment.shangxin_iv.setImageResource(R.drawable.shangxin1);
			fragment.yingjiu_iv.setImageResource(R.drawable.yinjiu1);
			fragment.yundong_iv.setImageResource(R.drawable.yundong1);
			fragment.ganmao_iv.setImageResource(R.drawable.ganmao1);
			fragment.shuimian_iv.setImageResource(R.drawable.shuimian1);
			fragment.fare_iv.setImageResource(R.drawable.fare1);
			fragment.lengyin_iv.setImageResource(R.drawable.lengying1);
			fragment.fuxie_iv.setImageResource(R.drawable.fuxie1);
			new SelectXQZT(fragment).execute(new Void[] { null });
		} else {
			// Any status other than "1" from a parsed reply ends up here.
			Toast.makeText(fragment.mContext, "保存信息失败，服务器错误", Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	public Data parseJson(String text) throws JSONException {
		Data data = new Data();
		JSONObject jsonobject = new JSONObject(text);
		// obj1 holds the status as a string, e.g. {"status":1} gives "1"; without a status key
		// obj1 stays as a new Data leaves it, and a non-numeric status throws into
		// doInBackground's catch.
		if (jsonobject.has("status"))
			if (jsonobject.getInt("status") != 1)
				data.obj1 = jsonobject.getString("status");
			else
				data.obj1 = jsonobject.getString("status");
		return data;
	}

}
