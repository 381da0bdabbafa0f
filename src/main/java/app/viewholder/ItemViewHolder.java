/*
 * A RecyclerView view holder that gives its IconTextBaseBinding's root view to the superclass as
 * the item view. It keeps the binding so that code using the holder can reach the bound child
 * views directly.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconTextBaseBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The companion is created eagerly and has no members.
     */
    public static final ItemViewHolderCompanion COMPANION = new ItemViewHolderCompanion();

    public final IconTextBaseBinding binding;

    public static final class ItemViewHolderCompanion {
    }

    public ItemViewHolder(IconTextBaseBinding iconTextBaseBinding) {
        super(iconTextBaseBinding.getRoot());
        this.binding = iconTextBaseBinding;
    }
}
