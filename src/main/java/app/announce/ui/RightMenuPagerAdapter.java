/*
 * Fragment pager whose pages are TabItem fragments, kept in tabs in the order they were added.
 * initTab initialises a tab against the activity and menu view and registers it only when that
 * succeeds. notifyTabChanged looks a tab up by code, and populateChildren rebuilds that tab's list
 * from the children of the matching entry in AppState's right menu items, hiding children reserved
 * for a member type the current login lacks.
 */
package app.announce.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseAct;
import app.link.AppState;
import app.link.LoginStore;
import app.log.Logger2;
import app.main.tab.TabItem;
import app.menu2.RightMenuView;

import com.aldarix.app.data.LoginInfo;
import com.aldarix.app.data.RightMenuChildItem;
import com.aldarix.app.data.RightMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final public class RightMenuPagerAdapter extends FragmentStatePagerAdapter {
    public BaseAct activity;
    public RightMenuView menuView;
    public ArrayList<TabItem> tabs;

    public RightMenuPagerAdapter(BaseAct baseAct, FragmentManager fragmentManager, RightMenuView rightMenuView) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(baseAct, "act");
        Intrinsics.checkNotNullParameter(rightMenuView, "view");
        this.activity = baseAct;
        this.tabs = new ArrayList<>();
        this.menuView = rightMenuView;
    }

    /**
     * Linear scan that returns the first tab whose code equals str, or null when none does.
     */
    final public TabItem findTab(String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        Iterator<TabItem> it = this.tabs.iterator();
        while (it.hasNext()) {
            TabItem next = it.next();
            if (Intrinsics.areEqual(next.getCode(), str)) {
                return next;
            }
        }
        return null;
    }

    @Override
    final public int getCount() { return this.tabs.size(); }

    @Override
    final public Fragment getItem(int i) { return this.tabs.get(i); }

    final public void initTab(TabItem tabItem, String str) {
        Intrinsics.checkNotNullParameter(str, "type");
        try {
            // If init throws, the error is logged and the tab is never added, so getCount and
            // getItem never see it.
            tabItem.init(this.activity, str, this.menuView);
            this.tabs.add(tabItem);
        } catch (Exception e) {
            Logger2.instance.logException(e);
        }
    }

    final public void notifyTabChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        try {
            Logger2.instance.info(Intrinsics.stringPlus("notifyDataSetChanged code : ", str));
            Iterator<TabItem> it = this.tabs.iterator();
            TabItem tabItem = null;
            while (it.hasNext()) {
                TabItem next = it.next();
                if (Intrinsics.areEqual(next.getCode(), str)) {
                    tabItem = next;
                    break;
                }
            }
            TabItem tabItem2 = tabItem;
            // When no tab has the code, the adapter argument is null, so populateChildren ends
            // without submitting anything.
            populateChildren(tabItem2 != null ? tabItem2.getAdapter() : null, tabItem2 != null ? tabItem2.getCode() : null);
        } catch (Exception e) {
            Logger2.instance.logException(e);
        }
    }

    final public void populateChildren(RightMenuAdapter rightMenuAdapter, String str) {
        try {
            List<RightMenuChildItem> arrayList = new ArrayList<>();
            // Only the first menu item whose idx equals str is used; the break below ends the
            // search after it, even when its child list is null.
            for (RightMenuItem rightMenuItem : AppState.INSTANCE.getRightMenuItems()) {
                if (!Intrinsics.areEqual(rightMenuItem.getIdx(), str)) {
                    continue;
                }
                List<RightMenuChildItem> child = rightMenuItem.getChild();
                if (child != null) {
                    for (RightMenuChildItem rightMenuChildItem : child) {
                        LoginInfo loginInfo = LoginStore.loginInfo;
                        String mem_type_code = rightMenuChildItem.getMem_type_code();
                        if (mem_type_code != null) {
                            // Skip items restricted to a member type the current login does not have
                            int hashCode = mem_type_code.hashCode();
                            boolean hidden;
                            if (hashCode == 67) {
                                hidden = mem_type_code.equals("C")
                                        && (!loginInfo.isLogin() || !Intrinsics.areEqual(loginInfo.getType(), "C"));
                            } else if (hashCode == 77) {
                                hidden = mem_type_code.equals("M")
                                        && (!loginInfo.isLogin() || !Intrinsics.areEqual(loginInfo.getType(), "M"));
                            } else {
                                hidden = hashCode == 83 && mem_type_code.equals("S")
                                        && (!loginInfo.isLogin() || !Intrinsics.areEqual(loginInfo.getType(), "S"));
                            }
                            if (hidden) {
                                continue;
                            }
                        }
                        arrayList.add(rightMenuChildItem);
                    }
                }
                break;
            }
            // The adapter receives the filtered list, which is empty when no menu item matches,
            // and is then told that the whole data set changed.
            if (rightMenuAdapter != null) {
                rightMenuAdapter.submitList(arrayList);
            }
            if (rightMenuAdapter == null) {
                return;
            }
            rightMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while the list is built is only logged, and the adapter keeps its
            // previous list.
            Logger2.instance.logException(e);
        }
    }
}
