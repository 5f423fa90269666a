/*
 * Sends a delete request for one record id on a background thread, then reports the outcome on the
 * UI thread and may reload a list. onPreExecute shows a progress dialog. doInBackground posts
 * userid, token and id to the delete URL and stores the parsed status under "responseCode".
 * onPostExecute dismisses the dialog and chooses a toast. A status of "1" sets the matching flag
 * on the fragment and starts SelectJiShiJiaBan for type 1 or SelectJiLiangJiaBan for type 2.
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class DelJiaBanInfo extends AsyncTask<Void, Void, HashMap> {
    final JiGongQianFragment fragment;
    private String id;
    Listitem listItem;
    /**
     * Selects which list is reloaded after a successful delete; a value other than 1 or 2 reloads
     * nothing.
     */
    private int typesl;

    public DelJiaBanInfo(JiGongQianFragment jigongqianfragment, String id, int type) {
        super();
        fragment = jigongqianfragment;
        listItem = new Listitem();
        this.id = id;
        typesl = type;
    }

    protected HashMap doInBackground(Void... params) {
        ArrayList arraylist = new ArrayList();
        // userid and token come from stored preferences under these keys and are sent along with
        // the record id.
        arraylist.add(new BasicNameValuePair("userid", PerfHelper.getStringData("p_user_setting")));
        arraylist.add(new BasicNameValuePair("token", PerfHelper.getStringData("p_share_name_setting")));
        arraylist.add(new BasicNameValuePair("id", id));
        String url = ShareApplication.share.getResources().getString(R.string.url_delete);
        HashMap hashmap = new HashMap();
        try {
            hashmap.put("responseCode", parseJson(DNDataSource.list_FromNET(url, arraylist)).obj1);
        } catch (Exception exception) {
            exception.printStackTrace();
            // A null map tells onPostExecute that the request or parsing threw, which is kept
            // apart from a server status that is not "1".
            hashmap = null;
        }
        return hashmap;
    }

    protected void onPostExecute(HashMap hashmap) {
        super.onPostExecute(hashmap);
        Utils.dismissProcessDialog();
        // The connectivity check comes first, so a lost connection is reported instead of the
        // null-result message.
        if (!Utils.isNetworkAvailable(fragment.mContext))
            Utils.showToast(R.string.net_off);
        else if (hashmap == null)
            Toast.makeText(fragment.mContext, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
        else if ("1".equals(hashmap.get("responseCode"))) {
            Toast.makeText(fragment.mContext, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
            if (typesl == 1) {
                fragment.add1 = 1;
                (new SelectJiShiJiaBan(fragment)).execute(new Void[]{null});
            } else if (typesl == 2) {
                fragment.add2 = 1;
                (new SelectJiLiangJiaBan(fragment)).execute(new Void[]{null});
            }
        } else {
            Toast.makeText(fragment.mContext, "\u5220\u9664\u5931\u8d25\uff0c\u670d\u52a1\u5668\u9519\u8bef", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.showProcessDialog(fragment.mContext, "\u6b63\u5728\u5220\u9664...");
    }

    /**
     * Puts the "status" value, read as a string, into obj1; when the key is absent, this method
     * leaves obj1 unassigned.
     */
    public Data parseJson(String text)
            throws JSONException {
        Data data = new Data();
        JSONObject jsonobject = new JSONObject(text);
        if (jsonobject.has("status")) {
            if (jsonobject.getInt("status") != 1)
                data.obj1 = jsonobject.getString("status");
            else
                data.obj1 = jsonobject.getString("status");
        }
        return data;
    }
}
