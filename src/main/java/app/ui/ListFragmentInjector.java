package app.ui;

/** The fragment component as the station-list tab (FavouritesFragment) sees it: Hilt's generated injector type. */
public interface ListFragmentInjector {
}
