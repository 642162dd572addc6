/*
 * Collects a dormitory location for an electricity lookup and hands the result to
 * LightAddActivity. The campus list comes from a JSON string in shared preferences, and the
 * buttons open popup windows for campus, building and unit. The onEvent overloads receive
 * SchoolModel, DormitoryModel and UnitsModel events and keep the three selection fields in step
 * with their labels. submit posts the selection and room as a type 8 request; in onAfter, after a
 * 1.5 second delay, successInfo forwards the location plus the reply's degree value. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.popwindows.SelectDormitoryPopWindow;
import com.soltario.cardpass.cardpass.popwindows.SelectSchoolPopWindow;
import com.soltario.cardpass.cardpass.popwindows.SelectUnitsPopWindow;
import com.soltario.cardpass.cardpass.postmodel.PostParam_AirUpModel;
import com.soltario.cardpass.cardpass.postmodel.PostParam_SelAirModel;
import com.soltario.cardpass.cardpass.showmodel.AirSel_AllModel;
import com.soltario.cardpass.cardpass.showmodel.DormitoryModel;
import com.soltario.cardpass.cardpass.showmodel.SchoolModel;
import com.soltario.cardpass.cardpass.showmodel.School_AllModel;
import com.soltario.cardpass.cardpass.showmodel.UnitsModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宿舍用电
 */
