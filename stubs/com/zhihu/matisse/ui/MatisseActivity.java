// Stand-in for Matisse 0.5.x (com.zhihu.matisse.ui.MatisseActivity): the picker screen. A plain
// list of the pictures (and videos, when asked for) in the device's gallery folders (DCIM and
// Pictures), newest first, with check boxes and a confirm button. It honours the chosen types,
// maxSelectable, mediaTypeExclusive, the filters, the theme, restrictOrientation and the
// OnSelectedListener, and hands back the picked paths (Matisse.obtainPathResult).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private SelectionSpec spec;
    private final List<File> files = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private ListView listView;
    private Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);

        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            // Items here carry file: URIs and a MIME type guessed from the extension, whereas the
            // library's items carry MediaStore content: URIs and the type MediaStore reports, so a
            // filter reading getContentUri gets a file URI.
            items.add(new Item(MimeType.ofFileName(file.getName()).toString(), Uri.fromFile(file), file.length()));
            names.add(file.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView emptyView = new TextView(this);
        emptyView.setText("相册里没有可选的文件");
        emptyView.setPadding(32, 32, 32, 32);
        listView.setEmptyView(emptyView);
        applyButton = new Button(this);
        applyButton.setText("确定");
        applyButton.setEnabled(false);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(emptyView);
        root.addView(applyButton);
        setContentView(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && !canPick(position)) {
                    listView.setItemChecked(position, false);
                    return;
                }
                onSelectionChanged();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Only the paths go into the result here; the library's result Intent also carries
                // the picked content URIs and the original-picture flag.
                data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, pickedPaths());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else {
                MimeType type = MimeType.ofFileName(child.getName());
                if (type != null && spec.mimeTypes.contains(type)) {
                    files.add(child);
                }
            }
        }
    }

    /** Whether the item just checked may stay checked; tells the user when not. */
    private boolean canPick(int position) {
        if (listView.getCheckedItemCount() > spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            return false;
        }
        Item item = items.get(position);
        if (spec.mediaTypeExclusive) {
            boolean image = item.mimeType.startsWith("image/");
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i) && items.get(checked.keyAt(i)).mimeType.startsWith("image/") != image) {
                    Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                return false;
            }
        }
        return true;
    }

    private void onSelectionChanged() {
        ArrayList<String> paths = pickedPaths();
        applyButton.setEnabled(!paths.isEmpty());
        applyButton.setText(paths.isEmpty() ? "确定" : "确定(" + paths.size() + ")");
        if (spec.onSelectedListener != null) {
            List<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                // The listener gets file: URIs built from the paths, where the library passes the
                // items' MediaStore content: URIs.
                uris.add(Uri.fromFile(new File(path)));
            }
            spec.onSelectedListener.onSelected(uris, paths);
        }
    }

    private ArrayList<String> pickedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (listView.isItemChecked(i)) {
                paths.add(files.get(i).getAbsolutePath());
            }
        }
        return paths;
    }
}
