package app.ui.common;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final h.p.b.a action;

    public ActionClickListener(h.p.b.a aVar) {
        this.action = aVar;
    }

    /**
     * The dialog and button are ignored, and the same action always runs.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.a();
    }
}
