/*
 * Holds hot search words as rows, each wrapping a single searchWord string that has both a getter
 * and a setter.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotWordBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        /**
         * Stays null unless filled; nothing here sets a default.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String searchWord;

            public String getSearchWord() {
                return searchWord;
            }

            public void setSearchWord(String searchWord) {
                this.searchWord = searchWord;
            }
        }
    }
}
