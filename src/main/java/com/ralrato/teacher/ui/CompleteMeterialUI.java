/*
 * Collects a teacher's profile (province, city, district, school, grade, class, name and gender)
 * and submits it through TeacherPresenter. The region and school pickers cascade. Each list is
 * fetched from the presenter the first time it is opened, cached as a name list and shown through
 * showListDialog, which passes a type code from 1 to 6 to DialogUtils.showProxyPicker.
 * onMeterialSelectEvent receives picks as ProxyEvent on the main thread. It fills the matching
 * text field, stores the index and clears the fields and caches that depend on it. btnRegist
 * validates the fields in order and resolves ids from the cached beans by index. It then either
 * checks the class teacher for a listed school or calls completeRegister directly.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.CompleteMeterialBean;
import com.ralrato.teacher.bean.ProxyEvent;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.view.CompleteMaterialView;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.EditTextHelper;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself to TeacherPresenter as a CompleteMaterialView, so the presenter can answer through
 * showProvinces, showCities, showAreas, showSchools and onRegisterCompleted.
 */
public class CompleteMeterialUI extends BaseEventActivity implements CompleteMaterialView {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;

    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.edt_province)
    EditText edtProvince;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.edt_city)
    EditText edtCity;

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.edt_city_area)
    EditText edtCityArea;
    @BindView(R.id.ll_city_area)
    LinearLayout llCityArea;
    @BindView(R.id.edt_school)
    EditText edtSchool;

    @BindView(R.id.edt_grade)
    EditText edtGrade;
    @BindView(R.id.edt_class)
    EditText edtClass;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.iv_gender_man)
    ImageView ivGenderMan;
    @BindView(R.id.ll_gender_man)
    LinearLayout llGenderMan;
    @BindView(R.id.iv_gender_female)
    ImageView ivGenderFemale;
    @BindView(R.id.ll_gender_female)
    LinearLayout llGenderFemale;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    private TeacherPresenter presenter;

    /**
     * Picker type code shared by the show methods and the selection handler: 1 province, 2 city, 3
     * district, 4 grade, 5 class, 6 school.
     */
    private int dialogType;

    /**
     * 需要显示在dialog中的省份
     */
    private List<CompleteMeterialBean.RetobjBean.ProvinceBean> provinces;

    /**
     * 需要显示在dialog中的城市
     */
    private List<CompleteMeterialBean.RetobjBean.ProvinceBean> cities;

    /**
     * 需要显示在dialog中的城市区域
     */
    private List<CompleteMeterialBean.RetobjBean.ProvinceBean> areas;

    /**
     * Display names kept in the same order as the bean lists, so one picker index addresses both;
     * an empty list means that level has to be fetched again.
     */
    private List<String> provinceNames;

    private List<String> cityNames;

    private List<String> areaNames;

    private List<String> schoolNames;

    /**
     * Index to pre-select when a cached picker is reopened; each level's index field keeps its
     * last pick and is reset to 0 whenever a parent level changes.
     */
    private int selectedIndex;
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    private int schoolIndex;

    /**
     * 1 for the male option, 2 for female; starts at 1 with the male icon selected.
     */
    private int gender;

    /**
     * Filled only in btnRegist, from the cached beans just before submitting, and then read by
     * completeRegister.
     */
    private int provinceId;
    private int cityId;
    private int areaCode;

    /**
     * Zero-based positions in gradeNames and classNames; completeRegister sends each of them plus
     * one.
     */
    private int gradeIndex;
    private int classIndex;

    private String schoolName;
    private String studentName;


    private final String[] subjects = new String[]{"语文", "数学", "英语", "其他"};
    /**
     * Fixed items for picker types 4 and 5; on submit the class number is parsed back out of a
     * label such as "12班".
     */
    private final String[] gradeNames = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};
    private final String[] classNames = new String[]{"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班",
            "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班", "17班", "18班", "19班", "20班"};


    @Override
    public String getPageName() {
        return "完善资料";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_complete_user_info;
    }

    @Override
    protected void initView() {
        baseTvTitle.setText("完善信息");

        // Read from the launching intent with 0 as the default, and passed to both the
        // class-teacher check and the final submit.
        userId = getIntent().getIntExtra("userId", 0);

        presenter = new TeacherPresenter(this);

        dialogType = 1;

        gender = 1;

        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        areaNames = new ArrayList<>();
        // Matches the default gender value of 1 set just above.
        ivGenderMan.setSelected(true);

        schoolNames = new ArrayList<>();

        EditTextHelper.setMaxLength(this, "姓名长度不能超过七个字", 7, edtName);
    }


    @OnClick(R.id.ll_province)
    void provinceList() {
        dialogType = 1;
        // Reopening the cached list highlights the province chosen last.
        selectedIndex = provinceIndex;

        // An empty list means nothing is cached yet. showProvinces fills it and opens the dialog
        // itself.
        if (provinceNames.size() == 0) {
            presenter.loadProvinceList(this);

            return;
        }

        showListDialog(dialogType, selectedIndex, provinceNames);

    }

    /**
     * Appends to provinceNames instead of replacing it, so it depends on the list being empty when
     * the load starts, as provinceList checks; a fresh list always opens at index 0.
     */
    @Override
    public void showProvinces(CompleteMeterialBean.RetobjBean data) {

        dialogType = 1;

        provinces = data.getRows();

        for (CompleteMeterialBean.RetobjBean.ProvinceBean area : provinces) {
            String provinceName = area.getProvinceName();
            provinceNames.add(provinceName);
        }
        showListDialog(dialogType, 0, provinceNames);
    }


    @OnClick(R.id.ll_city)
    void cityList() {

        dialogType = 2;

        selectedIndex = cityIndex;

        // A province must be chosen first because the city request needs that province's id.
        String provinceName = edtProvince.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils2.showToast(this, "请先选择省份");

            return;
        }

        // Assumes provinces was loaded and provinceIndex came from its picker, which holds once a
        // province has been picked.
        int provinceId = provinces.get(provinceIndex).getProvinceId();

        // Cities are cached for one province only; picking a different province empties cityNames,
        // so the next tap fetches again.
        if (cityNames.size() == 0) {
            presenter.loadCityList(this, provinceId);

            return;
        }

        showListDialog(dialogType, selectedIndex, cityNames);
    }

    @Override
    public void showCities(CompleteMeterialBean.RetobjBean data) {

        dialogType = 2;

        // Keeps the bean rows so that cityIndex can later be turned into a city id.
        cities = data.getRows();

        for (CompleteMeterialBean.RetobjBean.ProvinceBean area : cities) {
            String cityName = area.getCityName();
            cityNames.add(cityName);
        }

        showListDialog(dialogType, 0, cityNames);
    }


    @OnClick(R.id.ll_city_area)
    void areaList() {
        dialogType = 3;
        selectedIndex = areaIndex;

        String provinceName = edtProvince.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils2.showToast(this, "请先选择省份");
            return;
        }

        String cityName = edtCity.getText().toString().trim();
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils2.showToast(this, "请先选择城市");
            return;
        }

        // Same rule one level down: relies on cities being loaded and cityIndex coming from the
        // city picker.
        int cityId = cities.get(cityIndex).getCityId();

        if (areaNames.size() == 0) {
            presenter.loadAreaList(this, cityId);

            return;
        }

        showListDialog(dialogType, selectedIndex, areaNames);
    }


    @Override
    public void showAreas(CompleteMeterialBean.RetobjBean data) {

        dialogType = 3;


        areas = data.getRows();

        for (CompleteMeterialBean.RetobjBean.ProvinceBean area : areas) {
            String areaName = area.getAreaName();
            areaNames.add(areaName);
        }

        showListDialog(dialogType, 0, areaNames);


    }

    /**
     * Grade and class come from fixed arrays, so they never call the presenter and always open at
     * index 0.
     */
    @OnClick(R.id.ll_grade)
    void showClassDialog() {
        dialogType = 4;
        showListDialog(dialogType, 0, Arrays.asList(gradeNames));

    }

    @OnClick(R.id.ll_class)
    void showClassGradeDialog() {
        dialogType = 5;
        showListDialog(dialogType, 0, Arrays.asList(classNames));

    }

    @OnClick(R.id.iv_school_list)
    void schoolList() {
        dialogType = 6;

        selectedIndex = schoolIndex;

        String provinceName = edtProvince.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils2.showToast(this, "请先选择省份");
            return;
        }

        String cityName = edtCity.getText().toString().trim();
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils2.showToast(this, "请先选择城市");
            return;
        }

        String areaName = edtCityArea.getText().toString().trim();
        if (TextUtils.isEmpty(areaName)) {
            ToastUtils2.showToast(this, "请先选择城区");
            return;
        }

        int areaCode = areas.get(areaIndex).getAreaCode();

        // The current school text goes with the area code only on the first school request; later
        // opens reuse the cached schoolNames unchanged.
        String schoolName = edtSchool.getText().toString().trim();

        if (schoolNames.size() == 0) {

            presenter.loadSchoolList(this, areaCode, schoolName);

            return;
        }

        showListDialog(dialogType, selectedIndex, schoolNames);
    }


    /**
     * Schools share the ProvinceBean row type; after the names are appended, showListDialog adds
     * the "其他机构" entry at the end.
     */
    @Override
    public void showSchools(CompleteMeterialBean.RetobjBean data) {
        dialogType = 6;

        schools = data.getRows();

        for (CompleteMeterialBean.RetobjBean.ProvinceBean area : schools) {
            String schoolName = area.getSchoolName();
            schoolNames.add(schoolName);
        }

        showListDialog(dialogType, 0, schoolNames);
    }

    /**
     * Keeps the two icons mutually exclusive and gender in step with the icon shown.
     */
    @OnClick(R.id.ll_gender_female)
    void female() {
        gender = 2;
        ivGenderFemale.setSelected(true);
        ivGenderMan.setSelected(false);
    }

    @OnClick(R.id.ll_gender_man)
    void man() {
        gender = 1;
        ivGenderFemale.setSelected(false);
        ivGenderMan.setSelected(true);
    }

    /**
     * For type 6, "其他机构" is appended to the list passed in, which is the cached schoolNames, so
     * the contains check stops it being added again on each open. Types 4 and 5 pass fixed-size
     * Arrays.asList views, which never reach the add.
     */
    private void showListDialog(int dialogType, int selectedIndex, List<String> data) {

        if (dialogType == 6 && !data.contains("其他机构")) {
            data.add("其他机构");
        }

        DialogUtils.showProxyPicker(this, selectedIndex, data, dialogType);
    }

    /**
     * Bean rows behind schoolNames; null until the first school response arrives, which btnRegist
     * checks before indexing into it.
     */
    private List<CompleteMeterialBean.RetobjBean.ProvinceBean> schools;

    /**
     * Runs on the main thread because it writes to the text fields. The province and city text is
     * read before the switch so that re-picking the same value can be detected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeterialSelectEvent(ProxyEvent proxyEvent) {

        String provinceName = edtProvince.getText().toString().trim();
        String cityName = edtCity.getText().toString().trim();

        int type = proxyEvent.getType();
        int index = proxyEvent.getIndex();
        String tag = proxyEvent.getItem();

        switch (type) {
            case 1:

                // Re-picking the current province changes nothing, so the city, district and
                // school below it are kept; a new province clears all three levels, their caches
                // and their indexes.
                if (!provinceName.equals(tag)) {
                    provinceIndex = index;
                    edtProvince.setText(tag);


                    edtCity.setText("");
                    edtCity.setHint("选择城市");

                    edtCityArea.setText("");
                    edtCityArea.setHint("选择城区");

                    edtSchool.setText("");
                    edtSchool.setHint("选择学校");

                    cityNames.clear();
                    areaNames.clear();
                    schoolNames.clear();

                    cityIndex = 0;
                    areaIndex = 0;
                    schoolIndex = 0;

                    break;
                }

                break;
            case 2:
                // A different city clears only the district and school levels; the province and
                // its cached city list stay.
                if (!cityName.equals(tag)) {
                    cityIndex = index;
                    edtCity.setText(tag);


                    edtCityArea.setText("");
                    edtCityArea.setHint("选择城区");

                    edtSchool.setText("");
                    edtSchool.setHint("选择学校");

                    schoolNames.clear();
                    areaNames.clear();

                    areaIndex = 0;
                    schoolIndex = 0;

                    break;
                }
                break;
            // District has no same-value check, so any pick, even the current one, clears the
            // school field, its cache and its index.
            case 3:
                areaIndex = index;
                edtCityArea.setText(tag);

                edtSchool.setText("");
                edtSchool.setHint("选择学校");

                schoolNames.clear();

                schoolIndex = 0;

                break;
            case 4:
                gradeIndex = index;
                edtGrade.setText(tag);
                break;
            case 5:
                classIndex = index;
                edtClass.setText(tag);
                break;

            // Writes the pick into the same field the school text can be typed into; btnRegist
            // compares the two to decide whether the pick still applies.
            case 6:
                schoolIndex = index;
                edtSchool.setText(tag);
                break;

            default:
                break;
        }
    }


    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }


    @OnClick(R.id.btn_regist)
    void btnRegist() {

        // Fields are checked top to bottom, and the first empty one stops the submit with its own
        // toast.
        String provinceName = edtProvince.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName)) {
            ToastUtils2.showToast(this, "请选择省份");
            return;
        }

        String cityName = edtCity.getText().toString().trim();
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils2.showToast(this, "请选择城市");
            return;
        }

        String areaName = edtCityArea.getText().toString().trim();
        if (TextUtils.isEmpty(areaName)) {
            ToastUtils2.showToast(this, "请选择城区");
            return;
        }

        schoolName = edtSchool.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils2.showToast(this, "请输入学校信息");
            return;
        }

        String grade = edtGrade.getText().toString().trim();
        if (TextUtils.isEmpty(grade)) {
            ToastUtils2.showToast(this, "请选择年级");
            return;
        }

        String classLevel = edtClass.getText().toString().trim();
        if (TextUtils.isEmpty(classLevel)) {
            ToastUtils2.showToast(this, "请选择班级");
            return;
        }

        studentName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(studentName)) {
            ToastUtils2.showToast(this, "请输入姓名");
            return;
        }


        // Ids are looked up from the cached beans at the stored indexes, not from the field text.
        provinceId = provinces.get(provinceIndex).getProvinceId();
        cityId = cities.get(cityIndex).getCityId();
        areaCode = areas.get(areaIndex).getAreaCode();
        // The class number is the text before "班": "12班" gives indexOf 2, substring "12", so
        // classNum is 12.
        int classNum = Integer.parseInt(classLevel.substring(0, classLevel.indexOf("班")));

        // "其他机构" and names typed without picking from the loaded list have no school id, so the
        // full details are submitted instead
        if (schoolName.equals("其他机构") || schools == null || schoolIndex >= schools.size()
                || !schoolName.equals(schools.get(schoolIndex).getSchoolName())) {
            completeRegister();
        } else {
            // Only reached when the field still shows the school picked from the loaded list, so
            // its bean's id applies.
            int schoolId = schools.get(schoolIndex).getSchoolId();

            // Grade goes as the code GradeClassUtils gives for the grade text, and the class as
            // the parsed classNum.
            presenter.checkClassTeacher(this, schoolId, GradeClassUtils.gradeNameToCode(grade), classNum, userId);

        }


    }


    @Override
    public void onRegisterCompleted(String response) {
        // Hands the response string to RegistCompleteUI under the key "response", then closes this
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("response", response);

        ActivityUtils2.startActivityWithBundle(this, RegistCompleteUI.class, bundle);

        finish();
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void completeRegister() {
        // Also part of the view interface. The school goes as -1L plus schoolName, and grade and
        // class are sent 1-based, so "三年级" at index 2 goes as 3.
        presenter.completeRegister(this, provinceId, cityId, areaCode, -1L, schoolName, gradeIndex + 1, classIndex + 1, 1L, studentName, gender, userId);

    }

}
