package com.project.part_fragment;

import android.content.Intent;
import android.view.View;

import com.project.part_activity.SaveJiLiangJiaBanActivity;
import com.tellevan.entity.CommonUtil;
import com.tellevan.loadimage.Utils;
import com.utils.PerfHelper;

/**
 * Same two-button scheme as the first list, but edit opens SaveJiLiangJiaBanActivity instead of a
 * time picker.
 */
class JiGongQianFragment$ListAdapter2$TextViewListener
        implements android.view.View.OnClickListener {
    final JiGongQianFragment$ListAdapter2 adapter;
    int position;

    public JiGongQianFragment$ListAdapter2$TextViewListener(JiGongQianFragment$ListAdapter2 listadapter2, int i) {
        super();
        adapter = listadapter2;
        position = i;
    }

    @Override
    public void onClick(View view) {
        JiGongQianFragment$MessageItem messageitem = (JiGongQianFragment$MessageItem) adapter.lists.get(position);
        switch (view.getId()) {
            default:
                break;

            case 2131493113:
                if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                    Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u4fee\u6539\u64cd\u4f5c");
                    break;
                }
                // The row's values are written to the jiliang preference keys before the activity
                // starts.
                PerfHelper.setInfo("jilianggongzhong", messageitem.title);
                PerfHelper.setInfo("jilianggongzi", messageitem.des);
                PerfHelper.setInfo("jiliangcount", messageitem.shangjia);
                PerfHelper.setInfo("jiliangdanwei", messageitem.isad);
                // add2 is set to 1 here, as a type 2 delete also does before it reloads.
                adapter.fragment.add2 = 1;
                Intent intent = new Intent(adapter.fragment.mContext, SaveJiLiangJiaBanActivity.class);
                // The activity receives the fragment's date and the row's nid as extras.
                intent.putExtra("date", adapter.fragment.date);
                intent.putExtra("id", messageitem.nid);
                adapter.fragment.startActivity(intent);
                break;

            case 2131493177:
                if (!CommonUtil.isNetworkConnected(adapter.fragment.mContext)) {
                    Utils.showToast("\u5f53\u524d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u4e0d\u80fd\u8fdb\u884c\u5220\u9664\u64cd\u4f5c");
                    break;
                }
                adapter.fragment.dialog2.show();
                // Type 2 marks this row as belonging to the second list when delClick runs.
                adapter.fragment.d_sure_btn2
                        .setOnClickListener(new JiGongQianFragment$delClick(adapter.fragment, messageitem.nid, 2));
                break;
        }
    }
}
