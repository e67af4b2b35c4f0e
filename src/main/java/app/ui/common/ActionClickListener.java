/*
 * Adapts a Kotlin Function0 to a dialog button click listener, so a dialog button runs the given
 * action.
 */
package app.ui.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the index of the clicked button are ignored. The action runs the same way
        // for any button.
        this.action.invoke();
    }
}
