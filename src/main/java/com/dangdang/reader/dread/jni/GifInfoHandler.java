/*
 * Collects decoded GIF bitmaps, each paired with its screen rectangle. setGifCount must be called
 * before setGifInfo, because it creates the list (or recycles and clears the old bitmaps) that
 * setGifInfo appends to. Each setGifInfo call opens the zip archive named in its result string and
 * looks for entries ending in "/" plus the GIF file name. It decodes each match with
 * GifImageDecoder and adds a GifData holding the rectangle and the decoded bitmap.
 */
package com.dangdang.reader.dread.jni;

import android.graphics.Rect;

import com.dangdang.reader.dread.data.GifData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GifInfoHandler {
    /**
     * Stays null until the first setGifCount call creates it.
     */
    private List<GifData> mGifDataList = null;
    /**
     * Stored as given and not checked against the number of decoded entries.
     */
    private int mGifCount = 0;

    public List<GifData> getGifDataList() {
        return mGifDataList;
    }

    public int getGifCount() {
        return mGifCount;
    }

    public void setGifCount(int count) {
        if (mGifDataList == null) {
            mGifDataList = new ArrayList<GifData>();
        } else if (!mGifDataList.isEmpty()) {
            //移除对象则回收相应的Bitmap资源
            for (int i = 0; i < mGifDataList.size(); i++) {
                // Recycling frees the bitmap's pixel memory before the list drops its reference.
                mGifDataList.get(i).getGifBitmap().recycle();
                mGifDataList.get(i).setGifBitmap(null);
            }
            mGifDataList.clear();
        }
        mGifCount = count;
    }

    public void setGifInfo(double left, double top, double right,  double bottom, String result) {

        Rect rect = new Rect();
        // The casts truncate toward zero, so 10.9 becomes 10.
        rect.left = (int) left;
        rect.top = (int) top;
        rect.right = (int) right;
        rect.bottom = (int) bottom;
        // For "book.epub:OEBPS/img/a.gif", gifName is "a.gif" and epubPath is "book.epub"; the
        // archive path ends at the first ':', so it cannot contain one itself.
        String gifName = result.substring(result.lastIndexOf('/') + 1, result.length());
        String epubPath = result.substring(0, result.indexOf(':'));


        InputStream bis = null;
        BufferedInputStream bin = null;
        ByteArrayOutputStream byteOut = null;
        ZipFile zipFile = null;


        try {
            zipFile = new ZipFile(epubPath);
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                ZipEntry zipEntry = e.nextElement();
                if (zipEntry == null) {
                    break;
                }
                if (zipEntry.isDirectory()) {
                    continue;
                }
                // Entries at the archive root have no leading "/" and never match, while every
                // same-named entry in any folder adds its own GifData with the same rectangle.
                if (zipEntry.getName().endsWith("/" + gifName)) {
                    byte[] buff = new byte[1024];
                    int len = -1;
                    bis = zipFile.getInputStream(zipEntry);
                    bin = new BufferedInputStream(bis);
                    // 实例化Bitmap
                    byteOut = new ByteArrayOutputStream();
                    // read returns -1 at end of stream, so the loop copies the whole entry in
                    // 1024-byte chunks.
                    while ((len = bin.read(buff, 0, buff.length)) > -1) {
                        byteOut.write(buff, 0, len);
                    }
                    byte[] gifData = byteOut.toByteArray();
                    GifImageDecoder decoder = new GifImageDecoder();
                    decoder.read(gifData);
                    GifData gif = new GifData(rect, decoder.getBitmap());
                    mGifDataList.add(gif);
                    bin.close();
                    bis.close();
                    byteOut.close();
                }
            }
        } catch (IOException e) {
            // An exception skips the closes inside the loop, so any streams still open are closed
            // here.
            try {
                if (bin != null)
                    bin.close();
                if (bis != null)
                    bis.close();
                if (byteOut != null)
                    byteOut.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the archive is always released.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
