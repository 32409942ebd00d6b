/*
 * Binds the child products of a combination product to list rows, one per child product. Each row
 * shows the child's picture, rating, stock text, expiry date and chosen variant. The chosen
 * variant for each row is written into a shared CartModal list at the row's position, with null
 * meaning nothing has been chosen yet. Rows with one variant record it automatically. Rows with
 * several variants keep the stored choice if it still matches a variant, and a dialog opened from
 * the variant area lets the user change it. Row taps are reported by product id to the registered
 * callback.
 */
package com.velberio.supplementler.menu.product;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.helpers.SeltanorWrapper;
import com.velberio.supplementler.network.coreapi.CartModal;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductPicture;
import com.velberio.supplementler.network.coreapi.ProductVariant;

import java.util.ArrayList;
import java.util.List;

public class CombinationArrayAdapter extends BaseAdapter {
    Activity mActivity;
    List<Product> mCombinationProductList;
    /**
     * Shared list indexed by row position; it holds the selected variant's cart entry, or null
     * when nothing is chosen. It is owned by the caller and updated in place.
     */
    ArrayList<CartModal> mChildList;
    /**
     * Must be set through setOnItemCallback before a row is tapped, because the row click handler
     * calls it without a null check.
     */
    private RecycleViewItemClick callBackItemClick;

    public CombinationArrayAdapter(Activity activity, List<Product> productVariants, ArrayList<CartModal> list) {
        mActivity = activity;
        mCombinationProductList = productVariants;
        mChildList = list;

    }

    @Override
    public int getCount() {
        return mCombinationProductList.size();
    }

    @Override
    public Product getItem(int position) {
        return mCombinationProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are inflated once and then recycled; the holder caches the child views so later
        // binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.combination_child_product_list_layout, parent, false);
            holder.txt_product_name = (TextView) convertView.findViewById(R.id.txt_product_name);
            holder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
            holder.txt_product_price = (TextView) convertView.findViewById(R.id.txt_product_price);
            holder.txt_expiration_date = (TextView) convertView.findViewById(R.id.txt_expiration_date);
            holder.txt_product_rate = (TextView) convertView.findViewById(R.id.txt_product_rate);
            holder.txt_product_variant = (TextView) convertView.findViewById(R.id.txt_product_variant);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_product_rating);
            holder.layout_row_item = (LinearLayout) convertView.findViewById(R.id.layout_row_item);
            holder.layout_product_variant = (LinearLayout) convertView.findViewById(R.id.layout_product_variant);
            holder.img_product_variant_arrow = (ImageView) convertView.findViewById(R.id.img_product_variant_arrow);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Product product = mCombinationProductList.get(position);

        holder.txt_product_name.setText(product.getName());
        // The image is reset to blank white before loading so a recycled row does not show the
        // previous product. An empty URL, or no picture at all, only clears the image; any other
        // value, null included, is passed to loadImage.
        if (product.getProductPictures() != null && product.getProductPictures().size() > 0) {
            String url = product.getProductPictures().get(0).getThumbSize();
            if (url != null && TextUtils.isEmpty(url)) {
                holder.img_product.setImageResource(0);
                holder.img_product.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder.img_product.setImageResource(0);
                holder.img_product.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                CommonExtensionsKt.loadImage(holder.img_product, url);
            }
        } else {
            holder.img_product.setImageResource(0);
            holder.img_product.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }

        // The general rate is text on a 0 to 100 scale and is divided by 20 for a five-star bar;
        // for example, "80" gives 4.0 stars.
        float rating = (float) Double.parseDouble(product.getRate_General().getValue()) / 20;
        holder.ratingBar.setRating(rating);

        List<ProductVariant> productVariants = product.getProductVariants();
        // Only the first variant's stock flag decides the label. An out-of-stock item gets a fixed
        // label with a red border; otherwise the background is cleared so that a recycled row
        // loses any earlier border.
        if (!productVariants.get(0).isHasStock()) {
            holder.txt_product_price.setText("TÜKENDİ");
            holder.txt_product_price.setBackground(mActivity.getResources().getDrawable(R.drawable.border_red));
        } else {
            holder.txt_product_price.setText(productVariants.get(0).getHasStockText());
            holder.txt_product_price.setBackground(null);
        }

