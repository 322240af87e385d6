/*
 * Abstract base binding for an expandable text layout. It keeps four of the views passed to its
 * constructor as public fields: an action button, an expand icon, a title and a content text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public abstract class BaseExpandableTextBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView expandIcon;
    public final TextView titleText;
    public final TextView contentText;

    public BaseExpandableTextBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ImageButton collapseIcon, TextView contentText,
                                     ExpandableTextView expandText, ImageView expandIcon, TextView titleText, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.expandIcon = expandIcon;
        this.titleText = titleText;
        // The contentText field is filled from the tvContent argument, not from the contentText
        // parameter.
        this.contentText = tvContent;
    }
}
