/*
 * Hosts the bus screens. onCreate inflates the layout and checks its required child views in
 * order, then wires up the drawer, the tabs and pager, search, window insets, and a background
 * auto-save job. The view binding exists only between onCreate and onDestroy, and most methods
 * here assert that it is non-null. A "stevilka" string extra, on a fresh launch or on a new
 * intent, leads to a ShortcutRunnable posted on the root view. Drawer items open fresh fragments
 * as panes of the two-screen layout, and every onResume launches a LineRepositoryLoader job.
 */
package com.alrevia.lpp.bus;

import androidx.lifecycle.ViewModelLazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import tasks.ShortcutRunnable;

import androidx.core.graphics.Insets;

import paging.PageChangeCallback;

import tabs.TabConfigStrategy;

import app.bus.BaseFragment;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import app.ui.ActivityBusAutoSave;
import app.ui.ActivityClickListener;
import app.ui.BusActivity;
import screens.BusPagerAdapter;
import app.ui.KeyboardDismissListener;
import app.ui.LineRepositoryLoader;
import app.ui.NavDrawerListener;
import app.ui.SearchTextWatcher;
import app.ui.StarredChangeListener;
import app.ui.WindowInsetsHelper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import databinding.DrawerContainer;

import dagger.Lazy;

import androidx.viewbinding.ViewBindings;

import android.app.ActivityManager;
import android.app.assist.AssistContent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import com.google.android.material.tabs.TabLayoutMediator;
import com.alrevia.lpp.FragmentAbout;
import com.alrevia.lpp.FragmentNastavitve;
import com.alrevia.lpp.R;

import state.AppState;

import util.Diagnostics;

import logging.Logger;

