package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.lang.reflect.Method;

/**
 * Search field with suggestions; its listeners pass keys, text and selections to it.
 */
class FilterFragment extends LinearLayout {
    static final ImeReflector imeReflector = new ImeReflector();

    ListAdapter adapter;
    SearchAutoComplete autoComplete;

    FilterFragment(Context context) {
        super(context);
    }

    boolean listKey(int keyCode, KeyEvent event) {
        return false;
    }

    void submitQuery(String query) {
    }

    void onSubmit() {
    }

    static void onItemClicked(FilterFragment fragment, int position) {
    }

    static void filterTextChanged(FilterFragment fragment, CharSequence text) {
    }

    static void selectFilter(FilterFragment fragment, int position) {
    }

    /**
     * Hidden input method calls found by reflection; null when absent.
     */
    static final class ImeReflector {
        Method showSoftInputUnchecked;
    }

    /**
     * The text field of the search.
     */
    static final class SearchAutoComplete extends AutoCompleteTextView {

        SearchAutoComplete(Context context) {
            super(context);
        }

        boolean isEmpty() {
            return getText().length() == 0;
        }
    }
}
