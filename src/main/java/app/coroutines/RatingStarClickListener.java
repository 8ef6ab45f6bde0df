/*
 * Handles a tap on one star of the rating dialog. It redraws every star in the activity's
 * ratingButtons list and saves the tapped star's numeric tag as the activity's rating. It enables
 * the layout for positive ratings and swaps the header image and title to match the score. Each
 * star view needs a tag holding an integer, since the tag is parsed three times.
 */
package app.coroutines;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;

import java.util.ArrayList;

public final class RatingStarClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final LinearLayout layout;
    public final ImageView image;
    public final TextView ratingText;

    public RatingStarClickListener(HomeActivity homeActivity, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.activity = homeActivity;
        this.layout = linearLayout;
        this.image = imageView;
        this.ratingText = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int stepOffset = HomeActivity.stepOffset;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.image, "$img");
        Intrinsics.checkNotNullParameter(this.ratingText, "$ratingText");
        ArrayList arrayList = this.activity.ratingButtons;
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // Walk the stars in reverse: the clicked star and every one after it in this order get selected
        boolean clickedFound = false;
        // Example with five stars in list order 1 to 5 and star 3 tapped: the reversed walk leaves
        // 5 and 4 unselected with zy, selects 3, and the flag then selects 2 and 1, all three
        // getting zz.
        for (Object item : CollectionsKt.asReversed(arrayList)) {
            ImageView imageView = (ImageView) item;
            if (imageView != null) {
                imageView.setSelected(imageView.getId() == view.getId() || clickedFound);
            }
            Boolean selected = imageView != null ? imageView.isSelected() : null;
            // A null entry in ratingButtons passes the setSelected guard but fails here with an
            // exception.
            Intrinsics.checkNotNull(selected);
            if (selected.booleanValue()) {
                imageView.setImageResource(R.drawable.zz);
                clickedFound = true;
            } else {
                imageView.setImageResource(R.drawable.zy);
            }
        }
        // A tag that is not an integer makes parseInt throw before the rating, layout or header
        // below change.
        this.activity.rating = Integer.parseInt(view.getTag().toString());
        // A tag of 0 or less leaves the layout disabled.
        this.layout.setEnabled(Integer.parseInt(view.getTag().toString()) > 0);
        int parseInt = Integer.parseInt(view.getTag().toString());
        // Ratings 1, 2 and 3 each get their own image, with 2 and 3 sharing rate_title_1; 4 and 5
        // share one image and title; any other value keeps the previous image and text.
        if (parseInt != 1) {
            if (parseInt != 2) {
                if (parseInt != 3) {
                    if (parseInt == 4 || parseInt == 5) {
                        this.image.setImageResource(R.drawable.zu);
                        this.ratingText.setText(R.string.rate_title_3);
                    }
                } else {
                    this.image.setImageResource(R.drawable.zt);
                    this.ratingText.setText(R.string.rate_title_1);
                }
            } else {
                this.image.setImageResource(R.drawable.zr);
                this.ratingText.setText(R.string.rate_title_1);
            }
        } else {
            this.image.setImageResource(R.drawable.zs);
            this.ratingText.setText(R.string.rate_title_2);
        }
    }
}
