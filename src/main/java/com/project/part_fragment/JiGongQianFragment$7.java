package com.project.part_fragment;

import android.view.View;
import android.widget.AdapterView;

class JiGongQianFragment$7
        implements android.widget.AdapterView.OnItemClickListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$7(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes salary directly, so the list's items must match salary in order and
        // length.
        fragment.gongzi_ed.setText(fragment.salary[i]);
    }
}
