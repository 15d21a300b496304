/*
 * Holds a list of bulletin entries wrapped in a Letter object and makes each entry Parcelable, so
 * it can be written to and rebuilt from an Android Parcel, for example inside an Intent or Bundle.
 * Writing and reading share one fixed field order, and the two must stay in step. Outside that,
 * accessors read or write single fields.
 */
package com.ralrato.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 公告/消息列表
 */
public class Letterbean {

    /**
     * Null until set; getRows can only be reached through it.
     */
    private Letter retobj;

    public Letter getRetobj() {
        return retobj;
    }

    public void setRetobj(Letter retobj) {
        this.retobj = retobj;
    }

    public static class Letter {

        /**
         * Letter and the outer class do not implement Parcelable; only LetterItem does.
         */
        private List<LetterItem> rows;

        public List<LetterItem> getRows() {
            return rows;
        }

        public void setRows(List<LetterItem> rows) {
            this.rows = rows;
        }

        /**
         * isReading 0:未读 1:已读
         */
        public static class LetterItem implements Parcelable {

            private long bulletinId;
            private String content;
            private String createtime;
            private String realName;
            private String headImgUrl;
            private int grade;
            private int classNum;
            private String groupName;
            /**
             * isReading can be changed through its setter. A change made after an entry was
             * parceled does not reach copies already rebuilt from that Parcel.
             */
            private int isReading;

            public long getBulletinId() {
                return bulletinId;
            }

            public void setBulletinId(long bulletinId) {
                this.bulletinId = bulletinId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getIsReading() {
                return isReading;
            }

            public void setIsReading(int isReading) {
                this.isReading = isReading;
            }

            /**
             * Needed alongside the Parcel constructor so entries can still be built empty and
             * filled through setters.
             */
            public LetterItem() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: a long, four strings,
             * two ints, a string and an int. Adding, removing or reordering a field on one side
             * but not the other shifts every later read and corrupts the entry.
             */
            protected LetterItem(Parcel in) {
                bulletinId = in.readLong();
                content = in.readString();
                createtime = in.readString();
                realName = in.readString();
                headImgUrl = in.readString();
                grade = in.readInt();
                classNum = in.readInt();
                groupName = in.readString();
                isReading = in.readInt();
            }

            /**
             * Returns 0 because the entry holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeString accepts null, and the matching readString returns null, so unset String
             * fields come back as null after the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(bulletinId);
                dest.writeString(content);
                dest.writeString(createtime);
                dest.writeString(realName);
                dest.writeString(headImgUrl);
                dest.writeInt(grade);
                dest.writeInt(classNum);
                dest.writeString(groupName);
                dest.writeInt(isReading);
            }

            /**
             * Parcel readers look up this static field by the name CREATOR. createFromParcel
             * delegates to the Parcel constructor, and newArray returns an array of the requested
             * size filled with nulls.
             */
            public static final Creator<LetterItem> CREATOR = new Creator<LetterItem>() {
                @Override
                public LetterItem createFromParcel(Parcel in) {
                    return new LetterItem(in);
                }

                @Override
                public LetterItem[] newArray(int size) {
                    return new LetterItem[size];
                }
            };
        }
    }
}
