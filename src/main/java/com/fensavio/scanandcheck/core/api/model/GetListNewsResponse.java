package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;
import java.util.List;

public class GetListNewsResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private HomeNews homeNews;

        public HomeNews getHomeNews() {
            return homeNews;
        }
    }

    public static class HomeNews {
        private List<ItemNews> itemNews;

        public List<ItemNews> getItemNews() {
            return itemNews;
        }
    }

    public static class ItemNews {
        private String link;
        private String urlImage;
        private String title;
        private String content;

        public String getLink() {
            return link;
        }

        public String getUrlImage() {
            return urlImage;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