        // A zero rating hides the bar and shows "-"; otherwise the raw value is shown as
        // "value/100".
        if (rating == 0.0) {
            holder.ratingBar.setVisibility(View.GONE);
            holder.txt_product_rate.setText("-");
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.txt_product_rate.setText(product.getRate_General().getValue() + "/" + "100");
        }

        // A single variant is selected automatically, and its cart entry is written every time the
        // row is bound.
        if (product.getProductVariants().size() == 1) {

            ProductVariant productVariant = product.getProductVariants().get(0);
            SeltanorWrapper.lookToProduct(mActivity, product, productVariant);
            setVariantName(holder.txt_product_variant, productVariant.getOptionGroup(), productVariant.getOptionValue());
            setLastUsageDate(holder.txt_expiration_date, productVariant.getLastUsageDate());

            String erpCode = productVariant.getErpCode();
            try {
                // set fails when the position equals the list size, so add appends the entry there
                // instead; for example, with 2 entries and position 2, set throws and add places
                // the entry at index 2.
                mChildList.set(position, new CartModal(erpCode, productVariant.getCrossSellQuantity(), product.getId()));
            }
            catch (Exception e){
                mChildList.add(position, new CartModal(erpCode, productVariant.getCrossSellQuantity(), product.getId()));
            }
            // The selector area is hidden when the sole variant's option value, uppercased, is
            // "AROMASIZ".
            if (product.getProductVariants().get(0).getOptionValue().toUpperCase().equals("AROMASIZ"))
                holder.layout_product_variant.setVisibility(View.GONE);
            else
                holder.layout_product_variant.setVisibility(View.VISIBLE);
        } else {

            try {
                // A null entry means no choice has been made, so the row shows the first variant's
                // group with a placeholder value.
                if (mChildList.get(position) == null) {
                    mChildList.set(position, null);
                    setVariantName(holder.txt_product_variant, product.getProductVariants().get(0).getOptionGroup().toUpperCase(), "SEÇİNİZ");
                    setLastUsageDate(holder.txt_expiration_date, product.getProductVariants().get(0).getLastUsageDate());
                } else {
                    int index = -1;
                    // Finds the variant whose ERP code equals the stored Sku; when several match,
                    // the last match wins.
                    for (int i = 0; i < product.getProductVariants().size(); i++) {
                        if (product.getProductVariants().get(i).getErpCode().equals(mChildList.get(position).Sku)) {
                            index = i;
                        }
                    }

                    // A stored choice that no longer matches any variant is cleared, and the
                    // placeholder is shown.
                    if (index == -1) {
                        mChildList.set(position, null);
                        setVariantName(holder.txt_product_variant, product.getProductVariants().get(0).getOptionGroup().toUpperCase(), "SEÇİNİZ");
                        setLastUsageDate(holder.txt_expiration_date, product.getProductVariants().get(0).getLastUsageDate());
                    } else {
                        setVariantName(holder.txt_product_variant, product.getProductVariants().get(index).getOptionGroup().toUpperCase(), product.getProductVariants().get(index).getOptionValue());
                        setLastUsageDate(holder.txt_expiration_date, product.getProductVariants().get(index).getLastUsageDate());
                        // The entry is rebuilt from the matched variant, so its cross-sell
                        // quantity and product id follow the current data.
                        mChildList.set(position, new CartModal(product.getProductVariants().get(index).getErpCode(),product.getProductVariants().get(index).getCrossSellQuantity(), product.getId()));
                    }

                }
            } catch (Exception e) {
                // Reading a position past the end of the list throws, and a null entry is then
                // inserted to mark the row as unchosen.
                mChildList.add(position, null);
            }
            holder.layout_product_variant.setVisibility(View.VISIBLE);
        }

        // The arrow is shown only when there is something to choose, which matches the click
        // handler below.
        if (product.getProductVariants() != null && product.getProductVariants().size() > 1) {
            holder.img_product_variant_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.img_product_variant_arrow.setVisibility(View.GONE);
        }

