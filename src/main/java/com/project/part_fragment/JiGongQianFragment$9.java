package com.project.part_fragment;

import com.tellevan.loadimage.Utils;
import com.tmholter.holterfemale.view.wheel.WellCallBack;
import com.utils.PerfHelper;

class JiGongQianFragment$9
        implements WellCallBack {
    final JiGongQianFragment fragment;

    JiGongQianFragment$9(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    @Override
    public void contentBack(String s, String s1, String s2, String s3, String s4, String s5) {
        // All six values must be non-empty; one blank value shows a toast and nothing is saved.
        if (s == null || "".equals(s) || s1 == null || "".equals(s1) || s2 == null || "".equals(s2) || s3 == null
                || "".equals(s3) || s4 == null || "".equals(s4) || s5 == null || "".equals(s5)) {
            Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        } else {
            // Stored before the request starts, so they stay stored even if the save fails.
            PerfHelper.setInfo("jishigongzhong", s4);
            PerfHelper.setInfo("jishigongzi", s5);
            (new JiGongQianFragment$SaveJiShiday(fragment, new StringBuilder(String.valueOf(fragment.date)).append(" ")
                    .append(fragment.twoWei(s)).append(":").append(fragment.twoWei(s1)).append(":00").toString(),
                    (new StringBuilder(String.valueOf(fragment.date))).append(" ").append(fragment.twoWei(s2)).append(":")
                            .append(fragment.twoWei(s3)).append(":00").toString(), s4, s5)).execute(new Void[]{
                    null});
            return;
        }
    }
}
