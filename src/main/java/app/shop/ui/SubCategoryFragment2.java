/*
 * Shows the subcategories of a category. The toolbar title comes from
 * CategoryAdapter.lastCategoryName, and the request uses the static selectedCategory.
 * SubCategoryCallback2 binds the reply through getRecyclerView.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryAdapter;

import com.telvoro.uandi.R;


public class SubCategoryFragment2 extends BaseFragment{

    /**
     * Static, so every instance shares one value and it outlives this fragment. It is read when
     * the view is created and overwritten by the back arrow.
     */
    public static String selectedCategory;
    public RecyclerView recyclerView;

    // called when the fragment resumes; marks the lifecycle callback as handled
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {




        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);

        recyclerView = view.findViewById(R.id.recycleViewSubCategory);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(CategoryAdapter.lastCategoryName);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view1 -> {

            // Reset before going back, so the next subcategory screen queries this fixed value
            // unless something sets selectedCategory first.
            selectedCategory = "mobile-accessories";

            getActivity().onBackPressed();
        });

        // fetch subcategory
        try {

            // Queries whatever selectedCategory holds at view creation. As an unset static String,
            // that value is null.
            apiService.getCategory(selectedCategory).enqueue(new SubCategoryCallback2(this));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public static RecyclerView getRecyclerView(SubCategoryFragment2 fragment) {
        return fragment.recyclerView;
    }
}
