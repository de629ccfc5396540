/*
 * Builds the four main tabs in display order: library, discover, genres and me. Each title string
 * comes from the app's resources and is paired with its selector drawable and TabIndex value. The
 * title and image arrays are read by position, so both must keep the same order as the TabIndex
 * constants.
 */
package com.teltavik.manga.page.main.datasource;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;

import java.util.ArrayList;
import java.util.List;

// provide tab data items.
public class TabProvider {

    public static List<TabBean> createTabBeanByChannel() {
        // The initial capacity of 3 is only a sizing hint; the list grows as needed to hold all
        // four tabs.
        List<TabBean> tabBeans = new ArrayList<>(3);

        // The titles are read through the app context, so the result follows the current locale at
        // the time of the call.
        String[] title = new String[]{
                Utils.getApp().getString(R.string.app_tab_library),
                Utils.getApp().getString(R.string.app_tab_discover),
                Utils.getApp().getString(R.string.app_tab_genres),
                Utils.getApp().getString(R.string.app_tab_me)
        };

        int[] image = new int[]{
                R.drawable.app_tab_bookshelf_selector,
                R.drawable.app_tab_discover_selector,
                R.drawable.app_tab_genres_selector,
                R.drawable.app_tab_me_selector
        };

        // Position 0 of each array goes with TAB_LIBRARY; the lines below follow the same pattern
        // for positions 1 to 3.
        TabBean tab_library = new TabBean(title[0], image[0], TabBean.TabIndex.TAB_LIBRARY);
        TabBean tab_discover = new TabBean(title[1], image[1], TabBean.TabIndex.TAB_DISCOVER);
        TabBean tab_genres = new TabBean(title[2], image[2], TabBean.TabIndex.TAB_GENRES);
        TabBean tab_me = new TabBean(title[3], image[3], TabBean.TabIndex.TAB_ME);

        // The order of these adds sets the order in which the tabs appear.
        tabBeans.add(tab_library);
        tabBeans.add(tab_discover);
        tabBeans.add(tab_genres);
        tabBeans.add(tab_me);

        return tabBeans;
    }
}
