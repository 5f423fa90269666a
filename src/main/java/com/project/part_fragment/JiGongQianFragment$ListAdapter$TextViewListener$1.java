package com.project.part_fragment;

import com.tellevan.loadimage.Utils;
import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

/**
 * Picker callback for an existing record: it sends an update for that record, not a new save.
 */
class JiGongQianFragment$ListAdapter$TextViewListener$1
        implements WellCallBack {
    final JiGongQianFragment$ListAdapter$TextViewListener listener;

    JiGongQianFragment$ListAdapter$TextViewListener$1(JiGongQianFragment$ListAdapter$TextViewListener textviewlistener) {
        super();
        listener = textviewlistener;
    }

    @Override
    public void contentBack(String s, String s1, String s2, String s3, String s4, String s5) {
        // All six values must be non-empty; one blank value shows a toast and no update is sent.
        if (s == null || "".equals(s) || s1 == null || "".equals(s1) || s2 == null || "".equals(s2) || s3 == null
                || "".equals(s3) || s4 == null || "".equals(s4) || s5 == null || "".equals(s5)) {
            Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        } else {
            // Stored before the update request starts, so they stay stored even if the request
            // fails.
            PerfHelper.setInfo("jishigongzhong", s4);
            PerfHelper.setInfo("jishigongzi", s5);
            (new JiGongQianFragment$UpdateJiShiInfo(listener.adapter.fragment, s4, s5,
                    (new StringBuilder(String.valueOf(listener.adapter.fragment.date))).append(" ")
                            .append(listener.adapter.fragment.twoWei(s)).append(":").append(listener.adapter.fragment.twoWei
                                    (s1)).append(":00").toString(),
                    (new StringBuilder(String.valueOf(listener.adapter.fragment.date))).append(" ")
                            .append(listener.adapter.fragment.twoWei(s2)).append(":").append(listener.adapter
                            .fragment.twoWei(s3)).append
                            (":00").toString()
            )).execute(new Void[]{
                    null
            });
            return;
        }
    }
}
