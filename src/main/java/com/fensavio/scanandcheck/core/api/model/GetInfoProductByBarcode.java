package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;
import java.util.List;

public class GetInfoProductByBarcode extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Integer isGtinGlnCode;
        private Item item;
        private Company company;

        public Integer getIsGtinGlnCode() {
            return isGtinGlnCode;
        }

        public Item getItem() {
            return item;
        }

        public Company getCompany() {
            return company;
        }
    }

    public static class Item {
        private String name;
        private String gtin;
        private String brandName;
        private String description;
        private List<Image> images;

        public String getName() {
            return name;
        }

        public String getGtin() {
            return gtin;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getDescription() {
            return description;
        }

        public List<Image> getImages() {
            return images;
        }
    }

    public static class Image {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Company {
        private String msg;
        private String colorText;
        private String color;
        private Boolean hasDebt;
        private String brandOwner;
        private String location;
        private String info;
        private String taxCode;
        private String address;
        private String phone;
        private String fax;
        private String email;
        private String website;

        public String getMsg() {
            return msg;
        }

        public String getColorText() {
            return colorText;
        }

        public String getColor() {
            return color;
        }

        public Boolean getHasDebt() {
            return hasDebt;
        }

        public String getBrandOwner() {
            return brandOwner;
        }

        public String getLocation() {
            return location;
        }

        public String getInfo() {
            return info;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }
    }
}
