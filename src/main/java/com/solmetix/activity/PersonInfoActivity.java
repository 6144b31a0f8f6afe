/*
 * Lets the signed-in user view and edit a personal profile (name, gender, birthday, marital
 * status, profession, province, city, emergency contact and phone) and save it to a server. During
 * setup it posts an encrypted base-info request built from Constant.userName and the MD5 of
 * Constant.userPwd. The reply reaches myHandler, which fills the three spinner adapters, records
 * PKID and preloads the form through updateUI. Choosing a province sends a city request whose
 * reply replaces the city list. The save button runs checkdata and, if it passes, posts the edited
 * fields. The gson, dialog and jsonObject fields are shared by these paths and cleared in
 * onDestroy.
 */
package com.solmetix.activity;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.adapter.MySpinerAdapter;
import com.solmetix.model.BaseInfoVO;
import com.solmetix.model.CitysVO;
import com.solmetix.model.PlaceVO;
import com.solmetix.model.ProfessionVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.task.CityTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity {
    private ImageView mBack;
    private TextView mTitle;
    private Button mSave;
    /**
     * Holds the latest reply handed to myHandler; every message overwrites it, so read it only
     * inside the handler branch that received it.
     */
    private ResultObjectVO resultObjectVO;
    private ImageView mGetBirthday;
    private TextView mBirthday;
    private EditText mName;
    private Spinner mProfessions;
    private EditText mContact;
    private EditText mTel;
    private RadioButton mBoy;
    private RadioButton mGirl;
    private RadioButton mHasMarry;
    private RadioButton mNoMarry;
    /**
     * Birthday as "year-month-day" from the picker; the save request reads mBirthday instead, so a
     * birthday loaded from the server is sent too.
     */
    private String datestr;
    private Spinner mProvences;
    private Spinner mCitys;
    private Gson gson;
    private MyDialog dialog;
    private Calendar calendar;
    /**
     * Gender code sent as GENDER: 1 for mBoy, 2 for mGirl; it stays 1 until a radio button reports
     * a check.
     */
    private int sextype = 1;
    /**
     * Marital code sent as MARITALSTATUS: 2 for mHasMarry, 1 for mNoMarry.
     */
    private int marrytype = 2;
    private int mProvencePosition;
    private int mCityPosition;

    /**
     * Scratch request body shared by the load, province and save paths; each path builds a new
     * object before using it.
     */
    private JSONObject jsonObject;
    private boolean isFinished = false;

    /**
     * Selected ids stay -1 until a spinner selection sets them; checkdata treats -1 as not chosen.
     */
    private int mProvenceID = -1;
    private int mCityID = -1;
    private int mProfessionID = -1;
    /**
     * Key of the profile record, taken from the base-info reply and sent back in the save request;
     * stays -1 if the reply has no baseinfo.
     */
    private int PKID = -1;
    private MySpinerAdapter mProvencesAdapter;
    private MySpinerAdapter mCitysAdapter;
    private MySpinerAdapter mProfessionsAdapter;

    private BaseInfoVO baseInfoVO;
    private CitysVO provences;
    /**
     * Result of the last per-province city request; once non-null, the city spinner's positions
     * index into its list instead of baseInfoVO.getCity().
     */
    private CitysVO citys;

    private String[] pros;
    private String[] cis;

    private boolean needLoad = false;

    @Override
    protected void onDestroy() {
        // Nulling gson is how myHandler knows the screen is gone, so replies that arrive after
        // this are dropped.
        super.onDestroy();
        gson = null;
        dialog = null;
        jsonObject = null;
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_personinfo);
        // Created here because initEvent shows the dialog and myHandler parses replies with gson,
        // both before any reply can arrive.
        gson = new Gson();
        dialog = new MyDialog(this);
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mSave = (Button) findViewById(R.id.btn_personinfo_save);
        mGetBirthday = (ImageView) findViewById(R.id.iv_personinfo_birthday);
        mBirthday = (TextView) findViewById(R.id.tv_personinfo_bithday);
        mName = (EditText) findViewById(R.id.et_personinfo_name);
        mProfessions = (Spinner) findViewById(R.id.sp_personinfo_profession);
        mContact = (EditText) findViewById(R.id.et_personinfo_contact);
        mTel = (EditText) findViewById(R.id.et_personinfo_tel);
        mBoy = (RadioButton) findViewById(R.id.rb_personinfo_boy);
        mGirl = (RadioButton) findViewById(R.id.rb_personinfo_girl);
        mHasMarry = (RadioButton) findViewById(R.id.rb_personinfo_yes);
        mNoMarry = (RadioButton) findViewById(R.id.rb_personinfo_no);
        mProvences = (Spinner) findViewById(R.id.sp_personinfo_provence);
        mCitys = (Spinner) findViewById(R.id.sp_personinfo_city);


        mTitle.setText("完善个人信息");
    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mGetBirthday.setOnClickListener(this);

        mProvencesAdapter = new MySpinerAdapter(this);
        mProvences.setAdapter(mProvencesAdapter);

        mCitysAdapter = new MySpinerAdapter(this);
        mCitys.setAdapter(mCitysAdapter);

        mProfessionsAdapter = new MySpinerAdapter(this);
        mProfessions.setAdapter(mProfessionsAdapter);

        // The dialog is shown before the request, and myHandler dismisses it on any reply, success
        // or not.
        if (Uitil.checkDialog(dialog)) {
            dialog.show();
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", Constant.userName);
            // The password is sent as the digest from Uitil.getmd5, not as typed.
            jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body goes through Uitil.EncryptAsDoNet with Constant.SECRETKEY; the reply
        // comes back to myHandler tagged R.id.threadtag_getbaseinfo.
        new AssetTask(Constant.asset_servicre, Constant.getBaseInfo, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getbaseinfo, myHandler).execute();
        jsonObject = null;

        // Each of these listeners acts only when its button becomes checked, so the partner button
        // being unchecked in the same step leaves the code as set.
        mBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sextype = 1;
                }
            }
        });

        mGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sextype = 2;
                }
            }
        });

        mHasMarry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    marrytype = 2;
                }
            }
        });

        mNoMarry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    marrytype = 1;
                }
            }
        });

        mProvences.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes baseInfoVO.getProvice(), the same list given to
                // mProvencesAdapter; each selection sends a city request whose reply, tagged
                // threadtag_getcitys, replaces the city spinner's list.
                if (baseInfoVO != null && baseInfoVO.getProvice() != null) {
                    mProvenceID = baseInfoVO.getProvice().get(position).getPKID();
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("province", mProvenceID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new CityTask(Constant.city_service, Constant.getcitys, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getcitys, myHandler).execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mProfessions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An id that is empty or has non-digit characters is skipped, which leaves
                // mProfessionID at its previous value, so checkdata can still reject -1.
                if (baseInfoVO != null && baseInfoVO.getBusiness() != null && !TextUtils.isEmpty(baseInfoVO.getBusiness().get(position).getId()) && TextUtils.isDigitsOnly
                        (baseInfoVO.getBusiness().get(position).getId())) {
                    mProfessionID = Integer.parseInt(baseInfoVO.getBusiness().get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCitys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picks the list the city adapter currently shows: the per-province cities once
                // any have arrived, otherwise the initial city list from base info.
                if (citys != null) {
                    mCityID = citys.getData().get(position).getPKID();
                } else {
                    mCityID = baseInfoVO.getCity().get(position).getPKID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_personinfo_birthday:
                // The picker opens at today's date every time, not at the birthday already shown.
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_Dialog,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so January arrives as 0 and is written as 1;
                        // month and day are not zero-padded, so a single-digit value stays one
                        // character.
                        datestr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        mBirthday.setText(datestr);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();

                break;
            case R.id.btn_personinfo_save:
                // Nothing is sent unless checkdata passes; on failure it has already shown a toast
                // for the first bad field.
                if (checkdata()) {
                    if (Uitil.checkDialog(dialog)) {
                        dialog.show();
                    }
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userAccount", Constant.userName);
                        jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                        // userInfoJson is a nested object; BUSINESS is sent as a string ("" + 7
                        // gives "7") while PROVINCE and CITY go as numbers, and RELATIONSHIP is
                        // always an empty string.
                        jsonObject.put("userInfoJson", new JSONObject().put("PKID", PKID)
                                .put("GENDER", sextype).put("NICKNAME", mName.getText()
                                        .toString()).put("BIRTHDAY", mBirthday.getText().toString()).put(
                                        "MARITALSTATUS", marrytype).put("BUSINESS", "" + mProfessionID).put("PROVINCE", mProvenceID)
                                .put("CITY", mCityID).put("CONTRACT", mContact.getText()
                                        .toString()).put("CONTRACTMOBILE", mTel.getText().toString()).put("RELATIONSHIP", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Uses the same encryption as the load request; the reply is tagged
                    // threadtag_setbaseinfo, and myHandler shows its message as a toast.
                    new AssetTask(Constant.asset_servicre, Constant.setBaseInfo, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_setbaseinfo, myHandler).execute();
                    jsonObject = null;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast and
     * returning false; it returns true only when every check passes. A profession id of 0 is
     * rejected as well as -1, the contact must match the Constant.ChineseName pattern and the
     * phone must pass Uitil.isTelNo.
     */
    private boolean checkdata() {
        if (TextUtils.isEmpty(mName.getText().toString())) {
            Uitil.makeToast(this, "请输入姓名");
        } else if (TextUtils.isEmpty(mBirthday.getText().toString())) {
            Uitil.makeToast(this, "请选择出生日期");
        } else if (mProfessionID == -1 || mProfessionID == 0) {
            Uitil.makeToast(this, "请选择职业");
        } else if (TextUtils.isEmpty(mContact.getText().toString())) {
            Uitil.makeToast(this, "请输入紧急联系人");
        } else if (!mContact.getText().toString().matches(Constant.ChineseName)) {
            Uitil.makeToast(this, "请输入真实联系人姓名");
        } else if (TextUtils.isEmpty(mTel.getText().toString())) {
            Uitil.makeToast(this, "请输入紧急联系电话");
        } else if (!Uitil.isTelNo(mTel.getText().toString())) {
            Uitil.makeToast(this, "手机号格式错误");
        } else if (mProvenceID == -1 || mCityID == -1) {
            Uitil.makeToast(this, "请选择省市");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Built on the thread that creates the activity, so replies are handled on the main thread,
     * where views may be changed.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            int id = msg.what;
            // A null obj means the task got no usable reply; each branch below then shows a
            // network-error toast.
            resultObjectVO = (ResultObjectVO) msg.obj;
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (id) {
                case R.id.threadtag_getcitys:
                    if (resultObjectVO != null) {
                        // The reply's data string is parsed a second time by gson, into the typed
                        // model.
                        citys = gson.fromJson(resultObjectVO.getData(), CitysVO.class);
                        // A missing or empty city list leaves the previous list in the adapter.
                        if (citys != null && !Uitil.isEmptyList(citys.getData())) {
                            mCitysAdapter.setLits(citys.getData());
                        }
                    } else {
                        Uitil.makeToast(PersonInfoActivity.this, "网络异常");
                    }
                    break;
                case R.id.threadtag_getbaseinfo:
                    if (resultObjectVO != null) {
                        baseInfoVO = gson.fromJson(resultObjectVO.getData(), BaseInfoVO.class);
                        // Each list is loaded only when it is non-empty, so a missing section
                        // leaves its spinner as it was.
                        if (baseInfoVO != null && baseInfoVO.getBaseinfo() != null) {
                            PKID = baseInfoVO.getBaseinfo().getPKID();
                        }
                        if (baseInfoVO != null && !Uitil.isEmptyList(baseInfoVO.getBusiness())) {
                            mProfessionsAdapter.setLits(baseInfoVO.getBusiness());
                        }
                        if (baseInfoVO != null && !Uitil.isEmptyList(baseInfoVO.getCity())) {
                            mCitysAdapter.setLits(baseInfoVO.getCity());
                        }
                        if (baseInfoVO != null && !Uitil.isEmptyList(baseInfoVO.getProvice())) {
                            mProvencesAdapter.setLits(baseInfoVO.getProvice());
                        }
                        // Runs after all three adapters are filled, because updateUI looks up
                        // positions in them.
                        updateUI();
                    } else {
                        Uitil.makeToast(PersonInfoActivity.this, "网络异常");
                    }
                    break;
                case R.id.threadtag_setbaseinfo:
                    if (resultObjectVO != null) {
                        Uitil.makeToast(PersonInfoActivity.this, resultObjectVO.getMsg());
                    } else {
                        Uitil.makeToast(PersonInfoActivity.this, "网络异常");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restores the saved profile into the form. Profession, province and city ids are mapped to
     * adapter positions with getPosition and applied with setSelection, so the spinners' selection
     * listeners can pick up the matching ids. Text fields and radio buttons are set directly.
     */
    private void updateUI() {
        if (baseInfoVO != null && baseInfoVO.getBaseinfo() != null) {
            if (!TextUtils.isEmpty(baseInfoVO.getBaseinfo().getBUSINESS()) && TextUtils.isDigitsOnly(baseInfoVO.getBaseinfo().getBUSINESS())) {
                mProvencePosition = mProfessionsAdapter.getPosition(Integer.parseInt(baseInfoVO.getBaseinfo().getBUSINESS()));
                mProfessions.setSelection(mProvencePosition);
            }

            if (!TextUtils.isEmpty(baseInfoVO.getBaseinfo().getPROVINCE())) {
                mProvencePosition = mProvencesAdapter.getPosition(Integer.parseInt(baseInfoVO.getBaseinfo().getPROVINCE()));
                mProvences.setSelection(mProvencePosition);
            }

            if (!TextUtils.isEmpty(baseInfoVO.getBaseinfo().getCITY())) {
                mCityPosition = mCitysAdapter.getPosition(Integer.parseInt(baseInfoVO.getBaseinfo().getCITY()));
                mCitys.setSelection(mCityPosition);
            }
            mName.setText(baseInfoVO.getBaseinfo().getNICKNAME());
            // Only GENDER "1" selects mBoy; any other value, including null, selects mGirl.
            if ("1".equals(baseInfoVO.getBaseinfo().getGENDER())) {
                mBoy.setChecked(true);
            } else {
                mGirl.setChecked(true);
            }
            // MARITALSTATUS "1" selects mNoMarry, which matches marrytype 1; any other value
            // selects mHasMarry.
            if ("1".equals(baseInfoVO.getBaseinfo().getMARITALSTATUS())) {
                mNoMarry.setChecked(true);
            } else {
                mHasMarry.setChecked(true);
            }
            mBirthday.setText(baseInfoVO.getBaseinfo().getBIRTHDAY());
            mContact.setText(baseInfoVO.getBaseinfo().getCONTRACT());
            mTel.setText(baseInfoVO.getBaseinfo().getCONTRACTMOBILE());

        }
    }
}
