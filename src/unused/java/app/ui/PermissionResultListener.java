// Kept out of the build: Material's Snackbar.make / setAction / show as inlined into
// app.ui.PermissionResultListener, moved here unchanged; the class now calls Snackbar itself.
            C2.a_2 mapBinding = postajeMapFragment.binding;
            /**
             * mapBinding is passed to y4.g_2.b before its j field is read as the starting view.
             */
            y4.g_2.b(mapBinding);
            /**
             * A non-null start view is a CoordinatorLayout after this cast, so the climb below
             * ends on its first pass with that view as the host.
             */
            View anchor = (CoordinatorLayout) mapBinding.j;
            int[] styleAttrs = d2.k_2.C;
            /**
             * The message is read through the start view's resources, not the host parent's
             * context used further down.
             */
            CharSequence text = anchor.getResources().getText(2131820663);
            // Finds a parent to host the snackbar: a CoordinatorLayout, else the content view or the topmost FrameLayout.
            ViewGroup parentGroup = null;
            // Stops at a CoordinatorLayout or the content frame; other FrameLayouts are remembered
            // while climbing, so the outermost one found is used.
            do {
                if (anchor instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) anchor;
                    break;
                }
                if (anchor instanceof FrameLayout) {
                    if (anchor.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) anchor;
                        break;
                    }
                    parentGroup = (ViewGroup) anchor;
                }
                ViewParent parent = anchor.getParent();
                if (parent instanceof View) {
                    anchor = (View) parent;
                } else {
                    anchor = null;
                }
            } while (anchor != null);
            // With no CoordinatorLayout or FrameLayout above the anchor, nothing can host the
            // snackbar.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            /**
             * Inflation and the styled attributes use the host parent's context, so its theme
             * decides which layout is chosen below.
             */
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray array = context.obtainStyledAttributes(d2.k_2.C);
            int noActionFlag = 0;
            int resourceId = array.getResourceId(0, -1);
            int resourceId1 = array.getResourceId(1, -1);
            /**
             * Both values are read before the array is recycled; the TypedArray must not be
             * touched after this call.
             */
            array.recycle();
            // The layout depends on whether both styled attributes resolve; -1 means an attribute
            // is unset.
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                    && resourceId1 != -1 ? 2131427445 : 2131427367, parentGroup, false);
            d2.k_2 snackbar = new d2.k_2(context, parentGroup, layout, layout);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(text);
            // Display time of 5000 milliseconds.
            snackbar.k = 5000;
            /**
             * Mode 1 of PermissionRequestListener becomes the action's click target and is wrapped
             * with the snackbar in L3.g_2 below.
             */
            PermissionRequestListener settingsListener = new PermissionRequestListener(postajeMapFragment, 1);
            CharSequence actionText = context.getText(2131820665);
            Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            // Empty action text hides the button and clears B, which also changes the timeout
            // below.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.B = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new L3.g_2(snackbar, 1, settingsListener));
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            }
            A2.X_2 manager = A2.X_2.v();
            /**
             * With k as set to 5000 above, the -2 pass-through is not taken, so timeout ends as
             * 5000, as a recommended value, or as -2 from the pre-29 branch.
             */
            int duration = snackbar.k;
            int timeout = -2;
            // A duration of -2 is passed through unchanged.
            if (duration != -2) {
                // Example: on API 29 or later with an action shown, flags 3 | 4 = 7 are passed
                // with 5000; without an action only 3 is passed.
                int sdkInt = Build.VERSION.SDK_INT;
                AccessibilityManager accessibilityManager = snackbar.A;
                if (sdkInt >= 29) {
                    // Flags 3 mark icons and text, plus 4 for controls when an action is shown;
                    // the 5000 ms may be lengthened by the user's accessibility setting.
                    timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, 3 | (snackbar.B ? 4 : noActionFlag));
                } else {
                    // Below API 29, a snackbar with an action stays up indefinitely while touch
                    // exploration is on.
                    timeout = snackbar.B && accessibilityManager.isTouchExplorationEnabled() ? -2 : duration;
                }
            }
            /**
             * t is the callback that identifies this snackbar's entry in the manager's current
             * slot j and its queued slot k.
             */
            d2.f_2 callback = snackbar.t;
            Object lock;
            lock = manager.h;
            // All reads and writes of manager.j and manager.k happen under this lock.
            synchronized (lock) {
                // If this callback is the current entry, only its timeout changes and its pending
                // messages are rescheduled.
                if (manager.x(callback)) {
                    // The current entry's timeout b is overwritten in place rather than replaced
                    // by a new entry.
                    d2.m_2 current = (d2.m_2) manager.j;
                    current.b = timeout;
                    ((Handler) manager.i).removeCallbacksAndMessages(current);
                    manager.I((d2.m_2) manager.j);
                    return;
                }
                // next.a.get() yields the callback a queued entry was made for; a match is decided
                // by identity, not equality.
                d2.m_2 next = (d2.m_2) manager.k;
                // If the callback is already queued next, its timeout is updated instead of
                // queuing a second entry.
                if (next != null && callback != null && next.a.get() == callback) {
                    ((d2.m_2) manager.k).b = timeout;
                } else {
                    // A new entry overwrites slot k, so only one entry waits at a time and an
                    // earlier queued entry for another callback is dropped.
                    manager.k = new d2.m_2(timeout, callback);
                }
                d2.m_2 current = (d2.m_2) manager.j;
                // When a current entry exists and manager.i(current, 4) returns true, the queued
                // entry waits.
                if (current != null && manager.i(current, 4)) {
                    return;
                }
                // The current slot is cleared before L() is called.
                manager.j = null;
                // L() then runs with the current slot empty and k holding this snackbar's entry.
                manager.L();
                return;
            }
