/*
 * Shows wage records filtered by company and date range. Company suggestions come from
 * SelectCompanys, the date range comes through DateSelectCallback, and the search button or
 * pull-to-refresh runs CurrentAync. Both tasks post the saved user id and token to a host taken
 * from resources and parse the JSON reply in the background. Their parseJson methods fill the
 * shared fields lists, companys and company, which onPostExecute then reads on the main thread.
 * ListAdapter draws the reply with a total row first, and tapping a later row passes that record's
 * day to the host activity. init looks up every view from mMain_layout, so it must run after that
 * layout is inflated.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.part_activity.DateSelect;
import com.tellevan.app.ShareApplication;
import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.CommonUtil;
import com.tellevan.entity.Data;
import com.tellevan.entity.Listitem;
import com.tellevan.loadimage.Utils;
import com.tellevan.ui.FragmentChangeActivity;
import com.tellevan.view.ReflashListView;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the host activity in fcay, from its constructor or, when the system re-creates the
 * fragment, from onCreateView; the row click listener uses it to call doRili. That constructor is
 * why the ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class GongQianFragment extends Fragment implements OnClickListener{
	Listitem item;
	private ImageView share_btn,cancle_btn;
	AutoCompleteTextView danwei_ed;
	TextView date_tv;
	public FragmentChangeActivity fcay;
	/**
	 * Default range sent when no date has been picked; the delete-date button restores these same
	 * values rather than clearing them.
	 */
	String start_time = "2000-01-01";
	String end_time = "2050-01-01";
	public RelativeLayout mContainers;
	/**
	 * Filled during the background step: lists holds the total row followed by one row per record,
	 * and companys holds the parsed company entries; onPostExecute reads them afterwards.
	 */
	List lists,companys;
    private LayoutInflater inflater;
	public View mMain_layout;
	private View vi;
	PopupWindow pop;
	ListAdapter adapter;
	RelativeLayout title_item,nodata_rl;
	public Context mContext;
	LinearLayout item_ll;
	ImageView xian;
	/**
	 * Company names in reply order, one slot per array entry, filled by SelectCompanys.parseJson
	 * and used as the suggestions of danwei_ed.
	 */
	String[] company;
	public GongQianFragment(FragmentChangeActivity f) {
		fcay = f;
	}

	public GongQianFragment() {
	}

	ReflashListView result_lv;
	Intent intent;
	private ImageView search_btn;
    ImageView del_date;
	/**
	 * Binds every view from mMain_layout and sets the starting state: no-data panel shown, totals
	 * header and divider hidden, and the delete-date button hidden until a range is picked.
	 */
	public void init() {
		share_btn = (ImageView) mMain_layout.findViewById(R.id.image);
		title_item = (RelativeLayout) mMain_layout.findViewById(R.id.text);
		date_tv = (TextView) mMain_layout.findViewById(R.id.date_et);
		item_ll = (LinearLayout) mMain_layout.findViewById(R.id.totle_ll);
		item_ll.setVisibility(View.GONE);
		xian = (ImageView) mMain_layout.findViewById(R.id.xian);
		xian.setVisibility(View.GONE);
		nodata_rl = (RelativeLayout) mMain_layout.findViewById(R.id.date_no_data_outer_ll);
		nodata_rl.setVisibility(View.VISIBLE);
		result_lv = (ReflashListView) mMain_layout.findViewById(R.id.pull_refresh_list);
		result_lv.setOnRefreshListener(new OnReflashClick());
		danwei_ed = (AutoCompleteTextView) mMain_layout.findViewById(R.id.danwei_ed);
		// AutoCompleteTextView treats a threshold of 0 as 1, so the two listeners below open the
		// list explicitly on tap and on focus.
		danwei_ed.setThreshold(0);
		danwei_ed.setOnClickListener(new DropDownClickListener(GongQianFragment.this));
		danwei_ed.setOnFocusChangeListener(new DropDownFocusListener(GongQianFragment.this));
		search_btn = (ImageView) mMain_layout.findViewById(R.id.search);
		search_btn.setOnClickListener(this);
		del_date = (ImageView) mMain_layout.findViewById(R.id.del_date);
		del_date.setOnClickListener(this);
		del_date.setVisibility(View.GONE);
		date_tv.setOnClickListener(this);
		share_btn.setOnClickListener(this);
	}

	/**
	 * Builds the full-screen share popup, binds the views, then loads company names once if a
	 * network is up. This must run before any click reaches onClick, because the share toggle
	 * dereferences pop.
	 */
	public void initListFragment(LayoutInflater inflater) {
        vi = LayoutInflater.from(mContext).inflate(R.layout.popupshare_layout, null);
        pop =new PopupWindow(vi,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
        cancle_btn=(ImageView) vi.findViewById(R.id.cancle_btn);
        // Older Android versions need a background drawable before touches outside the popup or
        // the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);  
        pop.setTouchable(true);
        cancle_btn.setOnClickListener(new PopupToggleListener(GongQianFragment.this));
		init();
		// Company names are fetched only here, and onCreateView calls this only for the first
		// layout, so a fragment created offline gets no suggestions later.
		if (CommonUtil.isNetworkConnected(mContext))
			new SelectCompanys().execute(new Void[] { null });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image:
			if (pop.isShowing())
				pop.dismiss();
			else
				pop.showAsDropDown(title_item);
			break;
		
		// Hides the soft keyboard the name field may have opened, then shows the date wheel at the
		// bottom of the activity's ecare view; the chosen dates come back through
		// DateSelectCallback.
		case R.id.date_et:
			if (getActivity().getWindow().peekDecorView() != null) {
				InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			DateSelect change = new DateSelect(getActivity(), new DateSelectCallback(GongQianFragment.this));
			change.showAtLocation((View) getActivity().findViewById(R.id.ecare),
					Gravity.BOTTOM, 0, 0);
			break;
		// Restores the default range instead of emptying the fields, so a later search still
		// passes the empty check and queries the whole default span.
		case R.id.del_date:
			date_tv.setText("");
			start_time = "2000-01-01";
			end_time = "2050-01-01";
			del_date.setVisibility(View.GONE);
			break;
		case R.id.search:
			if(start_time==null || start_time.equals("") || end_time==null || "".equals(end_time)){
				Utils.showToast("请选择工作时间");
				return;
			}
			if (CommonUtil.isNetworkConnected(mContext)) {
				// A new task is created for each search because an AsyncTask instance can run only
				// once.
				new CurrentAync().execute(new Void[] { null });
			}else{
				Utils.showToast("您当前处于无网连接状态");
				return;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = inflater.getContext();
		fcay = (FragmentChangeActivity) getActivity();
		// The layout is inflated and initialised only on the first call. Later calls move the same
		// mMain_layout into a new container, so typed text, the chosen range and the loaded list
		// survive the view being recreated.
		if (mMain_layout == null) {
			mContainers = new RelativeLayout(mContext);
			mMain_layout = inflater.inflate(R.layout.common_list_layout, null);
			initListFragment(inflater);
			mContainers.addView(mMain_layout);
		} else {
			// The old container must release mMain_layout before it is added to a new parent,
			// since a view can have only one parent and addView would throw.
			mContainers.removeAllViews();
			mContainers = new RelativeLayout(getActivity());
			mContainers.addView(mMain_layout);
		}
		return mContainers;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 查找匹配条件搜索结果
	 * 
	 */

	class CurrentAync extends AsyncTask<Void, Void, HashMap> {
		public CurrentAync() {
			super();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread. It sends the trimmed company name, both dates, the user id and
		 * the token, and returns a map with responseCode and results, or null when the request or
		 * the parse throws.
		 */
		@Override
		protected HashMap doInBackground(Void... params) {

			List<NameValuePair> par = new ArrayList<NameValuePair>();
			par.add(new BasicNameValuePair("name", danwei_ed.getText().toString().trim()));
			par.add(new BasicNameValuePair("start_time", start_time));
			par.add(new BasicNameValuePair("end_time",end_time));
			par.add(new BasicNameValuePair("userid", PerfHelper
					.getStringData("p_user_setting")));
			par.add(new BasicNameValuePair("token", PerfHelper
					.getStringData("p_share_name_setting")));
			String url = ShareApplication.share.getResources().getString(R.string.host);
			HashMap responseMap = new HashMap();
			try {
			Data data = parseJson(DNDataSource.list_FromNET(url, par));
				responseMap.put("responseCode", data.obj1);
				responseMap.put("results", data.list);
			} catch (Exception e) {
				e.printStackTrace();
				responseMap = null;
			}
			return responseMap;
		}

		@Override
		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			// Connectivity is checked again here, so a lost network outranks the reply and shows
			// the network error toast.
			if (!Utils.isNetworkAvailable(mContext)) {
				Utils.showToast(R.string.neterror);
			} else {
				 if (result == null) {
					 Toast.makeText(mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
				 } else if ("1".equals(result.get("responseCode"))) {
					 if (lists != null) {
						 adapter = new ListAdapter(mContext, lists);
						 result_lv.setAdapter(adapter);
						 // Because parseJson adds the total row first, a reply with a total part
						 // gives a size of at least 1 and shows the table even when its record
						 // list is empty.
						 if(lists.size() != 0){
							 nodata_rl.setVisibility(View.GONE);
							 item_ll.setVisibility(View.VISIBLE);
							 xian.setVisibility(View.VISIBLE);
						 }else{
							 nodata_rl.setVisibility(View.VISIBLE);
							 item_ll.setVisibility(View.GONE);
							 xian.setVisibility(View.GONE);
						 }
					 }else{
						 nodata_rl.setVisibility(View.VISIBLE);
						 item_ll.setVisibility(View.GONE);
						 xian.setVisibility(View.GONE);
					 }
				 } else {
					 Toast.makeText(mContext, "请求失败，服务器错误", Toast.LENGTH_SHORT).show();
				 }
			}
			// Called on every path so the pull-to-refresh header closes whether the search
			// succeeded, failed or found nothing.
			result_lv.refreshComplete();
		}
		/**
		 * A status other than 1 returns early with only obj1 set, so lists and the table stay as
		 * they were. Otherwise data is parsed as a JSON string holding a total object and a list
		 * array. For example, a total plus two list entries gives three rows, with the total
		 * first.
		 */
		public Data parseJson(String jsonstring) throws JSONException {
			Data d = new Data();
			String status = "";
			JSONObject jsonObjectAll = new JSONObject(jsonstring);
			if( jsonObjectAll.has("status") ){
				if(jsonObjectAll.getInt("status")!=1){
					status = jsonObjectAll.getString("status");
					d.obj1 = status;
					return d;
				}else{
					status = jsonObjectAll.getString("status");
					d.obj1 = status;
				}
			}
			// Drops the previous result before parsing; lists is reassigned to this reply's d.list
			// at the end whatever was parsed.
			if(lists != null){
				lists = null;
			}
			if(item!=null)
				item = null;
			try {
				// data is a string parsed a second time; a missing key, an empty value or a
				// malformed part jumps to the catch below, keeping any rows already added.
				if(jsonObjectAll.getString("data")!=null && !"".equals(jsonObjectAll.getString("data"))){
				JSONObject jsonObject = new JSONObject(jsonObjectAll.getString("data"));
				if(jsonObject.getString("total")!=null && !"".equals(jsonObject.getString("total"))){
					JSONObject objtotal = jsonObject.getJSONObject("total");
                    // The total row stores values in Listitem fields under other names: salary1 in
                    // isad, number1 in ishead, salary2 in level, number2 in fuwu, get_salary in
                    // author, day_salary in des, no_get_salary in other and name in title.
                    // ListAdapter reads them back under the same names.
                    Listitem i1 = new Listitem();
                    if (objtotal.has("salary1"))
                		i1.isad = objtotal.getString("salary1");
    				if (objtotal.has("number1"))
    					i1.ishead = objtotal.getString("number1");
    				if (objtotal.has("salary2"))
                		i1.level = objtotal.getString("salary2");
    				if (objtotal.has("number2"))
    					i1.fuwu = objtotal.getString("number2");
    				if (objtotal.has("get_salary"))
                		i1.author = objtotal.getString("get_salary");
    				if (objtotal.has("day_salary"))
    					i1.des = objtotal.getString("day_salary");
    				// The fixed label replaces a date in the first column, marking this row as the
    				// sum.
    				i1.u_date = "合计";
    				if (objtotal.has("name"))
    					i1.title = objtotal.getString("name");
    				if (objtotal.has("no_get_salary"))
    					i1.other = objtotal.getString("no_get_salary");
    				d.list.add(i1);
				Listitem i = null;
				JSONArray jary = jsonObject.getJSONArray("list");
					// Each record maps its fields as the total does, plus time as the shown date
					// and time_ymd into other3, which is the value handed to doRili when the row
					// is tapped.
					for (int ii = 0; ii < jary.length(); ii++) {
					JSONObject jobj = jary.getJSONObject(ii);
					i = new Listitem();
					if (jobj.has("salary1"))
                		i.isad = jobj.getString("salary1");
    				if (jobj.has("number1"))
    					i.ishead = jobj.getString("number1");
    				if (jobj.has("salary2"))
                		i.level = jobj.getString("salary2");
    				if (jobj.has("number2"))
    					i.fuwu = jobj.getString("number2");
    				if (jobj.has("get_salary"))
                		i.author = jobj.getString("get_salary");
    				if (jobj.has("day_salary"))
    					i.des = jobj.getString("day_salary");
    				if (jobj.has("time"))
    					i.u_date = jobj.getString("time");
    				if (jobj.has("time_ymd"))
    					i.other3 = jobj.getString("time_ymd");
    				if (jobj.has("name"))
    					i.title = jobj.getString("name");
    				if (jobj.has("no_get_salary"))
    					i.other = jobj.getString("no_get_salary");
    				d.list.add(i);
				}
					}
				}
			
			} catch (Exception e) {
			}
			if (d != null)
				lists = d.list;
			return d;
		}
	}

	/**
	 * 请求公司名称
	 * 
	 */

	class SelectCompanys extends AsyncTask<Void, Void, HashMap> {
		public SelectCompanys() {
			super();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Sends only the user id and token to the host2 resource; the map carries just the status,
		 * and the names reach the UI through the company field set in parseJson.
		 */
		@Override
		protected HashMap doInBackground(Void... params) {

			List<NameValuePair> par = new ArrayList<NameValuePair>();
			par.add(new BasicNameValuePair("userid", PerfHelper
					.getStringData("p_user_setting")));
			par.add(new BasicNameValuePair("token", PerfHelper
					.getStringData("p_share_name_setting")));
			String url = ShareApplication.share.getResources().getString(R.string.host2);
			HashMap responseMap = new HashMap();
			try {
			Data data = parseJson(DNDataSource.list_FromNET(url, par));
				responseMap.put("responseCode", data.obj1);
			} catch (Exception e) {
				e.printStackTrace();
				responseMap = null;
			}
			return responseMap;
		}

		@Override
		protected void onPostExecute(HashMap result) {
			super.onPostExecute(result);
			Utils.dismissProcessDialog();
			if (!Utils.isNetworkAvailable(mContext)) {
				Utils.showToast(R.string.neterror);
			} else {
				 if (result == null) {
					 Toast.makeText(mContext, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
				 } else if ("1".equals(result.get("responseCode"))) {
					 // companys is tested, but the adapter is built from the company array; both
					 // are filled by the same parse.
					 if (companys != null) {
						 ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.navigator_listitem, company);
						 danwei_ed.setAdapter(adapter);
					 }
				 } else {
					 Toast.makeText(mContext, "请求失败，服务器错误", Toast.LENGTH_SHORT).show();
				 }
			}	
		}

		/**
		 * Expects data to be a JSON array of objects with id and name. An empty value or the
		 * string "[]" skips parsing and leaves company and companys as they were. Each name goes
		 * into company at its array index and, as a Listitem, into d.list, which becomes companys.
		 */
		public Data parseJson(String jsonstring) throws JSONException {
			Data d = new Data();
			String status = "";
			JSONObject jsonObjectAll = new JSONObject(jsonstring);
			if( jsonObjectAll.has("status") ){
				if(jsonObjectAll.getInt("status")!=1){
					status = jsonObjectAll.getString("status");
					d.obj1 = status;
					return d;
				}else{
					status = jsonObjectAll.getString("status");
					d.obj1 = status;
				}
			}
			if(jsonObjectAll.getString("data")!=null && !"".equals(jsonObjectAll.getString("data"))
					&& !"[]".equals(jsonObjectAll.getString("data"))
					){
				Listitem i = null;
				JSONArray jary = jsonObjectAll.getJSONArray("data");
				if(jary != null)
					company = new String[jary.length()];
				for (int ii = 0; ii < jary.length(); ii++) {
					i = new Listitem();
					try {
					JSONObject jobj = jary.getJSONObject(ii);
					i.nid = jobj.getString("id");
					i.title = jobj.getString("name");
					company[ii] = i.title;
					d.list.add(i);
					} catch (Exception e) {
					}
				}
				if (d != null)
					companys = d.list;
				return d;
			}
			return d;
		}
	}

	/**
	 * Draws rows from the list given at construction. Position 0 is the total row: it is drawn in
	 * the highlight colour and is the only row without a click listener.
	 */
	class ListAdapter extends BaseAdapter{
	   List lists;
	   private LayoutInflater inflater;
	  
	   public ListAdapter(Context context, List lists) {
		   super();
		   this.inflater = LayoutInflater.from(context);
		   this.lists = lists;
	  }

	@Override
	public int getCount() {
		return lists.size();
	}

	public Object getItem(int position) {
		return lists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_viewpager_item, null);
			mHolder = new ViewHolder();
			mHolder.date = (TextView) convertView.findViewById(R.id.date_tv);
			mHolder.gongzhong = (TextView) convertView.findViewById(R.id.gongzhong_tv);
			mHolder.jishi = (TextView) convertView.findViewById(R.id.jishi_tv);
			mHolder.gongqian = (TextView) convertView.findViewById(R.id.gongqian_tv);
			mHolder.jiliang = (TextView) convertView.findViewById(R.id.jiliang_tv);
			mHolder.gongqian2 = (TextView) convertView.findViewById(R.id.gongqian_tv2);
			mHolder.yiling = (TextView) convertView.findViewById(R.id.yiling_tv);
			mHolder.weiling = (TextView) convertView.findViewById(R.id.weiling_tv);
			mHolder.item = (LinearLayout) convertView.findViewById(R.id.minutebed_ll);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each row is first reset to grey, because convertView may be a recycled total row still
		// in the highlight colour.
		mHolder.date.setTextColor(Color.parseColor("#666666"));
		mHolder.gongzhong.setTextColor(Color.parseColor("#666666"));
		mHolder.jishi.setTextColor(Color.parseColor("#666666"));
		mHolder.gongqian.setTextColor(Color.parseColor("#666666"));
		mHolder.jiliang.setTextColor(Color.parseColor("#666666"));
		mHolder.gongqian2.setTextColor(Color.parseColor("#666666"));
		mHolder.yiling.setTextColor(Color.parseColor("#666666"));
		mHolder.weiling.setTextColor(Color.parseColor("#666666"));
		if(position==0){
			mHolder.date.setTextColor(Color.parseColor("#ff7500"));
			mHolder.gongzhong.setTextColor(Color.parseColor("#ff7500"));
			mHolder.jishi.setTextColor(Color.parseColor("#ff7500"));
			mHolder.gongqian.setTextColor(Color.parseColor("#ff7500"));
			mHolder.jiliang.setTextColor(Color.parseColor("#ff7500"));
			mHolder.gongqian2.setTextColor(Color.parseColor("#ff7500"));
			mHolder.yiling.setTextColor(Color.parseColor("#ff7500"));
			mHolder.weiling.setTextColor(Color.parseColor("#ff7500"));
		}
		// Fields are shown under the names parseJson stored them in; for example, jishi shows
		// ishead, which holds number1.
		Listitem t = (Listitem) lists.get(position);
		mHolder.date.setText(t.u_date);
		mHolder.gongzhong.setText(t.title);
		mHolder.jishi.setText(t.ishead);
		mHolder.gongqian.setText(t.isad);
		mHolder.jiliang.setText(t.fuwu);
		mHolder.gongqian2.setText(t.level);
		mHolder.yiling.setText(t.author);
		mHolder.weiling.setText(t.other);
		if(position>0)
			mHolder.item.setOnClickListener(new TextViewListener(position));
		else
			// a recycled row must not keep another row's listener on the total row
			mHolder.item.setOnClickListener(null);
		// The name column is hidden on every row, even though its text is still set above.
		mHolder.gongzhong.setVisibility(View.GONE);
		return convertView;
	}

		class ViewHolder {
			  TextView date,gongzhong,jishi,gongqian,jiliang,gongqian2,yiling,weiling;
			  LinearLayout item;
		}

		/**
		 * Captures the row position at bind time and reads the adapter's own lists. Each search
		 * builds a new adapter, so a tap always resolves against the rows currently shown.
		 */
		class TextViewListener implements OnClickListener {
			int position;

			public TextViewListener(int position) {
				super();
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				Listitem t = (Listitem) lists.get(position);
				// other3 holds the record's time_ymd and is set only for list rows, which is why
				// the total row gets no listener.
				fcay.doRili(t.other3);
			}

		}
	}

	/**
	 * Pull-to-refresh reruns the search with the current name and range. Without a network no task
	 * starts, so the refresh header is closed here directly.
	 */
	class OnReflashClick implements ReflashListView.OnRefreshListener{

		@Override
		public void onRefresh() {
			if (CommonUtil.isNetworkConnected(mContext))
				new CurrentAync().execute(new Void[] { null });
			else {
				Utils.showToast("您当前处于无网连接状态");
				result_lv.refreshComplete();
			}
		}
	}
	
}
