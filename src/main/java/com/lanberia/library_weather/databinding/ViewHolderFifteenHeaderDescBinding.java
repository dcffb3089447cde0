/*
 * Binds one item of the fifteen-day header detail list: an icon image, a title text and a content
 * text inside a LinearLayout root. inflate produces the view and passes it to bind. bind checks
 * icon, title and content in that order and throws on the first one missing, so every field of a
 * returned binding is set.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_header_desc.
 */
public final class ViewHolderFifteenHeaderDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFifteenHeaderDescIcon;

  @NonNull
  public final TextView tvFifteenHeaderDescTitle;

  @NonNull
  public final TextView tvFifteenHeaderDescContent;

  private ViewHolderFifteenHeaderDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFifteenHeaderDescIcon, @NonNull TextView tvFifteenHeaderDescTitle, @NonNull TextView tvFifteenHeaderDescContent) {
    this.rootView = rootView;
    this.imgFifteenHeaderDescIcon = imgFifteenHeaderDescIcon;
    this.tvFifteenHeaderDescTitle = tvFifteenHeaderDescTitle;
    this.tvFifteenHeaderDescContent = tvFifteenHeaderDescContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attach is false gives the root parent-derived layout params. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_fifteen_header_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.img_fifteen_header_desc_icon;
      ImageView imgFifteenHeaderDescIcon = rootView.findViewById(id);
      if (imgFifteenHeaderDescIcon == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_header_desc_title;
      TextView tvFifteenHeaderDescTitle = rootView.findViewById(id);
      if (tvFifteenHeaderDescTitle == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_header_desc_content;
      TextView tvFifteenHeaderDescContent = rootView.findViewById(id);
      if (tvFifteenHeaderDescContent == null) {
        break missingId;
      }
      return new ViewHolderFifteenHeaderDescBinding((LinearLayout) rootView, imgFifteenHeaderDescIcon, tvFifteenHeaderDescTitle, tvFifteenHeaderDescContent);
    }
    // Example: if the title is missing, the icon lookup has already succeeded, id is
    // R.id.tv_fifteen_header_desc_title, and the content view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
