/*
 * Holds the data for the article page: account flags, contact and URL strings, a role, carousel
 * entries, news items and member info. The nested beans are read-only records. Only getNews
 * replaces a missing value with an empty list; getCarousel and getMember can return null.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class ArticlePagerEntity {
    /**
     * These three are int flags from the data; their meaning is not checked here.
     */
    private int bindStoreFlg;
    private int bindCardFlg;
    private int setPaypwdFlg;
    private String phone;
    private String descUrl;
    private String tradeContractUrl;
    private String appLogo;
    private String shareAppUrl;
    private String role;
    private List<CarouselBean> carousel;
    private List<NewsBean> news;
    private MemberBean member;

    public int getBindStoreFlg() {
        return bindStoreFlg;
    }

    public int getBindCardFlg() {
        return bindCardFlg;
    }

    public int getSetPaypwdFlg() {
        return setPaypwdFlg;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public String getTradeContractUrl() {
        return tradeContractUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getShareAppUrl() {
        return shareAppUrl;
    }

    public String getRole() {
        return role;
    }

    public List<CarouselBean> getCarousel() {
        // Unlike getNews, this returns null when the list is missing, so callers must check for
        // it.
        return carousel;
    }

    public List<NewsBean> getNews() {
        // A missing list gives a new empty list on each call, so changes to the returned list are
        // not kept.
        return news == null ? new ArrayList<NewsBean>() : news;
    }

    public MemberBean getMember() {
        return member;
    }

    public static class CarouselBean {
        private String imgUrl;
        private String realUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRealUrl() {
            return realUrl;
        }
    }

    public static class NewsBean {
        private String title;
        private String type;
        private String date;
        private String img;
        private String shareUrl;
        private String shareLogo;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getImg() {
            return img;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareLogo() {
            return shareLogo;
        }
    }

    public static class MemberBean {
        /**
         * The snake_case name and its getter are kept as they are.
         */
        private int store_id;

        public int getStore_id() {
            return store_id;
        }
    }
}
