package app.storage2

import android.content.Context

/** DI kind 2 of DatabaseProvider (handed to BrivolioListViewModel, which calls nothing on it). */
class CacheStorage(context: Context)
