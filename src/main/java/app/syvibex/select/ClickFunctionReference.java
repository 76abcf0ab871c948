/*
 * Function object used as a card or header click handler. invoke() reads id, casts receiver to the
 * matching view holder and launches a coroutine in the lifecycle scope of that holder's fragment
 * view, so the job is cancelled with that view. The other fields describe the referenced member
 * and feed equals, hashCode and toString, which Kotlin's Reflection renders for display.
 */
package app.syvibex.select;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click callback that launches a coroutine chosen by id: 0 opens OpenTripTask, 1 opens
 * LookupTimetablesTask, and any other id opens SyvibexSelectCoroutine.
 */
public final class ClickFunctionReference implements Function0, FunctionBase, Serializable {
    /**
     * Chooses the coroutine in invoke() and fixes the receiver's type: id 0 needs a
     * StopArrivalViewHolder and any other id a StopHeaderViewHolder, or the cast throws
     * ClassCastException.
     */
    public final int id;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int arity;
    public final int flags;

    public ClickFunctionReference(Object receiver, Class owner, String name, String signature, int id) {
        this.id = id;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Every instance gets these same fixed values, so equality in practice turns on receiver,
        // owner, name and signature.
        this.isTopLevel = false;
        this.arity = 0;
        this.flags = 4;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                StopArrivalViewHolder stopArrivalViewHolder = (StopArrivalViewHolder) this.receiver;
                // EmptyCoroutineContext adds nothing to the scope's context and
                // CoroutineStart.DEFAULT schedules the coroutine at once; the returned Job is
                // dropped and Unit is returned, the same in all three branches.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stopArrivalViewHolder.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenTripTask(stopArrivalViewHolder, null));
                return Unit.INSTANCE;
            }
            case 1: {
                StopHeaderViewHolder stopHeaderViewHolder = (StopHeaderViewHolder) this.receiver;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stopHeaderViewHolder.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LookupTimetablesTask(stopHeaderViewHolder, null));
                return Unit.INSTANCE;
            }
            default: {
                StopHeaderViewHolder stopHeaderViewHolder = (StopHeaderViewHolder) this.receiver;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stopHeaderViewHolder.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyvibexSelectCoroutine(stopHeaderViewHolder, null));
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickFunctionReference)) {
            return false;
        }
        ClickFunctionReference other = (ClickFunctionReference) obj;
        // id is not compared, so two references that differ only in id are equal; receiver and
        // owner may be null, but name and signature must not be.
        return this.isTopLevel == other.isTopLevel && this.arity == other.arity && this.flags == other.flags && Intrinsics.areEqual(this.receiver, other.receiver) && Intrinsics.areEqual(this.owner, other.owner) && this.name.equals(other.name) && this.signature.equals(other.signature);
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final int hashCode() {
        Object obj = this.receiver;
        // Folds receiver, owner, name, signature, isTopLevel, arity and flags with multiplier 31,
        // using 1231 or 1237 for the boolean as Boolean.hashCode does; id is left out, matching
        // equals.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        return ((((this.signature.hashCode() + ((this.name.hashCode() + ((hashCode + (cls != null ? cls.hashCode() : 0)) * 31)) * 31)) * 31) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
