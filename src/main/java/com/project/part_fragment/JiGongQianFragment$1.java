package com.project.part_fragment;

import android.os.Handler;
import android.os.Message;

class JiGongQianFragment$1 extends Handler {
    final JiGongQianFragment fragment;

    JiGongQianFragment$1(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1)
            fragment.handler.post(new JiGongQianFragment$1$1(this));
        else if (message.what == 2)
            fragment.handler.post(new JiGongQianFragment$1$2(this));
    }
}
