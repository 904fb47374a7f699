/*
 * Holds typed references to the views of the activity_result layout: text views, two frames, two
 * tables, a table row and an image. inflate builds the view detached, attaches it if asked and
 * calls bind. bind looks up twenty-four views by id in a fixed order and throws on the first one
 * absent. The root is not looked up; it is cast and stored twice, as rootView and as mainLayout,
 * so a new binding has every field non-null.
 */
package ir.dorrora.servicewebsocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.dorrora.servicewebsocket.R;

public final class ActivityResultBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView creditPrice;

  public final TextView customerName;

  public final TextView dateTxt;

  public final TextView description;

  public final TextView discountAmount;

  public final TextView factorTxt;

  public final FrameLayout frameDate;

  public final FrameLayout frameFactor;

  public final TextView guestQty;

  public final TableLayout itemTable;

  public final ImageView logo;

  /**
   * The same object as rootView and getRoot(). It is taken from the root itself rather than
   * searched for, since findChildViewById looks only below the root.
   */
  public final ConstraintLayout mainLayout;

  public final TextView phoneNumber;

  public final TextView price;

  public final TextView restaurantName;

  public final TextView roundAmount;

  public final TextView serviceAmount;

  public final TextView site;

  public final TextView sumPrice;

  public final TextView sumQty;

  public final TableLayout sumTable;

  public final TextView tableName;

  public final TableRow tableRow;

  public final TextView tax;

  public final TextView waiterName;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so all arguments are
   * non-null. Most parameters share the type TextView, so swapping two at the call in bind would
   * still compile but wire the wrong views.
   */
  private ActivityResultBinding(ConstraintLayout rootView, TextView creditPrice,
      TextView customerName, TextView dateTxt, TextView description, TextView discountAmount,
      TextView factorTxt, FrameLayout frameDate, FrameLayout frameFactor, TextView guestQty,
      TableLayout itemTable, ImageView logo, ConstraintLayout mainLayout, TextView phoneNumber,
      TextView price, TextView restaurantName, TextView roundAmount, TextView serviceAmount,
      TextView site, TextView sumPrice, TextView sumQty, TableLayout sumTable, TextView tableName,
      TableRow tableRow, TextView tax, TextView waiterName) {
    this.rootView = rootView;
    this.creditPrice = creditPrice;
    this.customerName = customerName;
    this.dateTxt = dateTxt;
    this.description = description;
    this.discountAmount = discountAmount;
    this.factorTxt = factorTxt;
    this.frameDate = frameDate;
    this.frameFactor = frameFactor;
    this.guestQty = guestQty;
    this.itemTable = itemTable;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.phoneNumber = phoneNumber;
    this.price = price;
    this.restaurantName = restaurantName;
    this.roundAmount = roundAmount;
    this.serviceAmount = serviceAmount;
    this.site = site;
    this.sumPrice = sumPrice;
    this.sumQty = sumQty;
    this.sumTable = sumTable;
    this.tableName = tableName;
    this.tableRow = tableRow;
    this.tax = tax;
    this.waiterName = waiterName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own top view, which bind requires as its root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. The first null ends the block
      // with id still holding that view's id, so no later view is searched.
      id = R.id.creditPrice;
      TextView creditPrice = ViewBindings.findChildViewById(rootView, id);
      if (creditPrice == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discountAmount;
      TextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.factorTxt;
      TextView factorTxt = ViewBindings.findChildViewById(rootView, id);
      if (factorTxt == null) {
        break missingId;
      }

      id = R.id.frameDate;
      // findChildViewById casts its result to the declared type at this assignment. A view with
      // this id that is not a FrameLayout therefore throws ClassCastException here instead of
      // yielding null.
      FrameLayout frameDate = ViewBindings.findChildViewById(rootView, id);
      if (frameDate == null) {
        break missingId;
      }

      id = R.id.frameFactor;
      FrameLayout frameFactor = ViewBindings.findChildViewById(rootView, id);
      if (frameFactor == null) {
        break missingId;
      }

      id = R.id.guestQty;
      TextView guestQty = ViewBindings.findChildViewById(rootView, id);
      if (guestQty == null) {
        break missingId;
      }

      id = R.id.itemTable;
      TableLayout itemTable = ViewBindings.findChildViewById(rootView, id);
      if (itemTable == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root serves as mainLayout. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException, but only once the first eleven lookups have passed; an earlier missing
      // view throws NullPointerException first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.roundAmount;
      TextView roundAmount = ViewBindings.findChildViewById(rootView, id);
      if (roundAmount == null) {
        break missingId;
      }

      id = R.id.serviceAmount;
      TextView serviceAmount = ViewBindings.findChildViewById(rootView, id);
      if (serviceAmount == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.sumPrice;
      TextView sumPrice = ViewBindings.findChildViewById(rootView, id);
      if (sumPrice == null) {
        break missingId;
      }

      id = R.id.sumQty;
      TextView sumQty = ViewBindings.findChildViewById(rootView, id);
      if (sumQty == null) {
        break missingId;
      }

      id = R.id.sumTable;
      TableLayout sumTable = ViewBindings.findChildViewById(rootView, id);
      if (sumTable == null) {
        break missingId;
      }

      id = R.id.tableName;
      TextView tableName = ViewBindings.findChildViewById(rootView, id);
      if (tableName == null) {
        break missingId;
      }

      id = R.id.tableRow;
      // Same rule as the frames: a view with this id of another class fails the cast here rather
      // than reaching the null check.
      TableRow tableRow = ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.waiterName;
      TextView waiterName = ViewBindings.findChildViewById(rootView, id);
      if (waiterName == null) {
        break missingId;
      }

      // rootView and mainLayout receive the same root object, so either field reaches the whole
      // layout.
      return new ActivityResultBinding((ConstraintLayout) rootView, creditPrice, customerName,
          dateTxt, description, discountAmount, factorTxt, frameDate, frameFactor, guestQty,
          itemTable, logo, mainLayout, phoneNumber, price, restaurantName, roundAmount,
          serviceAmount, site, sumPrice, sumQty, sumTable, tableName, tableRow, tax, waiterName);
    }
    // Suppose creditPrice through logo are found but phoneNumber is not. id then still holds
    // R.id.phoneNumber, and the message ends with id/phoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
