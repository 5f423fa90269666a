package com.project.part_fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views so a recycled row skips findViewById.
 */
class JiGongQianFragment$ListAdapter$ViewHolder {
    final JiGongQianFragment$ListAdapter adapter;
    ViewGroup deleteHolder;
    TextView delete_btn;
    TextView gongzhong;
    TextView gongzi;
    LinearLayout item;
    TextView name;
    TextView time;
    TextView update_btn;

    JiGongQianFragment$ListAdapter$ViewHolder(JiGongQianFragment$ListAdapter listadapter) {
        super();
        adapter = listadapter;
    }
}
