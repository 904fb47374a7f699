/*
 * Binds the activity_result2 layout to a typed holder whose only child field is mainTable. inflate
 * always builds the view detached, attaches it by hand if asked, and passes it to bind. bind
 * requires the table to exist below the root and the root itself to be a ConstraintLayout.
 */
package ir.dorrora.servicewebsocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.dorrora.servicewebsocket.R;

public final class ActivityResult2Binding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TableLayout mainTable;

  private ActivityResult2Binding(ConstraintLayout rootView, TableLayout mainTable) {
    this.rootView = rootView;
    this.mainTable = mainTable;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityResult2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityResult2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own top view instead of the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityResult2Binding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mainTable;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      return new ActivityResult2Binding((ConstraintLayout) rootView, mainTable);
    }
    // Only one lookup can break out of the block, so this message always names mainTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
