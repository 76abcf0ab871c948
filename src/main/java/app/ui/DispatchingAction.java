/*
 * Turns toolbar menu clicks into actions for one of three fragments, chosen by `kind`: 0 for
 * FragmentSyvibex, 1 for FragmentUrnik, and any other value for FragmentBrivolioList. `owner`
 * holds that fragment. `arg` holds a Ref.LongRef with the uptime of the last accepted refresh
 * click, which throttles refreshes to one per second. Each branch returns false for item ids it
 * does not handle, so the toolbar treats those clicks as not consumed.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList;
import com.alrevia.lpp.viewmodels.UrnikViewModel;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import app.network.NetworkState;
import app.timetable.adapter.UrnikShareCoroutineKt;
import timetable.Loading;
import app.timetable.TimetableList;
import app.timetable.LoadFailed;
import app.timetable.TimetableLoaded;

public final class DispatchingAction implements OnMenuItemClickListener {
    public final int kind;
    /**
     * Must be the fragment type that matches `kind`, or the cast in onMenuItemClick throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Must be a Ref.LongRef. The creator keeps the same reference, so the last-click time lasts
     * across clicks.
     */
    public final Object arg;

    /**
     * Fixes `kind` at 1, so this constructor always routes clicks to the FragmentUrnik branch.
     */
    public DispatchingAction(FragmentUrnik fragmentUrnik, Ref.LongRef lastClick) {
        this.kind = 1;
        this.owner = fragmentUrnik;
        this.arg = lastClick;
    }

    /**
     * The Intrinsics checks in each branch throw at once if the owner or timestamp reference is
     * null, before any item id is checked.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                FragmentSyvibex.Companion companion = FragmentSyvibex.Companion;
                Ref.LongRef lastClick = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick, "$lastClick");
                FragmentSyvibex fragmentSyvibex = (FragmentSyvibex) this.owner;
                Intrinsics.checkNotNullParameter(fragmentSyvibex, "this$0");
                if (menuItem.getItemId() != 2131231026) {
                    return false;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                // Ignore repeated clicks within a second.
                if (uptimeMillis - lastClick.element < 1000) {
                    return true;
                }
                // The time is stored only on an accepted click, so the one-second window counts
                // from the last accepted tap. Taps at 0, 600 and 1100 ms give accept, ignore,
                // accept.
                lastClick.element = uptimeMillis;
                fragmentSyvibex.getViewModel().reload(fragmentSyvibex.requireContext());
                return true;
            case 1:
                FragmentUrnik.Companion companion2 = FragmentUrnik.Companion;
                FragmentUrnik fragmentUrnik = (FragmentUrnik) this.owner;
                Intrinsics.checkNotNullParameter(fragmentUrnik, "this$0");
                Ref.LongRef lastClick2 = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick2, "$lastClick");
                switch (menuItem.getItemId()) {
                    case 2131231026:
                        // While the UI state equals Loading, the click is consumed but does
                        // nothing, and the timestamp is left unchanged.
                        if (!Intrinsics.areEqual(fragmentUrnik.getViewModel().getUiState().getValue(), Loading.INSTANCE)) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            if (uptimeMillis2 - lastClick2.element >= 1000) {
                                lastClick2.element = uptimeMillis2;
                                // When offline, toast 2131820834 is shown instead of a refresh.
                                // The timestamp was already updated, so repeated toasts are
                                // throttled too.
                                if (!NetworkState.isOnline(fragmentUrnik.requireContext())) {
                                    fragmentUrnik.showToast(2131820834, 0);
                                } else {
                                    UrnikViewModel viewModel = fragmentUrnik.getViewModel();
                                    viewModel.refresh();
                                }
                            }
                        }
                        return true;
                    // Sharing skips both the throttle and the Loading check.
                    case 2131231029:
                        UrnikShareCoroutineKt.shareTimetable(fragmentUrnik);
                        return true;
                    default:
                        return false;
                }
            default:
                FragmentBrivolioList.Companion companion3 = FragmentBrivolioList.Companion;
                Ref.LongRef lastClick3 = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick3, "$lastClick");
                FragmentBrivolioList fragmentBrivolioList = (FragmentBrivolioList) this.owner;
                Intrinsics.checkNotNullParameter(fragmentBrivolioList, "this$0");
                if (menuItem.getItemId() != 2131231026) {
                    return false;
                }
                long uptimeMillis3 = SystemClock.uptimeMillis();
                if (uptimeMillis3 - lastClick3.element < 1000) {
                    return true;
                }
                lastClick3.element = uptimeMillis3;
                boolean online = NetworkState.isOnline(fragmentBrivolioList.requireContext());
                // Reading the Lazy's value creates the view model on first use. Both the online
                // and offline paths go through it.
                kotlin.Lazy viewModelLazy = fragmentBrivolioList.viewModel;
                if (online) {
                    ((BrivolioListViewModel) viewModelLazy.getValue()).refresh();
                    return true;
                }
                Object listState = ((BrivolioListViewModel) viewModelLazy.getValue()).getErrorState().getValue();
                // Offline with data already shown, meaning a TimetableList or a LoadFailed whose
                // list holds a TimetableLoaded entry, only a toast appears. Otherwise showMessage
                // replaces the content with message 2131820834 and id 2131165478.
                if (listState instanceof TimetableList || listState instanceof LoadFailed && ((LoadFailed) listState).list.stream().anyMatch(TimetableLoaded.class::isInstance)) {
                    fragmentBrivolioList.showToast(2131820834, 1);
                    return true;
                }
                fragmentBrivolioList.showMessage(2131820834, 2131165478);
                return true;
        }
    }

    /**
     * Argument order is arg, kind, owner, which differs from the field order.
     */
    public DispatchingAction(Object arg, int kind, Object owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }
}
