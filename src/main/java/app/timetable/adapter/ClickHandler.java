/*
 * A single View.OnClickListener serves several screens. kind chooses the branch, and target is
 * cast to the type that branch needs, so a mismatched pair throws ClassCastException on click.
 * Kind 0 runs a card holder's action. Kind 1 toggles a FragmentUrnik between showing its content
 * and a full view with content, alert and system bars hidden. Kind 3 closes a PaneFragment. Any
 * other kind, 2 included, does nothing.
 */
package app.timetable.adapter;

import androidx.core.view.WindowInsetsControllerCompat;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.alrevia.lpp.views.StarView;

import databinding.FragmentUrnikBinding;

import androidx.core.view.WindowInsetsCompat;

import ui.pane.PaneFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Branch selector that onClick reads. Only 0, 1 and 3 have effects.
   */
  public final int kind;
  /**
   * Cast on each click to the type that matches kind.
   */
  public final Object target;

  public ClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        CardViewHolder cardViewHolder = (CardViewHolder)target;
        Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
        cardViewHolder.onAction.invoke();
        return;
      }
      case 1: {
        FragmentUrnik fragmentUrnik = (FragmentUrnik)target;
        FragmentUrnik.Companion companion = FragmentUrnik.Companion;
        Intrinsics.checkNotNullParameter(fragmentUrnik, "this$0");
        // The click does nothing unless isAdded() holds.
        if (fragmentUrnik.isAdded()) {
          FragmentUrnikBinding binding = fragmentUrnik.binding;
          // Throws NullPointerException if the binding is null, even while the fragment is added.
          Intrinsics.checkNotNull(binding);
          // 0 is View.VISIBLE. If the content is showing, this click hides both content and alert
          // (8 is View.GONE) and hides the status and navigation bars.
          if (binding.content.getVisibility() == 0) {
            FragmentUrnikBinding contentBinding = fragmentUrnik.binding;
            Intrinsics.checkNotNull(contentBinding);
            contentBinding.content.setVisibility(8);
            FragmentUrnikBinding alertBinding = fragmentUrnik.binding;
            Intrinsics.checkNotNull(alertBinding);
            alertBinding.alert.setVisibility(8);
            // requireActivity throws if there is no host. The cast throws if the host is not
            // ActivityBus, and the check throws if its windowInsetsHelper is null.
            WindowInsetsControllerCompat insetsController = ((ActivityBus) fragmentUrnik.requireActivity()).windowInsetsHelper;
            Intrinsics.checkNotNull(insetsController);
            insetsController.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
            return;
          }
          FragmentUrnikBinding shownContentBinding = fragmentUrnik.binding;
          Intrinsics.checkNotNull(shownContentBinding);
          // Reached when the content is not visible. Example: the first click hides everything,
          // and the second click lands here and restores the content.
          shownContentBinding.content.setVisibility(0);
          FragmentUrnikBinding shownAlertBinding = fragmentUrnik.binding;
          Intrinsics.checkNotNull(shownAlertBinding);
          View urnikAlert = shownAlertBinding.alert;
          Intrinsics.checkNotNullExpressionValue(urnikAlert, "urnikAlert");
          FragmentUrnikBinding alertTextBinding = fragmentUrnik.binding;
          Intrinsics.checkNotNull(alertTextBinding);
          CharSequence text = alertTextBinding.alert.getText();
          Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
          // The alert reappears only when isBlank(text) is false, so showing the content does not
          // always bring the alert back.
          urnikAlert.setVisibility(!kotlin.text.StringsKt.isBlank(text) ? View.VISIBLE : View.GONE);
          WindowInsetsControllerCompat insetsController = ((ActivityBus) fragmentUrnik.requireActivity()).windowInsetsHelper;
          Intrinsics.checkNotNull(insetsController);
          // Undoes the hide in the branch above by showing the bars again.
          insetsController.show(3);
          return;
        }
        return;
      }
      case 3: {
        PaneFragment paneFragment = (PaneFragment)target;
        Intrinsics.checkNotNullParameter(paneFragment, "this$0");
        // Needs no isAdded check here. closePane is called on every click.
        paneFragment.closePane();
        return;
      }
    }
  }
}
