/*
 * Stand-in for the core API's product side (part of the stand-in backend, see StandInApi and
 * Shop): a product's detail with its variants, label, recommendations and "buy together" set,
 * favourites, stock reminders, reviews with helpful votes, and the adds to the basket that the
 * product screen makes (a variant, a variant with a chosen gift, a set with its chosen products).
 * Everything is computed from catalog.json and the requests.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Products {
    private final Shop shop;
    /** Favourite product ids and stock reminders, by customer id; helpful votes by review id. */
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, Set<Integer>> reminders = new HashMap<>();
    private final Map<Integer, int[]> votes = new HashMap<>();

    Products(Shop shop) {
        this.shop = shop;
    }

    void reset() {
        favourites.clear();
        reminders.clear();
        votes.clear();
    }

    /* Variants: a product without its own list sells as one standard variant with its own id. */

    List<JsonObject> variants(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        int id = product.get("Id").getAsInt();
        if (product.has("Variants")) {
            for (JsonElement variant : product.getAsJsonArray("Variants")) {
                list.add(variant.getAsJsonObject());
            }
        } else {
            JsonObject variant = new JsonObject();
            variant.addProperty("Id", id);
            variant.addProperty("ErpCode", "SKU-" + id);
            variant.addProperty("OptionValue", "Standart");
            list.add(variant);
        }
        return list;
    }

    private JsonObject variant(JsonObject product, int variantId) {
        for (JsonObject variant : variants(product)) {
            if (variant.get("Id").getAsInt() == variantId) {
                return variant;
            }
        }
        throw new StandInApi.Failure("Ürün seçeneği bulunamadı.");
    }

    private JsonObject variantBySku(JsonObject product, String sku) {
        for (JsonObject variant : variants(product)) {
            if (variant.get("ErpCode").getAsString().equals(sku)) {
                return variant;
            }
        }
        throw new StandInApi.Failure("Ürün seçeneği bulunamadı.");
    }

    int defaultVariantId(JsonObject product) {
        for (JsonObject variant : variants(product)) {
            if (variant.has("IsDefault")) {
                return variant.get("Id").getAsInt();
            }
        }
        return variants(product).get(0).get("Id").getAsInt();
    }

    private static double number(JsonObject object, String key, JsonObject fallback) {
        return (object.has(key) ? object : fallback).get(key).getAsDouble();
    }

    double price(JsonObject product, int variantId) {
        return number(variant(product, variantId), "Price", product);
    }

    String variantName(JsonObject product, int variantId) {
        return product.has("Variants") ? variant(product, variantId).get("OptionValue").getAsString() : product.get("Brand").getAsString();
    }

    private static boolean inStock(JsonObject variant) {
        return !variant.has("HasStock") || variant.get("HasStock").getAsBoolean();
    }

    /* The product as its detail screen reads it */

    private static JsonObject value(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty("Name", name);
        object.addProperty("Value", value);
        return object;
    }

    private static JsonObject specification(int id, String group, String name) {
        JsonObject object = new JsonObject();
        object.addProperty("Id", id);
        object.addProperty("GroupName", group);
        object.addProperty("Name", name);
        object.addProperty("LinkedValue", name);
        return object;
    }

    private JsonArray reviews(JsonObject product) {
        return product.has("Reviews") ? product.getAsJsonArray("Reviews") : new JsonArray();
    }

    JsonObject detail(int id, boolean withChildren) {
        JsonObject product = shop.product(id);
        JsonObject json = new JsonObject();
        json.addProperty("Id", id);
        json.addProperty("Name", product.get("Name").getAsString());
        json.addProperty("IsPublished", !product.has("Gift"));
        json.addProperty("Url", "https://www.example.com/urun/" + id);
        json.addProperty("FullDescription", product.has("Description") ? product.get("Description").getAsString() : null);
        json.addProperty("BoughtCount", product.has("BoughtCount") ? product.get("BoughtCount").getAsInt() : 0);
        int favouriteCount = 0;
        for (Set<Integer> set : favourites.values()) {
            favouriteCount += set.contains(id) ? 1 : 0;
        }
        json.addProperty("FavouriteCount", favouriteCount);
        json.addProperty("ProductCommentCount", reviews(product).size());
        JsonArray variants = new JsonArray();
        JsonArray pictures = new JsonArray();
        boolean variantPrices = false;
        int order = 0;
        for (JsonObject source : variants(product)) {
            JsonObject variant = new JsonObject();
            int variantId = source.get("Id").getAsInt();
            double price = number(source, "Price", product);
            double oldPrice = number(source, "OldPrice", product);
            variantPrices |= price != product.get("Price").getAsDouble();
            variant.addProperty("Id", variantId);
            variant.addProperty("ErpCode", source.get("ErpCode").getAsString());
            variant.addProperty("OptionGroup", "Aroma");
            variant.addProperty("OptionValue", source.get("OptionValue").getAsString());
            variant.addProperty("Price", price);
            variant.addProperty("OldPrice", oldPrice);
            variant.addProperty("DiscountPercentage", oldPrice > price ? Math.round((oldPrice - price) / oldPrice * 100) : 0);
            variant.addProperty("HasStock", inStock(source));
            variant.addProperty("HasStockText", inStock(source) ? "Stokta" : "Tükendi");
            variant.addProperty("IsDefault", source.has("IsDefault"));
            variant.addProperty("MaximumQuantity", product.has("MaxQuantity") ? product.get("MaxQuantity").getAsInt() : 10);
            variant.addProperty("CrossSellQuantity", 1);
            variant.addProperty("AttributeValueId", variantId);
            variant.addProperty("LastUsageDate", product.has("Expiry") ? product.get("Expiry").getAsString() : null);
            variant.addProperty("MoneyOrderRatio", 3);
            variant.addProperty("MoneyOrderPrice", Math.round(price * 0.97 * 100) / 100.0);
            variants.add(variant);
            JsonObject picture = new JsonObject();
            picture.addProperty("ThumbSize", "https://img.example.com/" + variantId + ".jpg");
            picture.addProperty("DisplayOrder", order++);
            picture.addProperty("ProductVariantAttributeCombinationId", variantId);
            pictures.add(picture);
        }
        json.addProperty("HasProductVariantPrice", variantPrices);
        json.add("ProductVariants", variants);
        json.add("ProductPictures", pictures);
        JsonArray gifts = new JsonArray();
        if (product.has("Gifts")) {
            for (JsonElement gift : product.getAsJsonArray("Gifts")) {
                JsonObject offer = new JsonObject();
                offer.addProperty("Name", shop.product(gift.getAsInt()).get("Name").getAsString());
                offer.addProperty("ProductId", gift.getAsInt());
                offer.addProperty("RequiredQuantity", 1);
                offer.addProperty("SpecialOfferId", id);
                offer.addProperty("SpecialOfferProductVariantId", gift.getAsInt());
                offer.addProperty("ProductVariantAttributeCombinationId", gift.getAsInt());
                gifts.add(offer);
            }
        }
        json.add("ProductGifts", gifts);
        JsonArray specifications = new JsonArray();
        specifications.add(specification(product.has("BrandId") ? product.get("BrandId").getAsInt() : 0, "Marka", product.get("Brand").getAsString()));
        if (product.has("Servings")) {
            specifications.add(specification(0, "Servis Sayısı", product.get("Servings").getAsString()));
            specifications.add(specification(0, "Porsiyon Sayısı", product.get("Servings").getAsString()));
        }
        json.add("ProductSpecifications", specifications);
        JsonArray notIncluded = new JsonArray();
        if (product.has("DoesNotInclude")) {
            for (JsonElement name : product.getAsJsonArray("DoesNotInclude")) {
                notIncluded.add(specification(0, "İçermez", name.getAsString()));
            }
        }
        json.add("ProductSpecificationsDoesNotInclude", notIncluded);
        JsonArray categories = new JsonArray();
        JsonObject category = new JsonObject();
        category.addProperty("Id", product.get("CategoryId").getAsInt());
        categories.add(category);
        json.add("ProductCategories", categories);
        if (product.has("Usage")) {
            JsonArray usage = product.getAsJsonArray("Usage");
            json.add("Usage_Starter", value("Başlangıç", usage.get(0).getAsString()));
            json.add("Usage_Midlevel", value("Orta Seviye", usage.get(1).getAsString()));
            json.add("Usage_Professional", value("Profesyonel", usage.get(2).getAsString()));
        }
        json.add("Comments_TheGoods", value("Pozitif", product.has("Goods") ? product.get("Goods").getAsString() : ""));
        json.add("Comments_TheBads", value("Negatif", product.has("Bads") ? product.get("Bads").getAsString() : ""));
        JsonArray rates = product.has("Rates") ? product.getAsJsonArray("Rates") : new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonArray rate = i < rates.size() ? rates.get(i).getAsJsonArray() : null;
            json.add("Rate_" + (i + 1), rate == null ? value("", "0") : value(rate.get(0).getAsString(), rate.get(1).getAsString()));
        }
        json.add("Rate_General", value("Genel", product.has("Rate") ? product.get("Rate").getAsString() : "0"));
        json.add("LastUsageDate", value("SKT", product.has("Expiry") ? product.get("Expiry").getAsString() : null));
        json.addProperty("IsCombination", product.has("Children"));
        if (product.has("Children") && withChildren) {
            JsonArray children = new JsonArray();
            for (JsonElement child : product.getAsJsonArray("Children")) {
                children.add(detail(child.getAsInt(), false));
            }
            json.add("ChildProducts", children);
        }
        return json;
    }

    private JsonArray details(JsonObject product, String key) {
        JsonArray list = new JsonArray();
        if (product.has(key)) {
            for (JsonElement id : product.getAsJsonArray(key)) {
                list.add(detail(id.getAsInt(), false));
            }
        }
        return list;
    }

    /** The "buy together" set offered with a product: its products, each with its variants. */
    private JsonElement relatedCombination(JsonObject product) {
        if (!product.has("BuyTogether")) {
            return JsonNull.INSTANCE;
        }
        JsonObject set = shop.product(product.get("BuyTogether").getAsInt());
        JsonObject json = new JsonObject();
        json.addProperty("Sku", variants(set).get(0).get("ErpCode").getAsString());
        json.addProperty("CombinationProductId", set.get("Id").getAsInt());
        json.addProperty("WidgetTitle", set.get("Name").getAsString());
        json.addProperty("StockQuantity", 10);
        json.addProperty("Price", set.get("Price").getAsDouble());
        json.addProperty("OldPrice", set.get("OldPrice").getAsDouble());
        JsonArray children = new JsonArray();
        for (JsonElement childId : set.getAsJsonArray("Children")) {
            JsonObject child = shop.product(childId.getAsInt());
            JsonObject entry = new JsonObject();
            entry.addProperty("ProductId2", childId.getAsInt());
            entry.addProperty("Title", child.get("Name").getAsString());
            entry.addProperty("ThumbSizeImageUrl", "https://img.example.com/" + childId.getAsInt() + ".jpg");
            entry.addProperty("Price", child.get("Price").getAsDouble());
            entry.addProperty("OldPrice", child.get("OldPrice").getAsDouble());
            entry.addProperty("Quantity", 1);
            JsonArray combinations = new JsonArray();
            for (JsonObject variant : variants(child)) {
                if (inStock(variant)) {
                    JsonObject combination = new JsonObject();
                    combination.addProperty("ErpCode", variant.get("ErpCode").getAsString());
                    combination.addProperty("OptionGroup", "Aroma");
                    combination.addProperty("OptionValue", variant.get("OptionValue").getAsString());
                    combinations.add(combination);
                }
            }
            entry.add("Combinations", combinations);
            children.add(entry);
        }
        json.add("ChildProducts", children);
        return json;
    }

    private Set<Integer> favourites(StandInApi.Request request) {
        return favourites.computeIfAbsent(shop.customer(request).get("Id").getAsInt(), id -> new HashSet<>());
    }

    /** Adds a variant (by its code) of a product, refusing one out of stock. */
    private JsonObject addVariant(StandInApi.Request request, int giftId) {
        JsonObject product = shop.product(request.intParam("productId"));
        JsonObject variant = variantBySku(product, request.param("sku"));
        if (!inStock(variant)) {
            throw new StandInApi.Failure("Bu ürün stokta yok.");
        }
        shop.addToCart(product.get("Id").getAsInt(), variant.get("Id").getAsInt(), Math.max(1, request.intParam("quantity")), giftId, null);
        return shop.cart();
    }

    void register(Map<String, StandInApi.Handler> routes) {
        routes.put("GET Product/GetProduct", request -> detail(request.intParam("productId"), true));
        routes.put("GET Product/GetProductUsageAndIngredient", request -> {
            JsonObject product = shop.product(request.intParam("productId"));
            return product.has("Label") ? product.get("Label") : JsonNull.INSTANCE;
        });
        routes.put("GET Product/GetRecommendations", request -> {
            JsonObject product = shop.product(request.intParam("productId"));
            JsonObject json = new JsonObject();
            json.add("RelatedProducts", details(product, "Related"));
            json.add("AlsoBoughtProducts", details(product, "AlsoBought"));
            json.add("OtherSizesForProduct", details(product, "OtherSizes"));
            return json;
        });
        routes.put("GET Product/GetRelatedCombination", request -> relatedCombination(shop.product(request.intParam("productId"))));
        routes.put("GET Product/IsFavorite", request -> new JsonPrimitive(favourites(request).contains(request.intParam("productId"))));
        routes.put("POST Product/AddFavorite", request -> {
            favourites(request).add(shop.product(request.intParam("productId")).get("Id").getAsInt());
            return new JsonPrimitive("Ürün favorilerinize eklendi.");
        });
        routes.put("POST Product/DeleteFavorite", request -> {
            favourites(request).remove(request.intParam("productId"));
            return new JsonPrimitive("Ürün favorilerinizden çıkarıldı.");
        });
        routes.put("POST Product/AddStockReminder", request -> {
            int customerId = shop.customer(request).get("Id").getAsInt();
            reminders.computeIfAbsent(customerId, id -> new HashSet<>()).add(request.intParam("productVariantId"));
            return new JsonPrimitive("Ürün stoğa girdiğinde size haber vereceğiz.");
        });
        routes.put("GET Product/GetProductReviews", request -> {
            JsonArray all = reviews(shop.product(request.intParam("productId")));
            JsonArray page = new JsonArray();
            int offset = request.intParam("offset");
            for (int i = offset; i < Math.min(all.size(), offset + request.intParam("limit")); i++) {
                JsonObject review = all.get(i).getAsJsonObject().deepCopy();
                int[] count = votes.getOrDefault(review.get("Id").getAsInt(), new int[2]);
                review.addProperty("HelpfulYesTotal", count[0]);
                review.addProperty("HelpfulNoTotal", count[1]);
                page.add(review);
            }
            return page;
        });
        routes.put("POST Product/MarkReviewHelpful", request -> {
            int[] count = votes.computeIfAbsent(request.intParam("reviewId"), id -> new int[2]);
            count["true".equals(request.param("helpful")) ? 0 : 1]++;
            return JsonNull.INSTANCE;
        });
        routes.put("POST ShoppingCart/AddProductToCart", request -> {
            if (request.param("sku") == null) {
                shop.addToCart(request.intParam("productId"), Math.max(1, request.intParam("quantity")));
                return shop.cart();
            }
            return addVariant(request, 0);
        });
        routes.put("POST ShoppingCart/AddSpecialOfferProductToCart", request -> {
            int giftId = request.intParam("productVariantAttributeCombinationId");
            if (!shop.product(request.intParam("productId")).getAsJsonArray("Gifts").contains(new JsonPrimitive(giftId))) {
                throw new StandInApi.Failure("Bu hediye bu ürünle verilmiyor.");
            }
            return addVariant(request, giftId);
        });
        routes.put("POST ShoppingCart/AddCombinationProductToCart", request -> {
            JsonObject body = request.json();
            JsonObject set = shop.product(body.get("ProductId").getAsInt());
            if (!set.has("Children")) {
                throw new StandInApi.Failure("Bu ürün bir set değil.");
            }
            List<String> chosen = new ArrayList<>();
            for (JsonElement childId : set.getAsJsonArray("Children")) {
                String pick = null;
                for (JsonElement line : body.getAsJsonArray("ChildList")) {
                    JsonObject child = line.getAsJsonObject();
                    if (child.get("ProductId").getAsInt() == childId.getAsInt()) {
                        pick = variantBySku(shop.product(childId.getAsInt()), child.get("Sku").getAsString()).get("OptionValue").getAsString();
                    }
                }
                if (pick == null) {
                    throw new StandInApi.Failure("Lütfen setteki her ürün için seçim yapınız.");
                }
                chosen.add(pick);
            }
            shop.addToCart(set.get("Id").getAsInt(), defaultVariantId(set), Math.max(1, body.get("Quantity").getAsInt()), 0, String.join(" + ", chosen));
            return shop.cart();
        });
    }
}
