/*
 * Holds the thumbnail, row layout and name text of a selectable file entry, plus the file item.
 * The abstract setFile is how code holding this base type sets that item.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.ui.profile.pdf.FileItem;

public abstract class PdfFileSelectBinding extends ViewDataBinding {

    /**
     * Of the seven views passed in, only the second image view, the first relative layout and the
     * text view are stored in fields.
     */
    public PdfFileSelectBinding(Object obj, View view, int localFieldCount, ImageView imageView, ImageView thumbnailView, ImageView extraImageView, CheckBox checkBox, RelativeLayout relativeLayout, RelativeLayout secondLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.thumbnail = thumbnailView;
        this.itemLayout = relativeLayout;
        this.nameText = textView;
    }

    public abstract void setFile(FileItem fileItem);

    public FileItem file;

    public final RelativeLayout itemLayout;

    public final TextView nameText;

    public final ImageView thumbnail;

}
