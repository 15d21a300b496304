/*
 * Stands in for the bundled reader's native EPUB engine and its reading screens, which are not
 * in the tree: a plain screen that unpacks the decrypted EPUB into the cache directory, reads
 * META-INF/container.xml and the OPF, and shows the book's title and the text of the first
 * spine document that has any.
 */
package com.dangdang.reader.dread;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dangdang.reader.dread.util.ZipUtil;
import com.dangdang.reader.utils.DDConstants;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadActivity extends Activity {
    public static final String EXTRA_READ_INFO = "readInfo";

    private TextView titleView;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ReaderLauncher.ReadInfo readInfo = (ReaderLauncher.ReadInfo) getIntent().getSerializableExtra(EXTRA_READ_INFO);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(32, 32, 32, 32);
        titleView = new TextView(this);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(readInfo.getBookName());
        layout.addView(titleView);
        ScrollView scrollView = new ScrollView(this);
        textView = new TextView(this);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(16);
        scrollView.addView(textView);
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] book;
                try {
                    book = readBook(readInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    book = null;
                }
                final String[] result = book;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private void show(String[] book) {
        if (isFinishing()) {
            return;
        }
        if (book == null) {
            Toast.makeText(this, "书籍打开失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (book[0] != null) {
            titleView.setText(book[0]);
        }
        textView.setText(book[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 书架和详情页在打开期间挡住重复打开和返回键
        DDConstants.isRead = false;
    }

    /**
     * @return {书名（OPF 中没有时为 null）, 正文}；书无法读取时为 null
     */
    private static String[] readBook(ReaderLauncher.ReadInfo info) throws Exception {
        File dir = new File(info.getCacheDir(), "read_" + info.getBookId());
        dir.mkdirs();
        if (!ZipUtil.extractAll(new File(info.getBookPath()), dir.getPath() + File.separator)) {
            return null;
        }
        String opfPath = null;
        try (InputStream in = new FileInputStream(new File(dir, "META-INF/container.xml"))) {
            XmlPullParser parser = parser(in);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT && opfPath == null; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "rootfile".equals(parser.getName())) {
                    opfPath = parser.getAttributeValue(null, "full-path");
                }
            }
        }
        File opf = new File(dir, opfPath);
        String title = null;
        Map<String, String> items = new HashMap<String, String>();
        List<String> spine = new ArrayList<String>();
        try (InputStream in = new FileInputStream(opf)) {
            XmlPullParser parser = parser(in);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("title".equals(parser.getName()) && title == null) {
                    title = parser.nextText().trim();
                } else if ("item".equals(parser.getName())) {
                    items.put(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "href"));
                } else if ("itemref".equals(parser.getName())) {
                    spine.add(parser.getAttributeValue(null, "idref"));
                }
            }
        }
        for (String idref : spine) {
            String href = items.get(idref);
            if (href == null) {
                continue;
            }
            String text = htmlText(new File(opf.getParentFile(), Uri.decode(href)));
            if (text.length() > 0) {
                return new String[]{title == null || title.isEmpty() ? null : title, text};
            }
        }
        return null;
    }

    private static XmlPullParser parser(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        return parser;
    }

    private static String htmlText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        String html = out.toString("UTF-8");
        int body = html.indexOf("<body");
        // 图片在 Html 转换后成为占位字符，不算正文
        return Html.fromHtml(body >= 0 ? html.substring(body) : html).toString().replace("\uFFFC", "").trim();
    }
}
