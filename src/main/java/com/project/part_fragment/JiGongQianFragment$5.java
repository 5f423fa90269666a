package com.project.part_fragment;

import android.view.View;

class JiGongQianFragment$5
        implements android.view.View.OnClickListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$5(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    /**
     * Shows the suggestion list on click, without waiting for the user to type.
     */
    @Override
    public void onClick(View view) {
        fragment.danwei_ed.showDropDown();
    }
}
