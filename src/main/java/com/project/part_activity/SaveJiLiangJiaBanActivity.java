/*
 * A form for one piece-work overtime entry: name, wage, count and a unit that is either picked
 * from a popup list or typed as free text. onCreate reads the date and an optional record id from
 * the intent extras, builds the popup list from units stored in the local database, and pre-fills
 * the fields from values kept in preferences. On confirm the form is validated, then an update
 * task runs if an id was given, or else a save task runs. TextViewListener and both tasks read and
 * change this activity's package-visible fields directly.
 */
package com.project.part_activity;

import com.tellevan.R;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tellevan.entity.GetTypeOrCityUtil;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

import java.util.List;

public class SaveJiLiangJiaBanActivity extends Activity implements
		View.OnClickListener {

	private EditText gongzhong_edl, gongzi_edl, count_ed;
	EditText danwei_ed;
	Button danwei_btn;
	private RelativeLayout queding_rl, quxiao_rl;
	String date = "";// 要设置的加班日期
	int selected = -1;// 当前选中的值
	String danwei = "";// 选中的单位
	/**
	 * Record id from the launching intent; a non-empty value sends confirm down the update path
	 * instead of save.
	 */
	String id = "";
	/**
	 * True when the unit is read from the free-text danwei_ed instead of the button label; the
	 * list's last entry sets it, and onResume recomputes it.
	 */
	boolean isdefault = false;
	private LayoutInflater inflater;
	private View vi;
	private ListView lv;
	private ListAdapter adapter;
	List danweis;
	PopupWindow pop;

	private void initView() {
		gongzhong_edl = (EditText) this.findViewById(R.id.gongzhong_edl);
		gongzi_edl = (EditText) this.findViewById(R.id.gongzi_edl);
		count_ed = (EditText) this.findViewById(R.id.count_ed);
		danwei_ed = (EditText) this.findViewById(R.id.danwei_ed);
		danwei_btn = (Button) this.findViewById(R.id.danwei_btn);
		danwei_btn.setOnClickListener(this);
		// Starts in picker mode, with the typed-unit field hidden and the button shown.
		danwei_ed.setVisibility(View.GONE);
		danwei_btn.setVisibility(View.VISIBLE);

		String gongzhong = PerfHelper.getStringData("jilianggongzhong");
		String gongzi = PerfHelper.getStringData("jilianggongzi");
		String count = PerfHelper.getStringData("jiliangcount");
		String danwei = PerfHelper.getStringData("jiliangdanwei");

		// A stored value is restored unless it is null or the literal text "null"; an empty string
		// is still set.
		if(gongzhong!=null&&!"null".equals(gongzhong)) {
			gongzhong_edl.setText(gongzhong);
			gongzhong_edl.setSelection(gongzhong_edl.getText().length());
		}
		if(gongzi!=null&&!"null".equals(gongzi)) {
			gongzi_edl.setText(gongzi);
			gongzi_edl.setSelection(gongzi_edl.getText().length());
		}
		if(count!=null&&!"null".equals(count)) {
			count_ed.setText(count);
			count_ed.setSelection(count_ed.getText().length());
		}
		// The unit also skips empty, so the button keeps its current label when nothing was
		// stored.
		if(danwei!=null&&!"null".equals(danwei)&&!"".equals(danwei)) {
			danwei_btn.setText(danwei);
		}

		queding_rl = (RelativeLayout) this.findViewById(R.id.queding_rl);
		quxiao_rl = (RelativeLayout) this.findViewById(R.id.quxiao_rl);
		queding_rl.setOnClickListener(this);
		quxiao_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.danwei_btn:
			// The unit button toggles the popup, opening it below itself.
			if (pop.isShowing()) {
				pop.dismiss();
			} else {
				pop.showAsDropDown(danwei_btn);
			}
			break;
		case R.id.quxiao_rl:
			SaveJiLiangJiaBanActivity.this.finish();
			break;
		case R.id.queding_rl:
			String gongzhong = gongzhong_edl.getText().toString().trim();
			String gongzi = gongzi_edl.getText().toString().trim();
			String count = count_ed.getText().toString().trim();
			String danwei = "";
			// isdefault chooses which of the two unit widgets holds the value.
			if (isdefault) {
				danwei = danwei_ed.getText().toString().trim();
			} else {
				danwei = danwei_btn.getText().toString().trim();
			}
			// Trimmed text is never null, so only emptiness counts; a unit equal to the literal
			// "请选择单位" is also treated as not chosen.
			if (gongzhong == null || "".equals(gongzhong) || gongzi == null
					|| gongzi.equals("") || count == null || "".equals(count)
					|| danwei == null || danwei.equals("")
					|| "请选择单位".equals(danwei)) {
				Utils.showToast("请将信息填写完整");
			} else {
				if (id != null && !"".equals(id)) {
					new UpdateJiLiangInfo(this, danwei, count, gongzhong,
							gongzi).execute(new Void[] { null });
				} else {
					new SaveJiLiangday(this, danwei, count, gongzhong, gongzi)
							.execute(new Void[] { null });
				}
				// Values are stored as soon as the task starts, whatever its outcome, so the next
				// time the form opens it is pre-filled with them.
				PerfHelper.setInfo("jilianggongzhong", gongzhong);
				PerfHelper.setInfo("jilianggongzi", gongzi);
				PerfHelper.setInfo("jiliangcount", count);
				PerfHelper.setInfo("jiliangdanwei", danwei);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jiliang_save);
		if (this.getIntent() != null) {
			// getExtras() is used without a check, so the intent must carry extras that include
			// date.
			date = getIntent().getExtras().getString("date");
			if (getIntent().getExtras().getString("id") != null) {
				id = getIntent().getExtras().getString("id");
			}

		}
		inflater = LayoutInflater.from(this);
		vi = inflater.inflate(R.layout.jiliang_listview, null);
		lv = (ListView) vi.findViewById(R.id.lv);
		// -1 is MATCH_PARENT for width and height; the last argument makes the popup focusable.
		pop = new PopupWindow(vi, -1, -1, true);
		// A background drawable lets touches outside the popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setTouchable(true);
		initView();
		isdefault = false;
		// Units are loaded from the database under "all_type", and the adapter shares this list,
		// so its last entry is the free-text option in TextViewListener.
		danweis = GetTypeOrCityUtil.getAllTypeOrCityInDB("all_type");
		adapter = new ListAdapter(SaveJiLiangJiaBanActivity.this, this, danweis);
		lv.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on every resume from which unit widget is visible.
		isdefault = danwei_ed.getVisibility() == View.VISIBLE;
	}

}
