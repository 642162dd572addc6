/*
 * Collects a campus, a building, an optional unit, a room and a sub-room, then posts a type "6"
 * request. The reply carries the remaining degree. The campus list comes from JSON in shared
 * preferences. Chosen items arrive as SchoolModel, DormitoryModel and UnitsModel events on the
 * default EventBus, which is registered in onCreate and unregistered in onDestroy. Choosing a new
 * campus clears the building and unit; choosing a new building clears the unit. After a parsed
 * reply, successInfo passes the selection and degree to AirAddActivity as "info" and finishes this
 * screen.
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

public class AirConditionActivity extends BaseActivity {
    @Bind(R.id.air_cz_school)
    TextView airCzSchool;
    @Bind(R.id.air_cz_loudong)
    TextView airCzLoudong;
    @Bind(R.id.air_cz_room)
    EditText airCzRoom;
    @Bind(R.id.air_cz_room_child)
    EditText airCzRoomChild;
    @Bind(R.id.air_cz_units)
    TextView airCzUnits;
    @Bind(R.id.air_cz_units_click)
    RelativeLayout airCzUnitsClick;
    /**
     * Parsed from stored JSON; it stays null when nothing is stored.
     */
    School_AllModel schoolAllModel;
    /**
     * The campus, building and unit below are set only by the onEvent handlers.
     */
    SchoolModel schoolModelSel;
    DormitoryModel dormitoryModelSel;
    UnitsModel unitsModel;
    /**
     * Reused for every submit; the unit is reset to "" when none is chosen, so an earlier unit is
     * not sent again.
     */
    PostParam_SelAirModel postParamSelAirModel=new PostParam_SelAirModel();
    /**
     * Written by onResult and read by successInfo.
     */
    String reStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircondition);
        // Registering here lets selection events reach the onEvent handlers from the start.
        // onDestroy undoes it.
        registerEventBus();
        initOldInfo();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    private void initOldInfo() {
        // With no stored list, schoolAllModel stays null and the campus click shows "暂无校区".
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getLouDong())) {
            schoolAllModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getLouDong(), School_AllModel.class);
        }
        addChange();
    }


    /**
     * Holds the upper-cased copy between the clear and the append that the watcher below runs.
     */
    private String srString;
    /**
     * 0 means idle, 1 means cleared and waiting to append, 2 means just appended.
     */
    private int changeCase;

    // Upper-cases the sub-room input: clears the text, then appends the upper-cased copy.
    private void addChange() {
        if (airCzRoomChild != null) {

            airCzRoomChild.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both clear and append change the Editable again and so call this method
                    // again. Typing "a" with changeCase 0 stores "A", sets 1 and clears. The
                    // nested call sees 1, sets 2 and appends "A". The next nested call sees 2 and
                    // resets to 0. Emptied text stays 0.
                    if (changeCase == 0) {
                        srString = s.toString().toUpperCase();
                        if (s.toString().equals("")) {
                            changeCase = 0;
                        } else {
                            changeCase = 1;
                        }
                        s.clear();
                    } else {
                        if (changeCase == 1) {
                            changeCase = 2;
                            s.append(srString);
                        } else {
                            changeCase = 0;
                        }
                    }
                }
            });
        }

    }


    @OnClick({R.id.air_cz_back, R.id.air_cz_school_click, R.id.air_cz_loudong_click, R.id.air_cz_units_click, R.id.air_cz_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.air_cz_back:
                finish();
                break;
            case R.id.air_cz_school_click:
                // The campus picker opens only when at least one campus is listed.
                if (schoolAllModel != null && schoolAllModel.getSchoolModels() != null && schoolAllModel.getSchoolModels().size() > 0) {
                    new SelectSchoolPopWindow(this, schoolAllModel.getSchoolModels(), R.id.air_cz_school_click);
                } else {
                    ToastUtils.show("暂无校区");
                }
                break;
            case R.id.air_cz_loudong_click:
                // The building picker needs a chosen campus with buildings. Both other branches
                // show the same "choose a campus" toast.
                if (schoolModelSel != null && schoolModelSel.getDorms() != null && schoolModelSel.getDorms().size() > 0) {
                    new SelectDormitoryPopWindow(this, schoolModelSel.getDorms(), R.id.air_cz_loudong_click, "请选择楼栋号");
                } else if (schoolAllModel == null) {
                    ToastUtils.show("请先选择校区");

                } else {
                    ToastUtils.show("请先选择校区");
                }
                break;
            case R.id.air_cz_units_click:
                // Relies on dormitoryModelSel being set. onEvent(DormitoryModel) shows this row
                // only when the chosen building has units.
                if (dormitoryModelSel.getUnits() != null && dormitoryModelSel.getUnits().size() > 0) {
                    new SelectUnitsPopWindow(this, dormitoryModelSel.getUnits(), R.id.air_cz_units_click);
                } else {
                    ToastUtils.show("暂无单元");
                }
                break;

            case R.id.air_cz_submit:
                // A missing access token blocks submit without a message.
                if (chekInput()&&!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken()))
                {
                    submit();
                }
                break;
        }
    }


    private void submit() {
        initDlalog();
        // chekInput checks the texts that onEvent fills, and the campus and building ids are read
        // from the selections behind those texts.
        postParamSelAirModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParamSelAirModel.setCampus(schoolModelSel.getId());
        postParamSelAirModel.setBuilding(dormitoryModelSel.getId());
        if (unitsModel!=null&&unitsModel.getId()!=null)
        {
            postParamSelAirModel.setUnit(unitsModel.getId());
        }
        else
        {
            postParamSelAirModel.setUnit("");
        }
        postParamSelAirModel.setRoom(airCzRoom.getText().toString());
        // Upper-cased again here, so the value sent does not depend on the watcher having
        // finished.
        postParamSelAirModel.setSubRoom(airCzRoomChild.getText().toString().toUpperCase());
        String contents = GsonUtils.getInstance().toJson(postParamSelAirModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "6")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            reStr=response;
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
                        // 1500 ms after the request ends, the dialog closes and the reply is
                        // handled. This mirrors onError, which only closes the dialog.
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
     * Copies the same campus, building, room, unit and sub-room sent in the request into a top-up
     * model and adds the degree from the reply. For example, degree "30" appears as "30度" on the
     * next screen. A reply that does not parse, or has no degree, leaves the user here. Finishing
     * means Back on the next screen does not return here.
     */
    private void successInfo() {
        AirSel_AllModel airselAllModel= GsonUtils.getInstance().fromJson(reStr,AirSel_AllModel.class);
        if (airselAllModel!=null&&airselAllModel.getAirSelModel()!=null)
        {
            final PostParam_AirUpModel postParamAirUpModel=new PostParam_AirUpModel();
            postParamAirUpModel.setToken(MySharePreferenceHelper.getAccessToken());
            postParamAirUpModel.setCampus(schoolModelSel.getId());
            postParamAirUpModel.setBuilding(dormitoryModelSel.getId());
            postParamAirUpModel.setRoom(airCzRoom.getText().toString());
            if (unitsModel!=null&&unitsModel.getId()!=null)
            {
                postParamAirUpModel.setUnit(unitsModel.getId());
            }
            else
            {
                postParamAirUpModel.setUnit("");
            }
            postParamAirUpModel.setSubRoom(airCzRoomChild.getText().toString().toUpperCase());
            postParamAirUpModel.setShengyuDianLiang(airselAllModel.getAirSelModel().getDegree());
            Intent it=new Intent(this,AirAddActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("info",postParamAirUpModel);
            it.putExtras(bundle);
            startActivity(it);
            finish();
        }
    }


    /**
     * Checks campus, building and room in that order, and the first empty one gives a toast. Unit
     * and sub-room are optional.
     */
    private boolean chekInput() {
        boolean b = false;
        if (airCzSchool.length() <= 0) {
            Toast.makeText(this, "请选择校区", Toast.LENGTH_SHORT).show();
        } else {
            if (airCzLoudong.length() <= 0) {
                Toast.makeText(this, "宿舍楼栋号", Toast.LENGTH_SHORT).show();
            } else {
                if (airCzRoom.length() <= 0) {
                    Toast.makeText(this, "请输入房间号", Toast.LENGTH_SHORT).show();
                } else {
                    b=true;
                }
            }
        }

        return b;
    }


    /**
     * Selections are compared by name. Picking the same campus keeps the building and unit; a
     * different one clears both, since they belong to the old campus. The first pick only sets the
     * campus.
     */
    @Subscribe
    public void onEvent(SchoolModel schoolModel) {
        if (schoolModelSel != null) {
            if (!schoolModelSel.getName().equals(schoolModel.getName())) {
                schoolModelSel = schoolModel;
                airCzSchool.setText(schoolModelSel.getName());
                airCzLoudong.setText("");
                dormitoryModelSel = null;
                airCzUnits.setText("");
                unitsModel = null;
            }
        } else {
            schoolModelSel = schoolModel;
            airCzSchool.setText(schoolModelSel.getName());
        }
    }

    /**
     * The same rule applies one level down: a different building clears the unit. In every case
     * the units row is then shown or hidden by whether the current building has any units.
     */
    @Subscribe
    public void onEvent(DormitoryModel dormitoryModel) {
        if (dormitoryModelSel != null) {
            if (!dormitoryModelSel.getName().equals(dormitoryModel.getName())) {
                dormitoryModelSel = dormitoryModel;
                airCzLoudong.setText(dormitoryModelSel.getName());
                airCzUnits.setText("");
                unitsModel = null;
            }

        } else {
            dormitoryModelSel = dormitoryModel;
            airCzLoudong.setText(dormitoryModelSel.getName());
        }

        if (dormitoryModelSel.getUnits() != null && dormitoryModelSel.getUnits().size() > 0) {
            airCzUnitsClick.setVisibility(View.VISIBLE);
        } else {
            airCzUnitsClick.setVisibility(View.GONE);
        }
    }

    /**
     * A unit event always replaces the previous unit, with no name comparison.
     */
    @Subscribe
    public void onEvent(UnitsModel unitsModel) {
        this.unitsModel = unitsModel;
        airCzUnits.setText(unitsModel.getName());
    }


    /**
     * Unregistering stops events from reaching this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
