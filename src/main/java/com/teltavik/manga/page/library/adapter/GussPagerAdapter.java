/*
 * Serves a fixed list of PreferenceBookFragment pages to a ViewPager and records the view of the
 * page currently in front. The current view is recorded through setPrimaryItem, so getPrimaryItem
 * returns it.
 */
package com.teltavik.manga.page.library.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltavik.manga.page.library.PreferenceBookFragment;

import java.util.List;

public class GussPagerAdapter extends FragmentPagerAdapter {
  private List<PreferenceBookFragment> fragments;
  private View mCurrentView;

  public GussPagerAdapter(@NonNull FragmentManager fm, int behavior, List<PreferenceBookFragment> fragments) {
    super(fm, behavior);
    this.fragments = fragments;
  }


  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  // Remember the view of the current page
  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);
    if (object instanceof View) {
      // Covers pages supplied as plain views.
      mCurrentView = (View) object;
    } else if (object instanceof Fragment) {
      Fragment fragment = (Fragment) object;
      // Can be null if the fragment's view has not been created yet.
      mCurrentView = fragment.getView();
    }


  }

  /**
   * Returns null until setPrimaryItem has run.
   */
  public View getPrimaryItem() {
    return mCurrentView;
  }

  @Nullable
  @Override
  public Parcelable saveState() {
    // Returning null gives the pager no adapter state to restore.
    return null;
  }
}
