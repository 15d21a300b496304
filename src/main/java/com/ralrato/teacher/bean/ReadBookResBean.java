/*
 * Describes a set of reading-practice books: a list of grade numbers plus rows that each hold a
 * book's descriptive fields and three int flags. Only the row type implements Parcelable, so a
 * single book can be passed between Android components while the wrapper and retobj stay plain
 * data. Parceling writes the fields in a fixed order in writeToParcel and reads them back in the
 * same order in the Parcel constructor.
 */
package com.ralrato.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 阅读练习书籍列表
 */
public class ReadBookResBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Grade values for the whole result, separate from each row's own int grade. They are
         * boxed Integers, so an element can be null and must be checked before unboxing.
         */
        private List<Integer> grade;
        private List<RowsBean> rows;

        public List<Integer> getGrade() {
            return grade;
        }

        public void setGrade(List<Integer> grade) {
            this.grade = grade;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * isHaveQuestion 0:没有测评题
         * media 1:有声 2:无声
         */
        public static class RowsBean implements Parcelable {

            /**
             * Kept as a long, so it is written with writeLong and read with readLong; changing its
             * type means changing both sides together.
             */
            private long bookId;
            private String bookName;
            private String author;
            private String coverUrl;
            private int grade;
            private String categoryName;
            private String introduction;
            private int isHaveQuestion;
            private int lang;
            private int media;

            public long getBookId() {
                return bookId;
            }

            public void setBookId(long bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getIsHaveQuestion() {
                return isHaveQuestion;
            }

            public void setIsHaveQuestion(int isHaveQuestion) {
                this.isHaveQuestion = isHaveQuestion;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public int getMedia() {
                return media;
            }

            public void setMedia(int media) {
                this.media = media;
            }

            /**
             * Builds an empty row: ints start at 0 and strings at null, so isHaveQuestion reads as
             * 0 until set.
             */
            public RowsBean() {
            }

            /**
             * Rebuilds a row by reading fields in exactly the order writeToParcel wrote them: a
             * long, three strings, an int, two strings, then three ints. Reading in a different
             * order, or skipping a field, would give every later field another field's data.
             */
            protected RowsBean(Parcel in) {
                bookId = in.readLong();
                bookName = in.readString();
                author = in.readString();
                coverUrl = in.readString();
                grade = in.readInt();
                categoryName = in.readString();
                introduction = in.readString();
                isHaveQuestion = in.readInt();
                lang = in.readInt();
                media = in.readInt();
            }

            /**
             * Returns 0 because no field is a file descriptor, which is the only thing this bit
             * mask can flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the contract with the Parcel constructor. A new field must be
                // added at the same position in both places.
                dest.writeLong(bookId);
                dest.writeString(bookName);
                dest.writeString(author);
                dest.writeString(coverUrl);
                dest.writeInt(grade);
                dest.writeString(categoryName);
                dest.writeString(introduction);
                dest.writeInt(isHaveQuestion);
                dest.writeInt(lang);
                dest.writeInt(media);
            }

            /**
             * Android reads this static CREATOR field to unparcel a RowsBean. createFromParcel
             * delegates to the protected constructor, and newArray only allocates an empty array
             * of the requested size.
             */
            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel in) {
                    return new RowsBean(in);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };
        }
    }
}
