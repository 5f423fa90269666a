package com.tellevan.part_fragment;

import android.support.v4.app.Fragment;

/**
 * The page of the two sliding menus (menu_frame and menu_frame_two). The app lists no menu
 * entries: the page adds no view.
 */
public class ColorMenuFragment extends Fragment {
}
