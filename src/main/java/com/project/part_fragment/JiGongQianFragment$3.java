package com.project.part_fragment;

import android.view.View;

class JiGongQianFragment$3
        implements android.view.View.OnClickListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$3(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    /**
     * Only closes the first dialog; nothing is read or saved here.
     */
    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
