/*
 * Binds the email-code layout. A static table maps two view ids and one included title bar into a
 * five-slot bindings array, which the constructor casts into the button, the text view, two
 * containers and the nested title-bar binding. No variables or observed fields are wired here, so
 * rebinding only clears dirtyFlags and forwards execution to the title bar.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.galrilio.baselibrary.R;

public class EmailCodeBinding extends ButtonTextBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The five slots are 0 for the root, 1 for the inner layout, 2 for the title bar included
    // inside slot 1, 3 for the email text and 4 for the send button.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"baselib_include_title_bar"},
        new int[] {2},
        new int[] {R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galrilio.modlogin.R.id.tv_email, 3);
    sViewsWithIds.put(com.galrilio.modlogin.R.id.bt_send, 4);
  }
  // views
  public final FrameLayout mboundView0;
  public final LinearLayout mboundView1;
  public final TitleBarBinding mboundView2;

  public EmailCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public EmailCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (Button) bindings[4]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TitleBarBinding) bindings[2];
    // Registers the title bar as a child binding of this one.
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Only the included title bar has bindings to run, and clearing the flags first marks this
    // binding as up to date.
    ViewDataBinding.executeBindingsOn(mboundView2);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the title bar counts as pending here, even when this binding's own flags are
    // zero.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _Observable, int fieldId) {
    return false;
  }

  @Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id without storing the value.
		boolean variableSet = true;
        return variableSet;
	}

    // dirtyFlags
    public long dirtyFlags = 0xffffffffffffffffL;
}
