/*
 * Plain mutable holder for one city: an id, a display name and a parent id, each stored and
 * returned exactly as passed to its setter, with no checks and null until set.
 */
package com.library.city.model;

/**
 * 城市（assets/city.json 的 "city" 项）
 */
public class City {

    private String cityId;
    private String cityName;
    private String parentId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
