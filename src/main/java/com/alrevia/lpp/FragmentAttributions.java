package com.alrevia.lpp;

import A2.V_2;

import G4.A_2;

import binding.AttributionsBinding;

import app.bus.AttributionsLifecycleStarter;
import app.bus.BaseFragment;
import app.bus.ScheduleAdapter;

import P.I_2;
import P.r_2;
import P.x0_2;

import Y4.m_2;

import app.timetable.AttributionsState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.WeakHashMap;

import k4.c_2;

import n1.d_2;

import y4.q;

/**
 * Attributions screen. The binding and adapter are set in onCreateView and cleared in E, so they
 * are only usable while the view exists.
 */
public final class FragmentAttributions extends BaseFragment implements r_2 {
    public AttributionsBinding binding;
    public ScheduleAdapter adapter;
    public final V_2 viewModel;

    /**
     * The store-owner lazy is built once and handed to all three producers, so the view model's
     * store, extras and factory come from the same owner.
     */
    public FragmentAttributions() {
        // The owner lazy is shared by the store, extras and factory producers
        OwnerProducer ownerProducer = new OwnerProducer(this);
        c_2 storeOwnerLazy = m_2.G(new StoreOwnerProducer(ownerProducer));
        this.viewModel = d_2.j(this, q.a(AttributionsState.class), new ViewModelStoreProducer(storeOwnerLazy),
                new CreationExtrasProducer(storeOwnerLazy),
                new FactoryProducer(this, storeOwnerLazy));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attributions, container, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) Y4.d_2.k(root, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.attributions_recyclerview;
            RecyclerView recyclerView = (RecyclerView) Y4.d_2.k(root, R.id.attributions_recyclerview);
            if (recyclerView != null) {
                id = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) Y4.d_2.k(root, R.id.toolbar);
                if (materialToolbar != null) {
                    this.binding = new AttributionsBinding((LinearLayoutCompat) root, appBarLayout, recyclerView, materialToolbar);
                    setupToolbar(materialToolbar);
                    LinearLayoutCompat root2 = this.binding.root;
                    WeakHashMap weakHashMap = P.V_2.a;
                    // This fragment becomes the root's insets listener, so onApplyWindowInsets
                    // receives the root's insets.
                    I_2.u(root2, this);
                    RecyclerView recyclerView2 = this.binding.attributionsRecyclerview;
                    recyclerView2.getContext();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(1));
                    ScheduleAdapter scheduleAdapter = new ScheduleAdapter(this);
                    this.adapter = scheduleAdapter;
                    recyclerView2.setAdapter(scheduleAdapter);
                    LinearLayoutCompat root3 = this.binding.root;
                    return root3;
                }
            }
        }
        // Reached only if the app bar, recycler view or toolbar is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void E() {
        // After this, binding and adapter are null, so anything that reads them must not run once
        // the view is gone.
        super.E();
        this.binding = null;
        this.adapter = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        A_2.m(Q_2.f(r()), null, null, new AttributionsLifecycleStarter(this, null), 3);
    }

    @Override
    public final x0_2 onApplyWindowInsets(View v, x0_2 insets) {
        // 131: system bars together with the display cutout
        H.c_2 systemBars = insets.a.f(131);
        this.binding.appBar.setPadding(0, systemBars.b, 0, 0);
        RecyclerView recyclerView = this.binding.attributionsRecyclerview;
        // Bottom padding is recomputed from scratch on every pass, so it does not grow. If
        // dpToPx(8) gives 16 and the bottom inset is 48, the padding is 64.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), dpToPx(8) + systemBars.d);
        x0_2 remainingInsets = insets.a.l(0, systemBars.b, 0, systemBars.d);
        return remainingInsets;
    }
}
