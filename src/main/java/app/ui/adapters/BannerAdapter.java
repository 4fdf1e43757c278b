/*
 * Feeds banner records into a looping pager: each page inflates a banner layout, loads its image
 * through Glide and, on tap, routes to one of three screens. The tap handler picks the route from
 * the banner's ids and its isContainProduct flag, writes the chosen values into shared static
 * fields (AppConstants, SubCategoryFragment2, ProductListFragment, CategoryAdapter) and then calls
 * openFragment, so the target fragment finds those values once it starts. openFragment is public
 * and static, so other adapters can swap the main container the same way.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.model.Banner;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SubCategoryFragment2;
import app.ui.AppConstants;
import app.ui.Utils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.telvoro.uandi.R;

import java.util.List;

public class BannerAdapter extends LoopingPagerAdapter<Banner> {

    /**
     * isInfinite is handed unchanged to LoopingPagerAdapter along with the context and banner
     * list.
     */
    public BannerAdapter(Context context, List<Banner> data, boolean isInfinite) {
        super(context, data,isInfinite);
    }

    @Override
    public View inflateView(int viewType, ViewGroup parent, int listPosition) {
        // attachToRoot is false because the pager adds the view itself; the same layout is used
        // whatever the viewType.
        return LayoutInflater.from(context).inflate(R.layout.list_banner,parent,false);
    }

    @Override
    public void bindView(View view, int position, int viewType) {

        try{
            AppCompatImageView bannerImageView=view.findViewById(R.id.imageBanner);

            RequestOptions options = RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.ALL);

            // The full request shows a quarter-resolution thumbnail first, caches on disk with
            // DiskCacheStrategy.ALL, and falls back to the app logo if loading fails.
            Glide.with(context)
                    .load(itemList.get(position).imageUrl)
                    .thumbnail(0.25f)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.logo)
                    .into(bannerImageView);

            bannerImageView.setOnClickListener(v -> {

                 // A banner whose three ids are all zero gets a listener that does nothing on tap.
                 if(itemList.get(position).productMainId != 0 || itemList.get(position).productId != 0 || itemList.get(position).categoryId != 0) {

                     // The product route needs both productId and productMainId to be nonzero; a
                     // banner with only one of them falls through to the category routes below.
                     if(itemList.get(position).productId != 0 && itemList.get(position).productMainId != 0) {
                         // productMainId is saved as a string, e.g. 42 becomes "42". The product
                         // id goes into AppConstants.productId before the detail fragment opens.
                         Utils.putString("ProductMainId", String.valueOf(itemList.get(position).productMainId));
                         AppConstants.productId=itemList.get(position).productId;
                         openFragment(new ProductDetailFragment(), null, context);

                     }
                     else if(itemList.get(position).isContainProduct!=true){
                         CategoryAdapter.lastCategoryName=itemList.get(position).categorySlug;
                         SubCategoryFragment2.selectedCategory=itemList.get(position).categorySlug;
                         openFragment(new SubCategoryFragment2(), null, context);
                     }
                     else{
                         // Categories that hold products open the product list; productTypeId 5 is
                         // set together with categoryId, the same pair SubCategoryAdapter2 sets
                         // for the same case.
                         AppConstants.productTypeId=5;
                         AppConstants.categoryId=itemList.get(position).categoryId;
                         SubCategoryFragment2.selectedCategory=itemList.get(position).categorySlug;
                         ProductListFragment.pageTitle=itemList.get(position).text;
                         openFragment(new ProductListFragment(), null, context);
                     }
                 }
            });
        }
        catch (Exception ex){
            // Any failure while binding, such as a missing view or an out-of-range position, is
            // only logged, and the page is left without an image or a click handler.
            ex.printStackTrace();
        }
    }
    /**
     * Passes R.id.container and the fragment to a transaction from the context's activity. The
     * context must be a FragmentActivity or the cast throws ClassCastException. Callers run this inside click
     * lambdas, so that exception is not caught by any bind method's try block.
     */
    public static void openFragment(@NonNull final Fragment fragment, @Nullable String tag, Context context) {
        FragmentActivity activity = (FragmentActivity) context;
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        // The back-stack entry is named by tag, or by the fragment's fully qualified class name
        // when tag is null, for example that of ProductDetailFragment.
        transaction.addToBackStack((tag == null) ? fragment.getClass().getName() : tag);
        transaction.commit();
    }
}
