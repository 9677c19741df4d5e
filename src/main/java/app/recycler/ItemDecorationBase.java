package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Item decoration base; subclasses draw through RecyclerView's onDraw. */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
}
