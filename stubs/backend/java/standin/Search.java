/*
 * Stand-in for the core API's search (part of the stand-in backend, see StandInApi and Shop):
 * the catalog's products that match a text, narrowed by the checked brand and category filters,
 * sorted by the chosen option and cut into pages; products by barcode; the filters and sort
 * options themselves; the sister store's matches for a text; the fit test's questions; the
 * banks to transfer to; and the
 * campaign (landing) pages,
 * whose products are filtered, sorted and paged the same way. All computed from catalog.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Search {
    private static final Locale TR = new Locale("tr", "TR");
    /** Brand filter ids start here; category filter ids are the categories' own ids. */
    private static final int BRAND_IDS = 100;
    /** Fit test answers (the specifications of its pages) start here. */
    private static final int FIT_IDS = 1000;
    /** The sort options by id; 110 is the suggested order (the catalog's). */
    private static final int[] SORT_IDS = {110, 10, 11, 5};
    private static final String[] SORTS = {"Önerilen", "Fiyat (Artan)", "Fiyat (Azalan)", "İsim (A-Z)"};
    private final Shop shop;

    Search(Shop shop) {
        this.shop = shop;
    }

    private List<JsonObject> sellable() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : shop.list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (!product.has("Gift") && !product.has("Children")) {
                list.add(product);
            }
        }
        return list;
    }

    private List<String> brands() {
        Set<String> brands = new TreeSet<>();
        for (JsonObject product : sellable()) {
            brands.add(product.get("Brand").getAsString());
        }
        return new ArrayList<>(brands);
    }

    private static boolean matches(JsonObject product, String text) {
        String query = text == null ? "" : text.trim().toLowerCase(TR);
        return product.get("Name").getAsString().toLowerCase(TR).contains(query)
                || product.get("Brand").getAsString().toLowerCase(TR).contains(query);
    }

    static JsonObject light(JsonObject product) {
        JsonObject light = new JsonObject();
        light.addProperty("Id", product.get("Id").getAsInt());
        light.addProperty("Name", product.get("Name").getAsString());
        light.addProperty("ThumbUrl", "https://img.example.com/" + product.get("Id").getAsInt() + ".jpg");
        light.addProperty("Price", product.get("Price").getAsDouble());
        light.addProperty("OldPrice", product.get("OldPrice").getAsDouble());
        double old = product.get("OldPrice").getAsDouble();
        double price = product.get("Price").getAsDouble();
        light.addProperty("DiscountPercentageWithText", old > price ? "%" + Math.round((old - price) / old * 100) : "");
        boolean variantPrices = false;
        for (JsonElement variant : product.has("Variants") ? product.getAsJsonArray("Variants") : new JsonArray()) {
            variantPrices |= variant.getAsJsonObject().has("Price") && variant.getAsJsonObject().get("Price").getAsDouble() != price;
        }
        light.addProperty("HasProductVariantPrice", variantPrices);
        light.addProperty("HasStock", !product.has("Gift"));
        light.addProperty("ProductCommentCount", product.has("Reviews") ? product.getAsJsonArray("Reviews").size() : 0);
        light.addProperty("RateUserValue", product.has("Rate") ? product.get("Rate").getAsFloat() / 20 : 0);
        return light;
    }

    /**
     * The checked ids ",4,9": within a group any checked one passes, every group with a check must
     * pass, and every fit test answer must be one the product suits.
     */
    private boolean passesFilters(JsonObject product, String specIds, List<String> brands) {
        Set<Integer> brandIds = new TreeSet<>();
        Set<Integer> categoryIds = new TreeSet<>();
        for (String id : (specIds == null ? "" : specIds).split(",")) {
            if (!id.isEmpty()) {
                int value = Integer.parseInt(id);
                if (value >= FIT_IDS) {
                    // A fit test answer: the product must suit it.
                    if (!product.has("FitSpecs") || !product.getAsJsonArray("FitSpecs").contains(new com.google.gson.JsonPrimitive(value))) {
                        return false;
                    }
                } else {
                    (value >= BRAND_IDS ? brandIds : categoryIds).add(value);
                }
            }
        }
        int brand = BRAND_IDS + brands.indexOf(product.get("Brand").getAsString());
        return (brandIds.isEmpty() || brandIds.contains(brand))
                && (categoryIds.isEmpty() || categoryIds.contains(product.get("CategoryId").getAsInt()));
    }

    private JsonObject spec(int id, int groupId, String groupName, String name) {
        JsonObject spec = new JsonObject();
        spec.addProperty("Id", id);
        spec.addProperty("GroupId", groupId);
        spec.addProperty("GroupName", groupName);
        spec.addProperty("Name", name);
        return spec;
    }

    private static void sort(List<JsonObject> products, int sortId) {
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> p.get("Price").getAsDouble());
        switch (sortId) {
            case 10: products.sort(price); break;
            case 11: products.sort(price.reversed()); break;
            case 5: products.sort(Comparator.comparing(p -> p.get("Name").getAsString().toLowerCase(TR))); break;
            default: break;
        }
    }

    private static JsonArray page(List<JsonObject> products, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(products.size(), (page + 1) * size); i++) {
            list.add(light(products.get(i)));
        }
        return list;
    }

    private JsonArray lights(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(light(shop.product(id.getAsInt())));
        }
        return list;
    }

    /**
     * A campaign page: with filtering, a page of its products narrowed by the checked facet ids
     * ("12,34") in the chosen sort, and its facets; without, all its products (or its HTML body).
     */
    private JsonObject landingPage(StandInApi.Request request) {
        JsonObject source = null;
        for (JsonElement element : shop.list("landingPages")) {
            if (element.getAsJsonObject().get("SystemName").getAsString().equals(request.param("systemName"))) {
                source = element.getAsJsonObject();
            }
        }
        if (source == null) {
            throw new StandInApi.Failure("Kampanya bulunamadı.");
        }
        JsonObject page = new JsonObject();
        for (String[] key : new String[][]{{"Title", "Title"}, {"Body", "Body"}, {"StartDate", "StartDate"}, {"EndDate", "EndDate"}}) {
            if (source.has(key[0])) {
                page.add(key[1], source.get(key[0]));
            }
        }
        page.addProperty("IsActivePromotion", source.has("Promotion"));
        page.addProperty("IsLimitedStock", source.has("LimitedStock"));
        boolean filtering = source.get("Filtering").getAsBoolean();
        page.addProperty("EnableFilteringSorting", filtering);
        if (source.has("Products")) {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement id : source.getAsJsonArray("Products")) {
                products.add(shop.product(id.getAsInt()));
            }
            if (filtering) {
                List<String> brands = brands();
                JsonArray facets = facets(products, brands);
                products.removeIf(product -> !passesFilters(product, "," + request.param("specs"), brands));
                sort(products, request.intParam("sortOrder"));
                page.add("FilteredProducts", page(products, request.intParam("pageIndex"), request.intParam("pageSize")));
                page.addProperty("TotalCount", products.size());
                page.add("Facets", facets);
            } else {
                page.add("Products", lights(source.getAsJsonArray("Products")));
            }
        }
        if (source.has("Other")) {
            page.add("OtherCampaignProducts", lights(source.getAsJsonArray("Other")));
        }
        return page;
    }

    /** The sellable products of a category and its sub-categories (0: all of them). */
    private List<JsonObject> inCategory(int categoryId) {
        Set<Integer> ids = new TreeSet<>();
        ids.add(categoryId);
        for (JsonElement element : shop.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("Id").getAsInt() == categoryId) {
                for (JsonElement sub : category.getAsJsonArray("SubCategories")) {
                    ids.add(sub.getAsJsonObject().get("Id").getAsInt());
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : sellable()) {
            if (categoryId == 0 || ids.contains(product.get("CategoryId").getAsInt())) {
                found.add(product);
            }
        }
        return found;
    }

    /** The brand and category filters of the given products. */
    private JsonArray facets(List<JsonObject> products, List<String> brands) {
        Set<String> pageBrands = new TreeSet<>();
        Set<Integer> categories = new TreeSet<>();
        for (JsonObject product : products) {
            pageBrands.add(product.get("Brand").getAsString());
            categories.add(product.get("CategoryId").getAsInt());
        }
        JsonArray specs = new JsonArray();
        for (String brand : pageBrands) {
            specs.add(spec(BRAND_IDS + brands.indexOf(brand), 1, "Marka", brand));
        }
        for (JsonElement element : shop.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (categories.contains(category.get("Id").getAsInt())) {
                specs.add(spec(category.get("Id").getAsInt(), 2, "Kategori", category.get("Name").getAsString()));
            }
            for (JsonElement sub : category.getAsJsonArray("SubCategories")) {
                if (categories.contains(sub.getAsJsonObject().get("Id").getAsInt())) {
                    specs.add(spec(sub.getAsJsonObject().get("Id").getAsInt(), 2, "Kategori", sub.getAsJsonObject().get("Name").getAsString()));
                }
            }
        }
        return specs;
    }

    void register(Map<String, StandInApi.Handler> routes) {
        routes.put("GET Product/Search", request -> {
            List<String> brands = brands();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : sellable()) {
                if (matches(product, request.param("q")) && passesFilters(product, request.param("specIds"), brands)) {
                    found.add(product);
                }
            }
            sort(found, request.intParam("sortId"));
            return page(found, request.intParam("page"), request.intParam("pageSize"));
        });
        routes.put("GET Product/GetLandingPage", request -> landingPage(request));
        routes.put("GET Product/GetLight", request -> {
            List<JsonObject> found = inCategory(request.intParam("categoryId"));
            List<String> brands = brands();
            found.removeIf(product -> !passesFilters(product, "," + request.param("specs"), brands));
            sort(found, request.intParam("sortOrder"));
            return page(found, request.intParam("pageIndex"), request.intParam("pageSize"));
        });
        routes.put("GET Product/SearchByBarcode", request -> {
            JsonArray found = new JsonArray();
            for (JsonObject product : sellable()) {
                if (product.has("Barcode") && product.get("Barcode").getAsString().equals(request.param("barcode"))) {
                    found.add(shop.products.detail(product.get("Id").getAsInt(), false));
                }
            }
            if (found.isEmpty()) {
                throw new StandInApi.Failure("Bu barkoda ait ürün bulunamadı.");
            }
            return found;
        });
        routes.put("GET Product/GetOrderingList", request -> {
            JsonArray options = new JsonArray();
            for (int i = 0; i < SORTS.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("Id", SORT_IDS[i]);
                option.addProperty("Key", "sort" + i);
                option.addProperty("Value", SORTS[i]);
                options.add(option);
            }
            return options;
        });
        routes.put("GET Category/GetFilters/{id}", request -> {
            int categoryId = Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1));
            // 1 asks for the filters of every product (search's filter picker).
            return facets(categoryId == 1 ? sellable() : inCategory(categoryId), brands());
        });
        routes.put("GET Collection/GetFitTestMenu", request -> shop.list("fitTest"));
        routes.put("GET Collection/GetTopics", request -> {
            JsonArray topics = new JsonArray();
            for (JsonElement topic : shop.list("topics")) {
                if (topic.getAsJsonObject().get("GroupId").getAsString().equals(request.param("topicGroupId"))) {
                    topics.add(topic);
                }
            }
            return topics;
        });
        routes.put("GET Collection/GetBankList", request -> {
            for (JsonElement method : shop.list("paymentMethods")) {
                if (method.getAsJsonObject().has("PaymentBanks")) {
                    return method.getAsJsonObject().getAsJsonArray("PaymentBanks");
                }
            }
            return new JsonArray();
        });
        routes.put("GET Product/GetOtherStoreProducts", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : shop.list("otherStore")) {
                if (matches(element.getAsJsonObject(), request.param("q"))) {
                    found.add(light(element.getAsJsonObject()));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Products", found);
            answer.addProperty("TotalCount", found.size());
            return answer;
        });
    }
}
