package com.project.part_fragment;

class JiGongQianFragment$2
        implements Runnable {
    final JiGongQianFragment fragment;

    JiGongQianFragment$2(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    /**
     * Does nothing, so posting or running this task has no effect.
     */
    @Override
    public void run() {
    }
}
