/*
 * Exposes the activity_personal_certify_authorize layout as a typed object holding twenty-four
 * view references, all final and non-null, set once through the protected constructor by a
 * concrete subclass. Callers get an instance in one of two ways: the static inflate overloads
 * inflate the layout, and bind wraps a view already inflated from it. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which alone name the layout id.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;
import com.normetix.common.view.CircleImageView;
import com.normetix.common.view.NormetixCheckBox;
import com.normetix.common.view.RoundImageView;
import com.normetix.common.view.lpmascustomview.NormetixCustomButton;
import com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout;
import com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout;

public abstract class ActivityPersonalCertifyAuthorizeBinding extends ViewDataBinding {
  /**
   * The implementation fills this from slot 24 of its bindings array, the last id it registers.
   */
  @NonNull
  public final NormetixCustomButton btnNext;

  @NonNull
  public final NormetixCheckBox chkAgreement;

  @NonNull
  public final NormetixCheckBox chkIdCardAgreement;

  /**
   * The three RoundImageView fields come from slots 4, 7 and 10 of the implementation's bindings
   * array, and since they share one type only their names tell them apart.
   */
  @NonNull
  public final RoundImageView imageBack;

  @NonNull
  public final RoundImageView imageFront;

  @NonNull
  public final RoundImageView imageHandle;

  /**
   * This is a CircleImageView rather than a RoundImageView, and it is taken from slot 13.
   */
  @NonNull
  public final CircleImageView imageUserAvatar;

  @NonNull
  public final LinearLayout llayoutAgreement;

  @NonNull
  public final LinearLayout llayoutAvatar;

  /**
   * The three cover layouts come from slots 5, 8 and 11, each registered right after imageBack,
   * imageFront and imageHandle respectively.
   */
  @NonNull
  public final NormetixCustomLinearLayout llayoutBackCover;

  @NonNull
  public final NormetixCustomLinearLayout llayoutFrontCover;

  @NonNull
  public final NormetixCustomLinearLayout llayoutHandleCover;

  @NonNull
  public final LinearLayout llayoutIdCardAgreement;

  /**
   * The three NormetixCustomRelativeLayout fields come from slots 3, 6 and 9, each registered just
   * before the image with the same suffix.
   */
  @NonNull
  public final NormetixCustomRelativeLayout llayoutIdcardBack;

  @NonNull
  public final NormetixCustomRelativeLayout llayoutIdcardFront;

  @NonNull
  public final NormetixCustomRelativeLayout llayoutIdcardHandle;

  @NonNull
  public final LinearLayout llayoutNickname;

  @NonNull
  public final LinearLayout llayoutSummary;

  /**
   * This comes from slot 2, registered directly after the tips text, which holds slot 1 and is the
   * first id in the map.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtAgreement;

  @NonNull
  public final TextView txtIdCardAgreement;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtSummary;

  /**
   * txtTips is last here but first in the implementation's id map (slot 1), so the constructor's
   * argument order and the slot numbers must never be read as the same sequence.
   */
  @NonNull
  public final TextView txtTips;

  /**
   * Parameters follow the alphabetical order of field names, not layout order, and subclasses must
   * pass views in exactly this order. Several share a type (three RoundImageView, three
   * NormetixCustomRelativeLayout, five TextView), so a swap still compiles but binds the wrong view.
   */
  protected ActivityPersonalCertifyAuthorizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NormetixCustomButton btnNext, NormetixCheckBox chkAgreement,
      NormetixCheckBox chkIdCardAgreement, RoundImageView imageBack, RoundImageView imageFront,
      RoundImageView imageHandle, CircleImageView imageUserAvatar, LinearLayout llayoutAgreement,
      LinearLayout llayoutAvatar, NormetixCustomLinearLayout llayoutBackCover,
      NormetixCustomLinearLayout llayoutFrontCover, NormetixCustomLinearLayout llayoutHandleCover,
      LinearLayout llayoutIdCardAgreement, NormetixCustomRelativeLayout llayoutIdcardBack,
      NormetixCustomRelativeLayout llayoutIdcardFront, NormetixCustomRelativeLayout llayoutIdcardHandle,
      LinearLayout llayoutNickname, LinearLayout llayoutSummary, ScrollView scrollView,
      TextView txtAgreement, TextView txtIdCardAgreement, TextView txtNickname, TextView txtSummary,
      TextView txtTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.chkAgreement = chkAgreement;
    this.chkIdCardAgreement = chkIdCardAgreement;
    this.imageBack = imageBack;
    this.imageFront = imageFront;
    this.imageHandle = imageHandle;
    this.imageUserAvatar = imageUserAvatar;
    this.llayoutAgreement = llayoutAgreement;
    this.llayoutAvatar = llayoutAvatar;
    this.llayoutBackCover = llayoutBackCover;
    this.llayoutFrontCover = llayoutFrontCover;
    this.llayoutHandleCover = llayoutHandleCover;
    this.llayoutIdCardAgreement = llayoutIdCardAgreement;
    this.llayoutIdcardBack = llayoutIdcardBack;
    this.llayoutIdcardFront = llayoutIdcardFront;
    this.llayoutIdcardHandle = llayoutIdcardHandle;
    this.llayoutNickname = llayoutNickname;
    this.llayoutSummary = llayoutSummary;
    this.scrollView = scrollView;
    this.txtAgreement = txtAgreement;
    this.txtIdCardAgreement = txtIdCardAgreement;
    this.txtNickname = txtNickname;
    this.txtSummary = txtSummary;
    this.txtTips = txtTips;
  }

  @NonNull
  public static ActivityPersonalCertifyAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default component so callers need not use the deprecated one.
    // Passing a non-null root with attachToRoot true adds the inflated view to that parent at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalCertifyAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding built for it. The result is
    // cast to this type, so the id and the type must belong to the same layout or the call fails
    // at run time.
    return ViewDataBinding.<ActivityPersonalCertifyAuthorizeBinding>inflateInternal(inflater, R.layout.activity_personal_certify_authorize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalCertifyAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalCertifyAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is left detached and gets no layout
    // parameters from a parent; the caller adds getRoot() to its container.
    return ViewDataBinding.<ActivityPersonalCertifyAuthorizeBinding>inflateInternal(inflater, R.layout.activity_personal_certify_authorize, null, false, component);
  }

  public static ActivityPersonalCertifyAuthorizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCertifyAuthorizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to come from activity_personal_certify_authorize, since otherwise this
    // cast does not hold.
    return (ActivityPersonalCertifyAuthorizeBinding)bind(component, view, R.layout.activity_personal_certify_authorize);
  }
}
