package com.project.part_activity;

import com.tellevan.R;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.tellevan.datasource.DNDataSource;
import com.tellevan.entity.Data;
import com.tellevan.loadimage.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SettingActivity$sellectUpdate extends AsyncTask<Void, Void, HashMap> {
    final SettingActivity activity;

    public SettingActivity$sellectUpdate(SettingActivity album) {
        this.activity = album;
    }

    protected HashMap doInBackground(Void... params) {
        ArrayList<BasicNameValuePair> nvp_params = new ArrayList<BasicNameValuePair>();
        HashMap map = new HashMap();
        try {
            String fullpath = this.activity.getResources().getString(R.string.update);
            map.put("responseCode", parseJson(DNDataSource.list_FromNET(fullpath, nvp_params)).obj1);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            map = null;
        } catch (Exception e2) {
            e2.printStackTrace();
            map = null;
        }
        return map;
    }

    protected void onPostExecute(HashMap result) {
        super.onPostExecute(result);
        Utils.dismissProcessDialog();
        if (!Utils.isNetworkAvailable(this.activity)) {
            Utils.showToast(R.string.tip_network_error);
        } else if (result == null) {
            Utils.showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if ("1".equals(result.get("responseCode"))) {
            if (this.activity.version2 > this.activity.version1) {
                this.activity.dialog2.show();
            } else {
                Utils.showToast("\u60a8\u7684\u5ba2\u6237\u7aef\u5df2\u662f\u6700\u65b0\u7248\u672c");
            }
        } else {
            Utils.showToast("\u68c0\u6d4b\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    public Data parseJson(String str) throws JSONException {
        Data data = new Data();
        JSONObject a = new JSONObject(str);
        if (a.has("status")) {
            if (a.getInt("status") != 1) {
                data.obj1 = a.getString("status");
                return data;
            }
            data.obj1 = a.getString("status");
        }
        this.activity.version2 = Integer.parseInt(a.getString("info"));
        return data;
    }
}
