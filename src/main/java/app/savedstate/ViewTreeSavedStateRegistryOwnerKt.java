/*
 * Attaches an AlphaFragment to a view as a tag and finds it again from any descendant. The lookup
 * builds a lazy chain from the view up through its View parents with ParentViewGetter. It maps
 * each view to its tagged owner with TagOwnerGetter, skips views without one, and returns the
 * nearest match, or null if no ancestor has one. Both lambdas are stateless shared singletons.
 */
package app.savedstate;

import android.view.View;

import com.aldarix.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

public final class ViewTreeSavedStateRegistryOwnerKt {
    public static final AlphaFragment findSavedStateRegistryOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Walks up the parent chain and returns the first owner stored in a view tag.
        return (AlphaFragment) SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(view, ParentViewGetter.instance), TagOwnerGetter.instance));
    }

    public static final void setSavedStateRegistryOwner(View view, AlphaFragment alphaFragment) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // This uses the same tag id that TagOwnerGetter reads. Storing null removes this view's
        // owner, so lookups climb past it.
        view.setTag(R.id.view_tree_saved_state_registry_owner, alphaFragment);
    }

    public static final class ParentViewGetter extends Lambda implements Function1 {
        public static final ParentViewGetter instance = new ParentViewGetter();

        public ParentViewGetter() {
            super(1);
        }

        @Override
        public Object invoke(Object object) {
            Object parent;
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "view");
            object = view.getParent();
            // A parent that is absent or is not a View gives null, which ends the generated
            // sequence at this view.
            if (object instanceof View) {
                parent = (View)object;
            } else {
                parent = null;
            }
            return parent;
        }
    }

    public static final class TagOwnerGetter extends Lambda implements Function1 {
        public static final TagOwnerGetter instance = new TagOwnerGetter();

        public TagOwnerGetter() {
            super(1);
        }

        @Override
        public Object invoke(Object object) {
            Object owner;
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "view");
            Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
            // A tag of any other type counts as no owner, and the search continues upward.
            // Example: a child with no tag under a tagged parent yields the parent's owner.
            if (tag instanceof AlphaFragment) {
                owner = (AlphaFragment)tag;
            } else {
                owner = null;
            }
            return owner;
        }
    }

}
