/*
 * A fragment-state pager adapter built on PagerAdapter. instantiateItem and destroyItem queue adds
 * and removes into one shared transaction, which finishUpdate commits and runs at once. When a
 * page is destroyed, its fragment's saved state and tag are kept by position. A later fragment at
 * that position gets the state back only if its title equals that tag. saveState and restoreState
 * persist these lists and the live fragments in a Bundle under "states", "tags" and "f" plus an
 * index. Subclasses supply each page's fragment and title.
 */
package app.announce.ui

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import app.log.Logger2

abstract class MenuPagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    /**
     * This transaction is begun lazily by the first add or remove, shared until finishUpdate, then
     * reset to null.
     */
    private var transaction: FragmentTransaction? = null
    private var primaryFragment: Fragment? = null
    private val savedStates = ArrayList<Fragment.SavedState?>()
    /**
     * savedTags runs parallel to savedStates, and both are indexed by page position.
     */
    private var savedTags = ArrayList<String?>()
    private val fragments = ArrayList<Fragment?>()

    /**
     * FragmentStatePagerAdapter는 View가 destroy되는것이아니고 Fragment가 destroy되는것.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment= obj as Fragment

        if (transaction == null)
            transaction = fragmentManager.beginTransaction()

        // Both lists are padded with nulls so that position is a valid index. For example,
        // destroying position 3 with two entries adds two nulls to each list.
        while (savedStates.size <= position) {
            savedStates.add(null)
            savedTags.add(null)
        }

        savedStates[position]=fragmentManager.saveFragmentInstanceState(fragment)
        // The string template turns a null tag into the text "null".
        savedTags[position]="${fragment.getTag()}"

        fragments[position]=null

        transaction!!.remove(fragment)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // A fragment already cached for this position is returned as is, without touching the
        // transaction.
        if (fragments.size > position) {
            val f: Fragment? = fragments[position]
            if (f != null) {
                return f
            }
        }

        if (transaction == null)
        {
            transaction = fragmentManager.beginTransaction()
        }

        val fragment = getFragment(position)
        val title= getTitle(position)

        // State is restored only when the title still matches the stored tag. If position 2's
        // title changes from "A" to "B", the new fragment starts without the old state.
        if (savedStates.size > position && TextUtils.equals(title, savedTags[position])) {
            val fss: Fragment.SavedState? = savedStates[position]
            if (fss != null) {
                fragment.setInitialSavedState(fss)
            }
        }

        while (fragments.size <= position) {
            fragments.add(null)
        }

        // New fragments start hidden. setPrimaryItem makes the current page visible.
        fragment.setMenuVisibility(false)
        fragment.setUserVisibleHint(false)

        fragments[position] = fragment

        // The title is used as the fragment tag, which is why destroyItem stores the tag to
        // compare against titles later.
        transaction!!.add(container.getId(), fragment, title)

        return fragment

    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        if (parcelable != null) {
            val bundle = parcelable as Bundle
            bundle.setClassLoader(loader)
            val states = bundle.getParcelableArray("states")
            savedStates.clear()
            fragments.clear()

            val TAGS = bundle.getStringArrayList("tags")

            if( TAGS != null ) {
                // The bundle's own list becomes savedTags.
                savedTags = TAGS
            }else{
                savedTags.clear()
            }

            if (states != null) {
                for (i in states) {
                    savedStates.add(i as Fragment.SavedState?)
                }
            }
            val keys: Iterator<String> = bundle.keySet().iterator()
            while (keys.hasNext()) {
                val key = keys.next()
                if (key.startsWith("f")) {
                    // A key such as "f3" restores its fragment at index 3, and fragments is padded
                    // with nulls up to that index.
                    val index: Int = key.substring(1).toInt()
                    val f = fragmentManager.getFragment(bundle, key)
                    if (f != null) {
                        while (fragments.size <= index) {
                            fragments.add(null)
                        }

                        f.setMenuVisibility(false)

                        fragments[index] = f
                    } else {
                        // 로그 메시지만 만들고 출력은 하지 않음
                        val message = "[${Logger2.callerLocation()}] Bad fragment at key $key"
                    }
                }
            }
        }



    }

    override fun saveState(): Parcelable? {
        var state: Bundle? =  null
        // States and tags are written only if some saved state exists. The result is null when
        // there is neither a saved state nor a live fragment.
        if (savedStates.size > 0) {
            state = Bundle()
            val fss = arrayOfNulls<Fragment.SavedState>(savedStates.size)
            savedStates.toArray(fss)
            state.putParcelableArray("states",fss)

            state.putStringArrayList("tags",savedTags)

        }
        for (i in fragments.indices) {
            val f: Fragment? = fragments[i]
            if (f != null) {
                if (state == null) {
                    state = Bundle()
                }
                val key = "f$i"
                fragmentManager.putFragment(state, key, f)
            }
        }
        return state

    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment= obj as Fragment

        // The comparison is by identity. The previous primary fragment loses menu and user
        // visibility before the new one gains them.
        if (primaryFragment !== fragment) {
            if (primaryFragment != null) {
                primaryFragment!!.setMenuVisibility(false)
                primaryFragment!!.setUserVisibleHint(false)

            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            primaryFragment = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
    }

    override fun finishUpdate(container: ViewGroup) {
        if (transaction != null) {
            // commitAllowingStateLoss lets the commit go through even after the host has saved its
            // state. executePendingTransactions then applies it immediately.
            transaction!!.commitAllowingStateLoss()
            transaction = null
            fragmentManager.executePendingTransactions()
        }
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The check is by reference: a page view belongs to the fragment whose own view it is.
        return (obj as Fragment).view === view
    }

    protected abstract fun getFragment(position: Int): Fragment
    protected abstract fun getTitle(position: Int): String?

}
