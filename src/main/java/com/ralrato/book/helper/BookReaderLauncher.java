/*
 * Opens a downloaded, encrypted book in the bundled reader. openBook moves the work off the
 * caller's thread. prepareAndOpen then works out where the decrypted copy lives, decrypts into it
 * only when that file is missing, and posts the reader launch through the shared handler.
 * DDConstants.isRead marks the flow as active and is set false only when decryption fails twice.
 */
package com.ralrato.book.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dangdang.reader.utils.DDConstants;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.teacherbase.bean.BookDownloadBean;
import com.ralrato.teacherbase.util.BookFileUtils;
import com.ralrato.teacherbase.util.HandlerUtils;
import com.ralrato.teacherbase.util.LoadingDialogHelper;
import com.ralrato.teacherbase.util.ZipEncryptor;

import java.io.File;

public class BookReaderLauncher {
    /**
     * Written on the background thread; the posted block reads its own copy (path), so a later
     * prepareAndOpen cannot change which file it opens.
     */
    private static String bookPath;

    /**
     * Returns at once. Decryption runs on AsyncTask's default executor, which runs submitted tasks
     * one at a time.
     */
    public static void openBook(BookDownloadBean bean, Context context, boolean flag, int position) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                prepareAndOpen(bean, context, flag, position);
            }
        });
    }

    private static void prepareAndOpen(BookDownloadBean bean, Context context, boolean flag, int position) {
        // filePath is the encrypted source. bookPath is the decrypted copy, built from
        // BookConstans.userId and the book's id, name and load URL, so one book maps to one file.
        String filePath = bean.getFilePath();
        bookPath = BookFileUtils.buildBookFilePath(context, BookConstans.userId,
                bean.getBookId(),
                bean.getBookName(),
                bean.getLoadUrl(),
                "lemon_download");
        final String path = bookPath;
        Logger.e("BookShelfFragment", "开始阅读流程-解压前");
        DDConstants.isRead = true;
        // An existing decrypted file is reused, so decryption runs only when that path is missing.
        if (!new File(bookPath).exists()) {
            Logger.e("BookShelfFragment", "开始解密");
            // 解密失败时再尝试一次
            if (!ZipEncryptor.decryptZipWithEncryptedKey(filePath,
                    bookPath,
                    bean.getSecretKey(),
                    bean.getUserId() + "",
                    bean.getBookId() + "")) {
                // When the second attempt also fails, any partial output is removed and the
                // reader is not launched.
                if (!ZipEncryptor.decryptZipWithEncryptedKey(filePath,
                        bookPath,
                        bean.getSecretKey(),
                        bean.getUserId() + "",
                        bean.getBookId() + "")) {
                    new File(path).delete();
                    // As on the success path, UI cleanup goes through the handler: the flag is
                    // cleared and the loading dialog is dismissed.
                    HandlerUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            DDConstants.isRead = false;
                            LoadingDialogHelper.dismiss();
                        }
                    });
                    return;
                }
            }
            Logger.e("BookShelfFragment", "解密完成");
        }
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the captured path rather than the field. flag becomes the direct-read
                // setting and position becomes the start position, passed as a string.
                com.dangdang.reader.dread.ReaderLauncher.ReadInfo config = new com.dangdang.reader.dread.ReaderLauncher.ReadInfo();
                config.setBookType(1);
                config.setAuthor(bean.getAuthor());
                config.setUserId(bean.getUserId() + "");
                config.setCacheDir(context.getCacheDir().getAbsolutePath());
                config.setBookPath(path);
                config.setBookId(bean.getBookId() + "");
                config.setBookName(bean.getBookName());
                config.setCoverUrl(bean.getCoverUrl());
                config.setDescription("xxx");
                config.setFullBook(true);
                config.setReadPosition(position + "");
                config.setReadType(1);
                config.setDirectRead(flag);

                new com.dangdang.reader.dread.ReaderLauncher().launch(context, config);
                DDConstants.isRead = true;
                LoadingDialogHelper.dismiss();
                Logger.e("BookShelfFragment", "跳转到阅读界面");
            }
        });
    }

    public static void openInAdobeReader(Context context, String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(path)));
        intent.setComponent(new ComponentName("com.boyue.adobereader","com.boyue.adobereader.MainActivity"));
        context.startActivity(intent);
    }
}
