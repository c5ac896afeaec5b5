/*
 * Gives typed access to the sixteen views of the activity_update_user_info layout, among them two
 * split edit texts, a set of confirm texts, two custom buttons and the root relative layout.
 * Instances come from inflating the layout or from binding an existing view. The data binding
 * library creates the concrete subclass and passes every view to the protected constructor, after
 * which the references never change.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;
import com.normetix.common.view.lpmascustomview.NormetixCustomButton;
import com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout;
import com.normetix.common.view.splitedittext.ContentSplitEditText;

public abstract class ActivityUpdateUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final NormetixCustomButton btnConfirm;

  @NonNull
  public final NormetixCustomButton btnSubmit;

  @NonNull
  public final ContentSplitEditText edtIdCard;

  @NonNull
  public final ContentSplitEditText edtName;

  @NonNull
  public final ImageView imageIdCardAgreement;

  @NonNull
  public final LinearLayout llayoutConfirm;

  @NonNull
  public final NormetixCustomLinearLayout llayoutIdCardAgreement;

  /**
   * The layout's root view is exposed here as a typed field, so callers can use it as a
   * RelativeLayout without casting getRoot.
   */
  @NonNull
  public final RelativeLayout rlayoutRoot;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirmGender;

  @NonNull
  public final TextView txtConfirmIdCard;

  @NonNull
  public final TextView txtConfirmPosition;

  @NonNull
  public final TextView txtConfirmUserName;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtIdCardAgreement;

  @NonNull
  public final TextView txtPosition;

  /**
   * The parameter list follows the field order, and each value is stored once in a final field.
   * The subclass supplies them in this order, so swapping two parameters of the same type, such as
   * the TextViews, would bind the wrong views without any error.
   */
  protected ActivityUpdateUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NormetixCustomButton btnConfirm, NormetixCustomButton btnSubmit, ContentSplitEditText edtIdCard,
      ContentSplitEditText edtName, ImageView imageIdCardAgreement, LinearLayout llayoutConfirm,
      NormetixCustomLinearLayout llayoutIdCardAgreement, RelativeLayout rlayoutRoot,
      TextView txtCancel, TextView txtConfirmGender, TextView txtConfirmIdCard,
      TextView txtConfirmPosition, TextView txtConfirmUserName, TextView txtGender,
      TextView txtIdCardAgreement, TextView txtPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnSubmit = btnSubmit;
    this.edtIdCard = edtIdCard;
    this.edtName = edtName;
    this.imageIdCardAgreement = imageIdCardAgreement;
    this.llayoutConfirm = llayoutConfirm;
    this.llayoutIdCardAgreement = llayoutIdCardAgreement;
    this.rlayoutRoot = rlayoutRoot;
    this.txtCancel = txtCancel;
    this.txtConfirmGender = txtConfirmGender;
    this.txtConfirmIdCard = txtConfirmIdCard;
    this.txtConfirmPosition = txtConfirmPosition;
    this.txtConfirmUserName = txtConfirmUserName;
    this.txtGender = txtGender;
    this.txtIdCardAgreement = txtIdCardAgreement;
    this.txtPosition = txtPosition;
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; the four-argument overload lets
    // a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is true the inflated view is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root stays detached until the caller adds
    // it to a hierarchy, for example with setContentView.
    return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, null, false, component);
  }

  public static ActivityUpdateUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast is needed because the library
    // returns the general binding type.
    return (ActivityUpdateUserInfoBinding)bind(component, view, R.layout.activity_update_user_info);
  }
}
