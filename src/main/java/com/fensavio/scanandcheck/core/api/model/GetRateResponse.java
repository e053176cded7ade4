package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;
import java.util.List;

public class GetRateResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private RateGtin rateGtin;

        public RateGtin getRateGtin() {
            return rateGtin;
        }
    }

    public static class RateGtin {
        private int totalRate;
        private float avgRate;
        private List<RateByGtin> rateByGtinList;

        public int getTotalRate() {
            return totalRate;
        }

        public float getAvgRate() {
            return avgRate;
        }

        public List<RateByGtin> getRateByGtinList() {
            return rateByGtinList;
        }
    }

    public static class RateByGtin {
        private int id;
        private UserId userId;
        private String comment;
        private float rate;
        private String createdAt;

        public int getId() {
            return id;
        }

        public UserId getUserId() {
            return userId;
        }

        public String getComment() {
            return comment;
        }

        public float getRate() {
            return rate;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    public static class UserId {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
