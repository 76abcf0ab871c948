/*
 * View model state for attributions: a flow that stays null until a loader publishes the list, and
 * an atomic flag that lets the load run once.
 */
package app.timetable;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AttributionsState extends androidx.lifecycle.ViewModel {

    public final MutableStateFlow<java.util.List<Attribution>> attributions;
    public final AtomicBoolean started;

    public AttributionsState() {
        MutableStateFlow flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.attributions = flow;
        this.started = new AtomicBoolean(false);
    }
}