        final ViewHolder holder1 = holder;
        holder.layout_product_variant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.getProductVariants() != null && product.getProductVariants().size() > 1) {
                    showVariants(holder1.txt_product_variant, product, position, holder1.txt_expiration_date);
                }
            }
        });

        // Reports the product id, not the position, to the callback.
        holder.layout_row_item.setOnClickListener((view)-> callBackItemClick.onItemClick(product.getId()));

        return convertView;
    }

    public void setOnItemCallback(RecycleViewItemClick callBack){
        callBackItemClick = callBack;
    }

    /**
     * Styles the group text with the medium font and one color, and the variant text with the bold
     * font and another color, separated by a space. For example, a group of 5 characters and a
     * variant of 3 get spans over 0 to 5 and 6 to 9.
     */
    private void setVariantName(TextView textView, String group, String variantName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(group).append(" ").append(variantName);

        MyTypeFaceSpan mediumTypeFace = FontExtensionsKt.typeFaceSpan(mActivity, R.string.font_medium);
        MyTypeFaceSpan boldTypeFace = FontExtensionsKt.typeFaceSpan(mActivity, R.string.font_bold);

        builder.setSpan(mediumTypeFace, 0, group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.greyish_brown)), 0, group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(boldTypeFace, group.length() + 1, group.length() + variantName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.seciniz_txt_color)), group.length() + 1, group.length() + variantName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    /**
     * Opens a full-width dialog with a transparent background listing the product's variants.
     * Picking one updates the row's texts directly and stores the choice at childPos in the shared
     * list.
     */
    public void showVariants(final TextView txt, final Product product, final int childPos, final TextView txt_last_usage) {
        final Dialog dialogAddress = new Dialog(mActivity);
        dialogAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddress.setCancelable(true);
        dialogAddress.setContentView(R.layout.variant_list);

        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialogAddress.getWindow().setBackgroundDrawable(d);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogAddress.getWindow();
        lp.copyFrom(window.getAttributes());
        // The layout parameters are copied from the window and then widened to the full width, so
        // the other window attributes are kept.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialogAddress.show();

        final List<ProductVariant> mProductVariants = product.getProductVariants();
        ListView list = (ListView) dialogAddress.findViewById(R.id.list_variant);
        VariantAdapter productVariantAdapter = new VariantAdapter(mActivity, mProductVariants);
        list.setAdapter(productVariantAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ProductVariant productVariant = mProductVariants.get(pos);
                SeltanorWrapper.lookToProduct(mActivity, product, productVariant);
                setVariantName(txt, productVariant.getOptionGroup(), productVariant.getOptionValue());

                dialogAddress.dismiss();

                String erpCode = productVariant.getErpCode();
                // Uses the same set-or-append rule as getView for a position equal to the list
                // size.
                try {
                    mChildList.set(childPos, new CartModal(erpCode, productVariant.getCrossSellQuantity(), product.getId()));
                }
                catch (Exception e){
                    mChildList.add(childPos, new CartModal(erpCode, productVariant.getCrossSellQuantity(), product.getId()));
                }
                String lastUsageDate = productVariant.getLastUsageDate();
                setLastUsageDate(txt_last_usage, lastUsageDate);

            }
        });

    }

    private void setLastUsageDate(TextView textView, String lastUsageDate) {
        // Null, empty and "01.01.0001" all count as no date. INVISIBLE keeps the row height
        // unchanged while the text is hidden.
        if (lastUsageDate != null && !lastUsageDate.isEmpty() && !lastUsageDate.equals("01.01.0001")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("SKT " + lastUsageDate);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public interface RecycleViewItemClick {
        /**
         * Receives a product id, despite the parameter name.
         */
        void onItemClick(int product);
    }

    private static class ViewHolder {
        public TextView txt_product_name;
        public ImageView img_product;
        public TextView txt_product_price;
        public TextView txt_expiration_date;
        public TextView txt_product_rate;
        public TextView txt_product_variant;
        public RatingBar ratingBar;
        public LinearLayout layout_row_item;
        public LinearLayout layout_product_variant;
        public ImageView img_product_variant_arrow;
    }

}
