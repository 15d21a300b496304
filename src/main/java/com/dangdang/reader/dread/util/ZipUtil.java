/*
 * Extracts zip archives into a directory with the Apache Ant zip classes, in two forms. The
 * instance method unzip can be stopped between entries by a cancel call from another thread, and
 * it reports failure by throwing. The static extractAll reports success as a boolean. Both check
 * that each entry's canonical path lies inside the target directory, through isWithin, before they
 * write it. unzip joins directory and entry name by plain string concatenation, so getConcatBase
 * derives the base directory that such concatenated names really land in.
 */
package com.dangdang.reader.dread.util;

import com.dangdang.common.UnzipException;
import com.dangdang.zframework.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class ZipUtil {
    /**
     * Volatile so that a cancel() from another thread is seen by the entry loop in unzip.
     */
    private volatile boolean mCancel = false;

    public void unzip(String file, String filedir) throws UnzipException {
        org.apache.tools.zip.ZipFile f = null;
        try {
            f = new org.apache.tools.zip.ZipFile(file);
            Enumeration en = f.getEntries();
            FileOutputStream f2 = null;
            InputStream is = null;
            while (en.hasMoreElements()) {
                // Cancellation is checked once per entry, so an entry already being copied
                // finishes, and files written so far stay on disk. The exception thrown here is
                // caught by the outer catch and wrapped again in a new UnzipException.
                if (mCancel) {
                    Logger.verbose(getClass().getSimpleName(), " mCancel == true ");
                    throw new UnzipException(" unzip not finish ");
                }
                org.apache.tools.zip.ZipEntry fi;
                fi = (org.apache.tools.zip.ZipEntry) en.nextElement();
                // Directory entries write nothing, because the parent directories of each file are
                // created just below.
                if (fi.isDirectory()) {
                    // 目录随其中文件的父目录一起创建
                } else {
                    // The base comes from getConcatBase because the target name is built as
                    // filedir + name. With filedir "/data/book/" and entry "a/b.txt" the file is
                    // "/data/book/a/b.txt", checked against "/data/book".
                    if (!isWithin(getConcatBase(filedir), new File(filedir + fi.getName()))) {
                        throw new UnzipException(" zip entry outside target directory: " + fi.getName());
                    }
                    File parentFile = new File(filedir + fi.getName()).getParentFile();
                    if (!parentFile.exists()){
                        parentFile.mkdirs();
                    }
                    //导出Zip里的文件
                    try {
                        is = f.getInputStream(fi);
                        f2 = new FileOutputStream(filedir + fi.getName());
                        // Copies through a 6 KB buffer until read returns a count that is not
                        // positive.
                        byte[] byt = new byte[6 * 1024];
                        int len = 0;
                        while ((len = is.read(byt, 0, byt.length)) > 0) {
                            f2.write(byt, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new UnzipException(e);
                    } finally {
                        // Both streams are closed after every entry, whether or not the copy
                        // succeeded, so one archive never holds many open files.
                        if (is != null) {
                            is.close();
                        }
                        if (f2 != null) {
                            f2.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnzipException(e);
        } finally {
            // A failure while closing is only printed, so it never replaces an exception already
            // on its way out.
            if (f != null) {
                try {
                    f.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void cancel() {
        mCancel = true;
    }

    /**
     * 解压到指定目录
     *
     * @param zipFile 要解压的zip文件
     * @param directPath 目标目录
     * @return 解压成功返回true
     */
    @SuppressWarnings("rawtypes")
    public static boolean extractAll(File zipFile, String directPath) {
        // Entry names are decoded as GBK rather than with the platform default charset.
        org.apache.tools.zip.ZipFile zipFile2 = null;
        try {
            zipFile2 = new org.apache.tools.zip.ZipFile(zipFile, "GBK");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Enumeration entries = zipFile2.getEntries();
        org.apache.tools.zip.ZipEntry entry = null;
        String filePath = null;

        byte[] buf = new byte[1024];
        int len;
        while (entries.hasMoreElements()) {
            entry = (org.apache.tools.zip.ZipEntry) entries.nextElement();

            //zip的文件类别，目录还是文件
            // Assume directories are stored parents first then children.
            if (entry.isDirectory()) {
                // The directory path is built by concatenation, so directPath is expected to end
                // with a separator, and the containment check below uses getConcatBase to match.
                filePath = directPath + entry.getName();

                filePath.trim();
                File directory = new File(filePath);
                try {
                    if (!isWithin(getConcatBase(directPath), directory)) {
                        closeQuietly(zipFile2);
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                // mkdir creates one level only, which relies on parent entries coming before their
                // children.
                directory.mkdir();
                //noinspection UnnecessaryContinue
                continue;
            } else {

                try {
                    // File(parent, child) inserts the separator itself, so the plain directPath
                    // serves as the base here.
                    if (!isWithin(new File(directPath), new File(directPath, entry.getName()))) {
                        closeQuietly(zipFile2);
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                // getZipEntryFile also creates the missing parent directories of the entry.
                File zipEntryFile = getZipEntryFile(directPath, entry.getName());

                FileOutputStream fout;
                try {
                    fout = new FileOutputStream(zipEntryFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    closeQuietly(zipFile2);
                    return false;
                }
                OutputStream out = new BufferedOutputStream(fout);

                InputStream in;
                try {
                    in = new BufferedInputStream(zipFile2.getInputStream(entry));
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                // Transfer bytes from the ZIP file to the output file

                try {
                    // Copies 1 KB at a time until end of stream (-1), through buffered streams.
                    while ((len = in.read(buf, 0, 1024)) != -1) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(in);
                    closeQuietly(out);
                    closeQuietly(zipFile2);
                    return false;
                }

                try {
                    // Close the streams
                    in.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        try {
            // Even after every entry has been written, a failure to close the archive makes the
            // method return false.
            zipFile2.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the directory that dir + name actually lands in. "/data/book/" + "x" has parent
     * "/data/book", while "/data/book" + "x" has parent "/data". When there is no parent, as for
     * an empty dir, it falls back to new File(""), which resolves to the working directory.
     */
    private static File getConcatBase(String dir) {
        File parent = new File(dir + "x").getParentFile();
        return parent != null ? parent : new File("");
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The separator is
     * appended to the prefix so that "/data/book2/x" is not taken to be inside "/data/book". A
     * target equal to the base also counts as inside.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Splits the entry path on "/" and rebuilds it under directPath, creating the intermediate
     * directories. "a/b/c.txt" creates directPath/a/b and returns directPath/a/b/c.txt. A name
     * with no "/" maps straight to directPath/name.
     */
    public static File getZipEntryFile(String directPath, String zipEntryPath) {
        String[] split = zipEntryPath.split("/");

        File zipEntryFile = new File(directPath);
        if (split.length > 1) {
            for (int i = 0; i < split.length - 1; i++) {
                String path = split[i];
                zipEntryFile = new File(zipEntryFile, path);
            }
            if (!zipEntryFile.exists()) {
                zipEntryFile.mkdirs();
            }
            String p = split[split.length - 1];
            zipEntryFile = new File(zipEntryFile, p);
        } else {
            zipEntryFile = new File(zipEntryFile, zipEntryPath);
        }
        return zipEntryFile;
    }
}
