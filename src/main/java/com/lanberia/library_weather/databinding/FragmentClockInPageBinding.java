/*
 * Inflates fragment_clock_in_page and exposes twenty views under a LinearLayout root: a top
 * description, a list, clock-in and user-info layouts, and the current user's avatar, name,
 * description and ranking. It also has three numbered groups (1 to 3), each an avatar, a board
 * image, a name and a description. The only factory, inflate, fills every field from findViewById
 * on the inflated root.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for fragment_clock_in_page. */
public final class FragmentClockInPageBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvTopDesc;
  public final RecyclerView recyclerList;
  public final RelativeLayout relClockIn;
  public final RelativeLayout relUserInfo;
  public final ImageView imgAvatar;
  public final TextView tvUserName;
  public final TextView tvUserDesc;
  public final TextView tvUserRanking;
  public final ImageView imgAvatar1;
  public final ImageView imgAvatarBoard1;
  public final TextView tvUserName1;
  public final TextView tvDesc1;
  public final ImageView imgAvatar2;
  public final ImageView imgAvatarBoard2;
  public final TextView tvUserName2;
  public final TextView tvDesc2;
  public final ImageView imgAvatar3;
  public final ImageView imgAvatarBoard3;
  public final TextView tvUserName3;
  public final TextView tvDesc3;

  private FragmentClockInPageBinding(LinearLayout rootView, TextView tvTopDesc, RecyclerView recyclerList, RelativeLayout relClockIn, RelativeLayout relUserInfo, ImageView imgAvatar, TextView tvUserName, TextView tvUserDesc, TextView tvUserRanking, ImageView imgAvatar1, ImageView imgAvatarBoard1, TextView tvUserName1, TextView tvDesc1, ImageView imgAvatar2, ImageView imgAvatarBoard2, TextView tvUserName2, TextView tvDesc2, ImageView imgAvatar3, ImageView imgAvatarBoard3, TextView tvUserName3, TextView tvDesc3) {
    this.rootView = rootView;
    this.tvTopDesc = tvTopDesc;
    this.recyclerList = recyclerList;
    this.relClockIn = relClockIn;
    this.relUserInfo = relUserInfo;
    this.imgAvatar = imgAvatar;
    this.tvUserName = tvUserName;
    this.tvUserDesc = tvUserDesc;
    this.tvUserRanking = tvUserRanking;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatarBoard1 = imgAvatarBoard1;
    this.tvUserName1 = tvUserName1;
    this.tvDesc1 = tvDesc1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatarBoard2 = imgAvatarBoard2;
    this.tvUserName2 = tvUserName2;
    this.tvDesc2 = tvDesc2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatarBoard3 = imgAvatarBoard3;
    this.tvUserName3 = tvUserName3;
    this.tvDesc3 = tvDesc3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentClockInPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; parent still shapes
    // its LayoutParams. Parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_clock_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The twenty-one arguments are matched only by position, and each findViewById call takes its
    // type from the parameter in that slot. Swapping two ids of the same view type, such as
    // tv_user_name1 and tv_desc1, compiles and binds the wrong view, while a type mismatch throws
    // ClassCastException. No lookup is checked, so an id absent from the layout leaves its field
    // null.
    return new FragmentClockInPageBinding((LinearLayout) root, root.findViewById(R.id.tv_top_desc), root.findViewById(R.id.recycler_list), root.findViewById(R.id.rel_clock_in), root.findViewById(R.id.rel_user_info), root.findViewById(R.id.img_avatar), root.findViewById(R.id.tv_user_name), root.findViewById(R.id.tv_user_desc), root.findViewById(R.id.tv_user_ranking), root.findViewById(R.id.img_avatar1), root.findViewById(R.id.img_avatar_board1), root.findViewById(R.id.tv_user_name1), root.findViewById(R.id.tv_desc1), root.findViewById(R.id.img_avatar2), root.findViewById(R.id.img_avatar_board2), root.findViewById(R.id.tv_user_name2), root.findViewById(R.id.tv_desc2), root.findViewById(R.id.img_avatar3), root.findViewById(R.id.img_avatar_board3), root.findViewById(R.id.tv_user_name3), root.findViewById(R.id.tv_desc3));
  }
}
