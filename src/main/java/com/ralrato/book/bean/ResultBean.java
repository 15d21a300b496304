/*
 * Holds the book home page response: book lists, recommended books, hot books, categories, grades,
 * reading-ability labels and listening categories. Other response beans in this package reuse its
 * nested entry types: BookDanBean's rows use the book-list entry, HotBookBean's rows use the
 * hot-book entry and CategoryBean uses the category entry. Changing one of these types therefore
 * changes those responses too. All fields have getters only.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书城首页数据
 */
public class ResultBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private List<BookDanListBean> bookDanList;//书单
        private List<RecommendListBean> recommendList;//推荐书籍
        private List<HotBookListBean> hotBookList;//热门好书
        private List<CategoryListBean> categoryList;//分类
        /**
         * Grades are bare integers here, while BookFilterBean pairs each grade with a label.
         */
        private List<Integer> gradeList;//年级
        private List<ReadingAbilityListBean> readingAbilityList;//阅读能力
        private List<XimalayaFmTypeListBean> ximalayaFmTypeList;//听书分类

        public List<BookDanListBean> getBookDanList() {
            return bookDanList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public List<HotBookListBean> getHotBookList() {
            return hotBookList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<Integer> getGradeList() {
            return gradeList;
        }

        public List<ReadingAbilityListBean> getReadingAbilityList() {
            return readingAbilityList;
        }

        public List<XimalayaFmTypeListBean> getXimalayaFmTypeList() {
            return ximalayaFmTypeList;
        }

        /**
         * Book-list entry shared with BookDanBean; bookNum is the server's count, not the size of
         * coverList.
         */
        public static class BookDanListBean {
            private int bookDanId;
            private String name;
            private int bookNum;
            private String coverUrl;
            /**
             * Several cover URLs, held in addition to the single coverUrl above.
             */
            private List<String> coverList;
            private String introduction;

            public int getBookDanId() {
                return bookDanId;
            }

            public String getName() {
                return name;
            }

            public int getBookNum() {
                return bookNum;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public List<String> getCoverList() {
                return coverList;
            }

            public String getIntroduction() {
                return introduction;
            }
        }

        /**
         * Recommended book with only an id, name, author and cover, fewer fields than a
         * BookListBean row.
         */
        public static class RecommendListBean {
            private int bookId;
            private String bookName;
            private String author;
            private String coverUrl;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthor() {
                return author;
            }

            public String getCoverUrl() {
                return coverUrl;
            }
        }

        /**
         * Hot-book entry shared with HotBookBean; it carries a category name but no author.
         */
        public static class HotBookListBean {
            private int bookId;
            private String bookName;
            private String coverUrl;
            private String categoryName;
            private String introduction;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getIntroduction() {
                return introduction;
            }
        }

        /**
         * Category entry shared with CategoryBean; unlike BookFilterBean's category option, it
         * also carries an icon URL.
         */
        public static class CategoryListBean {
            private int categoryId;
            private String describe;
            private String iconUrl;

            public int getCategoryId() {
                return categoryId;
            }

            public String getDescribe() {
                return describe;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }

        /**
         * Reading-ability option with only a label and no id.
         */
        public static class ReadingAbilityListBean {
            private String describe;

            public String getDescribe() {
                return describe;
            }
        }

        /**
         * Listening category with a name and an icon URL for phones.
         */
        public static class XimalayaFmTypeListBean {
            private String typeName;
            private String phoneIconUrl;

            public String getTypeName() {
                return typeName;
            }

            public String getPhoneIconUrl() {
                return phoneIconUrl;
            }
        }
    }
}
