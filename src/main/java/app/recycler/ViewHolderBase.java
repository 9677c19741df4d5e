package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder base of the file lists. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
