/*
 * Fills ProductDetailFragment's views from the product detail response and stores stock, price and
 * colour id in AppConstants. It works through the fragment's getters, so onCreateView must have
 * bound the views before the response arrives. Each optional text section is rendered from HTML,
 * or its card is hidden when the field is null. The loading dialog is hidden on the success, error
 * and failure paths.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.util.Log;
import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.Product;
import app.ui.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailCallback2 implements Callback<ApiResponse<Product>> {

    private final ProductDetailFragment detail;

    public ProductDetailCallback2(ProductDetailFragment detail) {
        this.detail = detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call<ApiResponse<Product>> call, Response<ApiResponse<Product>> response) {
        // Everything below runs only when response.isSuccessful() is true, a body exists and its status
        // equals STATUS_CODE_1000; otherwise only LoadingDialog.hideLoading() runs.
        if (response.isSuccessful() && response.body() != null && response.body().code.equals(AppConstants.STATUS_CODE_1000)) {
            // The stock count is kept in AppConstants.productStock; a stock of exactly 0 hides both
            // purchase buttons and shows linearLayout instead.
            AppConstants.productStock = response.body().item.currentStock;
            // The slug becomes the fragment's shareText, which lets the share button build its
            // link.
            detail.setShareText(response.body().item.slug);

            if (AppConstants.productStock == 0) {
                detail.getAddToCartButton().setVisibility(View.GONE);
                detail.getBuyNowButton().setVisibility(View.GONE);
                detail.getLinearLayout().setVisibility(View.VISIBLE);
            }

            // A null name leaves whatever text the view already had.
            if (response.body().item.name != null) {
                detail.getProductName().setText(response.body().item.name);
            }
            // maxPrice goes into the view that onCreateView strikes through, so it shows as the
            // original price.
            detail.getActualPrice().setText(String.valueOf(response.body().item.maxPrice));
            // The discount is the percentage with a "%" suffix; for example, 25 is shown as "25%".
            detail.getDiscount().setText(response.body().item.percentage + "%");
            // A price of 0 leaves productPrice unchanged, so the price text below then shows
            // whatever productPrice already held.
            if (response.body().item.price != 0) {
                AppConstants.productPrice = response.body().item.price;
            }
            if (response.body().item.description != null) {
                // Html.fromHtml turns the markup into styled text. Features, short description and
                // warranty are handled the same way below.
                detail.getDescription().setText(Html.fromHtml(response.body().item.description));
            } else {
                detail.getDescriptionCard().setVisibility(View.GONE);
            }

            if (response.body().item.features != null) {
                detail.getFeaturesValue().setText(Html.fromHtml(response.body().item.features));
            } else {
                detail.getFeaturesCard().setVisibility(View.GONE);
            }
            if (response.body().item.shortDescription != null) {
                detail.getSpecificationValue().setText(Html.fromHtml(response.body().item.shortDescription));
            } else {
                detail.getSpecificationCard().setVisibility(View.GONE);
            }
            if (response.body().item.warrantyInfo != null) {
                detail.getWarrantyValue().setText(Html.fromHtml(response.body().item.warrantyInfo));
            } else {
                // For warranty, the label and value views themselves are hidden, not a card.
                detail.getWarranty().setVisibility(View.GONE);
                detail.getWarrantyValue().setVisibility(View.GONE);
            }

            detail.getRatingBar().setRating(response.body().item.star);
            // colorId is only stored globally here; no view in this callback shows it.
            AppConstants.productColorId = response.body().item.colorId;
            // The rupee sign is prefixed to productPrice, not to item.price directly.
            detail.getPrice().setText("\u20b9" + AppConstants.productPrice);
            detail.getLayout().setVisibility(View.VISIBLE);
            LoadingDialog.hideLoading();
        }

        // Also runs when the status check fails, so the dialog closes even though no view was
        // filled.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<Product>> call, Throwable t) {
        Log.e("RESPONSE:", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
