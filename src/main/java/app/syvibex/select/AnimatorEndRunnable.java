/*
 * Runs as the end action of a stop arrival card's change fade, with kind picking the behaviour.
 * Kind 0 only checks that the animator and holder are non-null. Any other kind reports the change
 * finished and drops the holder from the animator's changeAnimations map.
 */
package app.syvibex.select;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndRunnable implements Runnable {
    /**
     * Read in run(): 0 takes the check-only branch and any other value the finishing branch;
     * FadeInRunnable passes 1.
     */
    public final int kind;
    public final NapovediItemAnimator adapter;
    public final StopArrivalViewHolder holder;

    public AnimatorEndRunnable(NapovediItemAnimator napovediItemAnimator, StopArrivalViewHolder stopArrivalViewHolder, int kind) {
        this.kind = kind;
        this.adapter = napovediItemAnimator;
        this.holder = stopArrivalViewHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        StopArrivalViewHolder stopArrivalViewHolder = this.holder;
        NapovediItemAnimator napovediItemAnimator = this.adapter;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopArrivalViewHolder, "$holder");
                return;
            default:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopArrivalViewHolder, "$holder");
                napovediItemAnimator.dispatchChangeFinished(stopArrivalViewHolder, true);
                napovediItemAnimator.changeAnimations.remove(stopArrivalViewHolder);
                return;
        }
    }
}
