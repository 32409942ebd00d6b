/*
 * Binds a list of ProductReview objects to rows and asks for more reviews whenever the last row is
 * drawn, until disableLoadMore stops it. Paging happens only after setCallback has been called.
 * Helpful-vote taps go to the presenter and are also written to the review at once, so the row
 * redraws with the new vote state. The reviews list is held by reference, so the rows reflect
 * whatever its owner puts in it.
 */
package com.velberio.supplementler.menu.product.productcomment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.ProductReview;

import java.util.List;

public class ProductCommentAdapter extends BaseAdapter {
    Context context;
    List<ProductReview> reviews;
    private int pageOffset;
    // More pages are asked for until a page comes back short (disableLoadMore).
    private boolean hasMore = true;
    ProductPresenter presenter;
    PagedReviewArrayAdapterCallback callback;

    public ProductCommentAdapter(Context context, List<ProductReview> reviews, ProductPresenter presenter) {
        super();
        this.context = context;
        this.reviews = reviews;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public ProductReview getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void disableLoadMore() {
        hasMore = false;
    }

    public void setCallback(PagedReviewArrayAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView titleView;
        TextView customerNameView;
        TextView reviewTextView;
        TextView ratingView;
        TextView helpfulYesView, helpfulNoView;
        RatingBar ratingBar;
        LinearLayout purchasedView, helpfulYesButton, helpfulNoButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Drawing the last row triggers a load. With 10 reviews, position 9 calls loadReviews(10,
        // pageOffset + 10). It fires each time that row is redrawn, so the callback can get repeat
        // calls until new rows arrive or disableLoadMore is called.
        if ((position == this.getCount() - 1) && hasMore && (callback != null))
            callback.loadReviews(position+1, pageOffset+position+1);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.product_comments_list_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_comments_title_view);
            holder.customerNameView = (TextView) convertView.findViewById(R.id.product_comments_name_view);
            holder.reviewTextView = (TextView) convertView.findViewById(R.id.product_comments_body_view);
            holder.ratingView = (TextView) convertView.findViewById(R.id.product_comments_rating_view);
            holder.helpfulYesView = (TextView) convertView.findViewById(R.id.product_comments_yes_header_view);
            holder.helpfulNoView = (TextView) convertView.findViewById(R.id.product_comments_no_header_view);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.productoverview_rating);
            holder.purchasedView = (LinearLayout) convertView.findViewById(R.id.product_comments_purchased_layout);
            holder.helpfulYesButton = (LinearLayout) convertView.findViewById(R.id.product_comment_header_yes_button);
            holder.helpfulNoButton = (LinearLayout) convertView.findViewById(R.id.product_comment_header_no_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductReview review = getItem(position);
        // Every field is set in both branches, so a recycled row keeps no state from the review it
        // showed before.
        if (review.isProductPurchased())
            holder.purchasedView.setVisibility(View.VISIBLE);
        else
            holder.purchasedView.setVisibility(View.GONE);
        holder.titleView.setText(review.getTitle());
        holder.customerNameView.setText(review.getCustomerName());
        holder.reviewTextView.setText(review.getReviewText());
        // A rating of 0 hides the bar and shows "-". Any other rating shows its string form with
        // ".0" appended, e.g. an integer 4 shows "4.0".
        float rating = Float.parseFloat(String.valueOf(review.getRating()));
        holder.ratingBar.setRating(rating);
        if (rating == 0) {
            holder.ratingView.setText("-");
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingView.setText(String.valueOf(review.getRating()) + ".0");
            holder.ratingBar.setVisibility(View.VISIBLE);
        }
        // Labels show the vote totals, e.g. "Evet (12)".
        holder.helpfulYesView.setText(String.format("Evet (%d)", review.getHelpfulYesTotal()));
        holder.helpfulNoView.setText(String.format("Hayır (%d)", review.getHelpfulNoTotal()));
        // Listeners are bound again on every bind so they capture the review now shown in this
        // row.
        holder.helpfulYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 stands for a yes vote and -1 for a no vote. A repeat tap on the same choice
                // sends nothing, while switching sides sends a new call. The local flag is set
                // right after the presenter call, and the shown totals are not changed here.
                if (review.getCustomerHelpfullComment() != 1) {
                    presenter.markReviewHelpful(review.getId(), true);
                    review.setCustomerHelpfullComment(1);
                    notifyDataSetChanged();
                }

            }
        });
        holder.helpfulNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (review.getCustomerHelpfullComment() != -1) {
                    presenter.markReviewHelpful(review.getId(), false);
                    review.setCustomerHelpfullComment(-1);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * getView calls this with the next position and that position plus pageOffset.
     */
    public interface PagedReviewArrayAdapterCallback {
        void loadReviews(int offset, int limit);
    }
}
