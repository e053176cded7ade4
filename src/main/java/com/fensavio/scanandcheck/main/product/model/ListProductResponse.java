/*
 * Nested product list payload: a body holding a homeitem, which holds a list of items, each with
 * gtin, product name, image URL and rank. Fields have getters only, so they stay null unless the
 * deserializer fills them.
 */
package com.fensavio.scanandcheck.main.product.model;

import com.fensavio.base.services.api.BaseResponse;
import java.util.List;

public class ListProductResponse extends BaseResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private Homeitem homeitem;

        public Homeitem getHomeitem() {
            return homeitem;
        }

        public static class Homeitem {
            private List<ListItem> listItem;

            public List<ListItem> getListItem() {
                return listItem;
            }

            /**
             * HomeResponse's ListItem extends this class, so any field added here also appears on
             * home product items.
             */
            public static class ListItem {
                private String gtin;
                private String productName;
                private String productImageURL;
                /**
                 * A boxed Float, so it is null when absent; unboxing it to a float would then
                 * throw NullPointerException.
                 */
                private Float rankGtin;

                public String getGtin() {
                    return gtin;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductImageURL() {
                    return productImageURL;
                }

                public Float getRankGtin() {
                    return rankGtin;
                }
            }
        }
    }
}
