package com.project.part_fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Every entry in lists must be a MessageItem, because getView and the row listeners cast it.
 */
class JiGongQianFragment$ListAdapter extends BaseAdapter {
    final JiGongQianFragment fragment;
    private LayoutInflater inflater;
    List lists;

    public JiGongQianFragment$ListAdapter(JiGongQianFragment jigongqianfragment, Context context, List list) {
        super();
        fragment = jigongqianfragment;
        inflater = LayoutInflater.from(jigongqianfragment.mContext);
        lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so a row's id changes when earlier items are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        JiGongQianFragment$ListAdapter$ViewHolder viewholder;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // kept in its tag.
        if (view == null) {
            view = inflater.inflate(2130903107, null);
            viewholder = new JiGongQianFragment$ListAdapter$ViewHolder(this);
            viewholder.name = (TextView) view.findViewById(2131492994);
            viewholder.gongzhong = (TextView) view.findViewById(2131493174);
            viewholder.time = (TextView) view.findViewById(2131493175);
            viewholder.gongzi = (TextView) view.findViewById(2131493176);
            viewholder.item = (LinearLayout) view.findViewById(2131493173);
            viewholder.update_btn = (TextView) view.findViewById(2131493113);
            viewholder.delete_btn = (TextView) view.findViewById(2131493177);
            viewholder.deleteHolder = (ViewGroup) view.findViewById(2131493291);
            view.setTag(viewholder);
        } else {
            viewholder = (JiGongQianFragment$ListAdapter$ViewHolder) view.getTag();
        }
        // The background is reset on every bind, because a recycled row keeps whatever colour it
        // had before.
        viewholder.item.setBackgroundColor(Color.parseColor("#ffffff"));
        JiGongQianFragment$MessageItem messageitem = (JiGongQianFragment$MessageItem) lists.get(i);
        // Labels count from 1, so position 0 shows 1 after the prefix.
        viewholder.name.setText((new StringBuilder("\u52a0\u73ed")).append(i + 1).toString());
        viewholder.gongzhong.setText(messageitem.title);
        viewholder.time.setText((new StringBuilder(String.valueOf(messageitem.des))).append("-")
                .append(messageitem.shangjia).toString());
        viewholder.gongzi.setText((new StringBuilder("\u5de5\u8d44\uff1a")).append(messageitem.isad).toString());
        // New listeners are set on every bind, so a recycled row acts on its current position and
        // not on the one it was created for.
        viewholder.update_btn.setOnClickListener(new JiGongQianFragment$ListAdapter$TextViewListener(this, i));
        viewholder.delete_btn.setOnClickListener(new JiGongQianFragment$ListAdapter$TextViewListener(this, i));
        return view;
    }
}
