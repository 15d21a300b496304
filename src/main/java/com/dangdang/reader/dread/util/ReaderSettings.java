/*
 * Plain data holder pairing a book's reading settings with its current chapter; both fields start
 * null.
 */
package com.dangdang.reader.dread.util;

public class ReaderSettings {

    public static class ReadSettings {
        public static final int MODE_OFF = 0;
        public static final int MODE_ON = 1;
        public String bookTitle;
        public String bookAuthor;
        public String coverUrl;
        public String filePath;
        public long lastUpdated;
        public int flag = 0;
        /**
         * Defaults to MODE_ON, so isModeOff stays false until mode is set to 0.
         */
        public int mode = MODE_ON;

        public boolean isModeOff() {
            return mode == MODE_OFF;
        }
    }

    public static class ChapterInfo {
        public int chapterIndex;
        public String chapterName;
    }

    public ReadSettings settings;
    public ChapterInfo  chapter;

}
