/*
 * Task continuation that resolves to a token result from an AppCheckService. Unless forceRefresh
 * is set, a cached token with more than five minutes left is returned. In every other case,
 * forceRefresh included, the result is an AppCheckException holding a fixed string and a
 * MissingProviderException. The incoming task is not read.
 */
package app.syvibex.select;

import appcheck.AppCheckException;
import appcheck.AppCheckService;
import appcheck.CachedAppCheckToken;

import appcheckerrors.MissingProviderException;

import taskapi.Task;
import taskapi.TaskContinuation;

import tasks.TaskResults;

public final class AppCheckTokenFetcher implements TaskContinuation {
    public final Object source;
    public final boolean forceRefresh;

    public AppCheckTokenFetcher(AppCheckService appCheckService, boolean forceRefresh) {
        this.source = appCheckService;
        this.forceRefresh = forceRefresh;
    }

    public AppCheckTokenFetcher(AppCheckService appCheckService) {
        this.source = appCheckService;
        this.forceRefresh = false;
    }

    @Override
    public Object then(Task task) {
        boolean forceRefresh = this.forceRefresh;
        AppCheckService service = (AppCheckService) this.source;
        if (!forceRefresh) {
            CachedAppCheckToken cachedToken = service.cachedToken;
            if (cachedToken != null) {
                // Expiry is issue time plus validity, both in milliseconds: issued at 1000 with
                // validity 600000, the token expires at 601000.
                long expireTimeMillis = cachedToken.issuedAtMillis + cachedToken.validForMillis;
                // Calling getClass() here throws NullPointerException if clock is null; the clock
                // is not otherwise read, and System.currentTimeMillis() supplies the time.
                service.clock.getClass();
                // Reuse the cached token while it stays valid for more than five minutes.
                if (expireTimeMillis - System.currentTimeMillis() > 300000L) {
                    return TaskResults.forResult(AppCheckException.fromToken(service.cachedToken));
                }
            }
        } else {
            service.getClass();
        }
        MissingProviderException error = new MissingProviderException("No AppCheckProvider installed.");
        return TaskResults.forResult(new AppCheckException("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error));
    }
}
