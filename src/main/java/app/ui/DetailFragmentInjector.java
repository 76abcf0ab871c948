package app.ui;

/** The fragment component as the stations-map tab (PostajeMapFragment) sees it: Hilt's generated injector type. */
public interface DetailFragmentInjector {
}
