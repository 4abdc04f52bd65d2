/*
 * Binds the views of the activity_main2 layout to typed final fields so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required id in a fixed order under that root, then passes every view found, plus
 * the root cast to RelativeLayout, to the private constructor. A binding exists only once every
 * lookup has succeeded; otherwise bind throws NullPointerException naming the first id it could
 * not find. Apart from these view references, which are set once, the object holds no state.
 */
package com.mitano.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitano.base.R;
import com.mitano.base.StatusLayout;

/**
 * Implements ViewBinding so that code handling bindings in general can reach the layout root
 * through getRoot.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as RelativeLayout, which is narrower than the View
   * that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView btNotify;

  @NonNull
  public final CardView btNotifyitem;

  @NonNull
  public final CardView btOtherapp;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final CardView ivFacebook;

  @NonNull
  public final CardView ivHome;

  @NonNull
  public final CardView ivLink;

  @NonNull
  public final ImageView ivLinkbg;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivOtherApp;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CardView ivTel;

  @NonNull
  public final CardView ivWhatsapp;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutOtherapp;

  @NonNull
  public final ProgressBar progressError;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final CardView showTopCardview;

  @NonNull
  public final LinearLayout showTopLy;

  @NonNull
  public final ImageView showTopV;

  @NonNull
  public final ImageView showTopV1;

  @NonNull
  public final RelativeLayout topVvvv;

  /**
   * Typed as the app's own StatusLayout, so bind needs the view with id top_vvvv1 to be of that
   * class, or a subclass, for the lookup to succeed.
   */
  @NonNull
  public final StatusLayout topVvvv1;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final WebView webview;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Many parameters share a type, such as the CardView ones. Because of that, swapping two
   * arguments in the call inside bind would still compile, and the fields would quietly point at
   * the wrong views.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull CardView btNotify, @NonNull CardView btNotifyitem, @NonNull CardView btOtherapp,
      @NonNull CardView cvShare, @NonNull TextView errormsg, @NonNull CardView ivFacebook,
      @NonNull CardView ivHome, @NonNull CardView ivLink, @NonNull ImageView ivLinkbg,
      @NonNull ImageView ivNotify, @NonNull ImageView ivOtherApp, @NonNull ImageView ivShare,
      @NonNull CardView ivTel, @NonNull CardView ivWhatsapp, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutOtherapp, @NonNull ProgressBar progressError,
      @NonNull ProgressBar progressbar, @NonNull CardView showTopCardview,
      @NonNull LinearLayout showTopLy, @NonNull ImageView showTopV, @NonNull ImageView showTopV1,
      @NonNull RelativeLayout topVvvv, @NonNull StatusLayout topVvvv1, @NonNull TextView tvLink,
      @NonNull FrameLayout videoContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btNotify = btNotify;
    this.btNotifyitem = btNotifyitem;
    this.btOtherapp = btOtherapp;
    this.cvShare = cvShare;
    this.errormsg = errormsg;
    this.ivFacebook = ivFacebook;
    this.ivHome = ivHome;
    this.ivLink = ivLink;
    this.ivLinkbg = ivLinkbg;
    this.ivNotify = ivNotify;
    this.ivOtherApp = ivOtherApp;
    this.ivShare = ivShare;
    this.ivTel = ivTel;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutError = layoutError;
    this.layoutOtherapp = layoutOtherapp;
    this.progressError = progressError;
    this.progressbar = progressbar;
    this.showTopCardview = showTopCardview;
    this.showTopLy = showTopLy;
    this.showTopV = showTopV;
    this.showTopV1 = showTopV1;
    this.topVvvv = topVvvv;
    this.topVvvv1 = topVvvv1;
    this.tvLink = tvLink;
    this.videoContainer = videoContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent then only supplies LayoutParams for the
    // root. LayoutInflater would otherwise return the parent, and bind needs the layout's own
    // root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing only the first is
      // reported. For example, if both back_iv and webview are absent, the exception names
      // back_iv.
      id = R.id.back_iv;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A view that is found but has a different type is not treated as missing. Instead, the
      // generic return is cast on this assignment and throws ClassCastException.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_notify;
      CardView btNotify = ViewBindings.findChildViewById(rootView, id);
      if (btNotify == null) {
        break missingId;
      }

      id = R.id.bt_notifyitem;
      CardView btNotifyitem = ViewBindings.findChildViewById(rootView, id);
      if (btNotifyitem == null) {
        break missingId;
      }

      id = R.id.bt_otherapp;
      CardView btOtherapp = ViewBindings.findChildViewById(rootView, id);
      if (btOtherapp == null) {
        break missingId;
      }

      id = R.id.cv_share;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      CardView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_home;
      CardView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_link;
      CardView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_linkbg;
      ImageView ivLinkbg = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkbg == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_otherApp;
      ImageView ivOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherApp == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_tel;
      CardView ivTel = ViewBindings.findChildViewById(rootView, id);
      if (ivTel == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      CardView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_otherapp;
      LinearLayout layoutOtherapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherapp == null) {
        break missingId;
      }

      id = R.id.progress_error;
      ProgressBar progressError = ViewBindings.findChildViewById(rootView, id);
      if (progressError == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.show_top_cardview;
      CardView showTopCardview = ViewBindings.findChildViewById(rootView, id);
      if (showTopCardview == null) {
        break missingId;
      }

      id = R.id.show_top_ly;
      LinearLayout showTopLy = ViewBindings.findChildViewById(rootView, id);
      if (showTopLy == null) {
        break missingId;
      }

      id = R.id.show_top_v;
      ImageView showTopV = ViewBindings.findChildViewById(rootView, id);
      if (showTopV == null) {
        break missingId;
      }

      id = R.id.show_top_v1;
      ImageView showTopV1 = ViewBindings.findChildViewById(rootView, id);
      if (showTopV1 == null) {
        break missingId;
      }

      id = R.id.top_vvvv;
      RelativeLayout topVvvv = ViewBindings.findChildViewById(rootView, id);
      if (topVvvv == null) {
        break missingId;
      }

      id = R.id.top_vvvv1;
      // The same lookup rule applies here to the app's own StatusLayout type: a view with this id
      // of any other class fails the assignment cast.
      StatusLayout topVvvv1 = ViewBindings.findChildViewById(rootView, id);
      if (topVvvv1 == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view. The root is cast without a prior check, so
      // a root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityMain2Binding((RelativeLayout) rootView, backIv, btNotify, btNotifyitem,
          btOtherapp, cvShare, errormsg, ivFacebook, ivHome, ivLink, ivLinkbg, ivNotify, ivOtherApp,
          ivShare, ivTel, ivWhatsapp, layoutError, layoutOtherapp, progressError, progressbar,
          showTopCardview, showTopLy, showTopV, showTopV1, topVvvv, topVvvv1, tvLink, videoContainer,
          webview);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a full name of the form package:type/entry, which ends in id/webview when
    // webview was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException rather than returning null, so a caller that
    // wants to recover from a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
