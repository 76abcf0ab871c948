/*
 * View holder for the header of a stop screen, showing the station's name, number, favourite star
 * and direction toggle. The constructor wires the back button, star, timetable link, direction
 * label and overflow menu to their handlers. It then calls bindStation once, and StopHeaderBinder
 * repeats that call on later binds. Shown values come from the Station passed in and from
 * stationNumber.
 */
package app.syvibex.select;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bus.OpenPopupMenuReference;
import app.ui.StarredChangeListener;
import app.ui.TaskDispatcher;

import listener.ClickListenerAdapter;

import com.alrevia.lpp.R;
import com.alrevia.lpp.bus.FragmentStationMap;
import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.views.StarView;

import dagger.Lazy;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

import stopheader.StopHeaderBinding;

import model.Station;

public final class StopHeaderViewHolder extends StopViewHolder {
    public final NapovediAdapter adapter;
    public final StopHeaderBinding binding;
    /**
     * Taken from the root view and used as the popup menu's context.
     */
    public final Context context;
    public final Lazy favourites;
    public final FragmentSyvibex fragment;
    /**
     * Read on every bindStation call, so changes to this same object show up after a rebind.
     */
    public final Station station;
    public final Lazy stationsRepository;
    public final String stationNumber;
    public final Lazy timetableRepository;

    public StopHeaderViewHolder(FragmentSyvibex fragmentSyvibex, Lazy favouritesUseCase, Lazy postajeRepository, Lazy urnikRepository, String stevilkaPostaje, NapovediAdapter adapter, StopHeaderBinding binding, Station syvibex) {
        super((ConstraintLayout) binding.root);
        Intrinsics.checkNotNullParameter(fragmentSyvibex, "fragment");
        Intrinsics.checkNotNullParameter(favouritesUseCase, "favouritesUseCase");
        Intrinsics.checkNotNullParameter(postajeRepository, "postajeRepository");
        Intrinsics.checkNotNullParameter(urnikRepository, "urnikRepository");
        Intrinsics.checkNotNullParameter(stevilkaPostaje, "stevilkaPostaje");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(syvibex, "syvibex");
        View root = (ConstraintLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.fragment = fragmentSyvibex;
        this.favourites = favouritesUseCase;
        this.stationsRepository = postajeRepository;
        this.timetableRepository = urnikRepository;
        this.stationNumber = stevilkaPostaje;
        this.adapter = adapter;
        this.binding = binding;
        this.station = syvibex;
        this.context = root.getContext();
        View back = (AppCompatImageButton) binding.back;
        Intrinsics.checkNotNullExpressionValue(back, "back");
        // The back button uses TaskDispatcher with code 3 and the star uses StarredChangeListener
        // with code 4; both receive this holder.
        back.setOnClickListener(new ClickListenerAdapter(new TaskDispatcher(3, this)));
        ((StarView) binding.star).setOnStarredChangeListener(new StarredChangeListener(4, this));
        View syvibexBrivolio = (AppCompatTextView) binding.syvibexBrivolio;
        Intrinsics.checkNotNullExpressionValue(syvibexBrivolio, "syvibexBrivolio");
        // The timetable link uses function id 1 (LookupTimetablesTask). The direction label uses
        // id 2, the default branch (SyvibexSelectCoroutine).
        syvibexBrivolio.setOnClickListener(new ClickListenerAdapter(new ClickFunctionReference(this, StopHeaderViewHolder.class, "odpriUrnik", "odpriUrnik()Lkotlinx/coroutines/Job;", 1)));
        View syvibexSmer = (AppCompatTextView) binding.syvibexSmer;
        Intrinsics.checkNotNullExpressionValue(syvibexSmer, "syvibexSmer");
        syvibexSmer.setOnClickListener(new ClickListenerAdapter(new ClickFunctionReference(this, StopHeaderViewHolder.class, "zamenjajSmer", "zamenjajSmer()Lkotlinx/coroutines/Job;", 2)));
        View overflowMenu = (AppCompatImageButton) binding.overflowMenu;
        Intrinsics.checkNotNullExpressionValue(overflowMenu, "overflowMenu");
        // The overflow button reaches openPopupMenu through OpenPopupMenuReference.
        overflowMenu.setOnClickListener(new ClickListenerAdapter(new OpenPopupMenuReference(0, this, StopHeaderViewHolder.class, "openPopupMenu", "openPopupMenu()V", 0, 2)));
        // Runs last so every field and view reference that bindStation reads is already set.
        bindStation();
    }

    public final void bindStation() {
        StopHeaderBinding stopHeaderBinding = this.binding;
        StarView star = (StarView) stopHeaderBinding.star;
        Station station = this.station;
        star.setStarred(station.favourite);
        ((AppCompatTextView) stopHeaderBinding.stationName).setText(station.name);
        ((AppCompatTextView) stopHeaderBinding.stationNumber).setText(this.stationNumber);
        // The label and its top drawable both depend on station.reversed, so they always switch
        // together.
        int directionText = station.reversed ? 2131820833 : 2131820642;
        AppCompatTextView direction = (AppCompatTextView) stopHeaderBinding.syvibexSmer;
        direction.setText(directionText);
        int directionIcon = station.reversed ? 2131165473 : 2131165469;
        Resources resources = this.fragment.getResources();
        // The icon goes in the top slot above the text, sized to its intrinsic bounds, with no
        // theme passed.
        direction.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, directionIcon, null), null, null);
    }

    /** The overflow menu of the header: show the station on the map. */
    public final void openPopupMenu() {
        PopupMenu popup = new PopupMenu(this.context, this.binding.overflowMenu);
        // Only one item is added, so the click listener does no item check: any click opens the
        // map.
        popup.getMenu().add(R.string.title_station_map);
        popup.setOnMenuItemClickListener(item -> {
            FragmentStationMap map = new FragmentStationMap();
            Bundle arguments = new Bundle();
            // The station number is passed to the map fragment under the argument key "stevilka".
            arguments.putString("stevilka", this.stationNumber);
            map.setArguments(arguments);
            // The map is added as a pane of the fragment's two-screen layout with true as the
            // second argument, and the listener returns true to mark the click handled.
            this.fragment.getTwoScreenLayout().addPane(map, true);
            return true;
        });
        popup.show();
    }
}
