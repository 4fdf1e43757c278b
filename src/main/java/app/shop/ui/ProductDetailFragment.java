/*
 * Builds the product detail screen. onCreateView binds every view field, wires the toolbar, pager
 * arrows, cart buttons and share button, shows the loading dialog, and sends the detail, image,
 * related-product, feedback and highlight requests. The media list given to setImages is turned
 * into tappable thumbnails by addImages. The cart count is requested both while the view is built
 * and on every resume.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.shop.ui.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.model.ProductMedia;
import app.ui.AppConstants;
import app.ui.Utils;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

/**
 * Product detail screen. The product comes from AppConstants.productId set before navigation, not
 * from arguments. Callbacks fill views through the getters below, which return null until
 * onCreateView has run.
 */
public class ProductDetailFragment extends BaseFragment {
    /**
     * Several of these fields, such as reviewUserName and colorList, are used in this class only
     * by being bound and returned from their getters.
     */
    private AppCompatTextView productName, actualPrice, discount, reviewUserName, reviewComment,
            reviewText, viewAllReviews, specificationValue, warrantyValue, price, offer,
            warranty, description, colorText, featuresValue;
    private AppCompatRatingBar ratingBar, reviewRating;
    private MaterialCardView featuresCard, reviewCard, specificationCard, descriptionCard;
    private RecyclerView colorList, reviewImages;
    private ConstraintLayout layout;
    private LinearLayout imageContainer, linearLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private Button addToCartButton, buyNowButton;
    private AppCompatImageView shareButton;
    /**
     * Media list for the thumbnail strip. It is set from outside through setImages, read by
     * addImages, and null until set.
     */
    private List<ProductMedia> images;
    /**
     * Appended to AppConstants.PRODUCT_URL to form the shared link.
     */
    private String shareText;

    public AppCompatTextView getColorText() {
        return colorText;
    }

    public Button getAddToCartButton() {
        return addToCartButton;
    }

