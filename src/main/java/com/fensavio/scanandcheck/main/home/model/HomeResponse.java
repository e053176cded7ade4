package com.fensavio.scanandcheck.main.home.model;

import com.fensavio.base.services.api.BaseResponse;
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

            public static class ListItem {
                private String gtin;
                private String productName;
                private String productImageURL;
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

            public static class News {
                private String link;
                private String title;
                private String urlImage;
                private String content;

                public String getLink() {
                    return link;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrlImage() {
                    return urlImage;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
