/*
 * Ties the views of the activity_main layout to typed fields, so callers reach them without their
 * own lookups. A caller either inflates the layout through inflate, which hands the new view to
 * bind, or passes an existing view to bind directly. bind checks that each of the six required
 * views exists below the root and stops at the first one missing, so a returned binding never
 * holds a null view field.
 */
package ir.dorrora.servicewebsocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.dorrora.servicewebsocket.R;

public final class ActivityMainBinding implements ViewBinding {

  /**
   * The layout's top view. bind casts it to ConstraintLayout only after all six lookups pass, so a
   * root of another type then throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final EditText MsgEditText;

  public final Button SendButton;

  public final Button closeBtn;

  public final TextView cntStatus;

  public final TextView ipTxtView;

  public final Button startBtn;

  private ActivityMainBinding(ConstraintLayout rootView, EditText MsgEditText, Button SendButton, Button closeBtn, TextView cntStatus, TextView ipTxtView, Button startBtn) {
    this.rootView = rootView;
    this.MsgEditText = MsgEditText;
    this.SendButton = SendButton;
    this.closeBtn = closeBtn;
    this.cntStatus = cntStatus;
    this.ipTxtView = ipTxtView;
    this.startBtn = startBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the view comes back detached, and the caller must place it.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own top view rather than
    // the parent, and bind needs that view as its root. Attaching is then done by hand, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.MsgEditText;
      EditText MsgEditText = ViewBindings.findChildViewById(rootView, id);
      if (MsgEditText == null) {
        break missingId;
      }

      id = R.id.SendButton;
      Button SendButton = ViewBindings.findChildViewById(rootView, id);
      if (SendButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cntStatus;
      TextView cntStatus = ViewBindings.findChildViewById(rootView, id);
      if (cntStatus == null) {
        break missingId;
      }

      id = R.id.ipTxtView;
      TextView ipTxtView = ViewBindings.findChildViewById(rootView, id);
      if (ipTxtView == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, MsgEditText, SendButton, closeBtn,
          cntStatus, ipTxtView, startBtn);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if MsgEditText is found but SendButton is not, the message ends with id/SendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
