/*
 * Shows downloaded reading-lesson courseware as an expandable list in which each group is a lesson
 * record from DbManager and each child is one of that lesson's files, re-read from the database
 * whenever a count, row or click needs it. The activity keeps running size and count totals for
 * all listed files and for the checked ones. Each check toggle, select-all and delete keeps these
 * totals in step with the stored per-file isChecked flag, the subtitle text and the delete button.
 * Deleting first asks for confirmation in a dialog, and the answer arrives as a TipsConfirmEvent
 * with code 9. Tapping a file row opens it in MasterLessionVedioUI with a Bundle whose keys depend
 * on the file type.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacherbase.bean.LessionFileBean;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineReadingCourseDownloadUI extends BaseEventActivity {

    // 控件
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.expandable_listView)
    ExpandableListView expandableListView;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.tv_submit_evalution)
    TextView tvSubmitEvalution;

    private DownloadAdapter adapter;
    /**
     * Group data for the adapter and every handler; all parentPosition/groupPosition values index
     * into this list.
     */
    private List<MasterReadingDownloadBean> lessons;
    /**
     * Sum of download_file_size over every listed file, in whatever unit
     * DecimalFormatUtils.formatSize expects.
     */
    private int totalSize; // 总文件大小
    private int selectedSize; // 已选文件大小
    private int totalCount;
    private int selectedCount; // 已选文件数

    /**
     * Becomes true when the checked count reaches totalCount or select-all is used; it picks the
     * selectAll branch and the subtitle text.
     */
    private boolean allSelected; // 全选

    /**
     * Scratch list reused by each delete to collect lessons left with no files.
     */
    private List<MasterReadingDownloadBean> removedLessons;
    /**
     * File beans marked for deletion, collected from check toggles or select-all and consumed by
     * onDeleteFileEvent.
     */
    private List<LessionFileBean> selectedFiles;


    @Override
    protected int getLayoutId() {
        return R.layout.ui_reading_course_download_list;
    }

    @Override
    protected void initView() {
        baseTvTitle.setText("已下载课件");
        lessons = DbManager.getInstance().getMasterReadingDownloads();
        // With nothing downloaded, the method returns before the adapter and listeners are
        // created, and the select-all text is hidden.
        if (lessons == null || lessons.size() == 0) {
            emptyLayout.showEmptyWithDetail("尚未下载任何课件", R.mipmap.icon_empty_download);
            baseTvSubtitle.setVisibility(View.GONE);
            return;
        }

        totalCount = 0;
        selectedSize = 0;
        allSelected = false;
        selectedFiles = new ArrayList<>();

        baseTvSubtitle.setText("全部选择");
        baseTvSubtitle.setVisibility(View.VISIBLE);
        emptyLayout.hide();
        adapter = new DownloadAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);

        // 统计文件大小
        for (MasterReadingDownloadBean data : lessons) {
            long lessonId = data.getLessionId();
            // Every lesson starts collapsed here, so getGroupView shows the down arrow until the
            // group is expanded.
            data.setIsOpen(0);
            List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
            for (LessionFileBean file : files) {
                // Checked flags left in the database are cleared and saved, so a fresh screen
                // starts with nothing selected and later reads see unchecked files.
                file.setIsChecked(0);
                DbManager.getInstance().saveLessionFile(file);
                int size = file.getDownload_file_size();
                // Example: two files of sizes 1000 and 500 leave totalSize at 1500 and totalCount
                // at 2.
                totalSize += size;
                totalCount++;
            }
        }
        selectedFiles.clear();

        /**
         * 文件勾选与打开监听
         * */
        adapter.setOnFiltSelectClickListener(new OnFileSelectListener() {
            @Override
            public void onItemCheck(int parentPosition, int childPosition) {
                // Files are re-read by lesson id instead of taken from the adapter, so
                // childPosition must follow the same getLessionFiles order that getChildView uses.
                long lessonId = lessons.get(parentPosition).getLessionId();
                List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
                LessionFileBean file = files.get(childPosition);
                int size = file.getDownload_file_size();

                // Toggle: if totalCount is 3 and two files are already checked, checking the third
                // makes selectedCount 3, which sets allSelected and shows "全部取消".
                if (file.getIsChecked() == 0) {
                    file.setIsChecked(1);
                    selectedCount++;
                    selectedFiles.add(file);
                    selectedSize += size;
                    if (selectedCount == totalCount) {
                        allSelected = true;
                        baseTvSubtitle.setText("全部取消");
                    }
                } else {
                    // Unchecking any single file always ends the all-selected state.
                    file.setIsChecked(0);
                    selectedCount--;
                    selectedFiles.remove(file);
                    selectedSize -= size;
                    allSelected = false;
                    baseTvSubtitle.setText("全部选择");
                }
                updateDeleteButton();
                // The flag is persisted because the adapter re-reads files from the database, and
                // the checkbox image only changes once the saved value is read back.
                DbManager.getInstance().saveLessionFile(file);
                adapter.notifyDataSetChanged();
            }

            // 打开文件
            @Override
            public void onItemOpen(int parentPosition, int childPosition) {
                openLessonFile(parentPosition, childPosition);
            }
        });
        // 分组关闭
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                // isOpen is stored because getGroupView draws the arrow from this saved flag, not
                // from the isExpanded argument.
                MasterReadingDownloadBean bean = lessons.get(groupPosition);
                bean.setIsOpen(0);
                DbManager.getInstance().saveMasterReadingDownload(bean);
                adapter.notifyDataSetChanged();
            }
        });

        //分组打开
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Mirrors the collapse handler, setting isOpen to 1 so the up arrow is drawn.
                MasterReadingDownloadBean bean = lessons.get(groupPosition);
                bean.setIsOpen(1);
                DbManager.getInstance().saveMasterReadingDownload(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开文件
     *
     * @param parentPosition
     * @param childPosition
     */
    private void openLessonFile(int parentPosition, int childPosition) {
        // Builds the Bundle for MasterLessionVedioUI from the lesson record and the file at the
        // tapped position.
        MasterReadingDownloadBean lessonDownload = lessons.get(parentPosition);
        long lessionId = lessonDownload.getLessionId();
        String lessionnane = lessonDownload.getLessionnane();
        List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessionId);
        LessionFileBean fileBean = files.get(childPosition);

        int fileType = fileBean.getFileType();
        Bundle bundle = new Bundle();
        bundle.putString("lessionName", lessionnane + "导读课");
        bundle.putString("book_name", lessionnane);
        // The long lesson id is narrowed to int for the bundle.
        bundle.putInt("lessionId", (int) lessionId);
        bundle.putInt("fileType", fileType);
        String fileNamePath = fileBean.getFileNamePath();
        // The file type decides which key carries the local path; a type outside 1 to 6 puts no
        // path key at all.
        switch (fileType) {
            case 1://视频
                bundle.putString("lessonVideoUrl", fileNamePath);
                break;
            case 2://TP
                bundle.putString("teachingPlan", fileNamePath);
                break;
            case 3:
                bundle.putString("lessonPpt", fileNamePath);
                break;
            case 4://结课视频
                bundle.putString("end_video", fileNamePath);
                break;
            case 5://结课TP
                bundle.putString("endTeachingPlan", fileNamePath);
                break;
            case 6://结课PPT
                bundle.putString("endPpt", fileNamePath);
                break;
        }
        int fileSize = fileBean.getDownload_file_size();
        // Both a display string and the raw size are passed, so the opened screen can show the
        // size and also compare against it.
        bundle.putString("fileSize", DecimalFormatUtils.formatSize(fileSize));
        bundle.putInt("fileLength", fileSize);
        ActivityUtils2.startActivityWithBundle(this, MasterLessionVedioUI.class, bundle);
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * 全选
     */
    @OnClick(R.id.base_tv_subtitle)
    void selectAll() {
        // Toggles between two states. Unchecking persists 0 on every file and zeroes the selection
        // totals. Checking persists 1, rebuilds selectedFiles from fresh database objects and
        // copies the whole-list totals.
        if (allSelected) {
            baseTvSubtitle.setText("全部选择");
            for (MasterReadingDownloadBean bean : lessons) {
                long lessonId = bean.getLessionId();
                List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
                for (LessionFileBean file : files) {
                    file.setIsChecked(0);
                    DbManager.getInstance().saveLessionFile(file);
                }
                allSelected = false;
                selectedSize = 0;
                selectedCount = 0;
            }
            selectedFiles.clear();
        } else {
            baseTvSubtitle.setText("全部取消");
            selectedFiles.clear();
            for (MasterReadingDownloadBean bean : lessons) {
                long lessonId = bean.getLessionId();
                List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
                for (LessionFileBean file : files) {
                    file.setIsChecked(1);
                    selectedFiles.add(file);
                    DbManager.getInstance().saveLessionFile(file);
                }
            }
            allSelected = true;
            // Selecting everything copies the precomputed totals, so it needs no second pass over
            // the file sizes.
            selectedSize = totalSize;
            selectedCount = totalCount;
        }
        updateDeleteButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the delete button from selectedSize. Zero or less gives a disabled grey "删除".
     * Otherwise it shows the blue button with the count and formatted size, for example
     * "删除已选的2个课件，共" followed by the size text.
     */
    private void updateDeleteButton() {
        if (selectedSize <= 0) {
            tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_9b9b9b);
            tvSubmitEvalution.setText("删除");
            tvSubmitEvalution.setEnabled(false);
        } else {
            if (allSelected) {
                // When everything is selected, selectedSize is set to match totalSize.
                selectedSize = totalSize;
            }
            tvSubmitEvalution.setEnabled(true);
            tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_blue);
            String size = DecimalFormatUtils.formatSize(selectedSize);
            tvSubmitEvalution.setText("删除已选的" + selectedCount + "个课件，共" + size);
        }
    }

    /**
     * 删除文件
     */
    @OnClick(R.id.tv_submit_evalution)
    void deleteFile() {
        // Nothing happens when nothing is selected. Otherwise a confirmation dialog opens, and 9
        // is the code that onDeleteFileEvent uses to recognise this dialog's answer.
        if (selectedSize <= 0) {
            return;
        }
        DialogHelper2.showTipsWithEvent(this, "提示", "确认删除已选择的" + selectedCount + "个课件吗?", true,
                "确认删除", "我再想想", 9);
    }

    /**
     * Runs on the main thread because it touches views; events with any code other than 9 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFileEvent(TipsConfirmEvent event) {
        if (event.getCode() == 9) {
            // Totals are reduced first, while selectedSize and selectedCount still describe the
            // files about to be removed.
            totalSize -= selectedSize;
            totalCount -= selectedCount;
            for (LessionFileBean bean : selectedFiles) {
                String path = bean.getDownload_file_path();
                // The file on disk is deleted only if it exists, and the database record is
                // removed in either case.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                DbManager.getInstance().deleteLessionFile(bean);
            }
            if (removedLessons == null) {
                removedLessons = new ArrayList<>();
            }
            removedLessons.clear();
            // Lessons whose file list comes back null or empty are deleted from the database. They
            // are collected first and removed from lessons after the loop, so the list is not
            // changed while it is being iterated.
            for (MasterReadingDownloadBean bean : lessons) {
                long lessionId = bean.getLessionId();
                List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessionId);
                if (null == files || files.size() == 0) {
                    DbManager.getInstance().deleteMasterReadingDownload(bean);
                    removedLessons.add(bean);
                }
            }
            lessons.removeAll(removedLessons);
            adapter.notifyDataSetChanged();
            if (lessons == null || lessons.size() == 0) {
                emptyLayout.showEmptyWithDetail("尚未下载任何课件", R.mipmap.icon_empty_download);
                baseTvSubtitle.setVisibility(View.GONE);
            } else {
                // With lessons left, the selection state is reset and the delete button returns to
                // its disabled grey look.
                allSelected = false;
                selectedSize = 0;
                selectedCount = 0;

                baseTvSubtitle.setText("全部选择");
                tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_9b9b9b);
                tvSubmitEvalution.setText("删除");
                tvSubmitEvalution.setEnabled(false);
            }
        }
    }

    /**
     * Callbacks from adapter rows to the activity, carrying the group and child positions of the
     * tapped row.
     */
    public interface OnFileSelectListener {
        void onItemCheck(int parentPosition, int childPosition);

        void onItemOpen(int parentPosition, int childPosition);
    }

    @Override
    public String getPageName() {
        return "我的下载";
    }

    /**
     * Reads groups from the enclosing activity's lessons list. It re-queries DbManager for child
     * counts, child objects and child rows on every call, so it always reflects the stored flags.
     */
    public class DownloadAdapter extends BaseExpandableListAdapter {

        public DownloadAdapter() {

        }

        public OnFileSelectListener selectListener;

        public void setOnFiltSelectClickListener(OnFileSelectListener l) {
            selectListener = l;
        }

        @Override
        public int getGroupCount() {
            // A null lessons list gives an empty list instead of an exception.
            return lessons == null ? 0 : lessons.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            long lessonId = lessons.get(groupPosition).getLessionId();
            List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
            return files.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return lessons.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            long lessonId = lessons.get(groupPosition).getLessionId();
            List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
            return files.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, so hasStableIds returns false and the list cannot track rows
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupHolder holder = null;
            // ViewHolder pattern: the inflated view stores its holder as its tag, and recycled
            // views reuse it.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(MineReadingCourseDownloadUI.this);
                convertView = inflater.inflate(R.layout.ex_lv_item_download_parent, parent, false);
                holder = new GroupHolder();
                holder.titleView = convertView.findViewById(R.id.tv_title);
                holder.arrowView = convertView.findViewById(R.id.iv_more_download_file);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            MasterReadingDownloadBean lessonDownload = lessons.get(groupPosition);
            String name = lessonDownload.getLessionnane();
            holder.titleView.setText(name);

            if (lessonDownload.getIsOpen() == 0) {
                holder.arrowView.setImageResource(R.mipmap.icon_gray_down);
            } else {
                holder.arrowView.setImageResource(R.mipmap.icon_gray_up);
            }

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(MineReadingCourseDownloadUI.this);
                convertView = inflater
                        .inflate(R.layout.ex_lv_item_download_file_child, parent, false);
                holder = new ChildHolder();

                holder.container = convertView.findViewById(R.id.constrainlayout_child);
                holder.checkBox = convertView.findViewById(R.id.tv_checBox);
                holder.fileIcon = convertView.findViewById(R.id.tv_file_icon);
                holder.nameView = convertView.findViewById(R.id.tv_file_name);
                holder.sizeView = convertView.findViewById(R.id.tv_file_size);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Positions are stored under keyed tags, using layout ids as the keys, so they do not
            // overwrite the holder tag.
            convertView.setTag(R.layout.ex_lv_item_download_parent, groupPosition);
            convertView.setTag(R.layout.ex_lv_item_download_file_child, childPosition);
            long lessonId = lessons.get(groupPosition).getLessionId();
            List<LessionFileBean> files = DbManager.getInstance().getLessionFiles(lessonId);
            LessionFileBean file = files.get(childPosition);
            if (file.getIsChecked() == 0) {
                holder.checkBox.setImageResource(R.mipmap.icon_download_chebox_normal);
            } else {
                holder.checkBox.setImageResource(R.mipmap.icon_download_chebox_select);
            }
            // A new listener is attached on every bind, so a recycled row reports the positions it
            // now shows instead of the ones it was first created for.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onItemCheck(groupPosition, childPosition);
                    }
                }
            });
            int resourseId = file.getResourseId();
            String name = file.getDownload_file_name();

            // Types 1 and 4 get the video icon, 2 and 5 the document icon, and 3 and 6 the slide
            // icon; any other value falls back to the video icon.
            switch (file.getFileType()) {
                case 1:
                case 4:
                    holder.fileIcon.setImageResource(R.mipmap.icon_vedio);
                    break;
                case 2:
                case 5:
                    holder.fileIcon.setImageResource(R.mipmap.icon_wps);
                    break;
                case 3:
                case 6:
                    holder.fileIcon.setImageResource(R.mipmap.icon_ppt);
                    break;
                default:
                    holder.fileIcon.setImageResource(R.mipmap.icon_vedio);
                    break;
            }

            holder.nameView.setText(name);

            int sizeInt = file.getDownload_file_size();
            String sizeStr = DecimalFormatUtils.formatSize(sizeInt);
            holder.sizeView.setText(sizeStr);

            // Tapping anywhere on the row container opens the file, while the checkbox has its own
            // listener for toggling.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onItemOpen(groupPosition, childPosition);
                    }
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returns false because children handle taps through their own listeners instead of
            // the list's child-click mechanism.
            return false;
        }

        class GroupHolder {
            TextView titleView;
            ImageView arrowView;
        }

        class ChildHolder {
            ConstraintLayout container;
            ImageView checkBox;
            ImageView fileIcon;
            TextView nameView;
            TextView sizeView;
        }
    }

}
