/*
 * Switches a password field between showing and masking its text as a linked checkbox or switch
 * changes. The field stays a text field in both states; only its password variation changes.
 */
package app.vpn.ui;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordEdit;

    public PasswordVisibilityListener(EditText editText) {
        this.passwordEdit = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When checked, the visible-password variation shows the typed characters as plain text.
        if (isChecked) {
            EditText editText = this.passwordEdit;
            Intrinsics.checkNotNullExpressionValue(editText, "passwordET");
            // The class and variation flags are combined with a bitwise OR because an input type
            // needs both parts. The variation alone would leave no input class.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            return;
        }
        EditText editText2 = this.passwordEdit;
        Intrinsics.checkNotNullExpressionValue(editText2, "passwordET");
        // When unchecked, the password variation masks the characters again.
        editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
