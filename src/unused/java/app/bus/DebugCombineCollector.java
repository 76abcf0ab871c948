/*
 * Suspend block that, when run with a scope, combines eight streams from the debug screen and
 * hands the result to Streams.launchIn in that scope, returning without waiting. invoke() copies
 * the block through create() and runs invokeSuspend on the copy. create() stores the scope
 * argument in collectedValue, and invokeSuspend reads it back from there. Calls must go through
 * create() or invoke() so that the block carries a scope.
 */
package app.bus;

import app.coroutines.Scope;
import app.flow.StateStream;
import app.flow.Stream;
import app.flow.Streams;
import app.functions.Action2;
import app.lambda.SuspendBlock;
import app.lang.Done;
import app.suspend.Resumable;

import com.alrevia.lpp.FragmentDebug;
import com.alrevia.lpp.FragmentDebug$onViewCreated$1$2$invokeSuspend$$inlined$combine$1;

public final class DebugCombineCollector extends SuspendBlock implements Action2 {
    public final FragmentDebug debug;
    public Object collectedValue;
    public final StateStream brivolioFlow;
    public final StateStream postajeFlow;
    public final StateStream linijeFlow;
    public final StateStream tripFlow;
    public final Stream locationFlow;
    public final StateStream stationFlow;
    public final Stream brivolioListFlow;
    public final Stream stationMapFlow;

    public DebugCombineCollector(StateStream brivolioFlow, StateStream postajeFlow, StateStream linijeFlow, StateStream tripFlow, Stream locationFlow, StateStream stationFlow, Stream brivolioListFlow, Stream stationMapFlow, FragmentDebug fragmentDebug, Resumable resumable) {
        // Arity 2: the scope and the continuation.
        super(2, resumable);
        this.brivolioFlow = brivolioFlow;
        this.postajeFlow = postajeFlow;
        this.linijeFlow = linijeFlow;
        this.tripFlow = tripFlow;
        this.locationFlow = locationFlow;
        this.stationFlow = stationFlow;
        this.brivolioListFlow = brivolioListFlow;
        this.stationMapFlow = stationMapFlow;
        this.debug = fragmentDebug;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DebugCombineCollector collector = (DebugCombineCollector) create((Scope) obj, (Resumable) obj2);
        Done done = Done.INSTANCE;
        // The result of invokeSuspend is dropped, and Done is returned instead.
        collector.invokeSuspend(done);
        return done;
    }

    @Override
    public final Resumable create(Object obj, Resumable resumable) {
        Stream stationMap = this.stationMapFlow;
        FragmentDebug fragmentDebug = this.debug;
        // The copy receives every stream field and the fragment unchanged; only the continuation
        // and collectedValue differ.
        DebugCombineCollector collector = new DebugCombineCollector(this.brivolioFlow, this.postajeFlow, this.linijeFlow, this.tripFlow, this.locationFlow, this.stationFlow, this.brivolioListFlow, stationMap, fragmentDebug, resumable);
        // invokeSuspend reads the scope from this field, so only blocks produced by create() carry
        // one; on any other block it is null.
        collector.collectedValue = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Scope scope = (Scope) this.collectedValue;
        // Reordering this array changes the position each stream takes when handed to the
        // combining class, so keep it in step with that class.
        Stream[] streams = {this.brivolioFlow, this.postajeFlow, this.linijeFlow, this.tripFlow, this.locationFlow, this.stationFlow, this.brivolioListFlow, this.stationMapFlow};
        Streams.launchIn(new FragmentDebug$onViewCreated$1$2$invokeSuspend$$inlined$combine$1(streams, this.debug), scope);
        return Done.INSTANCE;
    }
}
