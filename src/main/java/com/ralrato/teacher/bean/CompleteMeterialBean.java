/*
 * Holds rows that each carry a whole location chain (province, city, area and school) as id and
 * name pairs in one flat object rather than a nested tree. Fields a row was never given stay at 0
 * for ids and null for names.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 完善资料的省/市/区/学校列表
 */
public class CompleteMeterialBean {

    /**
     * Null until setRetobj runs. getRows can only be reached through it.
     */
    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Stored as the exact list passed in; no copy or sort is made.
         */
        private List<ProvinceBean> rows;

        public List<ProvinceBean> getRows() {
            return rows;
        }

        public void setRows(List<ProvinceBean> rows) {
            this.rows = rows;
        }

        public static class ProvinceBean {

            private int provinceId;
            private String provinceName;
            private int cityId;
            private String cityName;
            /**
             * areaCode is an int, so any leading zeros a code might have cannot be represented
             * here.
             */
            private int areaCode;
            private String areaName;
            /**
             * schoolId and schoolName are set independently. Nothing keeps them consistent with
             * each other or with the location fields above.
             */
            private int schoolId;
            private String schoolName;

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public int getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(int areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }
        }
    }
}
