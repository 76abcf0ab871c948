/*
 * Binds one StopForecast to a stop arrival card, choosing between a full redraw and a field-only
 * update from the payloads passed in. If any payload is a TimeFormatPayload, the holder only gets
 * the forecast stored and its views are left as they are. With no payloads, or none of that type,
 * bindForecast redraws the card.
 */
package app.syvibex.select;

import forecast.StopForecast;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArrivalPayloadBinder extends ItemBinder {
    public final StopForecast forecast;

    public ArrivalPayloadBinder(StopForecast stopForecast) {
        // Passes view type 1 to ItemBinder for these arrival rows.
        super(1);
        Intrinsics.checkNotNullParameter(stopForecast, "napoved");
        this.forecast = stopForecast;
    }

    @Override
    public void bind(StopViewHolder viewHolder, List payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        StopArrivalViewHolder stopArrivalViewHolder = (StopArrivalViewHolder) viewHolder;
        boolean timeFormatOnly = false;
        if (!payloads.isEmpty()) {
            Iterator it = payloads.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next() instanceof TimeFormatPayload) {
                        timeFormatOnly = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        StopForecast stopForecast = this.forecast;
        if (timeFormatOnly) {
            Intrinsics.checkNotNullParameter(stopForecast, "<set-?>");
            stopArrivalViewHolder.forecast = stopForecast;
        } else {
            stopArrivalViewHolder.bindForecast(stopForecast);
        }
    }
}
