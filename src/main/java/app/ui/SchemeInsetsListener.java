/*
 * Serves FragmentShema as both a window-insets listener and a toolbar menu listener. On insets, it
 * moves the top inset into the app bar's top padding. On menu item 2131231027, it shows one of the
 * two scheme images and sets the item's title to match.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import com.alrevia.lpp.bus.FragmentShema;

import databinding.FragmentShemaBinding;
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class SchemeInsetsListener implements OnMenuItemClickListener, OnApplyWindowInsetsListener {
    public final FragmentShema fragment;

    public SchemeInsetsListener(FragmentShema fragmentShema) {
        this.fragment = fragmentShema;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int i = FragmentShema.DEFAULT_FLAG;
        FragmentShema this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Only the nullness of the view is checked; the view itself is not used.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        WindowInsetsCompat impl = windowInsets;
        Insets insetValues = impl.getInsets(131);
        Intrinsics.checkNotNullExpressionValue(insetValues, "getInsets(...)");
        FragmentShemaBinding binding = this_.binding;
        Intrinsics.checkNotNull(binding);
        binding.appBar.setPadding(0, insetValues.top, 0, 0);
        return impl.inset(0, insetValues.top, 0, 0);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        FragmentShema this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        int itemId = menuItem.getItemId();
        int i = FragmentShema.DEFAULT_FLAG;
        // Only this item id is consumed. Every other id returns false.
        if (itemId == 2131231027) {
            FragmentShemaBinding binding = this_.binding;
            Intrinsics.checkNotNull(binding);
            // Swap the two panels and the menu item's title.
            if (binding.schemeImage1.getVisibility() == View.VISIBLE) {
                FragmentShemaBinding binding2 = this_.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.schemeImage1.setVisibility(View.GONE);
                FragmentShemaBinding binding3 = this_.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.schemeImage2.setVisibility(View.VISIBLE);
                FragmentShemaBinding binding4 = this_.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.toolbar.getMenu().findItem(2131231027).setTitle(2131820629);
            } else {
                FragmentShemaBinding binding5 = this_.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.schemeImage1.setVisibility(View.VISIBLE);
                FragmentShemaBinding binding6 = this_.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.schemeImage2.setVisibility(View.GONE);
                FragmentShemaBinding binding7 = this_.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.toolbar.getMenu().findItem(2131231027).setTitle(2131820777);
            }
            return true;
        }
        return false;
    }
}
