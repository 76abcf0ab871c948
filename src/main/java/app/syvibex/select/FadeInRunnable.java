/*
 * Redraws a stop arrival card in the time format given by relativeTime, then fades its arrivals
 * container in from transparent over 300 ms. The new animator is stored in the item animator's
 * changeAnimations map under the holder. Its end action, an AnimatorEndRunnable of kind 1, reports
 * the change finished and removes the entry again.
 */
package app.syvibex.select;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInRunnable implements Runnable {
    public final NapovediItemAnimator adapter;
    public final StopArrivalViewHolder holder;
    public final boolean relativeTime;

    public FadeInRunnable(NapovediItemAnimator napovediItemAnimator, StopArrivalViewHolder stopArrivalViewHolder, boolean relativeTime) {
        this.adapter = napovediItemAnimator;
        this.holder = stopArrivalViewHolder;
        this.relativeTime = relativeTime;
    }

    @Override
    public final void run() {
        NapovediItemAnimator napovediItemAnimator = this.adapter;
        Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
        StopArrivalViewHolder stopArrivalViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(stopArrivalViewHolder, "$holder");
        // Nothing happens unless fragment.isAdded() returns true.
        if (napovediItemAnimator.fragment.isAdded()) {
            // Without a context the rebind is skipped, but the fade still runs over the card's
            // current contents.
            if (napovediItemAnimator.recyclerView.getContext() != null) {
                stopArrivalViewHolder.compactTimes = this.relativeTime;
                stopArrivalViewHolder.bindForecast(stopArrivalViewHolder.getForecast());
            }
            ArrayMap<StopViewHolder, ViewPropertyAnimator> holderAnimatorMap = napovediItemAnimator.changeAnimations;
            holderAnimatorMap.remove(stopArrivalViewHolder);
            View view = stopArrivalViewHolder.arrivalsContainer;
            // Alpha is forced to 0 before animate() so the fade always starts from fully
            // transparent, whatever an earlier animation left behind.
            view.setAlpha(0.0f);
            ViewPropertyAnimator withEndAction = view.animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(300L).setStartDelay(0L).withEndAction(new AnimatorEndRunnable(napovediItemAnimator, stopArrivalViewHolder, 1));
            Intrinsics.checkNotNullExpressionValue(withEndAction, "withEndAction(...)");
            holderAnimatorMap.put(stopArrivalViewHolder, withEndAction);
        }
    }
}
