/*
 * Binds the three required views of the activity_notifylist layout (an image, a RecyclerView and a
 * RelativeLayout) to final fields under a RelativeLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each id in a fixed order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.mitano.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitano.base.R;

public final class ActivityNotifylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView; it only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView recyclerNofity;

  @NonNull
  public final RelativeLayout topVvvv;

  private ActivityNotifylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RecyclerView recyclerNofity, @NonNull RelativeLayout topVvvv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.recyclerNofity = recyclerNofity;
    this.topVvvv = topVvvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams. Attaching happens separately so that bind
    // gets the layout root and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifylistBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // Checked after back_iv, so if both are missing the message names back_iv.
      id = R.id.recycler_nofity;
      RecyclerView recyclerNofity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNofity == null) {
        break missingId;
      }

      id = R.id.top_vvvv;
      RelativeLayout topVvvv = ViewBindings.findChildViewById(rootView, id);
      if (topVvvv == null) {
        break missingId;
      }

      // The root is cast unchecked: a root of any other type throws ClassCastException.
      return new ActivityNotifylistBinding((RelativeLayout) rootView, backIv, recyclerNofity,
          topVvvv);
    }
    // Only a break reaches this line; id holds the failed lookup, and getResourceName turns it
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
