package app.bus;

import app.functions.Action1;
import app.lang.ValuePair;
import app.list.StationViewHolder;
import app.log.Logger;
import app.model.Stop;
import app.util.ViewBindings;

import android.content.Context;
import android.content.DialogInterface;

import com.alrevia.lpp.FragmentNastavitve;
import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentStationMap;

import java.util.List;

/**
 * Dialog listener. Kind 0 forwards the clicked index to an Action1. Any other kind handles a
 * station item's menu.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.owner;
        switch (i2) {
            case 0: {
                List nightModeOptions = FragmentNastavitve.nightModeOptions;
                ((Action1) obj).invoke(i);
                break;
            }
            default: {
                StationViewHolder holder = (StationViewHolder) obj;
                // Item 0 opens the station and item 1 opens the map for that stop. Any other index
                // does nothing.
                if (i != 0) {
                    if (i == 1) {
                        FragmentStationMap.Companion companion = FragmentStationMap.Companion;
                        Stop syvibex = holder.syvibex;
                        FragmentStationMap map = new FragmentStationMap();
                        // The map fragment reads the stop number from the "stevilka" argument. The
                        // activity must be an ActivityBus, or the cast throws.
                        map.setArguments(Logger.bundleOf(new ValuePair("stevilka", syvibex.number)));
                        ((ActivityBus) holder.fragment.requireActivity()).getMainFrameLayout().openFragment(map);
                    }
                } else {
                    Context context = holder.itemView.getContext();
                    Stop syvibex = holder.syvibex;
                    ViewBindings.openStation(context, syvibex.number, syvibex.name);
                }
            }
        }
    }
}
