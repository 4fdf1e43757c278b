package app.shop.ui;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.SearchSuggestionAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Fills the search suggestions and search results from a product search.
 */
public class SearchResultsCallback implements Callback<PagedResult<Product>> {

    public final SearchFragment owner;

    public SearchResultsCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            // The result list is replaced by the response values before the adapter is refilled
            // from it.
            SearchFragment.setSearchResults(owner, response.body().values);
            if (!response.body().values.isEmpty()) {
                for (int i = 0; i < response.body().values.size(); i++) {
                    // Names are only ever appended here, never cleared, so repeated searches add
                    // up.
                    SearchFragment.getSearchSuggestions(owner).add(response.body().values.get(i).name);
                }
            }
            final SearchSuggestionAdapter adapter = SearchFragment.getSuggestionAdapter(owner);
            final List<Product> results = owner.getSearchResults();
            // The adapter is emptied and refilled from the search results. A null list leaves
            // it empty.
            adapter.items.clear();
            if (results != null) {
                adapter.items.addAll(results);
            }
            SearchFragment.getSuggestionAdapter(owner).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {

    }
}
