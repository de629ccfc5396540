/*
 * Builds one tab's button and its page fragment from a TabBean. The button is inflated from the
 * tab layout and given the bean's image and text. The fragment is picked by comparing the bean's
 * index with the four TabIndex constants in turn. An index that matches none of them yields a pair
 * with a null fragment, so callers must handle that case.
 */
package com.teltavik.manga.page.main.datasource;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.page.discover.DiscoverTabFragment;
import com.teltavik.manga.page.genres.GenresTabFragment;
import com.teltavik.manga.page.library.LibraryFragment;
import com.teltavik.manga.page.main.widget.TabButton;
import com.teltavik.manga.page.mine.MineFragment;

public class TabFactory {
    // create button and fragment which is relatively
    public static Pair<TabButton, Fragment> createTabButtonAndFragment(LayoutInflater inflater,
                                                                       TabBean tabBean, ViewGroup parent) {
        // Passing false for attachToRoot returns the inflated TabButton itself; parent only
        // supplies layout params, and the caller must add the button.
        TabButton button = (TabButton) inflater.inflate(R.layout.layouy_tab_button, parent, false);
        button.setTabImage(tabBean.getTabImage());
        button.setTabText(tabBean.getTabText());

        // Stays null unless a branch below matches the tab index.
        BaseMvpFragment baseMvpFragment = null;
        if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_LIBRARY)
            baseMvpFragment = new LibraryFragment();
        else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_DISCOVER)
            baseMvpFragment = new DiscoverTabFragment();
        else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_GENRES)
            baseMvpFragment = new GenresTabFragment();
        else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_ME)
            baseMvpFragment = new MineFragment();

        // Returns the button and the fragment as one pair, so the caller can keep each button with
        // its page.
        return new Pair<>(button, baseMvpFragment);
    }
}
