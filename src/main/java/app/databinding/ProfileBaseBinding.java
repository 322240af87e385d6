/*
 * Exposes a profile screen's avatar image, header and info layouts, and five text views as final
 * fields. The constructor receives seventeen views but keeps only nine, set once and never changed
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView tvBirth;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView firstValueText;
    @NonNull
    public final TextView secondValueText;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView fourthValueText;
    @NonNull
    public final TextView fifthValueText;

    /**
     * Views are matched by position, and many parameters share a type, so a subclass that passes
     * them out of order still compiles but binds the wrong views.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, Button infoButton, ImageView nexImage, ImageView avatarImage, RelativeLayout medLayout, RelativeLayout simLayout, RelativeLayout testReminderLayout, RelativeLayout headerLayout, RelativeLayout meterLayout, RelativeLayout syncLayout, TextView nameText, RelativeLayout infoLayout, TextView firstValueText, TextView secondValueText, TextView thirdValueText, TextView fourthValueText, TextView fifthValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        // tvBirth receives the view passed as nameText, so code that reads this field gets
        // whatever view the caller put in that argument position.
        this.tvBirth = nameText;
        this.infoLayout = infoLayout;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        // Likewise, tvGender holds the view passed as thirdValueText.
        this.tvGender = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
    }

}
