/*
 * Gives typed access to twelve views of the activity_user_credit_detail layout, including an app
 * bar, a toolbar, a round image, credit and wallet texts, two linear layouts and a content list. A
 * binding comes from inflating the layout through an inflate overload or from wrapping an existing
 * view with bind. Either way, the data binding library builds the concrete subclass, which passes
 * the views to the protected constructor where they are fixed in final fields.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.normetix.business.R;
import com.normetix.common.view.RoundImageView;

public abstract class ActivityUserCreditDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RoundImageView imgBlur;

  @NonNull
  public final LinearLayout llayoutMall;

  @NonNull
  public final LinearLayout llayoutRanking;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RelativeLayout rlayoutHeaderInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtHintInfo;

  @NonNull
  public final TextView txtWallet;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Parameters arrive in field order. Several share a type, such as the two LinearLayouts and the
   * three TextViews, so only their order keeps each view on the right field.
   */
  protected ActivityUserCreditDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CardView cardview, RoundImageView imgBlur,
      LinearLayout llayoutMall, LinearLayout llayoutRanking, RecyclerView recyclerContent,
      RelativeLayout rlayoutHeaderInfo, Toolbar toolbar, TextView txtCredit, TextView txtHintInfo,
      TextView txtWallet, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardview = cardview;
    this.imgBlur = imgBlur;
    this.llayoutMall = llayoutMall;
    this.llayoutRanking = llayoutRanking;
    this.recyclerContent = recyclerContent;
    this.rlayoutHeaderInfo = rlayoutHeaderInfo;
    this.toolbar = toolbar;
    this.txtCredit = txtCredit;
    this.txtHintInfo = txtHintInfo;
    this.txtWallet = txtWallet;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityUserCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, then forwards to the overload that
    // inflates the layout by id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserCreditDetailBinding>inflateInternal(inflater, R.layout.activity_user_credit_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<ActivityUserCreditDetailBinding>inflateInternal(inflater, R.layout.activity_user_credit_detail, null, false, component);
  }

  public static ActivityUserCreditDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCreditDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the library returns for this layout id.
    return (ActivityUserCreditDetailBinding)bind(component, view, R.layout.activity_user_credit_detail);
  }
}
