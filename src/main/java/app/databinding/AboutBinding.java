/*
 * Holds typed references to the about screen's three tappable rows and its version text. These are
 * assigned once in the constructor from views that the subclass finds. No variables are declared,
 * so callers use these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {

    /**
     * Stores the three row layouts and the text view in the order they are passed, with no checks
     * on them.
     */
    public AboutBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, RelativeLayout privacyLayout, RelativeLayout updateLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.aboutRow = relativeLayout;
        this.privacyRow = privacyLayout;
        this.updateRow = updateLayout;
        this.versionText = textView;
    }

    public final RelativeLayout aboutRow;

    public final RelativeLayout privacyRow;

    public final RelativeLayout updateRow;

    public final TextView versionText;

}
