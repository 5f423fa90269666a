/*
 * Shows the timed overtime entries of JiGongQianFragment as numbered rows whose buttons edit or
 * delete them. getView binds each MessageItem and gives both buttons a TextViewListener that holds
 * the row's position. An edit stores the entry's type, wage and times in PerfHelper, then opens a
 * TimeSelect2 popup that reads those times back as its starting values. The popup answers through
 * UpdateTimeCallback, which checks the six values and runs UpdateJiShiInfo with full date-time
 * strings. A delete rebinds the fragment's shared confirm dialog to the entry.
 */
package com.project.part_fragment;

import com.tellevan.R;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.part_activity.TimeSelect2;
import com.tellevan.entity.CommonUtil;
import com.tellevan.loadimage.Utils;
import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

import java.util.List;

class JiShiListAdapter extends BaseAdapter {
    final JiGongQianFragment fragment;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy; every element must be a
     * JiGongQianFragment.MessageItem, because getView and onClick cast them.
     */
    List lists;

    public JiShiListAdapter(JiGongQianFragment jigongqianfragment, Context context, List list) {
        super();
        fragment = jigongqianfragment;
        inflater = LayoutInflater.from(jigongqianfragment.mContext);
        lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        // A new row caches its views in a ViewHolder set as its tag; a recycled row reuses that
        // holder.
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
            viewholder.deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // Set on every bind, so a recycled row always starts out white.
        viewholder.item.setBackgroundColor(Color.parseColor("#ffffff"));
        JiGongQianFragment.MessageItem messageitem = (JiGongQianFragment.MessageItem) lists.get(i);
        // Labels rows from 1, so position 0 gets the suffix 1.
        viewholder.name.setText((new StringBuilder("\u52a0\u73ed")).append(i + 1).toString());
        viewholder.gongzhong.setText(messageitem.title);
        // Shows the start and end as des-shangjia; the edit path splits these same fields at ':',
        // so they are expected in hour:minute form.
        viewholder.time.setText((new StringBuilder(String.valueOf(messageitem.des))).append("-")
                .append(messageitem.shangjia).toString());
        viewholder.gongzi.setText((new StringBuilder("\u5de5\u8d44\uff1a")).append(messageitem.isad).toString());
        // Each bind replaces both listeners, so a recycled row acts on its current position.
        viewholder.update_btn.setOnClickListener(new TextViewListener(this, i));
        viewholder.delete_btn.setOnClickListener(new TextViewListener(this, i));
        return view;
    }

    /**
     * Caches a row's views so that rebinding a recycled row needs no findViewById.
     */
    static class ViewHolder {
        final JiShiListAdapter adapter;
        ViewGroup deleteHolder;
        TextView delete_btn;
        TextView gongzhong;
        TextView gongzi;
        LinearLayout item;
        TextView name;
        TextView time;
        TextView update_btn;

        ViewHolder(JiShiListAdapter listadapter) {
            super();
            adapter = listadapter;
        }
    }

    /**
     * One instance is made per button per bind; the button it is attached to is found from the
     * view id in onClick.
     */
    static class TextViewListener
            implements android.view.View.OnClickListener {
        final JiShiListAdapter adapter;
        int position;

        public TextViewListener(JiShiListAdapter listadapter, int i) {
            super();
            adapter = listadapter;
            position = i;
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up by position when clicked, not when bound.
            JiGongQianFragment.MessageItem messageitem = (JiGongQianFragment.MessageItem) adapter.lists.get(position);
            switch (view.getId()) {
                default:
                    break;

                case R.id.update_btn:
                    // When offline, only a toast is shown and the popup does not open.
                    if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                        Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u4fee\u6539\u64cd\u4f5c");
                        break;
                    }
                    // The id is stored on the fragment because the time callback is not given it.
                    adapter.fragment.updateId1 = messageitem.nid;
                    // A value without ':' leaves index 1 out of bounds, and non-digit parts make
                    // parseInt throw.
                    String start[] = messageitem.des.split(":");
                    String end[] = messageitem.shangjia.split(":");
                    PerfHelper.setInfo("jishigongzhong", messageitem.title);
                    // Removes ".00", for example "150.00" becomes "150"; "150.50" stays as it is.
                    PerfHelper.setInfo("jishigongzi", messageitem.danweigongzi.replace(".00", ""));
                    // Parsing drops a leading zero, so "08" is stored as "8".
                    PerfHelper
                            .setInfo("startHour", (new StringBuilder(String.valueOf(Integer.parseInt(start[0])))).toString());
                    // Minutes are stored as five-minute steps, rounded down: "35" and "37" both
                    // give "7".
                    PerfHelper.setInfo("startMin",
                            (new StringBuilder(String.valueOf(Integer.parseInt(start[1]) / 5))).toString());
                    PerfHelper.setInfo("endHour", (new StringBuilder(String.valueOf(Integer.parseInt(end[0])))).toString());
                    // All four keys must be written before the popup is built next, since
                    // TimeSelect2 reads them in its constructor.
                    PerfHelper
                            .setInfo("endMin", (new StringBuilder(String.valueOf(Integer.parseInt(end[1]) / 5))).toString
                                    ());
                    (new TimeSelect2(adapter.fragment.getActivity(), new UpdateTimeCallback(this)))
                            .showAtLocation((View) adapter.fragment.getActivity().findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                    break;

                case R.id.delete_btn:
                    if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                        Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u5220\u9664\u64cd\u4f5c");
                        break;
                    }
                    // The shared confirm button is rebound to this entry; 1 marks this list, where
                    // JiLiangListAdapter passes 2.
                    adapter.fragment.dialog2.show();
                    adapter.fragment.d_sure_btn2
                            .setOnClickListener(new JiGongQianFragment.delClick(adapter.fragment, messageitem.nid, 1));
                    break;
            }
        }

        /**
         * Receives the popup's answer in the order start hour, start minute, end hour, end minute,
         * type, wage.
         */
        static class UpdateTimeCallback
                implements WellCallBack {
            final TextViewListener listener;

            UpdateTimeCallback(TextViewListener textviewlistener) {
                super();
                listener = textviewlistener;
            }

            @Override
            public void contentBack(String startHour, String startMin, String endHour, String endMin, String gongzhong, String gongzi) {
                // If any of the six values is null or empty, a toast is shown and nothing is sent.
                if (startHour == null || "".equals(startHour) || startMin == null || "".equals(startMin) || endHour == null || "".equals(endHour) || endMin == null
                        || "".equals(endMin) || gongzhong == null || "".equals(gongzhong) || gongzi == null || "".equals(gongzi)) {
                    Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
                    return;
                } else {
                    // Stores the new type and wage, then sends each time as the fragment's date, a
                    // space, twoWei of the hour and of the minute joined by ':', and ":00"
                    // seconds.
                    PerfHelper.setInfo("jishigongzhong", gongzhong);
                    PerfHelper.setInfo("jishigongzi", gongzi);
                    (new UpdateJiShiInfo(listener.adapter.fragment, gongzhong, gongzi,
                            (new StringBuilder(String.valueOf(listener.adapter.fragment.date))).append(" ")
                                    .append(listener.adapter.fragment.twoWei(startHour)).append(":").append(listener.adapter.fragment.twoWei
                                            (startMin)).append(":00").toString(),
                            (new StringBuilder(String.valueOf(listener.adapter.fragment.date))).append(" ")
                                    .append(listener.adapter.fragment.twoWei(endHour)).append(":").append(listener.adapter
                                    .fragment.twoWei(endMin)).append
                                    (":00").toString()
                    )).execute(new Void[]{
                            null
                    });
                    return;
                }
            }
        }
    }
}
