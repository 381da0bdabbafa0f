package app.savedstate;

import android.view.View;

import com.aldarix.app.R;

import app.sequence.m_2;
import app.sequence.q_2;

import r9.h2_2;

import bk.l_2;

import app.jvm.j_2;

public final class ViewTreeSavedStateRegistryOwnerKt {
    public static final AlphaFragment findSavedStateRegistryOwner(View view) {
        h2_2.r(view, "<this>");
        // Walks up the parent chain and returns the first owner stored in a view tag.
        return (AlphaFragment) q_2.D(q_2.G(m_2.w(view, ParentViewGetter.instance), TagOwnerGetter.instance));
    }

    /**
     * Stores the owner under the same tag key that findSavedStateRegistryOwner reads, so this view
     * and its descendants resolve to it unless a closer view has its own tag.
     */
    public static final void setSavedStateRegistryOwner(View view, AlphaFragment alphaFragment) {
        h2_2.r(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, alphaFragment);
    }

    /**
     * Step function for the upward walk. A parent that is not a View, such as the view root,
     * yields null and ends the chain.
     */
    public static final class ParentViewGetter extends j_2 implements l_2 {
        public static final ParentViewGetter instance = new ParentViewGetter();

        public ParentViewGetter() {
            super(1);
        }

        @Override
        public Object invoke(Object object) {
            Object parent;
            View view = (View)object;
            h2_2.r(view, "view");
            object = view.getParent();
            if (object instanceof View) {
                parent = (View)object;
            } else {
                parent = null;
            }
            return parent;
        }
    }

    /**
     * Maps a view to its tagged owner. A missing tag, or one that is not an AlphaFragment, yields
     * null so the walk skips that view.
     */
    public static final class TagOwnerGetter extends j_2 implements l_2 {
        public static final TagOwnerGetter instance = new TagOwnerGetter();

        public TagOwnerGetter() {
            super(1);
        }

        @Override
        public Object invoke(Object object) {
            Object owner;
            View view = (View)object;
            h2_2.r(view, "view");
            Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
            if (tag instanceof AlphaFragment) {
                owner = (AlphaFragment)tag;
            } else {
                owner = null;
            }
            return owner;
        }
    }

}
