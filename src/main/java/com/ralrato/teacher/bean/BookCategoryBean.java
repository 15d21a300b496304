/*
 * Response wrapper for the book category list; retobj holds one entry for each category with its
 * id, name and icon address.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 书籍分类
 */
public class BookCategoryBean {

    /**
     * A response without categories leaves this null rather than empty, so readers must check
     * before iterating.
     */
    private List<BookCategory> retobj;

    public List<BookCategory> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<BookCategory> retobj) {
        this.retobj = retobj;
    }

    public static class BookCategory {

        /**
         * An int, so a response that omits the id leaves it at zero.
         */
        private int caregoryId;
        private String categoryName;
        private String iconUrl;

        public int getCaregoryId() {
            return caregoryId;
        }

        public void setCaregoryId(int caregoryId) {
            this.caregoryId = caregoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
