/*
 * Handles the end of an add or remove animation of a stop card, with kind choosing what is done.
 * Kinds 0 and 2 only check that the animator and holder are non-null. Kind 1 finishes an add
 * animation and any other kind finishes a remove animation. Either way the holder is reported
 * finished and removed from the matching map of running animations. If the animator then reports
 * nothing running, the all-finished callback is dispatched.
 */
package app.syvibex.select;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorRemoveRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 and 2 only check, 1 ends an add animation, and any other
     * value ends a remove animation.
     */
    public final int kind;
    public final NapovediItemAnimator adapter;
    public final StopViewHolder holder;

    public AnimatorRemoveRunnable(NapovediItemAnimator napovediItemAnimator, StopViewHolder stopViewHolder, int kind) {
        this.kind = kind;
        this.adapter = napovediItemAnimator;
        this.holder = stopViewHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        StopViewHolder stopViewHolder = this.holder;
        NapovediItemAnimator napovediItemAnimator = this.adapter;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopViewHolder, "$holder");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopViewHolder, "$holder");
                // The holder is removed from the map before isRunning() is asked. That
                // way the animation that just ended is not counted, and the all-finished dispatch
                // fires exactly when the last one ends.
                napovediItemAnimator.dispatchAddFinished(stopViewHolder);
                napovediItemAnimator.addAnimations.remove(stopViewHolder);
                if (!napovediItemAnimator.isRunning()) {
                    napovediItemAnimator.dispatchAnimationsFinished();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopViewHolder, "$holder");
                return;
            // Every kind above 2, and any negative kind, lands here and is treated as the end of a
            // remove animation.
            default:
                Intrinsics.checkNotNullParameter(napovediItemAnimator, "this$0");
                Intrinsics.checkNotNullParameter(stopViewHolder, "$holder");
                napovediItemAnimator.dispatchRemoveFinished(stopViewHolder);
                napovediItemAnimator.removeAnimations.remove(stopViewHolder);
                if (!napovediItemAnimator.isRunning()) {
                    napovediItemAnimator.dispatchAnimationsFinished();
                    return;
                }
                return;
        }
    }
}
