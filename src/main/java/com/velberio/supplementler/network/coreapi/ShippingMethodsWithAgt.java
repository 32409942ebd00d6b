/*
 * Gson fills the private fields by reflection, since there are no setters or constructors, and
 * each field's name is its key. Fee arrives as text, and AgtPrice is a boxed Double that is null
 * when the response has no same-day price.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/**
 * The delivery choices for the chosen addresses: the regular shipping methods and the same-day
 * (AGT) days with their price.
 */
public class ShippingMethodsWithAgt {
    private List<ShippingMethod> ShippingMethods;
    private Agt Agt;

    public List<ShippingMethod> getShippingMethods() {
        return ShippingMethods;
    }

    public Agt getAgt() {
        return Agt;
    }

    public static class ShippingMethod {
        private String Name;
        private String Description;
        private String Fee;
        private String ShippingMethodOption;

        public String getName() {
            return Name;
        }

        public String getDescription() {
            return Description;
        }

        public String getFee() {
            return Fee;
        }

        /**
         * This field shares its key, ShippingMethodOption, with the field that SaveCheckoutDto
         * posts to Checkout/SaveCheckout.
         */
        public String getShippingMethodOption() {
            return ShippingMethodOption;
        }
    }

    public static class Agt {
        private Double AgtPrice;
        private List<AgtDailySlot> AgtDailySlots;

        public Double getAgtPrice() {
            return AgtPrice;
        }

        public List<AgtDailySlot> getAgtDailySlots() {
            return AgtDailySlots;
        }
    }
}
