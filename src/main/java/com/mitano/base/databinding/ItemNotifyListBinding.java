/*
 * Binds the twelve required views of the item_notify_list layout to final fields under a
 * LinearLayout root. Either inflate overload inflates the layout, optionally adds the root to a
 * given parent, and passes the root to bind. bind looks up each id in a fixed order and hands the
 * results, with the root cast to LinearLayout, to the private constructor. The first id not found
 * stops the lookups and raises NullPointerException with that id's resource name, so no partly
 * filled binding is ever returned.
 */
package com.mitano.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitano.base.R;

public final class ItemNotifyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bigBg;

  @NonNull
  public final ImageView icNotifyPull;

  /**
   * Narrower than ImageView: a plain ImageView carrying iv_icon would fail bind with
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView ivNotifycontent;

  @NonNull
  public final ImageView ivNotifyimage;

  @NonNull
  public final TextView ivNotifyjumpclick;

  @NonNull
  public final TextView ivReadtype;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView lookIv;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvMsgType;

  /**
   * Eight of these parameters are TextViews, so the argument order in bind must match this list
   * exactly; a swap compiles without complaint and misroutes the fields.
   */
  private ItemNotifyListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bigBg,
      @NonNull ImageView icNotifyPull, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView ivNotifycontent, @NonNull ImageView ivNotifyimage,
      @NonNull TextView ivNotifyjumpclick, @NonNull TextView ivReadtype,
      @NonNull LinearLayout layoutMore, @NonNull TextView lookIv, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvMsgType) {
    this.rootView = rootView;
    this.bigBg = bigBg;
    this.icNotifyPull = icNotifyPull;
    this.ivIcon = ivIcon;
    this.ivNotifycontent = ivNotifycontent;
    this.ivNotifyimage = ivNotifyimage;
    this.ivNotifyjumpclick = ivNotifyjumpclick;
    this.ivReadtype = ivReadtype;
    this.layoutMore = layoutMore;
    this.lookIv = lookIv;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
    this.tvMsgType = tvMsgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same root instance that bind received.
    return rootView;
  }

  @NonNull
  public static ItemNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given together with attachToParent false gives the root LayoutParams from that
    // parent without adding it, leaving attachment to whoever owns the parent.
    View root = inflater.inflate(R.layout.item_notify_list, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If big_bg and tv_msg_type are
      // both absent, only big_bg is named.
      id = R.id.big_bg;
      ConstraintLayout bigBg = ViewBindings.findChildViewById(rootView, id);
      if (bigBg == null) {
        break missingId;
      }

      id = R.id.ic_notify_pull;
      ImageView icNotifyPull = ViewBindings.findChildViewById(rootView, id);
      if (icNotifyPull == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic result is cast to AppCompatImageView on assignment. A found view of another
      // class therefore throws here instead of taking the null branch.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_notifycontent;
      TextView ivNotifycontent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifycontent == null) {
        break missingId;
      }

      id = R.id.iv_notifyimage;
      ImageView ivNotifyimage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyimage == null) {
        break missingId;
      }

      id = R.id.iv_notifyjumpclick;
      TextView ivNotifyjumpclick = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyjumpclick == null) {
        break missingId;
      }

      id = R.id.iv_readtype;
      TextView ivReadtype = ViewBindings.findChildViewById(rootView, id);
      if (ivReadtype == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.look_iv;
      TextView lookIv = ViewBindings.findChildViewById(rootView, id);
      if (lookIv == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_type;
      TextView tvMsgType = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The unchecked cast requires the root
      // itself to be a LinearLayout.
      return new ItemNotifyListBinding((LinearLayout) rootView, bigBg, icNotifyPull, ivIcon,
          ivNotifycontent, ivNotifyimage, ivNotifyjumpclick, ivReadtype, layoutMore, lookIv,
          tvMsgTime, tvMsgTitle, tvMsgType);
    }
    // Only reachable through a break. id still holds the failed lookup, and getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that want to handle a missing view have to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
