// Stand-in for the design library's TextInputLayout: a vertical LinearLayout around one EditText;
// errors are shown on that EditText through the framework's EditText.setError.
package android.support.design.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the error on the EditText; null or empty clears it. */
    public void setError(CharSequence error) {
        EditText editText = findEditText();
        if (editText != null) editText.setError(TextUtils.isEmpty(error) ? null : error);
    }

    /** Disabling clears the current error. */
    public void setErrorEnabled(boolean enabled) {
        // Enabling does nothing here; the design library then adds an error view.
        if (!enabled) setError(null);
    }

    public CharSequence getError() {
        EditText editText = findEditText();
        return editText == null ? null : editText.getError();
    }

    private EditText findEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) return (EditText) getChildAt(i);
        }
        return null;
    }
}
