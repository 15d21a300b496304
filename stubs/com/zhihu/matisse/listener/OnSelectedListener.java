// Stand-in for Matisse 0.5.x (com.zhihu.matisse.listener.OnSelectedListener): told each time the
// picked set changes.
package com.zhihu.matisse.listener;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
