/*
 * Binds one station-map row in a RecyclerView. The binding's root LinearLayoutCompat is used as
 * the item view. A click on that root goes to a TaskDispatcher built with kind 4 and this holder,
 * wrapped in a ClickListenerAdapter. The click callback is kept in onItemClick.
 */
package app.timetable.adapter;

import app.brivolio.databinding.FragmentStationMapBinding;

import app.cache.UrnikData;
import app.ui.TaskDispatcher;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alrevia.lpp.bus.brivolio.UrlClickHandler;

import listener.ClickListenerAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BrivolioViewHolder extends BaseViewHolder {

  /**
   * The cast throws if the binding's root is not a LinearLayoutCompat. The null check throws if
   * the root is null.
   */
  private static LinearLayoutCompat rootView(FragmentStationMapBinding fragmentStationMapBinding) {
    LinearLayoutCompat root = (LinearLayoutCompat) fragmentStationMapBinding.rootView;
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  public final FragmentStationMapBinding binding;

  public final Function1 onItemClick;

  public UrnikData data;

  public BrivolioViewHolder(FragmentStationMapBinding fragmentStationMapBinding, UrlClickHandler onItemClick) {
    super(rootView(fragmentStationMapBinding));
    this.binding = fragmentStationMapBinding;
    // UrlClickHandler is stored in a Function1 field, so it has to implement Function1.
    this.onItemClick = onItemClick;

    // The dispatcher gets this holder, so the click code can read binding, data and onItemClick
    // from it. rootView is called again below and returns the same root.
    TaskDispatcher clickListenerAdapter = new TaskDispatcher(4, this);
    rootView(fragmentStationMapBinding)
        .setOnClickListener(new ClickListenerAdapter(clickListenerAdapter));
  }

}
