package app.timetable.adapter;

import coroutine.context.d_2;

import q4.c_2;

/**
 * Serves as the continuation for FavouritesLoader.loadFavourites. When it is resumed, it stores
 * the result, sets label's high bit, and calls loadFavourites again with itself.
 */
public final class SuspendStepper extends c_2 {
    public FavouritesLoader savedLoader;

    public Object result;

    /**
     * Only this class's s changes it, by setting the sign bit, which leaves the low bits as they
     * were.
     */
    public int label;

    public final FavouritesLoader NoviceFavs;

    public SuspendStepper(FavouritesLoader novicefavs, d_2 completion) {
      super(completion);
      this.NoviceFavs = novicefavs;
    }

    @Override
    public final Object s(Object result) {
      this.result = result;
      // marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return NoviceFavs.loadFavourites(this);
    }
  }
