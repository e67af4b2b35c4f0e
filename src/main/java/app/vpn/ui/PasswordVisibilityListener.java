package app.vpn.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordEdit;

    public PasswordVisibilityListener(EditText editText) {
        this.passwordEdit = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Each branch sets a fixed input type. setInputType replaces the whole value, so other
        // flags on the field are lost.
        if (z) {
            EditText editText = this.passwordEdit;
            h.p.c.h_2.d(editText, "passwordET");
            editText.setInputType(145);
            return;
        }
        EditText editText2 = this.passwordEdit;
        h.p.c.h_2.d(editText2, "passwordET");
        editText2.setInputType(129);
    }
}
