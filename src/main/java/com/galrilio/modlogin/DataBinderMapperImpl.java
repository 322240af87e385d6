/*
 * Maps this module's layout resource ids to their generated binding classes for Android data
 * binding. A static SparseIntArray turns each known layout id into a small local index.
 * getDataBinder switches on that index and checks the root view's tag before constructing the
 * binding. getLayoutId turns a tag string back into a layout id by reflection on R.layout, and
 * collectDependencies names the mappers of other modules. Unknown layouts yield null or 0 rather
 * than an exception.
 */
package com.galrilio.modlogin;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.databinding.EmailCodeBinding;
import app.login.databinding.EmailInputBinding;
import app.login.databinding.LoginBinding;
import app.login.databinding.LoginBinding2;
import app.login.databinding.LoginBindingImpl;
import app.login.databinding.PhoneLoginBinding;
import app.login.databinding.PhoneRegisterBinding;
import app.login.databinding.RegisterBinding;
import app.login.databinding.SignInBinding;
import app.login.databinding.SignUpBinding;
import app.login.databinding.TitleBarSignInBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYACCOUTCREATE = 1;

  private static final int LAYOUT_ACTIVITYEMAILSEND = 2;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYRETRIEVEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYSENDEMAIL = 5;

  private static final int LAYOUT_ACTIVITYTHIRDLOGIN = 6;

  private static final int LAYOUT_FRAGMENTCODENUMBERLOGIN = 7;

  private static final int LAYOUT_FRAGMENTEMAIL = 8;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 9;

  private static final int LAYOUT_FRAGMENTMOBILE = 10;

  private static final int LAYOUT_FRAGMENTMOBILENUMBERLOGIN = 11;

  /**
   * Sized for the eleven layouts put in the static block below. It is filled once at class load
   * and only read afterwards.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accout_create, LAYOUT_ACTIVITYACCOUTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_send, LAYOUT_ACTIVITYEMAILSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, LAYOUT_ACTIVITYRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_email, LAYOUT_ACTIVITYSENDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_login, LAYOUT_ACTIVITYTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_code_number_login, LAYOUT_FRAGMENTCODENUMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile, LAYOUT_FRAGMENTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_number_login, LAYOUT_FRAGMENTMOBILENUMBERLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id outside the lookup gives 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view's tag names the inflated layout variant; without one no case can be matched,
      // so the call fails with a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its own layout. A known layout with any other tag
      // throws IllegalArgumentException, naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUTCREATE: {
          if("layout/activity_accout_create_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_accout_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILSEND: {
          if("layout/activity_email_send_0".equals(tag)) {
            return new EmailCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new EmailInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETRIEVEPASSWORD: {
          if("layout/activity_retrieve_password_0".equals(tag)) {
            return new PhoneRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDEMAIL: {
          if("layout/activity_send_email_0".equals(tag)) {
            return new TitleBarSignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRDLOGIN: {
          if("layout/activity_third_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_third_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODENUMBERLOGIN: {
          if("layout/fragment_code_number_login_0".equals(tag)) {
            return new PhoneLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_number_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAIL: {
          if("layout/fragment_email_0".equals(tag)) {
            return new SignUpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILLOGIN: {
          if("layout/fragment_email_login_0".equals(tag)) {
            return new SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILE: {
          if("layout/fragment_mobile_0".equals(tag)) {
            return new RegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILENUMBERLOGIN: {
          if("layout/fragment_mobile_number_login_0".equals(tag)) {
            return new LoginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_number_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // In the multi-root form, null or empty arrays return null, and only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tag still ends in return null after the tag
      // check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list keeps insertion order: the library's base adapters mapper first, then the base
    // library module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrilio.baselibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Rejects any tag not shaped like layout/<name>_0 before trying reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // For "layout/fragment_email_0", substring(7, length - 2) strips the 7-character prefix and
      // the 2-character suffix, giving "fragment_email". That static R.layout field is read, and
      // its id is returned only if this mapper's lookup knows it.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
