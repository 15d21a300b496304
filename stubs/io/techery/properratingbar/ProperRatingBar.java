// Stand-in for techery ProperRatingBar 0.0.x (io.techery:properratingbar), which the registry does not serve.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five star ticks; the first rating ticks are lit. While the bar is clickable (it starts so), a
 * tap on tick i sets the rating to i + 1 and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {

    private static final int TOTAL_TICKS = 5;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProperRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < TOTAL_TICKS; i++) {
            TextView tick = new TextView(context);
            tick.setText("★");
            tick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            final int tickRating = i + 1;
            tick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setRating(tickRating);
                        if (listener != null) {
                            listener.onRatePicked(ProperRatingBar.this);
                        }
                    }
                }
            });
            addView(tick);
        }
        updateTicks();
    }

    public void setRating(int rating) {
        this.rating = rating;
        updateTicks();
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    private void updateTicks() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(255, 180, 0) : Color.LTGRAY);
        }
    }
}
