package com.project.part_fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for ListAdapter2 rows; same fields as the first list's holder, but bound to this adapter.
 */
class JiGongQianFragment$ListAdapter2$ViewHolder {
    final JiGongQianFragment$ListAdapter2 adapter;
    ViewGroup deleteHolder;
    TextView delete_btn;
    TextView gongzhong;
    TextView gongzi;
    LinearLayout item;
    TextView name;
    TextView time;
    TextView update_btn;

    JiGongQianFragment$ListAdapter2$ViewHolder(JiGongQianFragment$ListAdapter2 listadapter2) {
        super();
        adapter = listadapter2;
    }
}
