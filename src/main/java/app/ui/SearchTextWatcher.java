/*
 * Pushes each edit of a watched text field into the searchQuery of the station list view model, so
 * the query follows the text as it is typed. The before and after callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.PostajeListViewModel;

public final class SearchTextWatcher implements TextWatcher {

    public final ActivityBus bus;

    public SearchTextWatcher(ActivityBus bus) {
        this.bus = bus;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before,
                                    int count) {
        // The view model is read from bus and cast on every keystroke rather than held in a field.
        PostajeListViewModel viewModel = (PostajeListViewModel) bus.viewModel.getValue();
        // String.valueOf turns a null sequence into the text "null" instead of failing.
        viewModel.searchQuery.setValue(String.valueOf(charSequence));
    }
}
