package com.project.part_fragment;

import android.view.View;

class JiGongQianFragment$4
        implements android.view.View.OnClickListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$4(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    /**
     * Only closes dialog2; this listener starts no delete.
     */
    @Override
    public void onClick(View view) {
        fragment.dialog2.dismiss();
    }
}
