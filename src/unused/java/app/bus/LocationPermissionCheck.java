/*
 * One-shot suspend check that returns true only when the debug fragment's context holds both fine
 * and coarse location permissions. invoke() makes a fresh block with the given continuation and
 * runs it at once.
 */
package app.bus;

import app.compat.Permissions;
import app.functions.Action1;
import app.lambda.SuspendBlock;
import app.lang.Done;
import app.suspend.Resumable;

import android.content.Context;

import com.alrevia.lpp.FragmentDebug;

public final class LocationPermissionCheck extends SuspendBlock implements Action1 {
    public final FragmentDebug debug;

    public LocationPermissionCheck(FragmentDebug fragmentDebug, Resumable resumable) {
        super(1, resumable);
        this.debug = fragmentDebug;
    }

    @Override
    public final Object invoke(Object obj) {
        return new LocationPermissionCheck(this.debug, (Resumable) obj).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = this.debug.requireContext();
        // 0 is the value of PackageManager.PERMISSION_GRANTED. The second check runs only if the
        // first passes, because && short-circuits.
        return Boolean.valueOf(Permissions.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0 && Permissions.check(context, "android.permission.ACCESS_COARSE_LOCATION") == 0);
    }
}
