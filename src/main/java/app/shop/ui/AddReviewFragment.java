/*
 * Builds a review form for one order item: it reads the product and order from the fragment
 * arguments, shows the product's name and image, and collects a rating, free text and any number
 * of picked images. onActivityResult turns each picked image into a preview in imageContainer and
 * a multipart part in imageParts. The submit handler sends whatever imageParts holds at tap time
 * through apiService.addFeedback. The rating it sends is the starRating field, which only
 * setStarRating fills, and AddReviewCallback handles the reply.
 */
package app.shop.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.esafirm.imagepicker.features.ImagePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.telvoro.uandi.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * Review form for one order item. ProductId, OrderId, ProductName and ProductImage come from the
 * arguments; starRating comes only through setStarRating.
 */
public class AddReviewFragment extends BaseFragment {
    public Integer productId, starRating, orderId;
    public AppCompatImageView productImageView;
    public AppCompatRatingBar ratingBar;
    public LinearLayout imageContainer;
    public String productName, productImage;
    public AppCompatTextView productNameView;
    public Button addImagesButton,submitButton;
    public MultipartBody.Part[] imageParts;
    public TextInputEditText reviewEditText;
    public Toolbar toolbar;



    /**
     * Each pick adds its images to imageParts, as its previews are added to imageContainer, so
     * every pick is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // A null result, as from a cancelled pick, leaves imageParts and the previews as they
            // were.
            if (data != null) {

                // Grown by the picked count; the picked image i goes after the earlier picks' parts.
                imageParts = imageParts == null ? new MultipartBody.Part[ImagePicker.getImages(data).size()] : java.util.Arrays.copyOf(imageParts, imageParts.length + ImagePicker.getImages(data).size());
                for (int i = 0; i < ImagePicker.getImages(data).size(); i++) {
                    AppCompatImageView imageView = new AppCompatImageView(getActivity());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(250, 250));
                    imageView.setMaxHeight(100);
                    imageView.setMaxWidth(100);
                    imageView.setImageBitmap(BitmapFactory.decodeFile(ImagePicker.getImages(data).get(i).getPath()));
                    File file = new File(ImagePicker.getImages(data).get(i).getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // With 2 parts from an earlier pick and 3 images in this one, the array length
                    // is 5, so i = 0, 1, 2 fill slots 2, 3 and 4.
                    imageParts[imageParts.length - ImagePicker.getImages(data).size() + i] = MultipartBody.Part.createFormData("", file.getName(), requestBody);

                    imageContainer.addView(imageView);

                }
            }

        }catch (Exception e){
            // An exception ends the rest of this pick's loop. Parts and previews already added
            // stay in place.
            e.printStackTrace();
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_review, container, false);
        addImagesButton =  view.findViewById(R.id.btnAddImages);
        submitButton =  view.findViewById(R.id.btnSaveReview);
        productImageView =  view.findViewById(R.id.imageviewProductImage);
        productNameView =  view.findViewById(R.id.tvProductName);
        imageContainer = view.findViewById(R.id.LinearLayout);
        toolbar =  view.findViewById(R.id.toolbar);
        toolbar.setTitle("Review Product");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // The toolbar arrow hands off to the activity's own back handling.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        ratingBar =  view.findViewById(R.id.ratingBar);


        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        reviewEditText = view.findViewById(R.id.editTextReview);


        try {

            addImagesButton.setOnClickListener(new ImagePickerClickListener(this)
          );

            submitButton.setOnClickListener(view1 -> {

                try {
                    // By Java precedence this reads rating != 0 || (text not empty && text not
                    // starting with a space). A rating alone is enough, and so is text whose first
                    // character is not a space.
                    if (ratingBar.getRating()!=0 || !(reviewEditText.getText().toString().isEmpty()) && !(reviewEditText.getText().toString().startsWith(" "))) {

                        // Sends the starRating field, not ratingBar.getRating(). The field stays
                        // null until setStarRating runs. On success, AddReviewCallback thanks the
                        // user and opens MyOrderFragment.
                        apiService.addFeedback(productId, user.id, orderId,
                                starRating, reviewEditText.getText().toString(), true, imageParts)
                                .enqueue(new AddReviewCallback(this));
                    } else {
                        showSnackbar("Please Enter Rating");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });


            // fragment arguments
            Bundle bundle = getArguments();
            // Bundle.getInt yields 0 when the key is absent. A null bundle throws here and is
            // caught below, after the listeners are already set.
            productId = bundle.getInt("ProductId");
            orderId= bundle.getInt("OrderId");

            productName = bundle.getString("ProductName");
            productImage = bundle.getString("ProductImage");
            productNameView.setText(productName);

            RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(productImage);
            requestBuilder.thumbnail(0.25f);

            // If the image cannot be loaded, the logo drawable is shown in its place.
            requestBuilder.error(R.drawable.logo).into(productImageView);


        } catch (Exception e) {
            e.printStackTrace();
        }




        return view;
    }



    /**
     * Stores the value on the given fragment and returns it unchanged. This is the only writer of
     * starRating.
     */
    public static Integer setStarRating(AddReviewFragment fragment, Integer starRating) {
        fragment.starRating = starRating;
        return starRating;
    }


}
