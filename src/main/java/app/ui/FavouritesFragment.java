package app.ui;

import P.v0_2;
import P.x0_2;

import app.bus.FragmentComponentImpl;
import app.data.Repository;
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

public final class FavouritesFragment extends l0.y_2
        implements h4.b_2, P.r_2 {
    public f4.j_2 injectedContext;
    public final A2.V_2 viewModel;
    public boolean contextInjected;
    public volatile f4.h componentManager;

    public A.i_2 binding;

    public SyvibexListAdapter adapter;
    public final Object componentLock = new Object();
    public boolean injectorInjected = false;
    public Repository favouritesUseCase;

    /**
     * The three lambdas share one lazy, so they all see the same owner, and it is built only on
     * first use.
     */
    public FavouritesFragment() {
        // View model scoped to this fragment, resolved lazily.
        TaskDispatcher dispatcher = new TaskDispatcher(1, this);
        k4.c_2 lazy = Y4.m_2.G(new StoreOwnerLambda(dispatcher, 0));
        viewModel = n1.d_2.j(this, y4.q.a(PostajeListViewModel.class), new ViewModelScopeLambda(lazy, 0),
                new ViewModelScopeLambda(lazy, 1),
                new DefaultFactoryLambda(this, lazy, 0));
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureInjected();
        // Both attach paths can run, so the flag makes the use case be fetched only once.
        if (!injectorInjected) {
            injectorInjected = true;
            favouritesUseCase = i4.a_2.a(((FragmentComponentImpl) (FragmentInjector) c()).appComponent.favouritesUseCaseProvider);
        }
    }
    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater layoutInflater = super.G(bundle);
        // Views inflated through this inflater get the wrapped context instead of the plain one.
        f4.j_2 contextWrapper = new f4.j_2(layoutInflater, this);
        return layoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y4.g_2.e(inflater, "inflater");
        // The view is not attached here; the fragment attaches the returned root itself.
        Object inflate = inflater.inflate(2131427487, container, false);

        if (inflate == null) {
            throw new NullPointerException("rootView");
        } else {
            RecyclerView viewBinding = (RecyclerView)inflate;
            this.binding = new A.i_2(viewBinding, 13, viewBinding);
            WeakHashMap viewMap = P.V_2.a;
            P.I_2.u(viewBinding, this);
            A.i_2 listBinding = this.binding;
            y4.g_2.b(listBinding);
            RecyclerView list = (RecyclerView)listBinding.j;
            list.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
            list.setLayoutManager(layoutManager);
            // The list's size does not depend on adapter contents, which lets it skip relayout on
            // item changes.
            list.setHasFixedSize(true);
            Repository favouriteRepository = this.favouritesUseCase;
            // Injection must have happened on attach; creating the view before then fails here.
            if (favouriteRepository == null) {
                y4.g_2.h("favouritesUseCase");
                throw null;
            }
            adapter = new SyvibexListAdapter(this, favouriteRepository);
            list.setAdapter(adapter);
            X2.c_2 scrollHelper = new X2.c_2(list);
            list.h(new RecyclerScrollListener(0, scrollHelper));
            A.i_2 binding = this.binding;
            y4.g_2.b(binding);
            RecyclerView root = (RecyclerView)binding.i;
            y4.g_2.d(root, "getRoot(...)");
            return (View)root;
        }
    }
    @Override
    public final void z(Activity activity) {
        this.K = true;
        f4.j_2 injected = injectedContext;
        // Passes when no context was wrapped yet or the wrapped one belongs to this same activity;
        // a different activity fails the check.
        boolean condition = injected == null || f4.h.b(injected) == activity;
        u1.f_2.f(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureInjected();
        if (!injectorInjected) {
            injectorInjected = true;
            favouritesUseCase = i4.a_2.a(((FragmentComponentImpl) (FragmentInjector) c()).appComponent.favouritesUseCaseProvider);
        }

    }

    @Override
    public final void O(View view, Bundle bundle) {
        y4.g_2.e(view, "view");
        G4.A_2.m(androidx.lifecycle.Q_2.f(r()),
                null, null, new RepositoryCollector(this, null), 3);
    }

    @Override
    public final Context m() {
        // Returns null only when there is no host context and no injected context was recorded.
        if (super.m() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureInjected();
            return this.injectedContext;
        }
    }

    public final void ensureInjected() {
        // The wrapper is created once and then reused, even if the base context changes later.
        if (injectedContext == null) {
            Context baseContext = super.m();
            injectedContext = new f4.j_2(baseContext, this);
            contextInjected = n1.d_2.u(super.m());
        }
    }

    @Override
    public final Object c() {
        // Double-checked locking; the volatile field makes the fully built manager visible to
        // other threads.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new f4.h(this);
                }
            }
        }

        return componentManager.c();
    }

    @Override
    public final void E() {
        this.K = true;
        // Binding and adapter are dropped with the view; i() reads binding and must not run after
        // this.
        this.binding = null;
        this.adapter = null;
    }

    @Override
    public final androidx.lifecycle.Y_2 g() {
        return Y4.d_2.l(this, super.g());
    }

    // Pads the bottom of the list by the window insets and consumes them.
    @Override
    public final x0_2 i(View v, x0_2 insets) {
        y4.g_2.e(v, "v");
        v0_2 impl = insets.a;
        int bottom = impl.f(131).d;
        A.i_2 binding = this.binding;
        y4.g_2.b(binding);
        RecyclerView root = (RecyclerView)binding.j;
        root.setPadding(0, 0, 0, bottom);
        // The returned insets are reduced by the same bottom amount, so children do not pad for it
        // again.
        x0_2 insetResult = impl.l(0, 0, 0, bottom);
        y4.g_2.d(insetResult, "inset(...)");
        return insetResult;
    }
}
