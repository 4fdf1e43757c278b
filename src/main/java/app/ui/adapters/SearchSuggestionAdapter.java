/*
 * Supplies search suggestions, each row a product name with its image, to a filterable list view.
 * The adapter reads only its own items list, not ArrayAdapter's storage, so getCount, getItem and
 * getView all depend on what is put in items. Filtering goes through SuggestionFilter, which
 * reports items back unchanged and triggers a refresh.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import app.model.Product;

import com.telvoro.uandi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends ArrayAdapter implements Filterable {
    public  Context context;
    public  int layoutId;
    /**
     * Filled from outside the adapter. It starts empty, so nothing is shown until it is filled.
     */
    public List<Product> items = new ArrayList<>();

    public SearchSuggestionAdapter(@NonNull Context c, int resource) {
        super(c, resource);
        layoutId = resource;
        context = c;
    }

    /**
     * Static accessor through which SuggestionFilter reads the current items.
     */
    public static List getItems(SearchSuggestionAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the product's name, not the Product, so callers of getItem receive the text.
     */
    @Override
    public Object getItem(int i) {
        return items.get(i).name;
    }

    @Override
    public Filter getFilter() {
        return new SuggestionFilter(this);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and only its text and image are rebound.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        }
        try {
            AppCompatTextView searchText = view.findViewById(R.id.textViewSearch);
            AppCompatImageView searchImage = view.findViewById(R.id.imageViewSearch);
            searchText.setText(items.get(position).name);
            // The placeholder shows while loading, and the logo replaces images that fail.
            Glide.with(context).load(items.get(position).imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.logo).into(searchImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
