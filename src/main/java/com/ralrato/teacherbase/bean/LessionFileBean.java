/*
 * Holds one lesson file resource as a mutable bean whose eleven fields map one-to-one onto the
 * LESSION_FILE_BEAN columns. LessionFileBeanDao either builds instances with the all-fields
 * constructor, whose argument order follows the column order, or fills an existing object through
 * the setters.
 */
package com.ralrato.teacherbase.bean;

//源书资源表

public class LessionFileBean {
    private Long id;
    /**
     * A primitive long, unlike the other numeric fields, so it is never null; the no-argument
     * constructor leaves it 0, and its column is NOT NULL.
     */
    private long userId;
    /**
     * Rows sharing this value are the ones LessionFileBeanDao returns when it queries the file
     * list for a lesson by LESSION_ID.
     */
    private Long lessionId;
    private Integer resourseId;
    private Integer isChecked;
    private Integer fileType;       //文件类型
    /**
     * As an Integer it holds values up to Integer.MAX_VALUE; the DAO writes it with bindLong and
     * reads it back with getInt.
     */
    private Integer download_file_size;
    private String fileNamePath;
    private Long  download_file_time;           // 下载文件的完成时间
    private String download_file_name;
    private String download_file_path;
    /**
     * Parameter order must stay equal to the column order, because LessionFileBeanDao.readEntity
     * passes cursor offsets 0 to 10 positionally.
     */
    public LessionFileBean(Long id, long userId, Long lessionId, Integer resourseId, Integer isChecked, Integer fileType, Integer download_file_size, String fileNamePath, Long download_file_time, String download_file_name, String download_file_path) {
        this.id = id;
        this.userId = userId;
        this.lessionId = lessionId;
        this.resourseId = resourseId;
        this.isChecked = isChecked;
        this.fileType = fileType;
        this.download_file_size = download_file_size;
        this.fileNamePath = fileNamePath;
        this.download_file_time = download_file_time;
        this.download_file_name = download_file_name;
        this.download_file_path = download_file_path;
    }
    /**
     * Leaves every wrapper field null and userId 0 until the setters are called.
     */
    public LessionFileBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public Long getLessionId() {
        return this.lessionId;
    }
    public void setLessionId(Long lessionId) {
        this.lessionId = lessionId;
    }
    public Integer getResourseId() {
        return this.resourseId;
    }
    public void setResourseId(Integer resourseId) {
        this.resourseId = resourseId;
    }
    public Integer getIsChecked() {
        return this.isChecked;
    }
    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }
    public Integer getFileType() {
        return this.fileType;
    }
    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }
    public Integer getDownload_file_size() {
        return this.download_file_size;
    }
    public void setDownload_file_size(Integer download_file_size) {
        this.download_file_size = download_file_size;
    }
    public String getFileNamePath() {
        return this.fileNamePath;
    }
    public void setFileNamePath(String fileNamePath) {
        this.fileNamePath = fileNamePath;
    }
    public Long getDownload_file_time() {
        return this.download_file_time;
    }
    public void setDownload_file_time(Long download_file_time) {
        this.download_file_time = download_file_time;
    }
    public String getDownload_file_name() {
        return this.download_file_name;
    }
    public void setDownload_file_name(String download_file_name) {
        this.download_file_name = download_file_name;
    }
    public String getDownload_file_path() {
        return this.download_file_path;
    }
    public void setDownload_file_path(String download_file_path) {
        this.download_file_path = download_file_path;
    }
}