public class LightActivity extends BaseActivity {
    @Bind(R.id.light_sel_school)
    TextView lightSelSchool;
    @Bind(R.id.light_sel_loudong)
    TextView lightSelLoudong;
    @Bind(R.id.light_sel_room)
    EditText lightSelRoom;
    @Bind(R.id.light_sel_room_child)
    EditText lightSelRoomChild;
    @Bind(R.id.air_cz_units)
    TextView airCzUnits;
    @Bind(R.id.air_cz_units_click)
    RelativeLayout airCzUnitsClick;
    /**
     * Campus list parsed from shared preferences; it stays null when nothing is stored, which
     * blocks the campus picker.
     */
    School_AllModel schoolAllModel;
    /**
     * Current unit, building and campus choices, set only by the onEvent handlers; a new campus
     * clears building and unit, and a new building clears unit.
     */
    UnitsModel unitsModel;
    DormitoryModel dormitoryModelSel;
    SchoolModel schoolModelSel;
    /**
     * Reused across submits; every submit sets all six of its fields.
     */
    PostParam_SelAirModel postParamSelAirModel = new PostParam_SelAirModel();
    /**
     * Last non-empty reply, read by successInfo.
     */
    String reStr = "";
    /**
     * Upper-cased sub-room text, held between clearing the field and appending it back.
     */
    private String srString;
    /**
     * State of the upper-casing cycle in addChange: 0 is idle, 1 means the field was just cleared,
     * 2 means the text was just appended.
     */
    private int changeCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        registerEventBus();
        initOldInfo();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initOldInfo() {
        // With no stored campus list, schoolAllModel stays null and the campus picker only shows
        // its empty toast.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getLouDong())) {
            schoolAllModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getLouDong(), School_AllModel.class);
        }
        addChange();
    }

    /**
     * 子房间号输入转为大写：清空后再追加大写文本
     */
    private void addChange() {
        if (lightSelRoomChild != null) {
            lightSelRoomChild.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change to the text inside this callback raises afterTextChanged again
                    // from within the call, so the counter tells the passes apart. Typing "a": the
                    // pass with 0 saves "A", sets 1 and clears; the clear re-enters with 1, sets 2
                    // and appends "A"; the append re-enters with 2 and resets to 0, leaving "A" in
                    // the field.
                    if (changeCase == 0) {

                        srString = s.toString().toUpperCase();

                        // Empty text keeps the state at 0, so deleting everything starts no
                        // clear-and-append cycle.
                        if (s.toString().equals("")) {
                            changeCase = 0;
                        } else {

                            changeCase = 1;
                        }
                        s.clear();
                    } else if (changeCase == 1) {
                        changeCase = 2;
                        s.append(srString);
                    } else {
                        changeCase = 0;
                    }
                }
            });
        }
    }

    @OnClick({R.id.light_sel_back, R.id.light_sel_school_click, R.id.air_cz_units_click, R.id.light_sel_loudong_click, R.id.light_sel_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.light_sel_back:
                finish();
                break;
            case R.id.light_sel_school_click:
                // The campus picker opens only when the stored list has at least one campus; the
                // chosen campus arrives in onEvent(SchoolModel).
                if (schoolAllModel != null && schoolAllModel.getSchoolModels() != null && schoolAllModel.getSchoolModels().size() > 0) {
                    new SelectSchoolPopWindow(LightActivity.this, schoolAllModel.getSchoolModels(), R.id.light_sel_school_click);
                } else {
                    ToastUtils.show("暂无校区");
                }
                break;
            case R.id.light_sel_loudong_click:
                // Buildings come from the chosen campus; with no campus chosen, or a campus
                // without buildings, both branches give the same prompt to choose a campus.
                if (schoolModelSel != null && schoolModelSel.getDorms() != null && schoolModelSel.getDorms().size() > 0) {
                    new SelectDormitoryPopWindow(LightActivity.this, schoolModelSel.getDorms(), R.id.light_sel_loudong_click,"请选择楼栋号");
                } else {
                    if (schoolAllModel == null) {
                        ToastUtils.show("请先选择校区");
                    } else {
                        ToastUtils.show("请先选择校区");
                    }
                }
                break;
            case R.id.light_sel_submit:
                if (chekInput()) {
                    // With no stored access token, no request is sent and no message is shown.
                    if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                        submit();
                    }
                }
                break;
            case R.id.air_cz_units_click:
                // The unit row's visibility is set in onEvent(DormitoryModel), according to
                // whether the chosen building has units.
                if (dormitoryModelSel.getUnits() != null && dormitoryModelSel.getUnits().size() > 0) {
                    new SelectUnitsPopWindow(LightActivity.this, dormitoryModelSel.getUnits(), R.id.air_cz_units_click);
                } else {
                    ToastUtils.show("暂无单元");
                }
                break;
        }
    }

    private void submit() {
        initDlalog();
        postParamSelAirModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParamSelAirModel.setCampus(schoolModelSel.getId());
        postParamSelAirModel.setBuilding(dormitoryModelSel.getId());
        // The unit is optional: with none chosen, or one without an id, an empty string is sent.
        if (unitsModel != null && unitsModel.getId() != null) {
            postParamSelAirModel.setUnit(unitsModel.getId());
        } else {
            postParamSelAirModel.setUnit("");
        }
        postParamSelAirModel.setRoom(lightSelRoom.getText().toString());
        postParamSelAirModel.setSubRoom(lightSelRoomChild.getText().toString().toUpperCase());
        // Sent as the contents JSON with request type 8, alongside the time, signature and nonce
        // parameters.
        String contents = GsonUtils.getInstance().toJson(postParamSelAirModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "8")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty reply leaves reStr unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        // Closing the dialog and running successInfo are delayed 1500 ms and
                        // posted to the main thread, because they update views and start an
                        // activity.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                successInfo();
                            }
                        }, 1500);
                    }
                });
    }

    /**
     * Builds the hand-off from the selections and room fields as they stand when this runs after
     * the delay, not from the request object. A reply with no getAirSelModel() result does
     * nothing, and no toast is shown.
     */
    private void successInfo() {
        AirSel_AllModel airselAllModel = GsonUtils.getInstance().fromJson(reStr, AirSel_AllModel.class);
        if (airselAllModel != null && airselAllModel.getAirSelModel() != null) {
            PostParam_AirUpModel postParamAirUpModel = new PostParam_AirUpModel();
            postParamAirUpModel.setToken(MySharePreferenceHelper.getAccessToken());
            postParamAirUpModel.setCampus(schoolModelSel.getId());
            postParamAirUpModel.setBuilding(dormitoryModelSel.getId());
            postParamAirUpModel.setRoom(lightSelRoom.getText().toString());
            if (unitsModel != null && unitsModel.getId() != null) {
                postParamAirUpModel.setUnit(unitsModel.getId());
            } else {
                postParamAirUpModel.setUnit("");
            }
            postParamAirUpModel.setSubRoom(lightSelRoomChild.getText().toString().toUpperCase());
            postParamAirUpModel.setShengyuDianLiang(airselAllModel.getAirSelModel().getDegree());
            Intent it = new Intent(LightActivity.this, LightAddActivity.class);
            Bundle bundle = new Bundle();
            // LightAddActivity receives the whole location and degree as one Serializable under
            // the key "info".
            bundle.putSerializable("info", postParamAirUpModel);
            it.putExtras(bundle);
            startActivity(it);
            finish();
        }
    }

    /**
     * Stops at the first empty field, shows its toast and returns false. Campus and building are
     * checked through their label text, which only the onEvent handlers fill, so a non-empty label
     * means a selection exists. Unit and sub-room are optional.
     */
    private boolean chekInput() {
        boolean check = false;
        if (lightSelSchool.length() <= 0) {
            Toast.makeText(this, "请选择校区", Toast.LENGTH_SHORT).show();
        } else if (lightSelLoudong.length() <= 0) {
            Toast.makeText(this, "宿舍楼栋号", Toast.LENGTH_SHORT).show();
        } else if (lightSelRoom.length() <= 0) {
            Toast.makeText(this, "请输入房间号", Toast.LENGTH_SHORT).show();
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Picking a campus with the same name as the current one changes nothing. A different name
     * replaces it and clears the building and unit chosen under the old campus. Names, not ids,
     * are compared.
     */
    @Subscribe
    public void onEvent(SchoolModel event) {
        if (schoolModelSel != null) {
            if (!schoolModelSel.getName().equals(event.getName())) {
                schoolModelSel = event;
                lightSelSchool.setText(schoolModelSel.getName());
                lightSelLoudong.setText("");
                dormitoryModelSel = null;
                airCzUnits.setText("");
                unitsModel = null;
            }
        } else {
            schoolModelSel = event;
            lightSelSchool.setText(schoolModelSel.getName());
        }
    }

    @Subscribe
    public void onEvent(DormitoryModel event) {
        if (dormitoryModelSel != null) {
            if (!dormitoryModelSel.getName().equals(event.getName())) {
                dormitoryModelSel = event;
                lightSelLoudong.setText(dormitoryModelSel.getName());
                airCzUnits.setText("");
                unitsModel = null;
            }
        } else {
            dormitoryModelSel = event;
            lightSelLoudong.setText(dormitoryModelSel.getName());
        }

        // This runs even when the same building is picked again, so the unit row matches the
        // current building: shown when it has at least one unit, hidden otherwise.
        if (dormitoryModelSel.getUnits() != null && dormitoryModelSel.getUnits().size() > 0) {
            airCzUnitsClick.setVisibility(View.VISIBLE);
        } else {
            airCzUnitsClick.setVisibility(View.GONE);
        }
    }

    /**
     * Any unit event replaces the current unit, with no name check.
     */
    @Subscribe
    public void onEvent(UnitsModel event) {
        unitsModel = event;
        airCzUnits.setText(unitsModel.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onCreate, so the destroyed activity stops receiving
        // selection events.
        EventBus.getDefault().unregister(this);
    }
}
