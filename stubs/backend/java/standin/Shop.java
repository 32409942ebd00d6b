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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Shop {
    private static final DateTimeFormatter TOKEN_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /** A basket line: a product, or a gift under its product (child), or the basket gift. */
    public static class Line {
        final int id;
        public int productId;
        int quantity;
        final int parentId;
        public final boolean basketGift;
        /** The variant bought (the product itself when it has no variants), and for a set what its products are. */
        public int variantId;
        public String note;

        Line(int id, int productId, int quantity, int parentId, boolean basketGift) {
            this.id = id;
            this.productId = productId;
            this.variantId = productId;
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
    /** The delivery chosen at the address step (a shipping method, or a same-day slot). */
    public JsonObject delivery;
    /** The codes "sent" to confirm addresses, by address id (what the customer reads in the SMS). */
    private final Map<Integer, String> sentCodes = new HashMap<>();
    private int nextAddressId;
    /** The payment method chosen at the payment step; its fee or discount enters the totals. */
    private JsonObject paymentMethod;
    private int shippingAddressId;
    private int billingAddressId;
    /** The orders made, and the 3-D Secure payments started and not yet confirmed, by order id. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** The customers' earlier orders, from the data file. */
    private final List<JsonObject> pastOrders = new ArrayList<>();
    /** The 3-D Secure payments awaiting the bank: their order note and number of installments. */
    private final Map<Integer, String[]> pending3d = new HashMap<>();
    private int nextOrderId;
    /** Where the shop answers (the 3-D Secure page's form leads back under it). */
    String baseUrl = "";
    /** The product detail's side: variants, favourites, reviews, sets. */
    final Products products = new Products(this);
    /** Search, its filters and sort options, barcodes, the sister store. */
    final Search search = new Search(this);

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
        delivery = null;
        sentCodes.clear();
        nextAddressId = 100;
        paymentMethod = null;
        orders.clear();
        pastOrders.clear();
        for (JsonElement seed : catalog.getAsJsonArray("orders")) {
            pastOrders.add(pastOrder(seed.getAsJsonObject()));
        }
        pending3d.clear();
        nextOrderId = 1000;
        products.reset();
    }

    static String money(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(amount) + " TL";
    }

    /** A list of the catalog ("products", "otherStore", ...). */
    JsonArray list(String key) {
        return catalog.getAsJsonArray(key);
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
                total += price(line) * line.quantity;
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
        if (delivery != null && delivery.has("Fee")) {
            return delivery.get("Fee").getAsDouble();
        }
        return standardShipping();
    }

    double paymentFee() {
        return paymentMethod != null && paymentMethod.has("Fee") ? paymentMethod.get("Fee").getAsDouble() : 0;
    }

    double paymentDiscount() {
        double rate = paymentMethod != null && paymentMethod.has("DiscountRate") ? paymentMethod.get("DiscountRate").getAsDouble() : 0;
        return Math.round((subTotal() - discount()) * rate * 100) / 100.0;
    }

    double paymentTotal() {
        return subTotal() - discount() + shipping() + paymentFee() - paymentDiscount();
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
        totals.addProperty("PaymentMethodAdditionalFee", paymentFee() > 0 ? money(paymentFee()) : null);
        totals.addProperty("PaymentDiscount", paymentDiscount() > 0 ? "-" + money(paymentDiscount()) : null);
        JsonArray rows = new JsonArray();
        rows.add(summary("Subtotal", true, "ARA TOPLAM", money(subTotal())));
        rows.add(summary("Discount", discount() > 0, "KUPON İNDİRİMİ", "-" + money(discount())));
        rows.add(shipping() == 0
                ? summary("FreeShipping", true, "KARGO ÜCRETSİZ", money(catalog.getAsJsonObject("shipping").get("Fee").getAsDouble()))
                : summary("Shipping", true, "KARGO", money(shipping())));
        rows.add(summary("PaymentFee", paymentFee() > 0, "ÖDEME HİZMET BEDELİ", money(paymentFee())));
        rows.add(summary("PaymentDiscount", paymentDiscount() > 0, "HAVALE İNDİRİMİ", "-" + money(paymentDiscount())));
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
        JsonObject picture = new JsonObject();
        picture.addProperty("IconSize", "https://img.example.com/" + id + ".jpg");
        pictures.add(picture);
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
            item.addProperty("ProductVariantId", line.variantId);
            item.addProperty("VariantName", line.note != null ? line.note : products.variantName(product, line.variantId));
            boolean free = line.child() || line.basketGift;
            item.addProperty("SubTotal", free ? "HEDİYE" : money(price(line) * line.quantity));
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
        addToCart(productId, products.defaultVariantId(product(productId)), quantity, 0, null);
    }

    /** Adds a variant (a set with its note), with the given gift or the product's first one. */
    void addToCart(int productId, int variantId, int quantity, int giftId, String note) {
        JsonObject product = product(productId);
        for (Line line : basket) {
            if (line.productId == productId && line.variantId == variantId && java.util.Objects.equals(line.note, note)
                    && !line.child() && !line.basketGift) {
                setQuantity(line, line.quantity + quantity);
                return;
            }
        }
        Line line = new Line(nextLineId++, productId, 0, 0, false);
        line.variantId = variantId;
        line.note = note;
        basket.add(line);
        setQuantity(line, quantity);
        if (product.has("Gifts")) {
            basket.add(new Line(nextLineId++, giftId != 0 ? giftId : product.getAsJsonArray("Gifts").get(0).getAsInt(), 1, line.id, false));
        }
    }

    double price(Line line) {
        return products.price(product(line.productId), line.variantId);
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
        registerAddressStep(routes);
        registerPaymentStep(routes);
        products.register(routes);
        search.register(routes);
        routes.put("GET ShoppingCart/GetCart", request -> cart());
        routes.put("GET ShoppingCart/GetCartItemsCount", request -> new JsonPrimitive(totalQuantity()));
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
                    JsonObject user = withoutPassword(customer);
                    user.addProperty("Token", token);
                    user.addProperty("CreateTokenTime", LocalDateTime.now().format(TOKEN_TIME));
                    return user;
                }
            }
            throw new StandInApi.Failure("E-posta adresiniz veya şifreniz hatalı.");
        });
        routes.put("POST Auth/Register", request -> {
            String email = request.param("Email");
            for (JsonElement element : catalog.getAsJsonArray("customers")) {
                if (element.getAsJsonObject().get("Email").getAsString().equalsIgnoreCase(email)) {
                    throw new StandInApi.Failure("Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.");
                }
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("Id", 100 + catalog.getAsJsonArray("customers").size());
            customer.addProperty("Email", email);
            customer.addProperty("Password", request.param("Password"));
            customer.addProperty("FirstName", request.param("FirstName"));
            customer.addProperty("LastName", request.param("LastName"));
            customer.addProperty("Gender", request.param("Gender"));
            customer.add("Attributes", new JsonArray());
            customer.add("Addresses", new JsonArray());
            customer.add("CreditCards", new JsonArray());
            catalog.getAsJsonArray("customers").add(customer);
            String token = "oturum-" + customer.get("Id").getAsInt();
            sessions.put(token, customer);
            JsonObject user = withoutPassword(customer);
            user.addProperty("Token", token);
            return user;
        });
        routes.put("GET Auth/PasswordRecoveryConfirm", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Confirmed", resetCustomer(request) != null);
            return answer;
        });
        routes.put("POST Auth/RecoverPassword", request -> {
            JsonObject customer = resetCustomer(request);
            if (customer == null) {
                throw new StandInApi.Failure("Şifre yenileme bağlantısı geçersiz.");
            }
            customer.addProperty("Password", request.param("newPassword"));
            customer.remove("PasswordReset");
            JsonObject answer = new JsonObject();
            answer.addProperty("PasswordHasBeenChanged", true);
            return answer;
        });
        routes.put("POST Auth/GetToken", request -> {
            JsonObject guest = new JsonObject();
            guest.addProperty("Token", "misafir-" + sessions.size());
            return guest;
        });
        routes.put("GET Auth/GetCustomer", request -> {
            return withoutPassword(customer(request));
        });
    }

    /** The code sent for an address, as the customer would read it in the SMS. */
    public String sentCode(int addressId) {
        return sentCodes.get(addressId);
    }

    private JsonObject address(JsonObject customer, int id) {
        for (JsonElement address : customer.getAsJsonArray("Addresses")) {
            if (address.getAsJsonObject().get("Id").getAsInt() == id) {
                return address.getAsJsonObject();
            }
        }
        throw new StandInApi.Failure("Adres bulunamadı.");
    }

    /** The delivery choices for the chosen addresses: same-day slots only within its cities. */
    private JsonObject shippingMethods(JsonObject shippingAddress) {
        JsonObject shipping = catalog.getAsJsonObject("shipping");
        JsonObject answer = new JsonObject();
        JsonArray methods = new JsonArray();
        for (JsonElement element : shipping.getAsJsonArray("Methods")) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            method.addProperty("Fee", method.has("Fee") ? money(method.get("Fee").getAsDouble()) : money(standardShipping()));
            methods.add(method);
        }
        answer.add("ShippingMethods", methods);
        JsonObject sameDay = shipping.getAsJsonObject("SameDay");
        if (sameDay.getAsJsonArray("CityIds").contains(shippingAddress.get("CityId"))) {
            JsonObject agt = new JsonObject();
            agt.addProperty("AgtPrice", sameDay.get("Fee").getAsDouble());
            agt.add("AgtDailySlots", sameDaySlots());
            answer.add("Agt", agt);
        }
        return answer;
    }

    private double standardShipping() {
        JsonObject shipping = catalog.getAsJsonObject("shipping");
        return subTotal() - discount() >= shipping.get("FreeAbove").getAsDouble() ? 0 : shipping.get("Fee").getAsDouble();
    }

    /** Today and tomorrow, each with the catalog's time slots; ids are day * 10 + slot. */
    private JsonArray sameDaySlots() {
        JsonObject sameDay = catalog.getAsJsonObject("shipping").getAsJsonObject("SameDay");
        JsonArray days = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int day = 0; day < 2; day++) {
            java.time.LocalDate date = today.plusDays(day);
            JsonObject json = new JsonObject();
            json.addProperty("FriendlyDayName", day == 0 ? "Bugün" : "Yarın");
            json.addProperty("FriendlyDate", date.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            json.addProperty("Available", true);
            json.addProperty("Active", true);
            JsonArray slots = new JsonArray();
            JsonArray catalogSlots = sameDay.getAsJsonArray("Slots");
            for (int i = 0; i < catalogSlots.size(); i++) {
                JsonObject slot = catalogSlots.get(i).getAsJsonObject();
                JsonObject model = new JsonObject();
                model.addProperty("Id", (day + 1) * 10 + i);
                model.addProperty("DeliveryId", (day + 1) * 100 + i);
                model.addProperty("DisplayName", slot.get("Name").getAsString());
                model.addProperty("DeliveryDate", date + "T" + String.format("%02d", slot.get("Hour").getAsInt()) + ":00:00");
                model.addProperty("Active", slot.get("Active").getAsBoolean());
                model.addProperty("Available", slot.get("Active").getAsBoolean());
                model.addProperty("Message", slot.has("Message") ? slot.get("Message").getAsString()
                        : "Siparişiniz " + slot.get("Name").getAsString() + " arasında teslim edilir.");
                model.addProperty("ShippingMethodOption", sameDay.get("ShippingMethodOption").getAsString());
                slots.add(model);
            }
            json.add("AgtSlotModels", slots);
            days.add(json);
        }
        return days;
    }

    private JsonObject delivery(JsonObject dto) {
        JsonObject shipping = catalog.getAsJsonObject("shipping");
        String option = dto.has("ShippingMethodOption") && !dto.get("ShippingMethodOption").isJsonNull()
                ? dto.get("ShippingMethodOption").getAsString() : "";
        for (JsonElement method : shipping.getAsJsonArray("Methods")) {
            if (method.getAsJsonObject().get("ShippingMethodOption").getAsString().equals(option)) {
                return method.getAsJsonObject();
            }
        }
        JsonObject sameDay = shipping.getAsJsonObject("SameDay");
        if (sameDay.get("ShippingMethodOption").getAsString().equals(option)) {
            for (JsonElement day : sameDaySlots()) {
                for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("AgtSlotModels")) {
                    JsonObject model = slot.getAsJsonObject();
                    if (dto.has("Id") && model.get("Id").getAsInt() == dto.get("Id").getAsInt()) {
                        if (!model.get("Active").getAsBoolean()) {
                            throw new StandInApi.Failure(model.get("Message").getAsString());
                        }
                        JsonObject chosen = model.deepCopy();
                        chosen.addProperty("Fee", sameDay.get("Fee").getAsDouble());
                        return chosen;
                    }
                }
            }
        }
        throw new StandInApi.Failure("Geçersiz teslimat seçimi.");
    }

    private String collectionName(String list, int id) {
        for (JsonElement city : catalog.getAsJsonArray("cities")) {
            JsonObject c = city.getAsJsonObject();
            if (list.equals("city") && c.get("Id").getAsInt() == id) {
                return c.get("Name").getAsString();
            }
            for (JsonElement county : c.getAsJsonArray("Counties")) {
                JsonObject k = county.getAsJsonObject();
                if (list.equals("county") && k.get("Id").getAsInt() == id) {
                    return k.get("Name").getAsString();
                }
                for (JsonElement district : k.getAsJsonArray("Districts")) {
                    if (list.equals("district") && district.getAsJsonObject().get("Id").getAsInt() == id) {
                        return district.getAsJsonObject().get("Name").getAsString();
                    }
                }
            }
        }
        throw new StandInApi.Failure("Geçersiz adres bölgesi.");
    }

    /** Fills an address from the form's query; a new or changed address needs its code again. */
    private JsonObject saveAddress(StandInApi.Request request, JsonObject address) {
        for (String key : new String[]{"FirstName", "LastName", "Address", "MobilePhoneNumber"}) {
            if (request.param(key) == null || request.param(key).isEmpty()) {
                throw new StandInApi.Failure("Lütfen tüm alanları doldurun.");
            }
        }
        address.addProperty("Title", request.param("title"));
        address.addProperty("FirstName", request.param("FirstName"));
        address.addProperty("LastName", request.param("LastName"));
        address.addProperty("Address1", request.param("Address"));
        address.addProperty("MobilePhoneCode", request.param("MobilePhoneCode"));
        address.addProperty("MobilePhoneNumber", request.param("MobilePhoneNumber"));
        address.addProperty("CityId", request.intParam("CityId"));
        address.addProperty("CityName", collectionName("city", request.intParam("CityId")));
        address.addProperty("CityCountyId", request.intParam("CityCountyId"));
        address.addProperty("CityCountyName", collectionName("county", request.intParam("CityCountyId")));
        int district = request.intParam("CityCountyDistrictId");
        address.addProperty("CityCountyDistrictId", district);
        address.addProperty("CityCountyDistrictName", district == 0 ? "" : collectionName("district", district));
        address.addProperty("IsValid", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("AddressId", address.get("Id").getAsInt());
        answer.addProperty("IsValid", false);
        return answer;
    }

    private JsonArray collection(java.util.function.Function<JsonObject, JsonArray> children, JsonArray parents, int parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement parent : parents) {
            if (parentId == 0 || parent.getAsJsonObject().get("Id").getAsInt() == parentId) {
                for (JsonElement child : children.apply(parent.getAsJsonObject())) {
                    JsonObject value = new JsonObject();
                    value.addProperty("Id", child.getAsJsonObject().get("Id").getAsInt());
                    value.addProperty("Name", child.getAsJsonObject().get("Name").getAsString());
                    list.add(value);
                }
            }
        }
        return list;
    }

    void registerAddressStep(Map<String, StandInApi.Handler> routes) {
        routes.put("GET Checkout/GetShippingMethods", request -> {
            JsonObject customer = customer(request);
            address(customer, request.intParam("billingAddressId"));
            delivery = null;
            billingAddressId = request.intParam("billingAddressId");
            shippingAddressId = request.intParam("shippingAddressId");
            return shippingMethods(address(customer, shippingAddressId));
        });
        routes.put("POST Checkout/SaveCheckout", request -> {
            delivery = delivery(request.json());
            return new JsonPrimitive("kargo-" + delivery.get("ShippingMethodOption").getAsString());
        });
        routes.put("POST Auth/ResendValidateAddressCode", request -> {
            int id = request.json().get("AddressId").getAsInt();
            address(customer(request), id);
            sentCodes.put(id, String.format("%04d", (id * 7919) % 10000));
            return null;
        });
        routes.put("POST Auth/ValidateAddressCode", request -> {
            JsonObject body = request.json();
            int id = body.get("AddressId").getAsInt();
            JsonObject address = address(customer(request), id);
            if (!body.get("Code").getAsString().equals(sentCodes.get(id))) {
                throw new StandInApi.Failure("Girdiğiniz doğrulama kodu hatalı.");
            }
            address.addProperty("IsValid", true);
            return new JsonPrimitive(id);
        });
        routes.put("POST Auth/AddAddressValid", request -> {
            JsonObject address = new JsonObject();
            address.addProperty("Id", nextAddressId++);
            JsonObject answer = saveAddress(request, address);
            customer(request).getAsJsonArray("Addresses").add(address);
            return answer;
        });
        routes.put("GET Auth/DeleteAddress", request -> {
            JsonObject customer = customer(request);
            customer.getAsJsonArray("Addresses").remove(address(customer, request.intParam("addressId")));
            return null;
        });
        routes.put("POST Auth/UpdateAddressValid", request ->
                saveAddress(request, address(customer(request), request.intParam("AddressId"))));
        routes.put("GET Collection/GetCities", request -> collection(root -> root.getAsJsonArray("cities"), wrap(catalog), 0));
        routes.put("GET Collection/GetCityCounties", request ->
                collection(city -> city.getAsJsonArray("Counties"), catalog.getAsJsonArray("cities"), request.intParam("cityId")));
        routes.put("GET Collection/GetCityCountyDistricts", request -> {
            JsonArray counties = new JsonArray();
            for (JsonElement city : catalog.getAsJsonArray("cities")) {
                counties.addAll(city.getAsJsonObject().getAsJsonArray("Counties"));
            }
            return collection(county -> county.getAsJsonArray("Districts"), counties, request.intParam("countyId"));
        });
    }

    /* Payment step */

    private JsonObject method(String systemName) {
        for (JsonElement method : catalog.getAsJsonArray("paymentMethods")) {
            if (method.getAsJsonObject().get("PaymentMethodSystemName").getAsString().equals(systemName)) {
                return method.getAsJsonObject();
            }
        }
        throw new StandInApi.Failure("Geçersiz ödeme yöntemi.");
    }

    /** A card number passes the Luhn check, and its expiry is not past. */
    static String cardProblem(String number, String month, String year, String cvv) {
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (digit < 0 || digit > 9) {
                return "Kart numaranız hatalı.";
            }
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        if (digits.length() < 15 || sum % 10 != 0) {
            return "Kart numaranız hatalı.";
        }
        java.time.YearMonth now = java.time.YearMonth.now();
        try {
            int y = Integer.parseInt(year);
            java.time.YearMonth expiry = java.time.YearMonth.of(y < 100 ? 2000 + y : y, Integer.parseInt(month));
            if (expiry.isBefore(now)) {
                return "Kartınızın son kullanma tarihi geçmiş.";
            }
        } catch (RuntimeException e) {
            return "Son kullanma tarihi hatalı.";
        }
        if (cvv == null || !cvv.matches("\\d{3,4}")) {
            return "Güvenlik kodu hatalı.";
        }
        return null;
    }

    private JsonObject savedCard(JsonObject customer, int id) {
        for (JsonElement card : customer.getAsJsonArray("CreditCards")) {
            if (card.getAsJsonObject().get("Id").getAsInt() == id) {
                return card.getAsJsonObject();
            }
        }
        throw new StandInApi.Failure("Kayıtlı kart bulunamadı.");
    }

    private void saveCard(JsonObject customer, String holder, String number, String month, String year) {
        String digits = number.replaceAll("\\s", "");
        JsonObject card = new JsonObject();
        card.addProperty("Id", customer.getAsJsonArray("CreditCards").size() + 5);
        card.addProperty("MaskedCardNumber", digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4));
        card.addProperty("CreditCardName", holder);
        card.addProperty("PaymentCardName", "Kartım");
        card.addProperty("ExpireMonth", Integer.parseInt(month));
        card.addProperty("ExpireYear", Integer.parseInt(year));
        card.addProperty("Bin", digits.substring(0, 6));
        customer.getAsJsonArray("CreditCards").add(card);
    }

    /** Makes the order from the basket with the chosen delivery and addresses; the basket empties. */
    private JsonArray placeOrder(StandInApi.Request request, String systemName, JsonObject bank, String note) {
        return placeOrder(request, systemName, bank, note, nextOrderId++, 1);
    }

    /** The payment total in this many installments, as the card's installment plan computes it. */
    private double planTotal(int installments) {
        for (JsonElement element : catalog.getAsJsonArray("installments")) {
            if (element.getAsJsonObject().get("Count").getAsInt() == installments) {
                return paymentTotal() * (1 + element.getAsJsonObject().get("Rate").getAsDouble());
            }
        }
        return paymentTotal();
    }

    private JsonArray placeOrder(StandInApi.Request request, String systemName, JsonObject bank, String note, int orderId, int installments) {
        JsonObject customer = customer(request);
        if (basket.isEmpty()) {
            throw new StandInApi.Failure("Sepetiniz boş.");
        }
        if (delivery == null) {
            throw new StandInApi.Failure("Lütfen teslimat seçimi yapınız.");
        }
        paymentMethod = method(systemName);
        applyRules();
        double total = planTotal(installments);
        JsonObject order = new JsonObject();
        order.addProperty("Id", orderId);
        order.addProperty("CreatedOn", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        order.addProperty("OrderSubtotal", money(subTotal()));
        order.addProperty("OrderShipping", money(shipping()));
        order.addProperty("OrderTotalDiscount", discount() + paymentDiscount() > 0 ? "-" + money(discount() + paymentDiscount()) : null);
        order.addProperty("PaymentMethodAdditionalFee", paymentFee() > 0 ? money(paymentFee()) : null);
        order.addProperty("OrderTotal", money(total));
        order.addProperty("PaymentMethod", paymentMethod.get("Name").getAsString());
        order.addProperty("OrderStatus", "Sipariş Alındı");
        order.addProperty("OrderNote", note);
        order.add("ShippingAddress", address(customer, shippingAddressId));
        order.add("BillingAddress", address(customer, billingAddressId));
        order.add("Bank", bank);
        JsonArray items = new JsonArray();
        for (Line line : basket) {
            boolean free = line.child() || line.basketGift;
            items.add(orderItem(line.id, line.productId, line.quantity, free ? 0 : price(line) * line.quantity));
        }
        order.add("Items", items);
        order.addProperty("CustomerId", customer.get("Id").getAsInt());
        order.addProperty("ShippingStatusId", 11);
        order.addProperty("Total", total);
        orders.add(order);
        basket.clear();
        coupon = null;
        delivery = null;
        paymentMethod = null;
        JsonArray answer = new JsonArray();
        answer.add(order);
        return answer;
    }

    private JsonObject orderItem(int id, int productId, int quantity, double amount) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", id);
        item.addProperty("Name", product(productId).get("Name").getAsString());
        item.addProperty("Quantity", quantity);
        item.addProperty("PriceInclTax", amount);
        item.add("Product", productJson(productId));
        return item;
    }

    /** A past order of the data file, priced from the catalog. */
    private JsonObject pastOrder(JsonObject seed) {
        JsonObject order = seed.deepCopy();
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonElement element : seed.getAsJsonArray("Items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(line.get("ProductId").getAsInt());
            int quantity = line.get("Quantity").getAsInt();
            double amount = products.price(product, products.defaultVariantId(product)) * quantity;
            items.add(orderItem(items.size() + 1, product.get("Id").getAsInt(), quantity, amount));
            total += amount;
        }
        order.add("Items", items);
        order.addProperty("Total", total);
        order.addProperty("OrderTotal", money(total));
        return order;
    }

    /** The earlier orders and the orders made, oldest first. */
    private List<JsonObject> allOrders() {
        List<JsonObject> all = new ArrayList<>(pastOrders);
        all.addAll(orders);
        return all;
    }

    private JsonObject order(int id) {
        for (JsonObject order : allOrders()) {
            if (order.get("Id").getAsInt() == id) {
                return order;
            }
        }
        throw new StandInApi.Failure("Sipariş bulunamadı.");
    }

    void registerPaymentStep(Map<String, StandInApi.Handler> routes) {
        routes.put("GET Checkout/GetPaymentMethods", request -> {
            JsonArray methods = new JsonArray();
            for (JsonElement element : catalog.getAsJsonArray("paymentMethods")) {
                JsonObject method = element.getAsJsonObject().deepCopy();
                method.addProperty("Fee", money(method.has("Fee") ? method.get("Fee").getAsDouble() : 0));
                method.addProperty("Selected", paymentMethod != null && paymentMethod.get("PaymentMethodSystemName").equals(method.get("PaymentMethodSystemName")));
                methods.add(method);
            }
            return methods;
        });
        routes.put("POST Checkout/SavePaymentOption", request -> {
            paymentMethod = method(request.param("systemName"));
            JsonObject answer = new JsonObject();
            answer.addProperty("$id", "1");
            answer.add("OrderTotals", orderTotals());
            return answer;
        });
        routes.put("GET Checkout/GetCreditCards", request -> customer(request).getAsJsonArray("CreditCards"));
        routes.put("GET Checkout/GetInstallments", request -> {
            String bin = request.param("bin");
            if (request.intParam("savedCardId") != 0) {
                bin = savedCard(customer(request), request.intParam("savedCardId")).get("Bin").getAsString();
            }
            if (bin == null || !bin.matches("\\d{6}")) {
                throw new StandInApi.Failure("Kart numaranızın ilk 6 hanesini girin.");
            }
            JsonArray installments = new JsonArray();
            for (JsonElement element : catalog.getAsJsonArray("installments")) {
                int count = element.getAsJsonObject().get("Count").getAsInt();
                double total = planTotal(count);
                JsonObject installment = new JsonObject();
                installment.addProperty("Id", count);
                installment.addProperty("InstallmentCount", String.valueOf(count));
                installment.addProperty("InstallmentAmount", money(total / count));
                installment.addProperty("TotalAmount", money(total));
                installments.add(installment);
            }
            JsonObject check = new JsonObject();
            check.addProperty("Force3Ds", bin.startsWith("5"));
            JsonObject answer = new JsonObject();
            answer.add("PaymentInstallment", installments);
            answer.add("PaymentCheck3DsInfo", check);
            return answer;
        });
        routes.put("GET parameter/get", request -> {
            if (!"PaymentIntegration".equals(request.param("parameterName"))) {
                throw new StandInApi.Failure("Parametre bulunamadı.");
            }
            return new JsonPrimitive("12");
        });
        routes.put("POST Checkout/Pay3d", request -> {
            JsonObject customer = customer(request);
            JsonObject answer = new JsonObject();
            String problem;
            if (request.param("SelectedOcpCardId") != null) {
                try {
                    savedCard(customer, request.intParam("SelectedOcpCardId"));
                    problem = null;
                } catch (StandInApi.Failure failure) {
                    problem = failure.getMessage();
                }
            } else {
                problem = cardProblem(request.param("CardNumber"), request.param("ExpireMonth"), request.param("ExpireYear"), request.param("CardCode"));
            }
            if (problem != null) {
                JsonObject confirm = new JsonObject();
                JsonArray warnings = new JsonArray();
                warnings.add(problem);
                confirm.add("Warnings", warnings);
                answer.add("CheckoutConfirmModel", confirm);
                return answer;
            }
            if ("true".equals(request.param("SaveOcpCreditCard"))) {
                saveCard(customer, request.param("CardholderName"), request.param("CardNumber"), request.param("ExpireMonth"), request.param("ExpireYear"));
            }
            int orderId = nextOrderId++;
            pending3d.put(orderId, new String[]{request.param("OrderNote"), request.param("NumberOfInstallments")});
            answer.addProperty("ReturnContent", "<html><body><h3>3D Secure</h3><p>Bankanızın doğrulama sayfası</p>"
                    + "<form id=\"bank\" method=\"get\" action=\"" + baseUrl + "/apppaycompleted?OrderId=" + orderId + "\">"
                    + "<input type=\"submit\" value=\"Onayla\"/></form></body></html>");
            return answer;
        });
        routes.put("GET Checkout/GetOrders", request -> {
            int customerId = customer(request).get("Id").getAsInt();
            JsonArray list = new JsonArray();
            List<JsonObject> all = allOrders();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject order = all.get(i);
                if (order.get("CustomerId").getAsInt() != customerId) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("OrderCode", order.get("Id"));
                row.add("OrderDate", order.get("CreatedOn"));
                row.add("OrderTotal", order.get("Total"));
                row.add("ReOrderValid", order.has("ReOrderValid") ? order.get("ReOrderValid") : new JsonPrimitive(true));
                JsonArray images = new JsonArray();
                for (JsonElement item : order.getAsJsonArray("Items")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("ImageUrl", "https://img.example.com/" + item.getAsJsonObject().getAsJsonObject("Product").get("Id").getAsInt() + ".jpg");
                    images.add(image);
                }
                row.add("OrderItemImages", images);
                row.addProperty("OrderItemCount", images.size());
                row.add("ShippingStatusId", order.get("ShippingStatusId"));
                row.add("TrackingUrl", order.get("TrackingUrl"));
                list.add(row);
            }
            return list;
        });
        routes.put("POST Checkout/ReOrder", request -> {
            JsonObject order = order(request.intParam("orderId"));
            if (order.get("CustomerId").getAsInt() != customer(request).get("Id").getAsInt()
                    || order.has("ReOrderValid") && !order.get("ReOrderValid").getAsBoolean()) {
                throw new StandInApi.Failure("Bu sipariş tekrar verilemez.");
            }
            for (JsonElement element : order.getAsJsonArray("Items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("PriceInclTax").getAsDouble() > 0) {
                    addToCart(item.getAsJsonObject("Product").get("Id").getAsInt(), item.get("Quantity").getAsInt());
                }
            }
            return cart();
        });
        routes.put("GET Checkout/GetOrderById", request -> {
            int id = request.intParam("orderId");
            String[] pending = pending3d.remove(id);
            if (pending != null) {
                return placeOrder(request, "Payments.Inveon", null, pending[0], id, Integer.parseInt(pending[1]));
            }
            JsonArray answer = new JsonArray();
            answer.add(order(id));
            return answer;
        });
        routes.put("POST Checkout/PayBySavedCard", request -> {
            savedCard(customer(request), request.intParam("savedCardId"));
            return placeOrder(request, "Payments.Inveon", null, request.param("orderNote"));
        });
        routes.put("POST Checkout/PayByCreditCard", request -> {
            String problem = cardProblem(request.param("CardNumber"), request.param("ExpireMonth"), request.param("ExpireYear"), request.param("CardCode"));
            if (problem != null) {
                throw new StandInApi.Failure(problem);
            }
            if ("true".equals(request.param("SaveOcpCreditCard"))) {
                saveCard(customer(request), request.param("CardholderName"), request.param("CardNumber"), request.param("ExpireMonth"), request.param("ExpireYear"));
            }
            return placeOrder(request, "Payments.Inveon", null, request.param("OrderNote"), nextOrderId++, request.intParam("NumberOfInstallments"));
        });
        routes.put("POST Checkout/PayByTransfer", request -> {
            String systemName = request.param("PaymentMethodSystemName");
            JsonObject bank = null;
            if ("Payments.MoneyTransfer".equals(systemName)) {
                for (JsonElement element : method(systemName).getAsJsonArray("PaymentBanks")) {
                    if (element.getAsJsonObject().get("BankName").getAsString().equals(request.param("BankName"))) {
                        bank = element.getAsJsonObject();
                    }
                }
                if (bank == null) {
                    throw new StandInApi.Failure("Lütfen havale yapacağınız bankayı seçiniz.");
                }
            } else if (!systemName.endsWith("OnDelivery")) {
                throw new StandInApi.Failure("Geçersiz ödeme yöntemi.");
            }
            return placeOrder(request, systemName, bank, request.param("OrderNote"));
        });
        routes.put("GET Checkout/GetTerms", request -> new JsonPrimitive(contract(request.param("tag"))));
        routes.put("GET Auth/GetTerms", request -> {
            StandInApi.extra("UyelikSozlesmesi", contract(request.param("systemName")));
            return new JsonArray();
        });
        routes.put("GET Auth/Update", request -> {
            JsonObject customer = customer(request);
            for (JsonElement attribute : customer.getAsJsonArray("Attributes")) {
                if (attribute.getAsJsonObject().get("Key").getAsString().endsWith("CampaignStatus")) {
                    attribute.getAsJsonObject().addProperty("Value", String.valueOf("true".equals(request.param("AppSendSms"))));
                }
            }
            return withoutPassword(customer);
        });
    }

    private String contract(String systemName) {
        JsonObject contracts = catalog.getAsJsonObject("contracts");
        if (systemName == null || !contracts.has(systemName)) {
            throw new StandInApi.Failure("Sözleşme bulunamadı.");
        }
        return contracts.get(systemName).getAsString();
    }

    private static JsonArray wrap(JsonObject object) {
        JsonArray array = new JsonArray();
        array.add(object);
        return array;
    }

    /** The customer as the app is sent it: everything but the password. */
    private static JsonObject withoutPassword(JsonObject customer) {
        JsonObject user = customer.deepCopy();
        user.remove("Password");
        return user;
    }

    /** The customer whose password-reset link the request's token and cguid are, or null. */
    private JsonObject resetCustomer(StandInApi.Request request) {
        for (JsonElement element : catalog.getAsJsonArray("customers")) {
            JsonObject reset = element.getAsJsonObject().getAsJsonObject("PasswordReset");
            if (reset != null && reset.get("Token").getAsString().equals(request.param("token"))
                    && reset.get("Cguid").getAsString().equals(request.param("cguid"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
