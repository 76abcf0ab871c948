/*
 * Serves as the activity-retained component: it holds one retained-lifecycle object and hands out
 * builders that lead down to the activity level. The nested Builder creates an instance from the
 * app component. activityComponentBuilder() then yields a builder whose build() returns a
 * ViewModelFactoriesBuilder tied to both components. The same AppComponentImpl reference is passed
 * down the whole chain, so every level reads the same app-wide providers.
 */
package app.bus;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import android.app.Activity;

public final class ActivityComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityComponentImpl self;
    public final AppComponentImpl appComponent;
    public final Provider lifecycleProvider;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl) {
        this.self = this;
        this.appComponent = appComponentImpl;
        // Wrapped with DoubleCheck.provider once per component instance, so every reader of this
        // component shares the same wrapper.
        this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Because of the DoubleCheck wrapper, repeated calls on one instance return the same
        // lifecycle object, while each new ActivityComponentImpl has its own.
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call creates a new anonymous builder. activity() returns the builder unchanged, so
        // what build() returns depends only on appComponent and this retained component.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ViewModelFactoriesBuilder build() {
                // ActivityComponentImpl.this is the enclosing retained component, not the
                // anonymous builder it is written in.
                return new ViewModelFactoriesBuilder(appComponent, ActivityComponentImpl.this);
            }
        };
    }

    /**
     * Hilt's ActivityRetainedCBuilder: builds the retained component of one activity.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponent;

        public Builder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Returns the same builder so the calls can be chained, and keeps nothing from the
            // holder.
            return this;
        }

        @Override
        public ActivityComponentImpl build() {
            // Each build() makes a new retained component with its own lifecycle provider, and all
            // of them share the one app component given to this Builder.
            return new ActivityComponentImpl(appComponent);
        }
    }
}
