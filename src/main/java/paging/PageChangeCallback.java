/*
 * On every selected page it hides the soft keyboard, through a WindowInsetsControllerCompat built
 * from the activity's window and the search field; while ActivityBus has no binding yet, selecting
 * a page does nothing.
 */
package paging;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alrevia.lpp.bus.ActivityBus;

/** ActivityBus's tab pager: changing the tab hides the keyboard of the search field. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final ActivityBus bus;

    public PageChangeCallback(int kind, ActivityBus bus) {
        this.bus = bus;
    }

    @Override
    public void onPageSelected(int position) {
        if (bus.binding != null) {
            new WindowInsetsControllerCompat(bus.getWindow(), bus.binding.searchText).hide(WindowInsetsCompat.Type.ime());
        }
    }
}
