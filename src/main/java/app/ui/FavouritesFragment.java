/*
 * Hilt-injected fragment that shows a vertical RecyclerView list, fed by a SyvibexListAdapter
 * built with a lazily resolved use case, and starts a StationListCollector coroutine once its view
 * exists. Injection runs on attach: ensureInjected wraps the host context once, then the use-case
 * provider is wrapped in a DoubleCheck lazy. onCreateView needs that lazy, so attach must come
 * before view creation. The component manager is created once under a lock and read by injection.
 * Binding and adapter exist only between onCreateView and onDestroyView, and the insets callback
 * reads the binding, so it must fire within that window.
 */
package app.ui;

import android.content.ContextWrapper;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import databinding.TabMainPostajeListBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.bus.FragmentComponentImpl;
import dagger.Lazy;
import app.syvibex.list.SyvibexListAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.bus.PostajeListViewModel;

import java.util.WeakHashMap;

public final class FavouritesFragment extends Fragment
        implements GeneratedComponentManager, OnApplyWindowInsetsListener {
    /**
     * Created by the first ensureInjected call and never replaced afterwards, so it is kept after
     * detach.
     */
    public ContextWrapper injectedContext;
    /**
     * Store, factory and creation extras all come from the host activity, so this instance lives
     * in the activity's ViewModelStore rather than the fragment's.
     */
    public final ViewModelLazy viewModel;
    /**
     * Result of FragmentGetContextFix for the base context. When true, getContext keeps returning
     * the wrapper even with no host context.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public TabMainPostajeListBinding binding;

    public SyvibexListAdapter adapter;
    public final Object componentLock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so the provider is wrapped at most once per
     * instance.
     */
    public boolean injectorInjected = false;
    /**
     * DoubleCheck lazy over the app component's provider. It is null until attach, and
     * onCreateView throws if it is still null.
     */
    public Lazy favouritesUseCase;

    public FavouritesFragment() {
        // View model scoped to this fragment, resolved lazily.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PostajeListViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injectorInjected) {
            injectorInjected = true;
            // The cast requires the component for this fragment to be a FragmentComponentImpl; its
            // appComponent supplies the provider.
            favouritesUseCase = DoubleCheck.lazy(((FragmentComponentImpl) generatedComponent()).appComponent.favouritesUseCaseProvider);
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around the Hilt wrapper makes views inflated for this fragment see
        // the injected context.
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        Object inflate = inflater.inflate(2131427487, container, false);

        if (inflate == null) {
            throw new NullPointerException("rootView");
        } else {
            RecyclerView viewBinding = (RecyclerView)inflate;
            // The layout's root is the RecyclerView, so the same view is passed as both root and
            // list.
            this.binding = new TabMainPostajeListBinding(viewBinding, viewBinding);
            // Insets dispatched to the root arrive in onApplyWindowInsets below.
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding, this);
            TabMainPostajeListBinding listBinding = this.binding;
            Intrinsics.checkNotNull(listBinding);
            RecyclerView list = listBinding.list;
            list.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
            list.setLayoutManager(layoutManager);
            // Fixed size lets RecyclerView skip re-measuring itself when only adapter contents
            // change.
            list.setHasFixedSize(true);
            Lazy favouriteRepository = this.favouritesUseCase;
            // Reached only if onCreateView runs before any onAttach; it throws
            // UninitializedPropertyAccessException.
            if (favouriteRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favouritesUseCase");
                throw null;
            }
            adapter = new SyvibexListAdapter(this, favouriteRepository);
            list.setAdapter(adapter);
            list.addOnScrollListener(new RecyclerScrollListener(0, list));
            TabMainPostajeListBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return (View)root;
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper injected = injectedContext;
        // Passes when no wrapper exists yet or the wrapper's activity is this same one. Attaching
        // to a different activity fails with IllegalStateException.
        boolean condition = injected == null || FragmentComponentManager.findActivity(injected) == activity;
        Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureInjected();
        if (!injectorInjected) {
            injectorInjected = true;
            favouritesUseCase = DoubleCheck.lazy(((FragmentComponentImpl) generatedComponent()).appComponent.favouritesUseCaseProvider);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Launched in the view lifecycle's scope, so the collector is cancelled with the view.
        // Each recreated view starts a new one with a fresh BooleanRef set to false.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StationListCollector(this, null, new Ref.BooleanRef()));
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the fix flag false, this returns null like a plain
        // fragment; otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureInjected();
            return this.injectedContext;
        }
    }

    public final void ensureInjected() {
        // The guard keeps the first wrapper. The fix flag is read from the same base context at
        // the same moment.
        if (injectedContext == null) {
            Context baseContext = super.getContext();
            injectedContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no reference to the destroyed views. Any later access
        // through checkNotNull throws.
        this.binding = null;
        this.adapter = null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so that view models requested
        // from this fragment's own store can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Pads the bottom of the list by the window insets and consumes them.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the bottom edge of the masked inset types is used. For example, a bottom of 48 px
        // gives 48 px of bottom padding on the list.
        int bottom = insets.getInsets(131).bottom;
        TabMainPostajeListBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView root = binding.list;
        root.setPadding(0, 0, 0, bottom);
        // The insets passed on have the same bottom removed, e.g. 48 px down to 0, so nothing
        // further along applies it again.
        WindowInsetsCompat insetResult = insets.inset(0, 0, 0, bottom);
        Intrinsics.checkNotNullExpressionValue(insetResult, "inset(...)");
        return insetResult;
    }
}
