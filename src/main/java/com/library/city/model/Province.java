/*
 * Plain mutable holder for one province: an id, a display name and a parent id, each stored and
 * returned exactly as given to its setter, with no validation and no defaults beyond null.
 */
package com.library.city.model;

/**
 * 省份（assets/city.json 的 "province" 项）
 */
public class Province {

    private String provinceId;
    private String provinceName;
    private String parentId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
