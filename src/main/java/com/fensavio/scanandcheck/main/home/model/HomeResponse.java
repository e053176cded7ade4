/*
 * Nested model of the home payload: a body holding a home, which carries four lists of slides,
 * enterprises, product items and news. Fields are private, with no setters or constructors, so
 * they stay null unless whatever deserializes the response fills them; callers have to allow for a
 * null at any level.
 */
package com.fensavio.scanandcheck.main.home.model;

import com.fensavio.base.services.api.BaseResponse;
import com.fensavio.scanandcheck.core.api.model.GetListNewsResponse;
import com.fensavio.scanandcheck.main.product.model.ListProductResponse;
import java.util.List;

public class HomeResponse extends BaseResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private Home home;

        public Home getHome() {
            return home;
        }

        public static class Home {
            /**
             * Each of these lists is null when not filled, not empty.
             */
            private List<Slide> slide;
            private List<Enterprise> enterprise;
            private List<ListItem> listItems;
            private List<News> news;

            public List<Slide> getSlide() {
                return slide;
            }

            public List<Enterprise> getEnterprise() {
                return enterprise;
            }

            public List<ListItem> getListItems() {
                return listItems;
            }

            public List<News> getNews() {
                return news;
            }

            /**
             * Carries only a link, read through getLink.
             */
            public static class Slide {
                private String link;

                public String getLink() {
                    return link;
                }
            }

            public static class Enterprise {
                private String name;
                private String image;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }
            }

            /**
             * Empty subclass so home items carry the product list item's fields; ProductAdapter
             * takes them through ListProductAdapter and casts them back to this type for its
             * listener.
             */
            public static class ListItem extends ListProductResponse.Body.Homeitem.ListItem {
            }

            /**
             * Same reuse for news: NewsAdapter casts clicked items from the news list back to this
             * type.
             */
            public static class News extends GetListNewsResponse.ItemNews {
            }
        }
    }
}
