/*
 * Lists a product's reviews in pages of PAGE_SIZE. start packs the product's id and name into the
 * intent. onCreate reads them, hands the shared reviews list to the adapter and asks the presenter
 * for the first page. The adapter calls loadReviews back for later pages. The loading flag holds
 * back a second request until onGetProductReviews or onError clears it, and a page shorter than
 * PAGE_SIZE turns further loading off.
 */
package com.velberio.supplementler.menu.product.productcomment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductReview;

import java.util.ArrayList;
import java.util.List;

/** A product's reviews, a page at a time: the next page loads when the last review shows. */
public class ProductCommentActivity extends BaseActivity implements ProductPresenter.ReviewsCallback,
        ProductCommentAdapter.PagedReviewArrayAdapterCallback {
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_PRODUCT_NAME = "productName";
    static final int PAGE_SIZE = 10;

    private final List<ProductReview> reviews = new ArrayList<>();
    private ProductCommentAdapter adapter;
    private ProductPresenter presenter;
    private int productId;
    private boolean loading;

    public static void start(Activity activity, Product product) {
        // A null product opens nothing.
        if (product == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ProductCommentActivity.class)
                .putExtra(KEY_PRODUCT_ID, product.getId())
                .putExtra(KEY_PRODUCT_NAME, product.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        // With no id extra this falls back to 0.
        productId = getIntent().getIntExtra(KEY_PRODUCT_ID, 0);
        ((TextView) findViewById(R.id.commentTitle)).setText(getIntent().getStringExtra(KEY_PRODUCT_NAME));
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        presenter = new ProductPresenter(this);
        // The adapter is handed the reviews list that onGetProductReviews appends to, and it is
        // notified after each page.
        adapter = new ProductCommentAdapter(this, reviews, presenter);
        adapter.setCallback(this);
        ((ListView) findViewById(R.id.commentList)).setAdapter(adapter);
        loadReviews(0, PAGE_SIZE);
    }

    @Override
    public void loadReviews(int offset, int limit) {
        // Drops a call while a page is in flight, so repeated callbacks at the list end send only
        // one request.
        if (loading) {
            return;
        }
        loading = true;
        // The page size sent is always PAGE_SIZE; only the offset comes from the caller.
        presenter.getProductReviews(productId, offset, PAGE_SIZE);
    }

    @Override
    public void onGetProductReviews(List<ProductReview> page) {
        loading = false;
        // A null or short page means the end: e.g. 7 reviews against 10 stops loading more, while
        // a full page of 10 leaves it on, so the next call may bring an empty page, which then
        // stops it.
        if (page == null || page.size() < PAGE_SIZE) {
            adapter.disableLoadMore();
        }
        if (page != null) {
            reviews.addAll(page);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(com.velberio.supplementler.base.SupError error) {
        // Clearing the flag lets a later loadReviews try again after a failure.
        loading = false;
        super.onError(error);
    }
}
