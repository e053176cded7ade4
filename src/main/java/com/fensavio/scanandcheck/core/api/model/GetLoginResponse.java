package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;

public class GetLoginResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private String token;
        private String name;
        private String phone;
        private String avatar;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
