/*
 * Connects a ListHoroscopeFragment to its inflated layout. The constructor looks up the list and
 * the sign label into the fragment's fields and attaches listeners to the left and right arrows
 * that call the fragment's click methods; unbind reverses each of these steps.
 * findRequiredViewAsType and findRequiredView fail when a view is absent or has the wrong type, so
 * the layout must contain all four ids.
 */
package com.jalmevik.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.util.MultiClickRecyclerView;

public class ListHoroscopeFragment_ViewBinding implements Unbinder {
  private ListHoroscopeFragment target;

  private View horoscopeSelectLeftView;

  private View horoscopeSelectRightView;

  public ListHoroscopeFragment_ViewBinding(final ListHoroscopeFragment target, View source) {
    this.target = target;

    target.classesList = Utils.findRequiredViewAsType(source, R.id.listTypesHoroscope, "field 'classesList'", MultiClickRecyclerView.class);
    target.horoscopeSelect = Utils.findRequiredViewAsType(source, R.id.horoscopeSelect, "field 'horoscopeSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "method 'horoscopeSelectLeftClick'");
    horoscopeSelectLeftView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click's
    // reset has run, so a very fast double tap steps only one sign.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.horoscopeSelectLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "method 'horoscopeSelectRightClick'");
    horoscopeSelectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.horoscopeSelectRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    ListHoroscopeFragment target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classesList = null;
    target.horoscopeSelect = null;

    horoscopeSelectLeftView.setOnClickListener(null);
    horoscopeSelectLeftView = null;
    horoscopeSelectRightView.setOnClickListener(null);
    horoscopeSelectRightView = null;
  }
}
