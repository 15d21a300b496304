/*
 * Shows the About screen: a white status bar, the app's version name cut at its first hyphen, and
 * three links. Each link opens H5Activity with its own tag ("protocol", "edition" or "privacy").
 * The back control finishes the host activity. Views and click handlers are attached through
 * AboutFragment_ViewBinding.
 */
package com.ralrato.teacher.fragment.lemon;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.util.AppVersionUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.about_text_protocol)
    TextView aboutTextProtocol;
    @BindView(R.id.about_text_edition)
    TextView aboutTextEdition;
    @BindView(R.id.about_text_versionCode)
    TextView textVersionCode;

    @Override
    protected void prepareView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_about;
    }

    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        showVersionName();

    }

    /**
     * Keeps only the text before the first hyphen. For example, "2.3.1-beta" splits into ["2.3.1",
     * "beta"] and shows "当前版本: 2.3.1". A name without a hyphen is shown unchanged.
     */
    private void showVersionName() {
        String versionName = AppVersionUtils.getVersionName(getActivity());
        if (versionName.contains("-")) {
            String[] split = versionName.split("-");
            versionName = split[0];
        }
        AppVersionUtils.getVersionCode(getActivity());
        textVersionCode.setText("当前版本: " + versionName);
    }

    private void setTextUnderline(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * Closes the whole host activity rather than popping a fragment.
     */
    @OnClick(R.id.feedback_image_back)
    void back() {
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        return "关于我们";
    }

    /**
     * The tag string is the only difference between the three links, since they all start the same
     * H5Activity.
     */
    @OnClick(R.id.about_text_protocol)
    void protocol() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "protocol", H5Activity.class);
    }

    @OnClick(R.id.about_text_edition)
    void edition() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "edition", H5Activity.class);
    }

    @OnClick(R.id.privacy_text_edition)
    void privacy() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "privacy", H5Activity.class);
    }
}
