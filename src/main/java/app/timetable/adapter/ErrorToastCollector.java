/*
 * Acts as a coroutine lambda over UrnikEvent values. Each invoke call uses create to build a fresh
 * copy that holds the event in result, then runs it straight away with Unit. A TOAST event shows a
 * short toast with a fixed string resource in the fragment's context. Every other event is
 * ignored.
 */
package app.timetable.adapter;

import app.timetable.UrnikEvent;

import android.widget.Toast;

import com.alrevia.lpp.bus.brivolio.FragmentUrnik;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentUrnik fragment;
    /**
     * The event copied in by create. invokeSuspend compares it with UrnikEvent.TOAST.
     */
    public Object result;

    public ErrorToastCollector(FragmentUrnik fragmentUrnik, Continuation completion) {
        super(2, completion);
        this.fragment = fragmentUrnik;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure. invoke always passes Unit, so this passes on
        // that path.
        ResultKt.throwOnFailure(obj);
        if (Intrinsics.areEqual(this.result, UrnikEvent.TOAST)) {
            // requireContext throws IllegalStateException if the fragment is not attached when a
            // TOAST arrives.
            Toast.makeText(this.fragment.requireContext(), 2131820708, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ErrorToastCollector collector = new ErrorToastCollector(this.fragment, completion);
        collector.result = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the first argument is not a UrnikEvent.
        ErrorToastCollector collector = (ErrorToastCollector) create((UrnikEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly, with no suspension, and returns Unit to the caller whatever the
        // event was.
        collector.invokeSuspend(unit);
        return unit;
    }
}
