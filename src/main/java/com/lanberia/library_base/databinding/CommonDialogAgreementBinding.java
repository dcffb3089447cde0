/*
 * Inflates or binds common_dialog_agreement and requires all four of its child views. The lookups
 * run inside a labelled block that breaks at the first missing view, and id then names that view
 * in the NullPointerException.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_base.R;

/**
 * Binding for common_dialog_agreement.
 */
public final class CommonDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView recyclerPermission;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CommonDialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull RecyclerView recyclerPermission, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.recyclerPermission = recyclerPermission;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; when attaching,
    // parent must not be null and receives the root through addView.
    View root = inflater.inflate(R.layout.common_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAgreementBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.recycler_permission;
      // Because the variable is declared as a RecyclerView, a view of another class under this id
      // fails with a ClassCastException and not with the missing-view error.
      RecyclerView recyclerPermission = rootView.findViewById(id);
      if (recyclerPermission == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the root must be a LinearLayout.
      return new CommonDialogAgreementBinding((LinearLayout) rootView, tvContent,
          recyclerPermission, tvCancel, tvConfirm);
    }
    // For example, a layout without tv_confirm breaks at the last check, and the message names
    // tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
