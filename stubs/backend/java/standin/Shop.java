/*
 * Stand-in for the core API's shop (part of the stand-in backend, see StandInApi): the catalog,
 * the customers and their basket, kept in memory and seeded from catalog.json. Every answer is
 * computed from the request and this state: prices and totals are summed from the catalog, the
 * coupon and the basket gift follow the catalog's rules, and amounts are sent as the app shows
 * them ("1.249,90 TL").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Shop {
    /** A basket line: a product, or a gift under its product (child), or the basket gift. */
    public static class Line {
        final int id;
        public int productId;
        int quantity;
        final int parentId;
        public final boolean basketGift;

        Line(int id, int productId, int quantity, int parentId, boolean basketGift) {
            this.id = id;
            this.productId = productId;
            this.quantity = quantity;
            this.parentId = parentId;
            this.basketGift = basketGift;
        }

        boolean child() {
            return parentId != 0;
        }
    }

    private final JsonObject seed;
    private JsonObject catalog;
    public final List<Line> basket = new ArrayList<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    String coupon;
    private int nextLineId;

    Shop(JsonObject catalog) {
        this.seed = catalog;
        reset();
    }

    void reset() {
        catalog = seed.deepCopy();
        basket.clear();
        sessions.clear();
        coupon = null;
        nextLineId = 1;
    }

    static String money(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(amount) + " TL";
    }

    JsonObject product(int id) {
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("Id").getAsInt() == id) {
                return product.getAsJsonObject();
            }
        }
        throw new StandInApi.Failure("Ürün bulunamadı.");
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        return object.has(key) ? object.get(key).getAsInt() : fallback;
    }

    private Line line(int id) {
        for (Line line : basket) {
            if (line.id == id) {
                return line;
            }
        }
        throw new StandInApi.Failure("Sepette böyle bir ürün yok.");
    }

    /* Totals */

    double subTotal() {
        double total = 0;
        for (Line line : basket) {
            if (!line.child() && !line.basketGift) {
                total += product(line.productId).get("Price").getAsDouble() * line.quantity;
            }
        }
        return total;
    }

    private JsonObject couponRule() {
        if (coupon == null) {
            return null;
        }
        for (JsonElement rule : catalog.getAsJsonArray("coupons")) {
            if (rule.getAsJsonObject().get("Code").getAsString().equalsIgnoreCase(coupon)) {
                return rule.getAsJsonObject();
            }
        }
        return null;
    }

    double discount() {
        JsonObject rule = couponRule();
        return rule == null ? 0 : rule.get("Discount").getAsDouble();
    }

    double shipping() {
        JsonObject shipping = catalog.getAsJsonObject("shipping");
        return subTotal() - discount() >= shipping.get("FreeAbove").getAsDouble() ? 0 : shipping.get("Fee").getAsDouble();
    }

    double paymentTotal() {
        return subTotal() - discount() + shipping();
    }

    int totalQuantity() {
        int quantity = 0;
        for (Line line : basket) {
            if (!line.child()) {
                quantity += line.quantity;
            }
        }
        return quantity;
    }

    /** Drops what the basket no longer qualifies for: a coupon under its minimum, the basket gift. */
    private void applyRules() {
        JsonObject rule = couponRule();
        if (rule != null && subTotal() < rule.get("MinimumTotal").getAsDouble()) {
            coupon = null;
        }
        if (subTotal() < basketOffer().get("MinimumTotal").getAsDouble()) {
            basket.removeIf(line -> line.basketGift);
        }
    }

    private JsonObject basketOffer() {
        return catalog.getAsJsonObject("basketOffer");
    }

    private JsonObject summary(String type, boolean visible, String title, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("ItemType", type);
        row.addProperty("IsVisible", visible);
        row.addProperty("Title", title);
        row.addProperty("Amount", amount);
        return row;
    }

    JsonObject orderTotals() {
        JsonObject totals = new JsonObject();
        totals.addProperty("SubTotal", money(subTotal()));
        totals.addProperty("OrderTotalDiscount", discount() > 0 ? "-" + money(discount()) : null);
        totals.addProperty("Shipping", money(shipping()));
        totals.addProperty("OrderTotal", money(paymentTotal()));
        totals.addProperty("PaymentTotal", money(paymentTotal()));
        JsonArray rows = new JsonArray();
        rows.add(summary("Subtotal", true, "ARA TOPLAM", money(subTotal())));
        rows.add(summary("Discount", discount() > 0, "KUPON İNDİRİMİ", "-" + money(discount())));
        rows.add(shipping() == 0
                ? summary("FreeShipping", true, "KARGO ÜCRETSİZ", money(catalog.getAsJsonObject("shipping").get("Fee").getAsDouble()))
                : summary("Shipping", true, "KARGO", money(shipping())));
        rows.add(summary("Total", true, "TOPLAM", money(paymentTotal())));
        totals.add("OrderTotalSummary", rows);
        return totals;
    }

    /* Basket as the app reads it */

    private JsonObject giftOffer(int giftId, int specialOfferId) {
        JsonObject gift = product(giftId);
        JsonObject offer = new JsonObject();
        offer.addProperty("Name", gift.get("Name").getAsString());
        offer.addProperty("ProductId", giftId);
        offer.addProperty("RequiredQuantity", 1);
        offer.addProperty("SpecialOfferId", specialOfferId);
        offer.addProperty("SpecialOfferProductVariantId", giftId);
        offer.addProperty("ProductVariantAttributeCombinationId", giftId);
        offer.addProperty("ProductVariantId", giftId);
        return offer;
    }

    private JsonObject productJson(int id) {
        JsonObject product = product(id);
        JsonObject json = new JsonObject();
        json.addProperty("Id", id);
        json.addProperty("Name", product.get("Name").getAsString());
        JsonObject variant = new JsonObject();
        variant.addProperty("Id", id);
        variant.addProperty("Name", product.get("Brand").getAsString());
        variant.addProperty("HasStock", true);
        JsonArray variants = new JsonArray();
        variants.add(variant);
        json.add("ProductVariants", variants);
        JsonArray pictures = new JsonArray();
        pictures.add(new JsonObject());
        json.add("ProductPictures", pictures);
        JsonArray gifts = new JsonArray();
        if (product.has("Gifts")) {
            for (JsonElement gift : product.getAsJsonArray("Gifts")) {
                gifts.add(giftOffer(gift.getAsInt(), id));
            }
        }
        json.add("ProductGifts", gifts);
        return json;
    }

    JsonObject cart() {
        applyRules();
        JsonObject cart = new JsonObject();
        JsonArray items = new JsonArray();
        List<Line> ordered = new ArrayList<>(basket);
        ordered.sort((a, b) -> Boolean.compare(a.basketGift, b.basketGift));
        for (Line line : ordered) {
            JsonObject product = product(line.productId);
            JsonObject item = new JsonObject();
            item.addProperty("Id", line.id);
            item.addProperty("Name", product.get("Name").getAsString());
            item.addProperty("Quantity", line.quantity);
            item.addProperty("ProductVariantId", line.productId);
            item.addProperty("VariantName", product.get("Brand").getAsString());
            boolean free = line.child() || line.basketGift;
            item.addProperty("SubTotal", free ? "HEDİYE" : money(product.get("Price").getAsDouble() * line.quantity));
            item.addProperty("SpecialOfferId", line.basketGift ? basketOffer().get("SpecialOfferId").getAsInt() : 0);
            item.addProperty("SpecialOfferParentId", line.parentId);
            item.addProperty("IsCartSpecialOffer", line.basketGift);
            item.addProperty("IsSpecialOfferItem", free);
            item.addProperty("IsChildItem", line.child());
            item.add("Product", productJson(line.productId));
            items.add(item);
        }
        cart.add("ShoppingCartItems", items);
        JsonObject offer = basketOffer();
        boolean eligible = !basket.isEmpty() && subTotal() >= offer.get("MinimumTotal").getAsDouble();
        JsonArray offers = new JsonArray();
        if (eligible) {
            for (JsonElement gift : offer.getAsJsonArray("Gifts")) {
                offers.add(giftOffer(gift.getAsInt(), offer.get("SpecialOfferId").getAsInt()));
            }
        }
        cart.add("AvailableBasketSpecialOffers", offers);
        cart.addProperty("IsBasketNeedSpecialOfferSelection", eligible);
        cart.addProperty("IsBasketSpecialOfferSelected", basket.stream().anyMatch(line -> line.basketGift));
        cart.addProperty("MinimumPriceForBasketOffer", offer.get("MinimumTotal").getAsDouble());
        cart.addProperty("IsOnlyCampaignProduct", true);
        cart.addProperty("AvailableBasketSpecialOfferName", offer.get("Name").getAsString());
        cart.addProperty("ShowDiscountBox", true);
        cart.addProperty("CurrentDiscountCode", coupon);
        cart.addProperty("ShowClearCartButton", !basket.isEmpty());
        cart.add("OrderTotals", orderTotals());
        return cart;
    }

    /* Basket changes */

    void addToCart(int productId, int quantity) {
        JsonObject product = product(productId);
        for (Line line : basket) {
            if (line.productId == productId && !line.child() && !line.basketGift) {
                setQuantity(line, line.quantity + quantity);
                return;
            }
        }
        Line line = new Line(nextLineId++, productId, 0, 0, false);
        basket.add(line);
        setQuantity(line, quantity);
        if (product.has("Gifts")) {
            basket.add(new Line(nextLineId++, product.getAsJsonArray("Gifts").get(0).getAsInt(), 1, line.id, false));
        }
    }

    /** Sets a line's quantity, capped at the product's maximum (the answer warns when capped). */
    private void setQuantity(Line line, int quantity) {
        int max = intOf(product(line.productId), "MaxQuantity", 10);
        if (quantity > max) {
            StandInApi.warn("Bu üründen en fazla " + max + " adet alabilirsiniz.");
            quantity = max;
        }
        if (quantity < 1) {
            throw new StandInApi.Failure("Adet en az 1 olmalıdır.");
        }
        line.quantity = quantity;
    }

    void register(Map<String, StandInApi.Handler> routes) {
        routes.put("GET ShoppingCart/GetCart", request -> cart());
        routes.put("GET ShoppingCart/GetCartItemsCount", request -> new JsonPrimitive(totalQuantity()));
        routes.put("POST ShoppingCart/AddProductToCart", request -> {
            addToCart(request.intParam("productId"), Math.max(1, request.intParam("quantity")));
            return cart();
        });
        routes.put("POST ShoppingCart/RemoveFromCart", request -> {
            Line line = line(request.intParam("cartItemId"));
            basket.removeIf(other -> other == line || other.parentId == line.id);
            return cart();
        });
        routes.put("POST ShoppingCart/UpdateCart", request -> {
            setQuantity(line(request.intParam("cartItemId")), request.intParam("qty"));
            return cart();
        });
        routes.put("POST ShoppingCart/UpdateProductGift", request -> {
            Line gift = line(request.intParam("cartItemId"));
            int choice = request.intParam("productVariantAttributeCombinationId");
            JsonObject parent = product(line(gift.parentId).productId);
            boolean offered = false;
            for (JsonElement id : parent.getAsJsonArray("Gifts")) {
                offered |= id.getAsInt() == choice;
            }
            if (!offered) {
                throw new StandInApi.Failure("Bu hediye bu ürünle verilmiyor.");
            }
            gift.productId = choice;
            return null;
        });
        routes.put("GET ShoppingCart/GetBasketOfferProducts", request -> {
            JsonObject offer = basketOffer();
            JsonObject group = new JsonObject();
            group.addProperty("Name", offer.get("Name").getAsString());
            group.addProperty("MinimumAmount", money(offer.get("MinimumTotal").getAsDouble()));
            group.addProperty("IsForSale", false);
            JsonArray products = new JsonArray();
            for (JsonElement gift : offer.getAsJsonArray("Gifts")) {
                products.add(giftOffer(gift.getAsInt(), offer.get("SpecialOfferId").getAsInt()));
            }
            group.add("OfferProducts", products);
            JsonArray groups = new JsonArray();
            groups.add(group);
            return groups;
        });
        routes.put("POST ShoppingCart/AddBasketSpecialOffer", request -> {
            JsonObject offer = basketOffer();
            if (subTotal() < offer.get("MinimumTotal").getAsDouble()) {
                throw new StandInApi.Failure("Sepet hediyesi için sepetiniz " + money(offer.get("MinimumTotal").getAsDouble()) + " üzerinde olmalıdır.");
            }
            int giftId = request.intParam("productVariantAttributeCombinationId");
            if (!offer.getAsJsonArray("Gifts").contains(new JsonPrimitive(giftId))) {
                throw new StandInApi.Failure("Bu hediye kampanyada yok.");
            }
            basket.removeIf(line -> line.basketGift);
            basket.add(new Line(nextLineId++, giftId, 1, 0, true));
            return cart();
        });
        routes.put("POST ShoppingCart/ApplyDiscountCode", request -> {
            String code = request.param("code");
            String previous = coupon;
            coupon = code;
            JsonObject rule = couponRule();
            if (rule == null) {
                coupon = previous;
                throw new StandInApi.Failure("Girdiğiniz kupon kodu geçersizdir.");
            }
            if (subTotal() < rule.get("MinimumTotal").getAsDouble()) {
                coupon = previous;
                throw new StandInApi.Failure("Bu kupon " + money(rule.get("MinimumTotal").getAsDouble()) + " ve üzeri siparişlerde geçerlidir.");
            }
            return cart();
        });
        routes.put("POST ShoppingCart/RemoveDiscountCode", request -> {
            coupon = null;
            return cart();
        });
        routes.put("POST ShoppingCart/ClearCart", request -> {
            basket.clear();
            coupon = null;
            return new JsonPrimitive(true);
        });
        routes.put("GET ShoppingCart/GetBestSellers", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : catalog.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.has("BestSeller")) {
                    JsonObject light = new JsonObject();
                    light.addProperty("Id", product.get("Id").getAsInt());
                    light.addProperty("Name", product.get("Name").getAsString());
                    light.addProperty("Price", money(product.get("Price").getAsDouble()));
                    light.addProperty("OldPrice", money(product.get("OldPrice").getAsDouble()));
                    list.add(light);
                }
            }
            return list;
        });
        routes.put("POST Auth/SignIn", request -> {
            JsonObject body = request.json();
            for (JsonElement element : catalog.getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                if (customer.get("Email").getAsString().equalsIgnoreCase(body.get("Email").getAsString())
                        && customer.get("Password").getAsString().equals(body.get("Password").getAsString())) {
                    String token = "oturum-" + customer.get("Id").getAsInt();
                    sessions.put(token, customer);
                    JsonObject user = customer.deepCopy();
                    user.remove("Password");
                    user.addProperty("Token", token);
                    return user;
                }
            }
            throw new StandInApi.Failure("E-posta adresiniz veya şifreniz hatalı.");
        });
        routes.put("GET Auth/GetCustomer", request -> {
            JsonObject user = customer(request).deepCopy();
            user.remove("Password");
            return user;
        });
    }

    /** The signed-in customer of the request's token. */
    JsonObject customer(StandInApi.Request request) {
        JsonObject customer = sessions.get(request.header("authorization-token"));
        if (customer == null) {
            throw new StandInApi.Failure("Lütfen giriş yapın.");
        }
        return customer;
    }
}
