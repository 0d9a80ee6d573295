/*
 * Holds a list of item records plus one string mark, read through getters. getModels returns a new
 * empty list when the field is null, so callers need no null check. ModelsBean is the only class
 * here with a setter, setUnit, which lets callers overwrite the unit after the record exists.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class NewTeaSellEntity {
    private List<ModelsBean> models;
    private String newTeaSaleMark;

    public List<ModelsBean> getModels() {
        return models == null ? new ArrayList<ModelsBean>() : models;
    }

    public String getNewTeaSaleMark() {
        return newTeaSaleMark;
    }

    public static class ModelsBean {
        private String img;
        private String name;
        private String status;
        private String statusName;
        /**
         * Kept as a string, so callers must parse it before doing arithmetic.
         */
        private String stock;
        private String teaId;
        private String unit;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getStock() {
            return stock;
        }

        public String getTeaId() {
            return teaId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
