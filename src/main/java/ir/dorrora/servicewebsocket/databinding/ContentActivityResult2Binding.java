/*
 * Wraps the content_activity_result2 layout, which exposes no child views, so the binding holds
 * only its root. inflate builds the view detached, attaches it on request and passes it to bind.
 * bind checks only that the root is non-null and a ConstraintLayout.
 */
package ir.dorrora.servicewebsocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.dorrora.servicewebsocket.R;

public final class ContentActivityResult2Binding implements ViewBinding {

  private final ConstraintLayout rootView;

  private ContentActivityResult2Binding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentActivityResult2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentActivityResult2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_activity_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentActivityResult2Binding bind(View rootView) {
    // There are no child lookups to fail here. Without this check a null root would pass the cast,
    // since casting null succeeds, and would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentActivityResult2Binding((ConstraintLayout) rootView);
  }
}
