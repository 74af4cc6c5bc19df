/*
 * Binds the topic header bar, exposing its close image, its topic name text and the bar itself.
 * bind looks up the close image and the topic name as children, but takes the bar from the root.
 * As a result, topBar and getRoot() return the same RelativeLayout. A missing child is reported as
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class TopicHeaderBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageButtonClose;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView topicName;

  private TopicHeaderBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageButtonClose, @NonNull RelativeLayout topBar,
      @NonNull TextView topicName) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.topBar = topBar;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added manually below rather
    // than by the inflater.
    View root = inflater.inflate(Layout.topic_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHeaderBarBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.imageButtonClose;
      ImageView imageButtonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      // The root view itself serves as the top bar.
      RelativeLayout topBar = (RelativeLayout) rootView;

      id = ViewIds.topicName;
      TextView topicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new TopicHeaderBarBinding((RelativeLayout) rootView, imageButtonClose, topBar,
          topicName);
    }
    // Only the two child lookups can reach here, so the message names either imageButtonClose or
    // topicName, never the top bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
