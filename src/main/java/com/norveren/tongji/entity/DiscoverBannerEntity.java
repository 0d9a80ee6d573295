/*
 * Holds three 0/1 account flags and a carousel banner list for a discover screen. The flags
 * default to 0 and the list defaults to empty, and each field is exposed through a plain getter
 * and setter.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBannerEntity {
    private int setPaypwdFlg = 0;   // 是否设置支付密码，1：是，0：否
    private int bindStoreFlg = 0;   // 是否绑定仓库，1：是，0：否
    private int bindCardFlg = 0;    // 是否绑定银行卡，1：是，0：否
    /**
     * Because it starts as an empty list, getBanners returns non-null until setBanners is passed
     * null.
     */
    private List<ArticlePagerEntity.CarouselBean> banners = new ArrayList<>();// 轮播图

    public int getSetPaypwdFlg() {
        return setPaypwdFlg;
    }

    public void setSetPaypwdFlg(int setPaypwdFlg) {
        this.setPaypwdFlg = setPaypwdFlg;
    }

    public int getBindStoreFlg() {
        return bindStoreFlg;
    }

    public void setBindStoreFlg(int bindStoreFlg) {
        this.bindStoreFlg = bindStoreFlg;
    }

    public int getBindCardFlg() {
        return bindCardFlg;
    }

    public void setBindCardFlg(int bindCardFlg) {
        this.bindCardFlg = bindCardFlg;
    }

    public List<ArticlePagerEntity.CarouselBean> getBanners() {
        return banners;
    }

    /**
     * The given list reference is stored as is, so later changes to that list show through
     * getBanners.
     */
    public void setBanners(List<ArticlePagerEntity.CarouselBean> banners) {
        this.banners = banners;
    }
}
