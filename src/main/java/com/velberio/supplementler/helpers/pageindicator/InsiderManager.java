/*
 * Static, stateless hooks for user, category, product, cart, order and logout events, each taking
 * the calling Activity except sendUserInfo. Only sendUserInfo has a body: it scans the user's
 * attribute list for first name, last name and gender, then puts them with email, id and a login
 * value of 1 into a map.
 */
package com.velberio.supplementler.helpers.pageindicator;

import android.app.Activity;

import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.Product;

import java.util.HashMap;
import java.util.List;

public class InsiderManager {
    public static void register(Activity activity, MobileUser user){

    }
 public static void categoryView(Activity activity,String category){

 }

    public static void login(Activity activity, MobileUser user){

    }

    public static void urun_visited(Activity activity, Product product){

    }
    public static void sendUserInfo(MobileUser user) {

        // The user and its attribute list must be non-null, since size() is called on the list
        // directly.
        List<GenericKeyValue> list = user.getAttributes();

        // Empty strings stay when an attribute is absent, and a repeated key keeps its last
        // non-null value.
        String name = "", surname = "", gender = "";
        for (int i = 0; i < list.size(); i++) {
            GenericKeyValue object = list.get(i);

            if (object != null && object.getKey() != null && object.getValue() != null) {

                if (object.getKey().equals("FirstName")) {
                    name = object.getValue();
                }
                if (object.getKey().equals("LastName")) {
                    surname = object.getValue();
                }

                if (object.getKey().equals("Gender")) {
                    // Only an exact "M" gives "Erkek"; any other value, such as "F" or "m", gives
                    // "Kadın".
                    gender = object.getValue().equals("M") ? "Erkek" : "Kadın";
                }
            }
        }

        HashMap hashMap = new HashMap();
        hashMap.put("name", name);
        hashMap.put("last_name", surname);
        hashMap.put("email", user.getEmail());
        hashMap.put("userId", user.getId());
        hashMap.put("gender", gender);
        hashMap.put("login", 1);
    }

    public static void itemAddedToCart(Activity activity,Product product, int adet){

    }

    public static void trackPurchasedItems(Activity activity,List<ApiOrder> orderList){
    }

    public static void logout(Activity activity){

    }
}
