/*
 * Backs SearchSuggestionAdapter's filter without narrowing anything. performFiltering hands back
 * the adapter's whole items list, and publishResults tells the adapter to redraw or to drop its
 * rows depending on the count. The items themselves are filled elsewhere.
 */
package app.ui.adapters;

import android.widget.Filter;

public class SuggestionFilter extends Filter {
    public final SearchSuggestionAdapter adapter;

    public SuggestionFilter(SearchSuggestionAdapter searchSuggestionAdapter) {
        this.adapter = searchSuggestionAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // Assign the data to the FilterResults
        if (constraint != null) {
            // Every item is returned regardless of the typed text. A null constraint leaves values
            // unset and count at 0.
            results.values = SearchSuggestionAdapter.getItems(adapter);
            results.count = SearchSuggestionAdapter.getItems(adapter).size();
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // For example, 3 items and the text "ab" give a count of 3 and a redraw. An empty items
        // list or a null constraint invalidates the list instead.
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
