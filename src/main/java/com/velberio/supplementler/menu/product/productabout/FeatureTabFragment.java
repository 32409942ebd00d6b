/*
 * Builds a product's specification and nutrition panel as generated HTML and shows it in a WebView
 * that is added to the tab layout. onCreateView inflates the layout once, reads the selected
 * product and its usage-and-ingredient data from mUserHelper, and calls fillTab2 only when
 * ingredient rows exist. fillTab2 writes the specification pairs, a label header, serving lines
 * and one block per ingredient row, and notes whether footnotes are needed along the way. It then
 * prepends a stylesheet read from assets and places the markup inside an HTML template asset.
 * getPropName turns nutrient names into itemprop values, and loadAssetTextAsString reads asset
 * text.
 */
package com.velberio.supplementler.menu.product.productabout;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.ApiProductIngredient;
import com.velberio.supplementler.network.coreapi.ApiProductUsage;
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class FeatureTabFragment extends BaseFragment {

    /**
     * Container that receives the generated WebView; it is looked up from rootView in onCreateView
     * before fillTab2 uses it.
     */
    LinearLayout product_tab2;
    /**
     * Kept across view re-creation so the same inflated view, WebView included, can be returned
     * again instead of being rebuilt.
     */
    View rootView;
    /**
     * Selected product read in onCreateView; fillTab2 reads its specifications and id from it.
     */
    Product mProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view is only attached to one parent, so a cached rootView is detached from its old
        // parent before being returned. This branch also means fillTab2 runs at most once per
        // fragment instance, so the WebView is never added twice.
        if (rootView != null) {
            if ((ViewGroup) rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.tab_feature_fragment, container, false);

        mProduct = mUserHelper.getSelectedProduct();

        product_tab2 = (LinearLayout)rootView.findViewById(R.id.product_tab2);

        ApiProductUsageAndIngredient productFeature = mUserHelper.getSelectedProductFeature();

        // Ingredient rows are required: with no usage data or an empty ingredient list, the tab
        // stays as the bare inflated layout.
        if(productFeature != null && productFeature.getProductIngredients().size() > 0){
            fillTab2(productFeature);
        } 

        return rootView;
    }


    /**
     * Only called from onCreateView once mProduct and product_tab2 are set.
     */
    private void fillTab2(ApiProductUsageAndIngredient productFeature) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WebView webviewAciklama = new WebView(getActivity());

        webviewAciklama.setLayoutParams(params);
        webviewAciklama.setTag("webAciklama");
        webviewAciklama.setBackgroundColor(0xFFFFFFFF);

        // Enable JavaScript
        webviewAciklama.getSettings().setJavaScriptEnabled(true);
        webviewAciklama.getSettings().setAllowFileAccess(true);
        webviewAciklama.getSettings().setBuiltInZoomControls(false);

        StringBuilder features = new StringBuilder();

        // Each specification becomes a bold group name above its value, except rows whose group
        // name equals "Marka", which are left out.
        for(ProductSpecification spec : mProduct.getProductSpecifications()){

            if(!"Marka".equals(spec.getGroupName()))
                features.append(String.format("<b>%s</b><br/><span>%s</span><br/>",
                    TextUtils.htmlEncode(spec.getGroupName()),
                    TextUtils.htmlEncode(spec.getName())));
        }

        boolean hasFootNote = false;

        if(productFeature != null) {
            ApiProductUsage usage = productFeature.getProductUsage();
            List<ApiProductIngredient> list = productFeature.getProductIngredients();


            features.append("<br/><div class=\"spaceAbove\"></div>");
            // The label container is keyed by the product id, so id 42 yields the class
            // nutritionPId42 next to the other label classes.
            features.append(String.format("<div class=\"nutritionLabel nutritionPId%d nutritionLabelWithScroll\"  itemprop=\"nutrition\" itemscope itemtype=\"http://schema.org/NutritionInformation\">", mProduct.getId()));
            features.append(String.format("<div class=\"cf\"><div class=\"name inline\"><em class=\"usage-service-amount\">%s</em></div></div>",
                    TextUtils.htmlEncode(usage.getHeaderText())));
            features.append(String.format("<div class=\"bar1\"></div>"));
            features.append(String.format("<div class=\"spaceAbove\"></div>"));
            features.append(String.format("<div class=\"line m\"><b>%s : <em><span itemprop=\"servingSize\">%s</span></em></b></div>",
                    TextUtils.htmlEncode("Porsiyon Miktarı"),
                    TextUtils.htmlEncode(usage.getServicePerContainer())));

            // The serving count comes from the product's "Servis Sayısı" specification, with a
            // decimal comma turned into a point before parsing. For example "30,5" becomes 30.5,
            // and Math.round gives 31; usage.getServiceSize() is used only when mProduct is null.
            int servingSize = mProduct != null ? (int) Math.round(Double.parseDouble(mProduct.getProductSpecification("Servis Sayısı").replace(",", "."))) : usage.getServiceSize();

            Log.d("Service Size", mProduct.getProductSpecification("Porsiyon Sayısı"));

            features.append(String.format("<div class=\"line m\"><b>%s : <em class=\"usage-service-size\">%d</span></em></b></div>",
                    TextUtils.htmlEncode("Servis Sayısı"),
                    servingSize));
            features.append(String.format("<div class=\"bar2\"></div>"));
            // With an amount title, the header row shows that title in bold, plus a right-aligned
            // column whose itemprop is derived from the title. Without one, a single right-aligned
            // daily-value heading with a star is written instead.
            if(usage.getAmountTitle() != null && !usage.getAmountTitle().isEmpty()) {
                features.append(String.format("<div class=\"line %s \">%s <div style=\"width: %s \">%s</div></div>",
                        "",
                        String.format("<div class=\"dv\" style=\"text-align: right;\">&nbsp;&nbsp;<span %s><b>%s</b></span></div>" +
                                        "<div style=\"display: none;\">%s</div>",
                                "itemprop=\"" + TextUtils.htmlEncode(getPropName(usage.getAmountTitle())) + "\"",
                                "% Günlük Değer",
                                "store.example"),
                        "75%;",
                        String.format("<b>%s</b>", TextUtils.htmlEncode(usage.getAmountTitle()))));
            } else {
                features.append(String.format("<div class=\"line ar\"><b>%s<sup>*</sup></b></div>",
                        TextUtils.htmlEncode("% Günlük Değer")));
            }

            features.append(String.format("<div class=\"bar2\"></div>"));

            for (ApiProductIngredient ing : list) {

                // A positive indent adds two classes, so indent 2 gives "indent indent2"; zero or
                // negative leaves the row unindented.
                String indentClass = ing.getIndent() > 0 ? "indent indent" + String.valueOf(ing.getIndent()) : "";

                // Only the row types listed here produce markup; a row whose type matches none of
                // them adds nothing.
                switch (ing.getRowType()) {

                    case "SeperatorThick":
                        features.append("<div class=\"bar1\"></div>");
                        break;

                    case "SeperatorThin":
                        features.append("<div class=\"bar2\"></div>");
                        break;

                    case "SeperatorEmpty":
                        features.append("<div class=\"spaceAbove\"></div>");
                        break;

                    case "KeyValue":
                        // The detail note is shown only on unindented rows, after the bold name,
                        // separated by a non-breaking space.
                        String detail = !TextUtils.isEmpty(ing.getDetailNote()) ? String.format("&nbsp;%s", TextUtils.htmlEncode(ing.getDetailNote())) : "";
                        String drDetail = "";

                        String itemPropName = "itemprop=\"" + TextUtils.htmlEncode(getPropName(ing.getName())) + "\"";

                        // An empty daily value or one holding "*" shows only the amount and unit
                        // with a double-star marker, and it sets hasFootNote so the notes are
                        // added after the rows.
                        if(TextUtils.isEmpty(ing.getDailyValue()) || ing.getDailyValue().contains("*")) {
                            drDetail = String.format("<div class=\"dv\" style=\"text-align: right;\">&nbsp;&nbsp;<span %s>%s%s</span><div style=\"display: inline-block; min-width: %dpx; font-weight: bold\">**</div></div>" +
                                            "<div style=\"display: none;\">%s</div>",
                                    itemPropName,
                                    TextUtils.htmlEncode(ing.getValue()),
                                    TextUtils.htmlEncode(ing.getUnit()),
                                    35,
                                    "store.example");
                            hasFootNote = true;
                        } else {
                            String dailyValue = "";
                            try {
                                // Dots are dropped as thousands separators and the comma is made
                                // the decimal point, then the fraction is scaled to a percentage.
                                // For example "0,25" becomes 0.25, then 25.0, which has no
                                // fractional part, so "25" is kept; "0,125" gives 12.5, which
                                // keeps its decimal.
                                float parsed = Float.parseFloat(ing.getDailyValue().replace(".", "").replaceAll(",", "."));
                                float dv = parsed * 100;
                                int idv = (int) dv;
                                float fdv = dv - idv;
                                if (fdv < 1 && 0 < fdv) {
                                    dailyValue = String.valueOf(dv);
                                } else {
                                    dailyValue = String.valueOf(idv);
                                }

                            } catch (Exception e) { }

                            drDetail = String.format("<div style=\"display: none\">%s</div><div class=\"dv\" style=\"text-align: right;\">&nbsp;&nbsp;<span %s>%s%s</span><div style=\"display: inline-block; min-width: %dpx; font-weight: bold\">**</div></div>" +
                                            "<div style=\"display: none;\">%s</div>",
                                    dailyValue,
                                    itemPropName,
                                    TextUtils.htmlEncode(ing.getValue()),
                                    TextUtils.htmlEncode(ing.getUnit()),
                                    35,
                                    "store.example");
                        }

                        // The second column takes 75% of the row width. Unindented rows get a bold
                        // name plus any detail note, while indented rows get a plain span with
                        // only the name.
                        features.append(String.format("<div class=\"line %s \">%s <div style=\"width: %s \">%s</div></div>",
                                indentClass,

                                drDetail,

                                "75%;",

                                TextUtils.isEmpty(indentClass) ?  String.format("<b>%s</b>%s",
                                        TextUtils.htmlEncode(ing.getName()),
                                        detail)
                                        :
                                        String.format("<span>%s</span>",
                                                TextUtils.htmlEncode(ing.getName()))

                        ));



                        break;

                    case "FooterText":
                        // Footer rows with an empty name are skipped. Otherwise the name follows a
                        // star and the row's value is placed in a block below it.
                        if(!TextUtils.isEmpty(ing.getName())) {
                            features.append(String.format("<div class=\"dvCalorieDiet line\"><div class=\"calorieNote\"><span class=\"stars\">*</span>&nbsp;%s<br>" +
                                    "<div class=\"ingredientListDiv\">%s</div></div></div>\n                            " +
                                    "<div style=\"display: none;\">%s</div>",
                                    TextUtils.htmlEncode(ing.getName()),
                                    TextUtils.htmlEncode(ing.getValue()),
                                    "store.example"));
                        }
                        break;
                }
            }

            features.append(String.format("<div class=\"bar2\"></div>"));

            // Both footnotes are added together, and only if at least one ingredient row was
            // missing a usable daily value.
            if (hasFootNote) {
                features.append(String.format("<div class=\"dvCalorieDiet\"><div class=\"calorieNote\"><span class=\"stars\">*</span> %s</div></div>",
                        TextUtils.htmlEncode(" Değerler 2000 kcal/gün üzerinden hesaplanmış olup, cinsiyete,yaşa ve fiziksel aktiviteye göre değişebilir.")));
                features.append(String.format("<div class=\"dvCalorieDiet\"><div class=\"calorieNote\"><span class=\"stars\">**</span> %s</div></div>",
                        TextUtils.htmlEncode("Günlük değerler saptanamamıştır.")));
            }

            features.append("</div><br/>");
        }

        // The head is opened here; the text of html/suppfont.html follows it directly.
        String header = "<!DOCTYPE html><html lang=\"en\"><head>";

        try {
            StringBuilder css = new StringBuilder();
            // The stylesheet is read line by line and joined with newlines, with no trailing
            // newline. An IOException leaves the header without a style block, and the page still
            // loads.
            InputStream ais = getActivity().getAssets().open("html/nutritionLabel-min.css");
            BufferedReader reader = new BufferedReader(new InputStreamReader(ais));
            String line = null;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    css.append('\n');
                }
                css.append(line);
            }

            reader.close();

            String cssText = css.toString();

            // An empty stylesheet adds no style tag.
            if (!TextUtils.isEmpty(cssText)) {
                header += "<style media=\"screen\" type=\"text/css\">" + cssText + "</style>";
            }
        } catch (IOException ioe) {
            // ignore
        }

        // Every occurrence of "desc" in the template is replaced with the generated markup.
        // Passing a null base URL means the page has no origin of its own.
        webviewAciklama.loadDataWithBaseURL(
                null,
                header + loadAssetTextAsString(getActivity(), "html/suppfont.html").replace("desc", features.toString()),
                "text/html", "UTF-8", null);

        product_tab2.addView(webviewAciklama);
    }

    /**
     * Reads the text of an asset. Returns null on failure.
     *
     * @param context The context used to access the application's assets.
     * @param assetPath The path to the asset within the assets folder.
     * @return The text of the asset. Null if the asset cannot be read.
     */
    private String loadAssetTextAsString(Context context, String assetPath) {
        // Lines are joined with '\n' between them, so the trailing newline of the file is dropped.
        StringBuilder builder = null;
        BufferedReader reader = null;

        try {
            builder = new StringBuilder();

            InputStream in = context.getAssets().open(assetPath);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    builder.append('\n');
                }
                builder.append(line);
            }

            // The finally block closes the reader on both the success and IOException paths. A
            // failure while closing is ignored and does not change the result.
            return builder.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) { }

            }
        }
    }

    /**
     * Maps a nutrient name to an itemprop value by its lowercase prefix, with dotless ı folded to
     * i first so either spelling matches. The checks run in order, so the generic "ya" prefix
     * comes after "toplam ya" and "trans ya". Any name containing "eker" maps to sugar before
     * every prefix test. An empty or null name gives "".
     */
    private String getPropName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        String lowerName = name.toLowerCase().replaceAll("ı", "i");

        if (lowerName.contains("eker")) {
            return "sugar";
        } else if (lowerName.startsWith("enerji")) {
            return "calories";
        } else if (lowerName.startsWith("kalori")) {
            return "calories";
        } else if (lowerName.startsWith("karbonhidrat")) {
            return "carbohydrate";
        } else if (lowerName.startsWith("kolesterol")) {
            return "cholesterol";
        } else if (lowerName.startsWith("toplam ya")) {
            return "fat";
        } else if (lowerName.startsWith("lif")) {
            return "fiber";
        } else if (lowerName.startsWith("protein")) {
            return "protein";
        } else if (lowerName.startsWith("sodyum")) {
            return "sodium";
        } else if (lowerName.startsWith("doymu")) {
            return "saturatedFat";
        } else if (lowerName.startsWith("trans ya")) {
            return "transFat";
        } else if (lowerName.startsWith("doymam")) {
            return "unsaturatedFat";
        } else if (lowerName.startsWith("ya")) {
            return "fat";
        }

        // Names that match no rule are returned unchanged, with their original case.
        return name;
    }
}
