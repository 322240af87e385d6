/*
 * Holds the icon, checkbox and name text for one file row, plus the file item. The views are
 * assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.ui.profile.pdf.FileItem;

public abstract class PdfFileItemBinding extends ViewDataBinding {

    public PdfFileItemBinding(Object obj, View view, int localFieldCount, ImageView imageView, CheckBox checkBox, TextView textView) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.selectBox = checkBox;
        this.nameText = textView;
    }

    /**
     * A plain field with no setter here, so assigning it does not schedule a rebind.
     */
    public FileItem file;

    public final ImageView icon;

    public final TextView nameText;

    public final CheckBox selectBox;

}
