/*
 * View holder for a stop card that lists one to three bus arrivals. bindForecast must run before
 * getForecast, since forecast stays null until then. It fills the title, the subtitle and three
 * time slots, showing either minutes from the forecast's timestamp or clock times depending on
 * compactTimes. A click on the card runs ClickFunctionReference id 0, which launches OpenTripTask
 * for this holder.
 */
package app.syvibex.select;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import listener.ClickListenerAdapter;

import kotlin.collections.CollectionsKt;

import com.google.android.material.card.MaterialCardView;
import com.alrevia.lpp.bus.FragmentSyvibex;

import dagger.Lazy;

import forecast.BusArrival;
import forecast.StopForecast;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import stopcard.StopCardBinding;

public final class StopArrivalViewHolder extends StopViewHolder {
    public final FragmentSyvibex fragment;
    public final Lazy linesRepository;
    public final StopCardBinding binding;
    public final String stationNumber;
    /**
     * Null until bindForecast or ArrivalPayloadBinder assigns it; getForecast throws while it is
     * null.
     */
    public StopForecast forecast;
    /**
     * When true, future arrivals show as minutes from now rather than as hour:minute;
     * FadeInRunnable sets it before a rebind.
     */
    public boolean compactTimes;
    /**
     * Exactly three text views, slots 0 to 2 in card order; setBusTime indexes into this list.
     */
    public final List busTimeViews;
    public final LinearLayoutCompat arrivalsContainer;
    
    public StopArrivalViewHolder(final FragmentSyvibex fragment, final Lazy linijeRepository, final StopCardBinding binding, final String stevilkaPostaje, final boolean compactTimes) {
        super((MaterialCardView) binding.root);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(linijeRepository, "linijeRepository");
        Intrinsics.checkNotNullParameter(stevilkaPostaje, "stevilkaPostaje");
        final View root = (MaterialCardView) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.fragment = fragment;
        this.linesRepository = linijeRepository;
        this.binding = binding;
        this.stationNumber = stevilkaPostaje;
        this.compactTimes = compactTimes;
        final AppCompatTextView syvibexCas3 = (AppCompatTextView) binding.syvibexCas3;
        this.busTimeViews = CollectionsKt.listOf(new AppCompatTextView[] { binding.syvibexCas1, binding.syvibexCas2, syvibexCas3 });
        final LinearLayoutCompat napovediPrihodi = (LinearLayoutCompat) binding.napovediPrihodi;
        Intrinsics.checkNotNullExpressionValue(napovediPrihodi, "napovediPrihodi");
        this.arrivalsContainer = napovediPrihodi;
        root.getContext();
        root.setOnClickListener(new ClickListenerAdapter(new ClickFunctionReference(this, StopArrivalViewHolder.class, "cardClick", "cardClick()Lkotlinx/coroutines/Job;", 0)));
    }
    
    public final StopForecast getForecast() {
        final StopForecast forecast = this.forecast;
        if (forecast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("napoved");
            throw null;
        }
        return forecast;
    }
    
    /**
     * slot must be 0 to 2, or the list throws IndexOutOfBoundsException; null text clears the
     * view.
     */
    public final void setBusTime(final String text, final int slot) {
        ((AppCompatTextView) this.busTimeViews.get(slot)).setText(text);
    }
    
    public final void bindForecast(final StopForecast forecast) {
        Intrinsics.checkNotNullParameter(forecast, "element");
        final ArrayList arrivals = forecast.arrivals;
        final int count = arrivals.size();
        // A forecast with no arrivals or more than three is rejected with
        // IllegalArgumentException, and the stored forecast stays unchanged.
        if (1 <= count && count < 4) {
            this.forecast = forecast;
            final StopCardBinding binding = this.binding;
            final TextView syvibexLinija = (AppCompatTextView) binding.syvibexLinija;
            final String title = forecast.title;
            syvibexLinija.setText(title);
            ((AppCompatTextView) binding.syvibexSmer).setText(forecast.subtitle);
            int slot = 0;
            for (final Object item : arrivals) {
                final BusArrival arrival = (BusArrival) item;
                // Minutes come from the millisecond gap between arrival and forecast timestamps,
                // truncated toward zero: a gap of 150000 ms gives 2 and a gap of -90000 ms gives
                // -1.
                final int minutesUntil = (int)(arrival.timestamp - forecast.timestamp) / 1000 / 60;
                // Minutes from -5 through 0 show one fixed string, and anything earlier than -5
                // shows another; only positive minutes reach the time formats below.
                if (minutesUntil <= 0 && minutesUntil >= -5) {
                    final String label = ((MaterialCardView) binding.root).getResources().getString(2131820581);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    this.setBusTime(label, slot);
                }
                else if (minutesUntil < 0) {
                    final String label = ((MaterialCardView) binding.root).getResources().getString(2131820662);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    this.setBusTime(label, slot);
                }
                else if (this.compactTimes) {
                    final StringBuilder sb = new StringBuilder();
                    // The compact form splits off whole hours: 135 gives "2 h 15 min", 120 gives
                    // just "2 h", and 45 gives "45 min".
                    if (minutesUntil >= 60) {
                        sb.append(minutesUntil / 60);
                        sb.append(" h");
                        final int minutes = minutesUntil % 60;
                        if (minutes > 0) {
                            sb.append(' ');
                            sb.append(minutes);
                            sb.append(" min");
                        }
                    }
                    else {
                        sb.append(minutesUntil);
                        sb.append(" min");
                    }
                    this.setBusTime(sb.toString(), slot);
                }
                else {
                    // The clock form pads the minute to two digits but not the hour, so hour 7 and
                    // minute 5 show as "7:05".
                    String s = String.valueOf(arrival.minute);
                    if (s.length() == 1) {
                        s = "0".concat(s);
                    }
                    this.setBusTime(arrival.hour + ":" + s, slot);
                }
                ++slot;
            }
            // Slots past the last arrival are cleared, so a card with two arrivals blanks the
            // third view left over from an earlier bind.
            for (int i = slot; i < 3; ++i) {
                this.setBusTime(null, i);
            }
            final Object third = this.busTimeViews.get(2);
            Intrinsics.checkNotNullExpressionValue(third, "get(...)");
            ((View) third).setVisibility(this.getForecast().count > 0 ? 8 : 0);
            Object[] args = { title };
            // The card's accessibility description is formatted from a resource string with the
            // title as its one argument.
            final String description = this.fragment.getResources().getString(2131820625, args);
            ((MaterialCardView) binding.root).setContentDescription(description);
            return;
        }
        final String message = "Invalid bus count: " + arrivals.size();
        throw new IllegalArgumentException(message.toString());
    }
}
