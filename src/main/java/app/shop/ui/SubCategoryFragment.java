/*
 * Shows sub categories in a recycler view. The toolbar gets a fixed title and a back arrow, then
 * the categories for SubCategoryFragment2.selectedCategory are requested and SubCategoryCallback
 * fills subCategoryList with the reply.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.uandi.R;

public class SubCategoryFragment extends BaseFragment {


    public RecyclerView subCategoryList;


    public SubCategoryFragment() {

    }


    /**
     * Used by SubCategoryCallback to reach the list. Returns null before onCreateView has run.
     */
    public static RecyclerView getSubCategoryList(SubCategoryFragment fragment) {
        return fragment.subCategoryList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);

        subCategoryList = view.findViewById(R.id.recycleViewSubCategory);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Mobile Accessories");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        try {
            // The static selectedCategory is read when the view is created, so the request uses
            // whatever value it holds at that moment.
            apiService.getCategory(SubCategoryFragment2.selectedCategory).enqueue(new SubCategoryCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
