/*
 * Adapts a Kotlin Function0 to a dialog button click listener. Its behaviour is the same as
 * ActionClickListener's.
 */
package app.ui.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class AlternateActionClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public AlternateActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored. Each click runs the action once.
        this.action.invoke();
    }
}
