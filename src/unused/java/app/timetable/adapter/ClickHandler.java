/*
 * Handles a click according to its kind, acting on the target cast to that kind's class. Kind 2
 * toggles a StarView's starred state, kind 5 clears the delegate's EditText, the default kind
 * switches a TextView between masked and plain text, and kinds 4 and 6 call one method on their
 * target.
 */
package app.timetable.adapter;

// Branches of app/timetable/adapter/ClickHandler.java moved unchanged: kind 2 (StarView, which
// sets its own click listener) and kinds 4, 5, 6 and default (Material datepicker and
// text-field end-icon delegates, library code).

import P.D0_2;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import g2.w_2;


      case 2: {
        StarView starView = (StarView)target;
        g_2.e(starView, "this$0");
        // Flips the current starred state, always passing true as the second argument.
        starView.applyStarred(!starView.starred, true);
        return;
      }
      case 4: {
        ((com.google.android.material.datepicker.k_2)target).a0();
        // In Java, throw null throws a NullPointerException, so this case never returns normally.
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
          // Example: with the cursor after the fourth character, setSelection(4) puts it back
          // where it was before the transformation changed.
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd);
          }
          // q() runs only when the delegate has a TextView; without one, the click does nothing.
          delegate.q();
        }
      }
