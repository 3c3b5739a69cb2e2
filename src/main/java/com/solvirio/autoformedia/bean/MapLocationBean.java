/*
 * Three-level holder, from result to addressComponent to city. MainActivity.requestCity checks
 * each level for null before it reads the city, saves it and posts the bean.
 */
package com.solvirio.autoformedia.bean;

/**
 * Map geocoder answer (raw JSON, no envelope): the city of a location.
 */
public class MapLocationBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        public static class AddressComponentBean {
            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
