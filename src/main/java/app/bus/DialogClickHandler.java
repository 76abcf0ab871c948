/*
 * Receives the index of the tapped dialog item and routes it by kind, casting owner to a Function1
 * or a RowViewHolder accordingly. For the station menu, index 0 adds a FragmentSyvibex pane and
 * index 1 opens a FragmentStationMap. Both go through the main layout of the host ActivityBus, and
 * any other index does nothing.
 */
package app.bus;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import app.syvibex.list.RowViewHolder;
import androidx.core.os.BundleKt;
import model.Station;
import com.alrevia.lpp.bus.FragmentSyvibex;

import android.content.Context;
import android.content.DialogInterface;

import com.alrevia.lpp.FragmentNastavitve;
import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentStationMap;

import java.util.List;

/**
 * Dialog listener. Kind 0 forwards the clicked index to a Function1. Any other kind handles a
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
                ((Function1) obj).invoke(i);
                break;
            }
            default: {
                RowViewHolder holder = (RowViewHolder) obj;
                // Index 0 is handled in the else branch below and index 1 here; any other index
                // falls through with no action.
                if (i != 0) {
                    if (i == 1) {
                        FragmentStationMap.Companion companion = FragmentStationMap.Companion;
                        // holder.stop must be set before the menu is shown, since its number is
                        // read without a null check.
                        Station syvibex = holder.stop;
                        FragmentStationMap map = new FragmentStationMap();
                        // The stop number is passed to the new map fragment as the "stevilka"
                        // bundle argument.
                        map.setArguments(BundleKt.bundleOf(new Pair("stevilka", syvibex.number)));
                        ((ActivityBus) holder.fragment.requireActivity()).getMainFrameLayout().openPane(map);
                    }
                } else {
                    Context context = holder.itemView.getContext();
                    Station syvibex = holder.stop;
                    ((ActivityBus) holder.fragment.requireActivity()).getMainFrameLayout().addPane(FragmentSyvibex.newInstance(syvibex.number), true);
                }
            }
        }
    }
}
