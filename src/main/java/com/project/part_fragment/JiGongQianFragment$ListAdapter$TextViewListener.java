package com.project.part_fragment;

import android.view.View;

import com.project.part_activity.TimeSelect2;
import com.tellevan.entity.CommonUtil;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

/**
 * One listener per row handles both buttons; the clicked view's id selects edit or delete.
 */
class JiGongQianFragment$ListAdapter$TextViewListener
        implements android.view.View.OnClickListener {
    final JiGongQianFragment$ListAdapter adapter;
    int position;

    public JiGongQianFragment$ListAdapter$TextViewListener(JiGongQianFragment$ListAdapter listadapter, int i) {
        super();
        adapter = listadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        JiGongQianFragment$MessageItem messageitem = (JiGongQianFragment$MessageItem) adapter.lists.get(position);
        switch (view.getId()) {
            default:
                break;

            case 2131493113:
                // Both actions need a network connection; when offline only a toast is shown.
                if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                    Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u4fee\u6539\u64cd\u4f5c");
                    break;
                }
                // The row's nid goes into updateId1 before the picker opens.
                adapter.fragment.updateId1 = messageitem.nid;
                // des and shangjia must look like "HH:MM"; a missing colon or a non-number throws
                // here.
                String as[] = messageitem.des.split(":");
                String as1[] = messageitem.shangjia.split(":");
                PerfHelper.setInfo("jishigongzhong", messageitem.title);
                // replace removes every ".00", so "120.00" is stored as "120".
                PerfHelper.setInfo("jishigongzi", messageitem.danweigongzi.replace(".00", ""));
                PerfHelper
                        .setInfo("startHour", (new StringBuilder(String.valueOf(Integer.parseInt(as[0])))).toString());
                // Minutes are stored as a five-minute step index: 35 becomes 7, and 37 also
                // becomes 7.
                PerfHelper.setInfo("startMin",
                        (new StringBuilder(String.valueOf(Integer.parseInt(as[1]) / 5))).toString());
                PerfHelper.setInfo("endHour", (new StringBuilder(String.valueOf(Integer.parseInt(as1[0])))).toString());
                PerfHelper
                        .setInfo("endMin", (new StringBuilder(String.valueOf(Integer.parseInt(as1[1]) / 5))).toString
                                ());
                (new TimeSelect2(adapter.fragment.getActivity(), new JiGongQianFragment$ListAdapter$TextViewListener$1(this)))
                        .showAtLocation((View) adapter.fragment.getActivity().findViewById(2131493029), 80, 0, 0);
                break;

            case 2131493177:
                if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                    Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u5220\u9664\u64cd\u4f5c");
                    break;
                }
                adapter.fragment.dialog2.show();
                // Each press replaces the confirm button's listener, so only the latest row is
                // acted on; type 1 is passed to delClick.
                adapter.fragment.d_sure_btn2
                        .setOnClickListener(new JiGongQianFragment$delClick(adapter.fragment, messageitem.nid, 1));
                break;
        }
    }
}
