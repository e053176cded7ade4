package com.fensavio.scanandcheck.core.api.model;

/** The second source's answer, read from raw JSON; each data field wraps its text in "value". */
public class GetInfoProductByGtin {
    private int responseCode;
    private Data data;

    public int getResponseCode() {
        return responseCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Value productName;
        private Value productImageURL;
        private Value gtin;
        private Value brandName;
        private Value productDescription;
        private Value companyName;
        private Value manufacturerGLN;
        private Value manufacturerPartyName;
        private Value bizLicenseNo;
        private Value address;
        private Value phone;
        private Value fax;
        private Value email;
        private Value website;

        public Value getProductName() {
            return productName;
        }

        public Value getProductImageURL() {
            return productImageURL;
        }

        public Value getGtin() {
            return gtin;
        }

        public Value getBrandName() {
            return brandName;
        }

        public Value getProductDescription() {
            return productDescription;
        }

        public Value getCompanyName() {
            return companyName;
        }

        public Value getManufacturerGLN() {
            return manufacturerGLN;
        }

        public Value getManufacturerPartyName() {
            return manufacturerPartyName;
        }

        public Value getBizLicenseNo() {
            return bizLicenseNo;
        }

        public Value getAddress() {
            return address;
        }

        public Value getPhone() {
            return phone;
        }

        public Value getFax() {
            return fax;
        }

        public Value getEmail() {
            return email;
        }

        public Value getWebsite() {
            return website;
        }
    }

    public static class Value {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
