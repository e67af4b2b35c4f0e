package app.ui.common;

import android.content.DialogInterface;

public final class AlternateActionClickListener implements DialogInterface.OnClickListener {
    public final h.p.b.a action;

    public AlternateActionClickListener(h.p.b.a aVar) {
        this.action = aVar;
    }

    /**
     * Like ActionClickListener, this ignores the dialog and button and always runs the action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.a();
    }
}
