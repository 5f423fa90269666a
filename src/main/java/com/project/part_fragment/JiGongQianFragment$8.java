package com.project.part_fragment;

import android.view.View;

import com.tellevan.loadimage.Utils;

class JiGongQianFragment$8
        implements android.view.View.OnClickListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$8(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before validation, so an incomplete form is not left open.
        fragment.dialog.dismiss();
        String s = fragment.danwei_ed.getText().toString().trim();
        String s1 = fragment.gongzi_ed.getText().toString().trim();
        // Both danwei_ed and gongzi_ed must hold text; otherwise only a toast is shown and nothing
        // is saved.
        if (s.equals("") || s == null || s1.equals("") || s1 == null) {
            Utils.showToast("\u8bf7\u5728\u9996\u9875\u4fdd\u5b58\u5de5\u4f5c\u5355\u4f4d");
            return;
        }
        String s2 = fragment.already_ed.getText().toString().trim();
        // The eleven counters are saved if any of them is nonzero, separately from the save that
        // follows.
        if (fragment.kaixin != 0 || fragment.shengqi != 0 || fragment.shangxin != 0 || fragment.shiluo != 0
                || fragment.yingjiu != 0 || fragment.yundong != 0 || fragment.ganmao != 0 || fragment.shuimian != 0
                || fragment.fare != 0 || fragment.lengyin != 0 || fragment.fuxie != 0)
            (new JiGongQianFragment$SaveXingQing(fragment)).execute(new Void[]{null});
        if (s != null && !"".equals(s) && s1 != null && !"".equals(s1)) {
            if (s2 != null && !"".equals(s2) && "null".equals(s2))
                ;
            (new JiGongQianFragment$SaveJiShiInfo(fragment)).execute(new Void[]{null});
            return;
        } else {
            if (fragment.kaixin != 0 || fragment.shengqi != 0 || fragment.shangxin != 0 || fragment.shiluo != 0
                    || fragment.yingjiu != 0 || fragment.yundong != 0 || fragment.ganmao != 0 || fragment.shuimian != 0
                    || fragment.fare != 0 || fragment.lengyin != 0 || fragment.fuxie != 0) {
                Utils.showToast("\u4fdd\u5b58\u5fc3\u60c5\u548c\u72b6\u6001\u6210\u529f");
                return;
            } else {
                Utils.showToast("\u8bf7\u5c06\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
                return;
            }
        }
    }
}
