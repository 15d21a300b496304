/*
 * Base activity for screens that need the logged-in teacher's data. onCreate sets the layout,
 * binds views, paints the status bar white, and loads the token, user id, classes, groups and user
 * record from stored contact info and the local database before handing off to the subclass's
 * init. dispatchTouchEvent hides the soft keyboard when a touch is released outside the focused
 * text field. The static refreshToken posts the stored token to the refresh endpoint and saves the
 * returned token with a timestamp. With no stored token it sends the user back to MainActivity
 * instead.
 */
package com.ralrato.teacher.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.base.BaseDataActivity;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.bean.UserInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends BaseDataActivity {
    public List<ClassInfo> classList;
    public List<GroupInfo> groupList;
    public UserInfo userInfo;
    public long userId;
    public String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        token = TeaContactInfo.getToken();
        userId = TeaContactInfo.getUserId();
        classList = DbManager.getInstance().getClassInfos(userId);
        groupList = DbManager.getInstance().getGroupInfos(userId);
        userInfo = DbManager.getInstance().getUser(userId);
        // init runs last, so subclasses can rely on bound views and on every user data field being
        // loaded.
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP goes through the keyboard check and then the normal activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // For every other action, the window's dispatch followed by onTouchEvent is done directly,
        // without calling the superclass dispatchTouchEvent.
        if (getWindow().superDispatchTouchEvent((ev))) {
            return true;
        }
        return onTouchEvent((ev));
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside or exactly on the edge of
     * its window rectangle. For example, a field at left 100 with width 200 counts x 100 and x 300
     * as outside and x 150 as inside, given y is also inside.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected abstract int getLayoutId();

    protected abstract void init();


    /**
     * With an empty token it sets isLogin to 0, opens MainActivity and finishes earlier
     * activities, and sends no request.
     */
    public static void refreshToken(final Activity activity) {

        String url = Constants.lemon_url + Constants.refreshToken;
        final String token = TeaContactInfo.getToken();
        if (TextUtils.isEmpty(token)) {
            SpUtils.putInt("isLogin", 0);
            MainActivity.start((Context) activity);
            AppActivityManager.getInstance().finishFirstActivities();
            return;
        }
        // The request is tagged "refreshToken". A failed request is ignored, so the old token
        // stays in use.
        OkHttpUtils.post().url(url).tag("refreshToken").addParams("token", token).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                saveToken(response, id);
            }

            // Expects a JSON body with retobj.token. Bad JSON or a missing key is caught and only
            // printed, leaving the old token and the isExpire stamp unchanged.
            public void saveToken(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject retobj = jsonObject.getJSONObject("retobj");
                    String newToken = retobj.getString("token");
                    TeaContactInfo.setToken(newToken);
                    // Records the refresh time in milliseconds under isExpire.
                    SpUtils.putLong("isExpire", System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
}
