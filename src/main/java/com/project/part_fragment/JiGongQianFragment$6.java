package com.project.part_fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

class JiGongQianFragment$6
        implements android.view.View.OnFocusChangeListener {
    final JiGongQianFragment fragment;

    JiGongQianFragment$6(JiGongQianFragment jigongqianfragment) {
        super();
        fragment = jigongqianfragment;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // The cast requires this listener to be set only on AutoCompleteTextView fields; any other
        // view throws ClassCastException.
        AutoCompleteTextView autocompletetextview = (AutoCompleteTextView) view;
        // The list opens when the field gains focus; losing focus leaves the list as it is.
        if (flag)
            autocompletetextview.showDropDown();
    }
}
