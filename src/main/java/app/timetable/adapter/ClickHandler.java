package app.timetable.adapter;

import P.D0_2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.alrevia.lpp.views.StarView;

import fragmentbindings.FragmentUrnikBinding;

import g2.w_2;

import ui.pane.PaneFragment;

import y4.g_2;

/**
 * One listener serves several views. The kind picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException. Any kind above 6 falls to the default
 * branch.
 */
public final class ClickHandler implements View.OnClickListener {
  public final int kind;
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
        g_2.e(cardViewHolder, "this$0");
        cardViewHolder.onAction.c();
        return;
      }
      case 1: {
        FragmentUrnik fragmentUrnik = (FragmentUrnik)target;
        FragmentUrnik.Companion companion = FragmentUrnik.Companion;
        g_2.e(fragmentUrnik, "this$0");
        // The click does nothing unless u() holds.
        if (fragmentUrnik.u()) {
          FragmentUrnikBinding binding = fragmentUrnik.binding;
          g_2.b(binding);
          // 0 is View.VISIBLE and 8 is View.GONE. Visible content is hidden together with the
          // alert, and hidden content is shown again.
          if (binding.content.getVisibility() == 0) {
            FragmentUrnikBinding contentBinding = fragmentUrnik.binding;
            g_2.b(contentBinding);
            contentBinding.content.setVisibility(8);
            FragmentUrnikBinding alertBinding = fragmentUrnik.binding;
            g_2.b(alertBinding);
            alertBinding.alert.setVisibility(8);
            D0_2 actionBarHelper = ((ActivityBus) fragmentUrnik.S()).actionBarHelper;
            g_2.b(actionBarHelper);
            actionBarHelper.a.B();
            return;
          }
          FragmentUrnikBinding shownContentBinding = fragmentUrnik.binding;
          g_2.b(shownContentBinding);
          shownContentBinding.content.setVisibility(0);
          FragmentUrnikBinding shownAlertBinding = fragmentUrnik.binding;
          g_2.b(shownAlertBinding);
          View urnikAlert = shownAlertBinding.alert;
          g_2.d(urnikAlert, "urnikAlert");
          FragmentUrnikBinding alertTextBinding = fragmentUrnik.binding;
          g_2.b(alertTextBinding);
          CharSequence text = alertTextBinding.alert.getText();
          g_2.d(text, "getText(...)");
          // The alert reappears only when E4.m_2.G(text) is false, so showing the content does not
          // always bring the alert back.
          urnikAlert.setVisibility(!E4.m_2.G(text) ? 0 : 8);
          D0_2 actionBarHelper = ((ActivityBus) fragmentUrnik.S()).actionBarHelper;
          g_2.b(actionBarHelper);
          actionBarHelper.a.Q(3);
          return;
        }
        return;
      }
      case 2: {
        StarView starView = (StarView)target;
        g_2.e(starView, "this$0");
        // Flips the current starred state, always passing true as the second argument.
        starView.applyStarred(!starView.starred, true);
        return;
      }
      case 3: {
        PaneFragment paneFragment = (PaneFragment)target;
        g_2.e(paneFragment, "this$0");
        paneFragment.closePane();
        return;
      }
      case 4: {
        ((com.google.android.material.datepicker.k_2)target).a0();
        throw null;
      }
      case 5: {
        g2.d_2 delegate = (g2.d_2)target;
        EditText editText = delegate.i;
        // Without an attached EditText, neither the clear nor q() runs.
        if (editText != null) {
          Editable editableText = editText.getText();
          if (editableText != null) {
            editableText.clear();
          }
          delegate.q();
          return;
        }
        return;
      }
      case 6: {
        ((g2.j_2)target).u();
        return;
      }
      default: {
        w_2 delegate = (w_2)target;
        TextView textView = delegate.f;
        if (textView != null) {
          // The selection end is read before the transformation swap and set back afterwards. A
          // negative value means no selection and is not restored.
          int selectionEnd = textView.getSelectionEnd();
          TextView textView2 = delegate.f;
          // A password transformation is removed; anything else, including none, is replaced by
          // masking.
          if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
            delegate.f.setTransformationMethod(null);
          } else {
            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd);
          }
          delegate.q();
        }
      }
    }
  }
}
