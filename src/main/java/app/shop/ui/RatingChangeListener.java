/*
 * Keeps a review rating at one star or more and stores it in AddReviewFragment as a whole number.
 */
package app.shop.ui;

import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {


    public final AddReviewFragment owner;

    public RatingChangeListener(AddReviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (ratingbar.getRating() < 1.0f) {
            ratingbar.setRating(1.0f);
        }
        // The cast truncates, so 3.5 stars is stored as 3. A drag down to 0 is first raised to 1.
        AddReviewFragment.setStarRating(owner, (int) ratingbar.getRating());
    }
}
