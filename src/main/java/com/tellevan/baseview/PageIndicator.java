/*
 * A view that follows a ViewPager's current page, receiving page-change callbacks itself and
 * passing them on to another listener.
 */
package com.tellevan.baseview;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener
{
  public void notifyDataSetChanged();

  public void setCurrentItem(int item);

  public void setOnPageChangeListener(OnPageChangeListener listener);

  public void setViewPager(ViewPager view);

  public void setViewPager(ViewPager view, int initialPosition);
}
