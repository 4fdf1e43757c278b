/*
 * Checks the product detail screen reached from the home screen's best-seller row. It covers
 * prices and texts, how stock and missing data hide sections, the image pager and gallery, the
 * video player, colour variants, cart actions, sharing and reviews. Each test opens a product
 * through openBestSeller, which also waits for the cart badge. It then taps views and compares the
 * screen, the started intents or the test server's cart with fixed values. badge, list and find
 * read views under the fragment currently shown, and inCart sums the server's cart, so tests can
 * check both the screen and the store.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.shop.main.VideoPlayerListener;
import app.shop.ui.AddAddressFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductImagesFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.ViewAllReviewsFragment;
import app.ui.BadgeDrawable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailTest extends ShopTest {

    /** Logs in and opens the product at that position of the home screen's best-seller row (101, 116, 104, ...). */
    static HomeActivity openBestSeller(int position) {
        // Waits until the adapter holds the position, then scrolls so a holder for it is laid out
        // and idles once. Without the scroll, findViewHolderForAdapterPosition gives null for rows
        // off screen.
        HomeActivity home = logIn();
        RecyclerView row = home.findViewById(R.id.recyclerViewBestSeller);
        await(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > position);
        row.scrollToPosition(position);
        idle(0);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        awaitScreen(home, ProductDetailFragment.class);
        awaitLoaded();
        // Returns only once the badge shows a count, so tests that compare it start from a loaded
        // value.
        await(() -> !badge(home).isEmpty());
        return home;
    }

    static String badge(HomeActivity home) {
        // The badge is one layer of the cart menu icon in the shown fragment's own toolbar.
        LayerDrawable icon = (LayerDrawable) shown(home).getView().<Toolbar>findViewById(R.id.toolbar)
                .getMenu().findItem(R.id.cart).getIcon();
        // Gives the BadgeDrawable's count text, or an empty string while that layer is not a
        // BadgeDrawable.
        return icon.findDrawableByLayerId(R.id.ic_group_count) instanceof BadgeDrawable
                ? ((BadgeDrawable) icon.findDrawableByLayerId(R.id.ic_group_count)).count : "";
    }

    /** How many of the product the server's cart of customer 1 holds. */
    int inCart(int productId) {
        // Sums the quantities of every line for the product, so separate lines add up and an
        // absent product gives 0.
        return server.store.cartOf(1).stream().filter(line -> line.productId == productId).mapToInt(line -> line.quantity).sum();
    }

    static boolean shows(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static RecyclerView list(HomeActivity home, int id, int rows) {
        // Searches the shown fragment's views and waits for an adapter and an exact row count, so
        // a list with more or fewer rows never matches.
        RecyclerView list = shown(home).getView().findViewById(id);
        await(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void aProductRowOpensItsDetail() {
        HomeActivity home = openBestSeller(0);
        assertEquals("USB-C Cable 1m", text(home, R.id.tvProductName));
        // Worked: (399 − 199) / 399 ≈ 0.501, which matches the 50% shown below.
        assertEquals("₹199", text(home, R.id.tvProductPrice));
        assertEquals("399", text(home, R.id.tvActualPrice));
        assertTrue((home.<TextView>findViewById(R.id.tvActualPrice).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("50%", text(home, R.id.textViewDiscount));
        assertEquals(4.5f, home.<RatingBar>findViewById(R.id.textviewProductRatings).getRating(), 0);
        assertEquals("Fast charging and data cable, USB-C to USB-C, 1 metre.", text(home, R.id.tvDescriptionValue).trim());
        assertEquals("60 W charging\n\n480 Mbps data", text(home, R.id.tvFeaturesValue).trim());
        assertEquals("USB-C to USB-C, 1 m, braided", text(home, R.id.tvSpecificationValue).trim());
        assertEquals("6 months warranty", text(home, R.id.tvWarrantyValue).trim());
        // In stock, both buttons show and the out-of-stock layout LinearLayout is hidden.
        assertTrue(shows(home, R.id.btnAddToCart) && shows(home, R.id.btnBuyNow) && !shows(home, R.id.LinearLayout));
        list(home, R.id.rvProductColor, 3);
        await(() -> text(home, R.id.Offer).equals("Free delivery on orders above ₹499"));
        await(() -> text(home, R.id.tvReviewUserName).equals("Asha Kumar"));
        assertEquals("Charges my phone fast.", text(home, R.id.tvReviewUserComment));
        assertEquals(5f, home.<RatingBar>findViewById(R.id.tvReviewTitle).getRating(), 0);
        list(home, R.id.recyclerViewProductReviewImages, 1);
        assertEquals("1", badge(home));
        // Taps the first ImageButton found depth-first in the toolbar, which leads to the search
        // screen.
        find(shown(home).getView().findViewById(R.id.toolbar), ImageButton.class).performClick();
        awaitScreen(home, SearchFragment.class);
    }

    @Test
    public void aProductOutOfStockWithoutFeaturesWarrantyColourOrReviewsHidesThem() {
        // Product 116 is second in the best-seller row. Stock 0 swaps both buttons for the
        // out-of-stock layout, and its missing features, warranty, colours and reviews hide those
        // sections.
        server.store.product(116).stock = 0;
        HomeActivity home = openBestSeller(1);
        await(() -> !shows(home, R.id.btnAddToCart));
        assertEquals("Braided Lightning Cable", text(home, R.id.tvProductName));
        assertTrue(!shows(home, R.id.btnBuyNow) && shows(home, R.id.LinearLayout));
        assertTrue(!shows(home, R.id.cardviewFeatures) && !shows(home, R.id.tvWarranty) && !shows(home, R.id.tvWarrantyValue));
        assertTrue(shows(home, R.id.cardviewDescription) && shows(home, R.id.cardviewSpecification));
        await(() -> !shows(home, R.id.rvProductColor) && !shows(home, R.id.color));
        await(() -> !shows(home, R.id.cardViewReview));
        assertTrue(!shows(home, R.id.tvReview) && !shows(home, R.id.tvViewAllReview));
    }

    @Test
    public void thumbnailsAndArrowsTurnTheImagesAndAnImageOpensTheGallery() {
        HomeActivity home = openBestSeller(0);
        ViewPager pager = home.findViewById(R.id.view_pager);
        ViewGroup thumbnails = shown(home).getView().findViewById(R.id.container);
        await(() -> pager.getChildCount() > 0 && thumbnails.getChildCount() == 2);
        // The arrows stop at the ends: next on the last of two pages and prev on the first leave
        // the page unchanged.
        thumbnails.getChildAt(1).findViewById(R.id.img_thumb).performClick();
        assertEquals(1, pager.getCurrentItem());
        click(home, R.id.next);
        assertEquals(1, pager.getCurrentItem());
        click(home, R.id.prev);
        assertEquals(0, pager.getCurrentItem());
        click(home, R.id.prev);
        assertEquals(0, pager.getCurrentItem());
        click(home, R.id.next);
        assertEquals(1, pager.getCurrentItem());

        // Tapping the first page's image opens the gallery, which has one indicator dot per image.
        pager.getChildAt(0).findViewById(R.id.imageNewArrival).performClick();
        ProductImagesFragment gallery = awaitScreen(home, ProductImagesFragment.class);
        ViewPager slider = gallery.getView().findViewById(R.id.viewpager);
        await(() -> slider.getAdapter() != null);
        assertEquals(2, slider.getAdapter().getCount());
        CircleIndicator indicator = gallery.getView().findViewById(R.id.indicator);
        assertEquals(2, indicator.getChildCount());
    }

    @Test
    public void aVideoPageOpensThePlayerWhichLoadsTheVideo() {
        HomeActivity home = openBestSeller(6);
        assertEquals("Wireless Earbuds", text(home, R.id.tvProductName));
        ViewPager pager = home.findViewById(R.id.view_pager);
        ViewGroup thumbnails = shown(home).getView().findViewById(R.id.container);
        // The earbuds have three thumbnails, and the third selects the video page.
        await(() -> pager.getChildCount() > 0 && thumbnails.getChildCount() == 3);
        thumbnails.getChildAt(2).findViewById(R.id.img_thumb).performClick();
        idle(0);
        View play = null;
        // Several pages are attached at once, so the play page is found by the resource its
        // drawable came from rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.imageNewArrival);
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.play) play = image;
        }
        play.performClick();
        Intent started = awaitStarted(home);
        // The play tap starts an activity with the embed address in VideoURL, which the test then
        // starts as VideoActivity.
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", started.getStringExtra("VideoURL"));
        VideoActivity video = start(VideoActivity.class, started);

        WebViewYouTubePlayer player = find(video.getWindow().getDecorView(), WebViewYouTubePlayer.class);
        List<List<Object>> calls = new ArrayList<>();
        // A proxy stands in for the player. Each call is recorded as the method name, the first
        // argument, and the second argument or null, and boolean methods answer true.
        YouTubePlayer own = (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {YouTubePlayer.class},
                (proxy, method, args) -> {
                    calls.add(Arrays.asList(method.getName(), args[0], args.length > 1 ? args[1] : null));
                    return method.getReturnType() == boolean.class ? true : null;
                });
        for (YouTubePlayerListener listener : player.getListeners()) {
            // Only the VideoPlayerListener gets onReady. The one expected call loads the id from
            // the end of the embed address, starting at 0 seconds.
            if (listener instanceof VideoPlayerListener) listener.onReady(own);
        }
        assertEquals(Arrays.asList(Arrays.asList("loadVideo", "aqz-KE-bpKQ", 0f)), calls);
    }

    /**
     * Depth-first search that starts with the view itself; it returns the first match in child
     * order, or null when none matches.
     */
    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anotherColourOpensThatVariantAndTheCurrentOneDoesNothing() {
        HomeActivity home = openBestSeller(0);
        ProductDetailFragment black = (ProductDetailFragment) shown(home);
        RecyclerView colours = list(home, R.id.rvProductColor, 3);
        // Swatch 0 is the colour already shown, so tapping it keeps the same fragment instance.
        colours.getChildAt(0).findViewById(R.id.imageViewColor).performClick();
        idle(0);
        assertSame(black, shown(home));
        // Swatch 2 replaces the fragment with the variant's detail: the name stays, while the
        // price and discount change.
        colours.getChildAt(2).findViewById(R.id.imageViewColor).performClick();
        await(() -> shown(home) != black && shown(home).getView() != null);
        await(() -> text(home, R.id.tvProductPrice).equals("₹219"));
        assertEquals("45%", text(home, R.id.textViewDiscount));
        assertEquals("USB-C Cable 1m", text(home, R.id.tvProductName));
    }

    @Test
    public void aSwatchReboundFromTheCurrentToAnotherColourLosesTheSelectionMark() {
        HomeActivity home = openBestSeller(0);
        RecyclerView colours = list(home, R.id.rvProductColor, 3);
        RecyclerView.ViewHolder current = colours.getChildViewHolder(colours.getChildAt(0));
        View swatch = current.itemView.findViewById(R.id.constraint_layout);
        assertEquals(R.drawable.color_black, shadowOf(swatch.getBackground()).getCreatedFromResId());
        // Rebinding the current colour's holder to another position must clear the selection
        // background it had set.
        colours.getAdapter().bindViewHolder(current, 2);
        assertNull(swatch.getBackground());
    }

    @Test
    public void addToCartPutsItInTheServersCartAndCountsItOnTheBadge() {
        HomeActivity home = openBestSeller(0);
        click(home, R.id.btnAddToCart);
        assertEquals("Successfully Added to cart", awaitSnackbar(home));
        // The badge goes from 1 to 2, and the store holds one unit of product 101.
        await(() -> badge(home).equals("2"));
        assertEquals(1, inCart(101));
    }

    @Test
    public void buyNowAddsItAndOpensTheAddress() {
        HomeActivity home = openBestSeller(0);
        click(home, R.id.btnBuyNow);
        awaitScreen(home, AddAddressFragment.class);
        assertEquals(1, inCart(101));
    }

    @Test
    public void buyNowWhenTheCartHoldsTheWholeStockSaysSoAndStays() {
        // With stock 1 and the cart's first line turned into product 101, the cart already holds
        // the whole stock. Buy now fails, the detail stays shown and the quantity stays 1.
        server.store.product(101).stock = 1;
        server.store.cart.get(0).productId = 101;
        HomeActivity home = openBestSeller(0);
        click(home, R.id.btnBuyNow);
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(home));
        assertTrue(shown(home) instanceof ProductDetailFragment);
        assertEquals(1, inCart(101));
    }

    @Test
    public void shareSendsTheProductLinkThroughTheChooser() {
        HomeActivity home = openBestSeller(0);
        click(home, R.id.share);
        // Share starts a chooser that wraps a plain-text send intent carrying the product link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Product", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://store.example/product/usb-c-cable-1m-black", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void allReviewsListStarsCommentNameAndImages() {
        HomeActivity home = openBestSeller(0);
        // Waits for the review preview so the view-all link acts on loaded data.
        await(() -> shows(home, R.id.tvViewAllReview) && text(home, R.id.tvReviewUserName).length() > 0);
        click(home, R.id.tvViewAllReview);
        awaitScreen(home, ViewAllReviewsFragment.class);
        RecyclerView reviews = list(home, R.id.recyclerViewReview, 2);
        String[][] expected = {{"Charges my phone fast.", "Asha Kumar"}, {"Good cable, a bit stiff.", "Ravi Shah"}};
        // Expected values for each row: stars, comment, name and image count of the two stored
        // reviews.
        float[] stars = {5, 4};
        int[] images = {1, 0};
        for (int i = 0; i < 2; i++) {
            View row = reviews.getChildAt(i);
            assertEquals(stars[i], row.<RatingBar>findViewById(R.id.ReviewStar).getRating(), 0);
            assertEquals(expected[i][0], row.<TextView>findViewById(R.id.tvReviewDescription).getText().toString());
            assertEquals(expected[i][1], row.<TextView>findViewById(R.id.tvReviewUserName).getText().toString());
            RecyclerView strip = row.findViewById(R.id.recyclerViewProductReviewImages);
            await(() -> strip.getAdapter() != null);
            assertEquals(images[i], strip.getAdapter().getItemCount());
        }
    }

    @Test
    public void reviewsThatCannotBeFetchedSaySo() {
        HomeActivity home = openBestSeller(0);
        // The server stops after the detail has loaded, so only the all-reviews fetch fails and
        // its list never gets an adapter.
        server.stop();
        click(home, R.id.tvViewAllReview);
        awaitScreen(home, ViewAllReviewsFragment.class);
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(home));
        assertNull(home.<RecyclerView>findViewById(R.id.recyclerViewReview).getAdapter());
    }
}
