/*
 * Pager adapter that keeps tab fragments and their titles in two insertion-ordered maps, so a
 * page's position is the order in which addFragment registered it. addFragment hands the index to
 * the fragment through updateUrl, then records fragment to index and index to title. getFragment
 * falls back to a new, unregistered MainTabFragment when there are no fragments or the position is
 * out of range.
 */
package app.announce.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.main.tab.MainTabFragment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final public class TabPagerAdapter extends MenuPagerAdapter {
    public final LinkedHashMap<Fragment, Integer> fragments2;
    public final LinkedHashMap<Integer, String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments2 = new LinkedHashMap();
        this.titles = new LinkedHashMap();
    }

    @Override
    public int getCount() { return this.fragments2.keySet().size(); }

    @Override
    public CharSequence getPageTitle(int i) {
        Collection<String> values = this.titles.values();
        Intrinsics.checkNotNullExpressionValue(values, "titleList.values");
        // Position i picks the i-th title in insertion order, not the title stored under key i.
        Object elementAt = CollectionsKt.elementAt(values, i);
        Intrinsics.checkNotNullExpressionValue(elementAt, "titleList.values.elementAt(position)");
        return (CharSequence) elementAt;
    }

    /**
     * Gives the MenuPagerAdapter hook the same text as getPageTitle.
     */
    @Override
    protected String getTitle(int i) { return getPageTitle(i).toString(); }

    public final void addFragment(MainTabFragment mainTabFragment, String str, int i) {
        Intrinsics.checkNotNullParameter(str, "title");
        mainTabFragment.updateUrl(i);
        this.fragments2.put(mainTabFragment, i);
        this.titles.put(i, str);
    }

    public final MainTabFragment getFragment(int i) {
        try {
            MainTabFragment mainTabFragment;
            Collection keySet = this.fragments2.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "fragmentList.keys");
            if (!keySet.isEmpty()) {
                Set keySet2 = this.fragments2.keySet();
                Intrinsics.checkNotNullExpressionValue(keySet2, "fragmentList.keys");
                // An out-of-range i makes elementAt throw, and the catch below turns that into a
                // new fragment.
                mainTabFragment = (MainTabFragment) CollectionsKt.elementAt(keySet2, i);
            } else {
                mainTabFragment = new MainTabFragment();
            }
            return mainTabFragment;
        } catch (Exception unused) {
            return new MainTabFragment();
        }
    }
}
