/*
 * Holds one customer review with its rating and helpful-vote counts, and lets the user's own vote
 * be changed on the device.
 */
package com.velberio.supplementler.network.coreapi;

/** A customer's review; CustomerHelpfullComment is this user's vote (1 yes, -1 no, 0 none). */
public class ProductReview {
    int Id;
    String Title;
    String CustomerName;
    String ReviewText;
    int Rating;
    boolean ProductPurchased;
    int HelpfulYesTotal;
    int HelpfulNoTotal;
    int CustomerHelpfullComment;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getReviewText() {
        return ReviewText;
    }

    public int getRating() {
        return Rating;
    }

    public boolean isProductPurchased() {
        return ProductPurchased;
    }

    public int getHelpfulYesTotal() {
        return HelpfulYesTotal;
    }

    public int getHelpfulNoTotal() {
        return HelpfulNoTotal;
    }

    public int getCustomerHelpfullComment() {
        return CustomerHelpfullComment;
    }

    /**
     * Only the user's vote changes here. HelpfulYesTotal and HelpfulNoTotal keep the values the
     * server sent, so the counts read afterwards are still the server's.
     */
    public void setCustomerHelpfullComment(int customerHelpfullComment) {
        CustomerHelpfullComment = customerHelpfullComment;
    }
}