import ui.pane.PaneFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ActivityBus extends BusActivity implements OnNavigationItemSelectedListener, OnApplyWindowInsetsListener {
    public static final int CLASS_INIT = 0;
    /**
     * Set in onCreate only after every required child is found, and set back to null in onDestroy;
     * onProvideAssistContent tolerates null, while the other readers assert it is present.
     */
    public DrawerContainer binding;
    public Lazy<app.timetable.adapter.FavouritesLoader> brivolioAutoSaveUseCase;
    public Lazy<linije.repository.LinijeRepository> linijeRepository;
    /**
     * Resolves the activity-scoped PostajeListViewModel on first access to its value, using this
     * activity's view model store, default factory and creation extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PostajeListViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    /**
     * Built in onCreate on this window and the root view; FragmentObmocja reaches it through the
     * activity to hide and show the system bars, so it must be set before such a fragment runs.
     */
    public WindowInsetsControllerCompat windowInsetsHelper;

    /**
     * Throws a NullPointerException from the null check when called before onCreate has built the
     * binding or after onDestroy has cleared it.
     */
    public final TwoScreenLayout getMainFrameLayout() {
        DrawerContainer drawerContainer = this.binding;
        Intrinsics.checkNotNull(drawerContainer);
        TwoScreenLayout mainFrameLayout = drawerContainer.mainFrameLayout;
        Intrinsics.checkNotNullExpressionValue(mainFrameLayout, "mainFrameLayout");
        return mainFrameLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets insets = windowInsetsCompat.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        int top = insets.top;
        int right = insets.right;
        int left = insets.left;
        // When top, left and right are all zero, nothing is padded and CONSUMED is returned.
        // Padding from an earlier pass is reset to zero.
        if (top == 0 && left == 0 && right == 0) {
            this.binding.frame.setPadding(0, 0, 0, 0);
            this.binding.topBar.setPadding(0, 0, 0, 0);
            WindowInsetsCompat CONSUMED = WindowInsetsCompat.CONSUMED;
            Intrinsics.checkNotNullExpressionValue(CONSUMED, "CONSUMED");
            return CONSUMED;
        }
        DrawerContainer drawerContainer = this.binding;
        Intrinsics.checkNotNull(drawerContainer);
        drawerContainer.frame.setPadding(left, 0, right, 0);
        DrawerContainer drawerContainer2 = this.binding;
        Intrinsics.checkNotNull(drawerContainer2);
        drawerContainer2.topBar.setPadding(0, top, 0, 0);
        // Only the sides are taken off the returned insets, so child views still receive the top
        // inset even though topBar was padded with it.
        WindowInsetsCompat windowInsetsCompatL = windowInsetsCompat.inset(left, 0, right, 0);
        Intrinsics.checkNotNullExpressionValue(windowInsetsCompatL, "inset(...)");
        return windowInsetsCompatL;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so anything that super.onCreate triggers already sees the
        // flag as false.
        AppState.checkInitialized = false;
        super.onCreate(savedInstanceState);
        Logger.log("ActivityBus", "onCreate()");
        // Inflated without a parent; the root is later cast to FrameLayout and handed to
        // setContentView.
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // id of the view to report if a required child is missing
        int missingId = 2131230804;
        // Each required child is looked up inside the previous check; at the first one that is not
        // found, control drops to the throw at the end, with missingId naming that view.
        LinearLayoutCompat topBar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131230804);
        if (topBar != null) {
            missingId = 2131230829;
            AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131230829);
            if (searchField != null) {
                missingId = 2131230987;
                DrawerLayout drawer = (DrawerLayout) ViewBindings.findChildViewById(view, 2131230987);
                if (drawer != null) {
                    missingId = 2131230988;
                    TwoScreenLayout mainFrameLayout = (TwoScreenLayout) ViewBindings.findChildViewById(view, 2131230988);
                    if (mainFrameLayout != null) {
                        missingId = 2131230989;
                        // This child is only checked for presence and is not passed to the
                        // binding.
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131230989) != null) {
                            missingId = 2131230990;
                            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, 2131230990);
                            if (navigationView != null) {
                                missingId = 2131230991;
                                TabLayout tabLayoutView = (TabLayout) ViewBindings.findChildViewById(view, 2131230991);
                                if (tabLayoutView != null) {
                                    // The root must be a FrameLayout or this cast throws; it is
                                    // passed twice to the binding constructor.
                                    FrameLayout rootView = (FrameLayout) view;
                                    // missingId is not updated before this lookup or the ones
                                    // after it; the else branches below set it for the view that
                                    // was not found.
                                    ViewPager2 pagerView = (ViewPager2) ViewBindings.findChildViewById(view, 2131230994);
                                    if (pagerView != null) {
                                        AppCompatImageView searchButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131231169);
                                        if (searchButton != null) {
                                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131231171) != null) {
                                                AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131231174);
                                                if (menuButton != null) {
                                                    // Reached only when every required child exists, so
                                                    // a throw at the end of the method leaves binding
                                                    // null.
                                                    this.binding = new DrawerContainer(rootView, topBar, searchField, drawer, mainFrameLayout, navigationView, tabLayoutView, rootView, pagerView, searchButton, menuButton);
                                                    setContentView(rootView);
                                                    Window window = getWindow();
                                                    window.addFlags(Integer.MIN_VALUE);
                                                    window.setStatusBarColor(1342177280);
                                                    window.setNavigationBarColor(1342177280);
                                                    // On API 30 and above the helper turns off fitting
                                                    // system windows; older versions instead OR two
                                                    // flags into the decor view's existing system UI
                                                    // visibility, which keeps the flags already set.
                                                    if (Build.VERSION.SDK_INT >= 30) {
                                                        WindowInsetsHelper.disableFitsSystemWindows(window);
                                                    } else {
                                                        View decorView = window.getDecorView();
                                                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                                                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1024 | 512);
                                                    }
                                                    String string = getString(2131820579);
                                                    Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(getResources(), 2131165379);
                                                    // Sets the label, icon and colour that this task
                                                    // shows in the recents screen.
                                                    setTaskDescription(new ActivityManager.TaskDescription(string, bitmapDecodeResource, -11817393));
                                                    DrawerContainer drawerContainer2 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer2);
                                                    drawerContainer2.drawer.addDrawerListener(new NavDrawerListener(this, 0));
                                                    DrawerContainer drawerContainer3 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer3);
                                                    // Drawer item taps are routed to
                                                    // onNavigationItemSelected.
                                                    drawerContainer3.navigationView.setNavigationItemSelectedListener(this);
                                                    DrawerContainer drawerContainer4 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer4);
                                                    // Insets dispatched to the root view go to
                                                    // onApplyWindowInsets.
                                                    ViewCompat.setOnApplyWindowInsetsListener(drawerContainer4.root, this);
                                                    Window window2 = getWindow();
                                                    DrawerContainer drawerContainer5 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer5);
                                                    FrameLayout root = drawerContainer5.root;
                                                    WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window2, root);
                                                    // With this behaviour, system bars hidden through
                                                    // the controller can be brought back temporarily by
                                                    // a swipe.
                                                    windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                                                    this.windowInsetsHelper = windowInsetsControllerCompat;
                                                    // Only on a fresh start: after recreation the bundle
                                                    // is non-null and the shortcut extra is not applied
                                                    // again. The log line is written on each fresh
                                                    // start, even when the extra is absent.
                                                    if (savedInstanceState == null) {
                                                        String stringExtra = getIntent().getStringExtra("stevilka");
                                                        Logger.log("ActivityBus", "Cold start from shortcut");
                                                        if (stringExtra != null) {
                                                            FragmentSyvibex fragmentSyvibexNewInstance = FragmentSyvibex.Companion.newInstance(stringExtra);
                                                            DrawerContainer drawerContainer6 = this.binding;
                                                            Intrinsics.checkNotNull(drawerContainer6);
                                                            // Posted so that it runs later on the main thread,
                                                            // after the rest of onCreate has set up the pager
                                                            // and the layout.
                                                            drawerContainer6.root.post(new ShortcutRunnable(this, 2, fragmentSyvibexNewInstance));
                                                        }
                                                    }
                                                    DrawerContainer drawerContainer7 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer7);
                                                    drawerContainer7.pager.registerOnPageChangeCallback(new PageChangeCallback(2, this));
                                                    DrawerContainer drawerContainer8 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer8);
                                                    BusPagerAdapter busPagerAdapter = new BusPagerAdapter(this);
                                                    // The adapter has to be on the pager before the
                                                    // mediator below attaches.
                                                    drawerContainer8.pager.setAdapter(busPagerAdapter);
                                                    DrawerContainer drawerContainer9 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer9);
                                                    DrawerContainer drawerContainer10 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer10);
                                                    TabConfigStrategy tabConfigStrategy = new TabConfigStrategy(13);
                                                    TabLayout tabLayout = drawerContainer9.tabLayout;
                                                    ViewPager2 pager = drawerContainer10.pager;
                                                    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, tabConfigStrategy);
                                                    // Attaching twice is an error.
                                                    // The adapter is captured here; a pager without an
                                                    // adapter is rejected.
                                                    tabLayoutMediator.attach();
                                                    // Skips a listener that is already in the list, so
                                                    // it is not registered twice.
                                                    // Watches the adapter's data so the tabs can follow
                                                    // it when the adapter changes.
                                                    DrawerContainer drawerContainer11 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer11);
                                                    drawerContainer11.mainFrameLayout.setScreenCallback(new StarredChangeListener(0, this));
                                                    DrawerContainer drawerContainer12 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer12);
                                                    drawerContainer12.menuButton.setOnClickListener(new ActivityClickListener(this, 0));
                                                    DrawerContainer drawerContainer13 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer13);
                                                    drawerContainer13.searchText.setOnEditorActionListener(new KeyboardDismissListener(this));
                                                    drawerContainer13.searchText.addTextChangedListener(new SearchTextWatcher(this));
                                                    DrawerContainer drawerContainer15 = this.binding;
                                                    Intrinsics.checkNotNull(drawerContainer15);
                                                    drawerContainer15.searchButton.setOnClickListener(new ActivityClickListener(this, 1));
                                                    // Runs on the default dispatcher in the lifecycle
                                                    // scope, so the job is cancelled when the activity
                                                    // is destroyed. This return is the only way out of
                                                    // onCreate without throwing.
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ActivityBusAutoSave(this, null));
                                                    return;
                                                }
                                                missingId = 2131231174;
                                            } else {
                                                missingId = 2131231171;
                                            }
                                        } else {
                                            missingId = 2131231169;
                                        }
                                    } else {
                                        missingId = 2131230994;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the missing child into its resource name for the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.log("ActivityBus", "onDestroy()");
        // Cleared after super.onDestroy; after this, onNewIntent and getMainFrameLayout would
        // throw on their null checks, while onProvideAssistContent returns early.
        this.binding = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        String stringExtra = intent.getStringExtra("stevilka");
        if (stringExtra == null) {
            return;
        }
        Logger.log("ActivityBus", "Hot start from shortcut");
        DrawerContainer drawerContainer = this.binding;
        Intrinsics.checkNotNull(drawerContainer);
        drawerContainer.root.post(new ShortcutRunnable(stringExtra, 3, this));
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment;
        int id = item.getItemId();
        if (id == R.id.nav_linije) {
            fragment = new FragmentLinije();
        } else if (id == R.id.nav_shema) {
            fragment = new FragmentShema();
        } else if (id == R.id.nav_obmocja) {
            fragment = new FragmentObmocja();
        } else if (id == R.id.nav_nastavitve) {
            fragment = new FragmentNastavitve();
        } else if (id == R.id.nav_about) {
            fragment = new FragmentAbout();
        } else {
            return false;
        }
        // Reads binding without a null check, so this assumes the activity has not been destroyed.
        this.binding.drawer.closeDrawers();
        getMainFrameLayout().openPane(fragment);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.log("ActivityBus", "onPause()");
    }

    @Override
    public final void onProvideAssistContent(AssistContent outContent) {
        Intrinsics.checkNotNullParameter(outContent, "outContent");
        super.onProvideAssistContent(outContent);
        try {
            DrawerContainer drawerContainer = this.binding;
            if (drawerContainer == null) {
                return;
            }
            PaneFragment topFragment = drawerContainer.mainFrameLayout.getTopFragment();
            BaseFragment baseFragment = topFragment instanceof BaseFragment ? (BaseFragment) topFragment : null;
            if (baseFragment != null) {
                baseFragment.provideAssistContent(outContent);
            }
        } catch (Exception e) {
            Diagnostics.warn("ActivityBus", "onProvideAssistContent", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.log("ActivityBus", "onResume()");
        // A new loader job is launched on every resume and runs on the default dispatcher; jobs
        // from earlier resumes are not cancelled here.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LineRepositoryLoader(this, null));
    }
}
