/*
 * Wraps one GenreItem whose list holds genre entries, each an int code with a name and an icon
 * link. Values are stored and returned unchanged.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 课外朗读资源体裁
 */
public class GenreBean {

    /**
     * Null until set; callers go through it to reach getGenreList.
     */
    private GenreItem retobj;

    public GenreItem getRetobj() {
        return retobj;
    }

    public void setRetobj(GenreItem retobj) {
        this.retobj = retobj;
    }

    public static class GenreItem {

        private List<Genre> genreList;

        public List<Genre> getGenreList() {
            return genreList;
        }

        public void setGenreList(List<Genre> genreList) {
            this.genreList = genreList;
        }

        public static class Genre {

            /**
             * The int code is the only numeric key of an entry. It defaults to 0, which this class
             * cannot tell apart from an unset code.
             */
            private int genre;
            private String name;
            private String iconUrl;

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }
}