    public Button getBuyNowButton() {
        return buyNowButton;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    /**
     * Calls loadCartCount on every resume, on top of the call made while building the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCartCount();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When getView() is non-null it is used instead of inflating; every lookup below still runs
        // and rebinds the fields.
        View view = getView();
        // With a non-null getView(), calling onCreateView again rebinds the fields and listeners
        // on the same view and sends every request below again.
        if (view == null) view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        loadCartCount();
        colorText = view.findViewById(R.id.color);

        productName = view.findViewById(R.id.tvProductName);
        price = view.findViewById(R.id.tvProductPrice);
        ratingBar = view.findViewById(R.id.textviewProductRatings);
        description = view.findViewById(R.id.tvDescriptionValue);
        discount = view.findViewById(R.id.textViewDiscount);

        offer = view.findViewById(R.id.Offer);
        shareButton = view.findViewById(R.id.share);

        warranty = view.findViewById(R.id.tvWarranty);
        warrantyValue = view.findViewById(R.id.tvWarrantyValue);

        reviewCard = view.findViewById(R.id.cardViewReview);
        reviewText = view.findViewById(R.id.tvReview);
        viewAllReviews = view.findViewById(R.id.tvViewAllReview);
        reviewRating = view.findViewById(R.id.tvReviewTitle);
        reviewUserName = view.findViewById(R.id.tvReviewUserName);
        reviewComment = view.findViewById(R.id.tvReviewUserComment);
        reviewImages = view.findViewById(R.id.recyclerViewProductReviewImages);

        descriptionCard = view.findViewById(R.id.cardviewDescription);
        specificationCard = view.findViewById(R.id.cardviewSpecification);
        specificationValue = view.findViewById(R.id.tvSpecificationValue);
        actualPrice = view.findViewById(R.id.tvActualPrice);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags keeps the existing flags and
        // strikes the original price through.
        actualPrice.setPaintFlags(actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        featuresValue = view.findViewById(R.id.tvFeaturesValue);
        layout = view.findViewById(R.id.constrail_layout_product_detail);
        linearLayout = view.findViewById(R.id.LinearLayout);
        featuresCard = view.findViewById(R.id.cardviewFeatures);
        colorList = view.findViewById(R.id.rvProductColor);
        viewPager = view.findViewById(R.id.view_pager);

        // Opens ViewAllReviewsFragment with null arguments; no product id is passed to it here.
        viewAllReviews.setOnClickListener(v -> navigateTo(new ViewAllReviewsFragment(), null));

        // Exceptions during toolbar setup are printed and swallowed, so the rest of onCreateView
        // continues.
        try {
            toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitle(" ");
            toolbar.inflateMenu(R.menu.menu);
            toolbar.setNavigationIcon(R.drawable.backarrow);
            toolbar.setNavigationOnClickListener(new CartClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Menu item taps go to ToolbarMenuListener2. The navigation icon has its own listener, set
        // above.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener2(this));
        imageContainer = view.findViewById(R.id.container);
        View next = view.findViewById(R.id.next);
        View prev = view.findViewById(R.id.prev);
        // prev and next share PagerArrowListener and differ only in the second argument: 0 for
        // prev, 1 for next.
        prev.setOnClickListener(new PagerArrowListener(this, 0));
        next.setOnClickListener(new PagerArrowListener(this, 1));
        addToCartButton = view.findViewById(R.id.btnAddToCart);
        buyNowButton = view.findViewById(R.id.btnBuyNow);
        // ProductDetailCallback2 hides this dialog when its response or failure arrives.
        LoadingDialog.showLoading(getActivity(), "Loading...");

        // Detail and image requests both use AppConstants.productId, which ProductItemClickListener
        // sets to the tapped item's id before navigating.
        try {
            apiService.getProduct(AppConstants.productId).enqueue(new ProductDetailCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try block, separate from the detail request, so an exception while
        // building one call still lets the other be enqueued.
        try {
            apiService.getProductImages(AppConstants.productId).enqueue(new ProductsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The related-products request is sent only when "ProductMainId" is stored and is not "0".
        // For example, "42" is parsed to 42 and sent, while "0" skips the request. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        if (Utils.getString("ProductMainId") != null) {
            if (!Utils.getString("ProductMainId").equals("0")) {
                apiService.getProductsByMainId(Integer.valueOf(Utils.getString("ProductMainId"))).enqueue(new ProductListCallback(this));
            }
        }

        // This request and the next are built outside any try block, so an exception while
        // building them propagates out of onCreateView.
        apiService.getProductFeedbacks(Integer.valueOf(AppConstants.productId)).enqueue(new ProductDetailCallback(this));
        apiService.getHighlightText().enqueue(new ProductDescriptionCallback(this));
        // Both buttons send the same addToCart(1, productId, user.id) request and differ only in
        // the callback, so the quantity sent is always 1.
        addToCartButton.setOnClickListener(v -> apiService.addToCart(1, AppConstants.productId, user.id).enqueue(new AddToCartCallback(this)));
        buyNowButton.setOnClickListener(v -> apiService.addToCart(1, AppConstants.productId, user.id).enqueue(new BuyNowCallback(this)));

        shareButton.setOnClickListener(v -> {
            // shareText is set from the product slug by ProductDetailCallback2; until then there is
            // no link to share.
            if (shareText == null) {
                return;
            }
            // For example, PRODUCT_URL followed by the slug "red-shoe" gives the URL that is sent
            // as plain text through the system share chooser.
            String shareUrl = AppConstants.PRODUCT_URL + shareText;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(sharingIntent, "Share Product"));
        });

        return view;
    }

    public AppCompatTextView getActualPrice() {
        return actualPrice;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public AppCompatTextView getReviewText() {
        return reviewText;
    }

    public AppCompatTextView getViewAllReviews() {
        return viewAllReviews;
    }

    public MaterialCardView getFeaturesCard() {
        return featuresCard;
    }

    public RecyclerView getReviewImages() {
        return reviewImages;
    }

    public AppCompatRatingBar getReviewRating() {
        return reviewRating;
    }

    public MaterialCardView getReviewCard() {
        return reviewCard;
    }

    public AppCompatTextView getReviewUserName() {
        return reviewUserName;
    }

    public AppCompatTextView getReviewComment() {
        return reviewComment;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppCompatTextView getFeaturesValue() {
        return featuresValue;
    }

    public AppCompatTextView getProductName() {
        return productName;
    }

    /**
     * Replaces the list that addImages walks. Call it before addImages, which reads images.size()
     * with no null check.
     */
    public void setImages(List<ProductMedia> images) {
        this.images = images;
    }

    public List<ProductMedia> getImages() {
        return images;
    }

    public AppCompatTextView getOffer() {
        return offer;
    }

    public AppCompatTextView getDiscount() {
        return discount;
    }

    public MaterialCardView getDescriptionCard() {
        return descriptionCard;
    }

    public AppCompatTextView getDescription() {
        return description;
    }

    public MaterialCardView getSpecificationCard() {
        return specificationCard;
    }

    public AppCompatTextView getSpecificationValue() {
        return specificationValue;
    }

    public AppCompatTextView getWarranty() {
        return warranty;
    }

    public AppCompatTextView getWarrantyValue() {
        return warrantyValue;
    }

    public AppCompatTextView getPrice() {
        return price;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public AppCompatRatingBar getRatingBar() {
        return ratingBar;
    }

    public LinearLayout getImageContainer() {
        return imageContainer;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public RecyclerView getColorList() {
        return colorList;
    }

    /**
     * Requests the cart of user.id for the toolbar's cart badge; the product itself is requested in
     * onCreateView.
     */
    public final void loadCartCount() {
        apiService.getCustomerCart(user.id).enqueue(new CartCountCallback(this));
    }

    /**
     * Adds one thumbnail per entry of fragment.images to imageContainer, and each thumbnail's tap
     * goes to PagerPageListener with its index. Entries without a videoUrl load imageUrl through
     * Glide, with the logo shown on error. Entries with a videoUrl show the play icon instead.
     * Thumbnails are appended, so calling this twice on the same list shows each image twice. It
     * needs images set and onCreateView already run, since imageContainer is null before that.
     */
    public static void addImages(ProductDetailFragment fragment) {
        for (int i = 0; i < fragment.images.size(); i++) {
            LayoutInflater inflater = fragment.getLayoutInflater();
            if (inflater == null) {
                // fall back to obtaining the fragment's layout inflater
                inflater = fragment.getLayoutInflater(null);
            }

            // With a null parent, item_image's root gets no layout params until addView attaches
            // it.
            View thumbView = inflater.inflate(R.layout.item_image, null);
            ImageView imageView = thumbView.findViewById(R.id.img_thumb);
            // Each thumbnail gets its own loop index; for example, tapping the third thumbnail
            // passes 2.
            imageView.setOnClickListener(new PagerPageListener(fragment, i));
            if (fragment.images.get(i).videoUrl == null) {
                RequestBuilder<Drawable> request = Glide.with(fragment.getActivity()).load(fragment.images.get(i).imageUrl);
                request.thumbnail(0.25f);
                request.error(R.drawable.logo).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.play);
            }

            fragment.imageContainer.addView(thumbView);
        }
    }
}
