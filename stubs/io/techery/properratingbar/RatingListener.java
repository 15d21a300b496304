// Stand-in for techery ProperRatingBar 0.0.x (io.techery:properratingbar), which the registry does not serve.
package io.techery.properratingbar;

/** Told when the user picks a rating on the bar. */
public interface RatingListener {

    void onRatePicked(ProperRatingBar ratingBar);
}
