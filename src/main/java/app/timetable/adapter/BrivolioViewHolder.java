package app.timetable.adapter;

import bindings.FragmentStationMapBinding;

import app.cache.UrnikData;
import app.ui.TaskDispatcher;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alrevia.lpp.bus.brivolio.UrlClickHandler;

import listeners.ClickListenerAdapter;

import x4.l_2;

import y4.g_2;

/**
 * Row holder whose click target is the binding's root view, the same view passed to the base
 * class.
 */
public final class BrivolioViewHolder extends BaseViewHolder {

  private static LinearLayoutCompat rootView(FragmentStationMapBinding fragmentStationMapBinding) {
    LinearLayoutCompat root = (LinearLayoutCompat) fragmentStationMapBinding.rootView;
    g_2.d(root, "getRoot(...)");
    return root;
  }

  public final FragmentStationMapBinding binding;

  public final l_2 onItemClick;

  /**
   * The constructor never sets this, so it stays null until something assigns it.
   */
  public UrnikData data;

  public BrivolioViewHolder(FragmentStationMapBinding fragmentStationMapBinding, UrlClickHandler onItemClick) {
    super(rootView(fragmentStationMapBinding));
    this.binding = fragmentStationMapBinding;
    this.onItemClick = onItemClick;

    // The whole row takes the click; the dispatcher is built with kind 4 and a reference to this
    // holder.
    TaskDispatcher clickListenerAdapter = new TaskDispatcher(4, this);
    rootView(fragmentStationMapBinding)
        .setOnClickListener(new ClickListenerAdapter(clickListenerAdapter));
  }

}
