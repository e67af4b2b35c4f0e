/*
 * Abstract so that it can only be subclassed; it adds nothing to RecyclerView.ViewHolder beyond
 * passing the row view on.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list row holders.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
