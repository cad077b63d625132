/*
 * Wraps the item_first_mothod layout, a ConstraintLayout holding an image, two text views, an icon
 * and a nested RecyclerView. inflate creates the tree without attaching it, adds it to the parent
 * when asked, and then calls bind. bind resolves the five views by ID in a fixed order and builds
 * the instance, or throws on the first view it cannot find. The lookups mix the imported R, the
 * full com.syvadex.lovechat.R name and a third R class, so every constant has to match the ID in
 * the inflated layout.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velnofen.ad.R;

/**
 * Holds the views of item_first_mothod. R is imported from com.velnofen.ad, so the layout and most
 * IDs are written with the full com.syvadex.lovechat.R name.
 */
public final class ItemFirstMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor stores this field from the bg lookup in bind. An ID mismatch with the layout
   * therefore shows up as an exception from bind, never as a null field.
   */
  @NonNull
  public final ShapeableImageView bg;

  @NonNull
  public final TextView firstDes;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ImageView icon;

  /**
   * Only looked up here. This holder sets no adapter or layout manager, so the caller has to set
   * both.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  private ItemFirstMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bg, @NonNull TextView firstDes, @NonNull TextView firstTitle,
      @NonNull ImageView icon, @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.bg = bg;
    this.firstDes = firstDes;
    this.firstTitle = firstTitle;
    this.icon = icon;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params that is attached to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the full com.syvadex.lovechat.R name because the imported R belongs to
    // another package. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.syvadex.lovechat.R.layout.item_first_mothod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstMethodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // bg and icon resolve through com.velnofen.ad.R and com.kwad.sdk.R. findViewById matches only
      // if those constants equal the IDs in the inflated layout.
      id = R.id.bg;
      ShapeableImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.first_des;
      TextView firstDes = rootView.findViewById(id);
      if (firstDes == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.first_title;
      TextView firstTitle = rootView.findViewById(id);
      if (firstTitle == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.second_recycler_view;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // All five views were found when control reaches this line. The cast still fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemFirstMethodBinding((ConstraintLayout) rootView, bg, firstDes, firstTitle,
          icon, secondRecyclerView);
    }
    // The message names the resource of the first failed lookup only. If that id is not a known
    // resource, getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
