/*
 * Packs many small no-argument actions into one Function0, chosen by kind, with arg cast to
 * whatever that kind needs. They read the favourite station IDs from preferences, fetch a
 * fragment's activity, close panes, and forward a timetable item click. They also refresh a list
 * when online, pass a list through, or put a view model into its loading state. An unknown kind
 * returns null. Any Throwable is rethrown unchanged.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alrevia.lpp.bus.PostajeMapFragment;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList;
import com.alrevia.lpp.viewmodels.UrnikViewModel;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import androidx.collection.ArraySet;
import androidx.lifecycle.ViewModelKt;
import app.cache.UrnikData;
import app.network.NetworkState;
import app.syvibex.select.StopHeaderViewHolder;
import app.timetable.adapter.BrivolioListAdapter;
import app.timetable.adapter.BrivolioViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import ui.pane.PaneFragment;
import timetable.Loading;

public final class TaskDispatcher extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Object arg;

    public TaskDispatcher(int kind, Object arg) {
        super(0);
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        Object ret;
        Object arg = this.arg;
        // Kotlin code may throw checked exceptions without declaring them
        try {
            switch (this.kind) {
                case 0: {
                    Context it = (Context) arg;
                    // The preferences file is named after the package plus "_preferences". Mode 0
                    // is Context.MODE_PRIVATE.
                    SharedPreferences prefs = it.getSharedPreferences(it.getPackageName() + "_preferences", 0);
                    // The empty ArraySet is returned when no favourites have been saved yet.
                    Set raw = prefs.getStringSet("postaje_favourites", new ArraySet(0));
                    // getStringSet returns the stored set or the supplied default, so raw is
                    // expected never to be null here.
                    Intrinsics.checkNotNull(raw);
                    ret = raw;
                    break;
                }
                case 1: {
                    final FavouritesFragment fragment = (FavouritesFragment) arg;
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity. The same holds for case 2.
                    ret = fragment.requireActivity();
                    break;
                }
                case 2: {
                    final PostajeMapFragment fragment = (PostajeMapFragment) arg;
                    ret = fragment.requireActivity();
                    break;
                }
                case 3: {
                    final StopHeaderViewHolder holder = (StopHeaderViewHolder) arg;
                    holder.fragment.closePane();
                    ret = Unit.INSTANCE;
                    break;
                }
                case 4: {
                    final BrivolioViewHolder holder = (BrivolioViewHolder) arg;
                    // A click on a disabled item view is ignored and only returns Unit.
                    if (holder.itemView.isEnabled()) {
                        UrnikData elem = holder.data;
                        if (elem != null) {
                            holder.onItemClick.invoke(elem.key);
                            ret = Unit.INSTANCE;
                            break;
                        }
                        // With no data bound, this helper throws, so the following throw null is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("element");
                        throw null;
                    }
                    ret = Unit.INSTANCE;
                    break;
                }
                case 5: {
                    final FragmentBrivolioList fragment = ((BrivolioListAdapter) arg).getFragmentBrivolioList();
                    // When offline, a toast is shown and the refresh is skipped.
                    if (!NetworkState.isOnline(fragment.requireContext())) {
                        fragment.showToast(2131820834, 1);
                        ret = Unit.INSTANCE;
                        break;
                    }
                    var viewModel = (BrivolioListViewModel) fragment.viewModel.getValue();
                    viewModel.refresh();
                    ret = Unit.INSTANCE;
                    break;
                }
                case 6: {
                    // The list is returned as given, unchanged.
                    ret = (List) arg;
                    break;
                }
                case 7: {
                    final UrnikViewModel viewModel = (UrnikViewModel) arg;
                    // Sets the view model's UI state to Loading and returns Unit.
                    viewModel.getUiState().setValue(Loading.INSTANCE);
                    ret = Unit.INSTANCE;
                    break;
                }
                case 8: {
                    final PaneFragment pane = (PaneFragment) arg;
                    pane.closePane();
                    ret = Unit.INSTANCE;
                    break;
                }
                default:
                    // Kinds above 8 or below 0 produce null.
                    ret = null;
            }
        } catch (Throwable thrown) {
            // The Throwable leaves unwrapped, checked or not. The throw keyword only satisfies the
            // compiler, because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime. Since T is inferred as an unchecked
        // type at the call site, javac requires no throws clause.
        throw (T) thrown;
    }
}
