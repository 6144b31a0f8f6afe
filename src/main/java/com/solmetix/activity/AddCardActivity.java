/*
 * Lets the user bind a bank card. On creation it requests the user's card info. The reply either
 * reports an existing card ("Edit"), which is stored app-wide, or supplies bank and province lists
 * for the spinners. Picking a province fetches its cities, and picking a bank or city records
 * their codes and IDs. The code button starts a countdown and requests an SMS code. Save validates
 * the form and posts it, and on success re-requests card info with needFinish set, so the page
 * closes once the new card is stored. Every task replies through myHandler, keyed by msg.what.
 */
package com.solmetix.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.adapter.MySpinerAdapter;
import com.solmetix.model.CardInfoVO;
import com.solmetix.model.CardVO;
import com.solmetix.model.CitysVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.task.CardTask;
import com.solmetix.task.CityTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡
 *
 */
public class AddCardActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private EditText mNum;// 卡号
    private EditText mName;// 姓名

    private EditText mID;// 身份证
    private Button mSave;// 保存
    private Spinner mBanks;// 银行
    private EditText mBrach;// 支行
    private Spinner mProvences;// 省
    private Spinner mCitys;// 市
    private EditText mTel;// 手机号
    private TextView mGetCodel;// 获取验证码
    private EditText mCode;// 验证码

    private MySpinerAdapter mBanksAdapter;// 银行
    private MySpinerAdapter mProvencesAdapter;// 省
    private MySpinerAdapter mCitysAdapter;// 市
    /**
     * The -1 values mean "nothing selected yet". checkdata rejects -1 for the bank, province and
     * city IDs, so Save is blocked until each spinner listener has fired at least once.
     */
    private int mProvenceID = -1;// 省份code
    private int mCityID = -1;// 城市code
    /**
     * The "-1" codes are not checked by checkdata; they are sent as they are in the save request.
     */
    private String mCityCode = "-1";  //城市编码
    private String mBankCode = "-1";  //银行编码
    private int mBankID = -1;// 银行ID

    private MyDialog dialog;// 加载
    private Gson gson;
    private MyCountDownTimer timer;// 定时器
    private String bankname;// 银行名称
    private CardInfoVO cardInfoVO;// 银行卡信息
    private JSONObject jsonObject;// json
    /**
     * False for the initial card-info request and true only after a save succeeds, so the same
     * getcardinfo reply either just fills the lists or closes the page.
     */
    private boolean needFinish = false; // 添加完成之后是否需要关闭页面
    private String resultmsg;
    /**
     * Overwritten by every incoming message; a null value means the task delivered no result.
     */
    private ResultObjectVO resultObjectVO;// 响应数据
    private CardVO cardVo;//银行卡数据
    private CitysVO citys;


    /**
     * 更新省份和银行列表
     */
    private void updateProAndBank() {
        // The spinner listeners index cardInfoVO's lists by position, so the adapters must show
        // these same lists in the same order.
        mBanksAdapter.setLits(cardInfoVO.getBankList());
        mProvencesAdapter.setLits(cardInfoVO.getCitylist());
    }

    private void updateCiyts() {
        // The city listener reads citys.getData() by position, so this list and the adapter must
        // match.
        mCitysAdapter.setLits(citys.getData());
    }

    /**
     * Receives the replies of all tasks on the main thread. The loading dialog is dismissed for
     * every message before the case is chosen.
     */
    private Handler myHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            int id = msg.what;
            resultObjectVO = ((ResultObjectVO) msg.obj);
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (id) {
                case R.id.threadtag_getcardinfo:// 获取银行卡
                    if (resultObjectVO != null) {
                        resultmsg = resultObjectVO.getMsg();
                        // "Edit" means a card is already bound: the data is a CardVO that is saved
                        // in MyApplication. Any other message means the data holds the bank and
                        // province lists for a new binding.
                        if ("Edit".equals(resultmsg)) {
                            cardVo = gson.fromJson(resultObjectVO.getData(), CardVO.class);
                            if (cardVo != null) {
                                Uitil.makeToast(AddCardActivity.this, "绑定银行卡成功");
                                MyApplication.hasBindCard = true;
                                MyApplication.getInstance().setCardVO(cardVo);
                            }
                        } else {
                            cardInfoVO = gson.fromJson(resultObjectVO.getData(), CardInfoVO.class);
                            if (cardInfoVO != null) {
                                updateProAndBank();
                            }
                        }
                        // This runs in either branch, so after a successful save the page closes
                        // whether or not the reply parsed.
                        if(needFinish){
                            finish();
                        }
                    } else {
                        Uitil.makeToast(AddCardActivity.this, "网络异常");
                    }
                    break;
                case R.id.threadtag_gettelcode:  //获取手机验证码
                    if (resultObjectVO == null) {
                        Uitil.makeToast(AddCardActivity.this, "获取验证码失败");
                    } else if (!"success".equals(resultObjectVO.getCode())) {
                        Uitil.makeToast(AddCardActivity.this, resultObjectVO.getMsg());
                    }
                    break;
                case R.id.threadtag_getcitys:  //获取对应城市
                    if (resultObjectVO != null) {
                        citys = gson.fromJson(resultObjectVO.getData(), CitysVO.class);
                        if (citys != null) {
                            updateCiyts();
                        }
                    } else {
                        Uitil.makeToast(AddCardActivity.this, "网络异常");
                    }
                    break;
                case R.id.threadtag_setcardinfo:  //保存银行卡
                    if (resultObjectVO != null) {
                        Log.e("LOG_TAG",resultObjectVO.getMsg());
                        // A successful save triggers a second card-info request, so MyApplication
                        // ends up holding the newly bound card.
                        if ("success".equals(resultObjectVO.getCode())) {
                            // 成功后获取银行卡数据
                            if (Uitil.checkDialog(dialog)) {
                                dialog.show();
                            }
                            jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userAccount", Constant.userName);
                                jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // Set before the task starts so that its getcardinfo reply calls
                            // finish().
                            needFinish = true;
                            new CardTask(Constant.card_service, Constant.getBankCardInfo,
                                    Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getcardinfo, myHandler)
                                    .execute();
                            // jsonObject is a shared field reused by every request; its string was
                            // already taken when the task was built.
                            jsonObject = null;
                        } else {
                            Uitil.makeToast(AddCardActivity.this, resultObjectVO.getMsg());
                        }
                    } else {
                        Uitil.makeToast(AddCardActivity.this, "绑定银行卡失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setView() {
        setContentView(R.layout.activity_addcard);

        dialog = new MyDialog(AddCardActivity.this);
        gson = new Gson();
        if (Uitil.checkDialog(dialog)) {
            dialog.show();
        }
        // 获取银行卡信息
        jsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", Constant.userName);
            jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first reply only fills the spinners and leaves the page open.
        needFinish = false;
        new CardTask(Constant.card_service, Constant.getBankCardInfo,
                Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getcardinfo, myHandler)
                .execute();
        jsonObject = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates mGetCodel after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mNum = (EditText) findViewById(R.id.et_bindcard_num);
        mName = (EditText) findViewById(R.id.et_bindcard_name);
        mID = (EditText) findViewById(R.id.et_bindcard_id);
        mBanks = (Spinner) findViewById(R.id.sp_bindcard_banks);
        mBrach = (EditText) findViewById(R.id.et_bindcard_brench);
        mProvences = (Spinner) findViewById(R.id.sp_bindcard_provence);
        mCitys = (Spinner) findViewById(R.id.sp_bindcard_citys);


        mTel = (EditText) findViewById(R.id.et_bindcard_fuyou);

        mCode = (EditText) findViewById(R.id.et_bindcard_code);
        mGetCodel = (TextView) findViewById(R.id.tv_bindcard_getcode);
        mSave = (Button) findViewById(R.id.btn_bindcard_save);
    }

    @Override
    public void initEvent() {
        mTitle.setText("绑定银行卡");
        // All three views route to onClick in this activity, which switches on the view ID.
        mSave.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mGetCodel.setOnClickListener(this);

        mTel.setText(Constant.userName);
        mBanksAdapter = new MySpinerAdapter(this);
        mBanks.setAdapter(mBanksAdapter);

        mProvencesAdapter = new MySpinerAdapter(this);
        mProvences.setAdapter(mProvencesAdapter);

        mCitysAdapter = new MySpinerAdapter(this);
        mCitys.setAdapter(mCitysAdapter);


        mBanks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes getBankList(), the same list given to mBanksAdapter.
                // BANKNAME is kept in bankname, while the save request sends mBankID.
                mBankCode = cardInfoVO.getBankList().get(position).getCODE();
                mBankID = cardInfoVO.getBankList().get(position).getPKID();
                bankname = cardInfoVO.getBankList().get(position).getBANKNAME();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        mProvences.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each province pick sends a new level-2 city request with this province as
                // parentID. Its reply replaces the city adapter's list through updateCiyts.
                mProvenceID = cardInfoVO.getCitylist().get(position).getPKID();
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("level", "2");
                    jsonObject.put("parentID", mProvenceID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new CityTask(Constant.city_service, Constant.getfyCitys,
                        Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getcitys, myHandler).execute();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCitys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ID goes into the nested bank info as CITYID; the code goes into the outer
                // request as cityCode.
                mCityID = citys.getData().get(position).getPKID();
                mCityCode =  citys.getData().get(position).getCITYCODE();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bindcard_getcode:// 获取验证码
                // The number is checked for emptiness first and then for format; only a valid
                // number starts the timer and sends the request.
                if (!TextUtils.isEmpty(mTel.getText().toString())) {
                    if (Uitil.isTelNo(mTel.getText().toString())) {
                        // 60000 ms in total with a 1000 ms tick. The code view is made unclickable
                        // here so no second request can start while the countdown runs.
                        timer = new MyCountDownTimer(60000, 1000, mGetCodel);
                        timer.start();
                        mGetCodel.setClickable(false);
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("account", mTel.getText().toString());
                            jsonObject.put("useType", "BIND-BANKCARD");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new AcountTask(Constant.account_service, Constant.gettelcode,
                                Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_gettelcode, myHandler)
                                .execute();
                    } else {
                        Uitil.makeToast(AddCardActivity.this, "手机号格式错误");
                    }
                } else {
                    Uitil.makeToast(AddCardActivity.this, "请输入手机号");
                }
                // Cleared on every branch, including the two error branches where no object was
                // created.
                jsonObject = null;
                break;
            case R.id.btn_bindcard_save:// 保存
                // checkdata shows its own toast on failure, so nothing is sent and nothing else is
                // shown.
                if (checkdata()) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userAccount", Constant.userName);
                        jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                        jsonObject.put("cityCode", mCityCode);
                        jsonObject.put("bankCode", mBankCode);
                        jsonObject.put("telCode", mCode.getText().toString());
                        // bankInfoJason is a second JSON object serialized to a string and stored
                        // as one string value inside the outer request. Its BANKNAME field carries
                        // the numeric mBankID.
                        jsonObject.put("bankInfoJason", new JSONObject().put("PROVINCEID", mProvenceID).put("CITYID", mCityID)
                                .put("IDNO", mID.getText().toString()).put("ACCOUNTHOLDER", mName.getText().toString())
                                .put("BANKCARDNO", mNum.getText().toString()).put("BANKNAME", mBankID)
                                .put("BANKSUBNAME", mBrach.getText().toString()).put("FUYOUACCOUNT", mTel.getText().toString())
                                .toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Uitil.checkDialog(dialog)) {
                        dialog.show();
                    }

                    // The reply comes back as threadtag_setcardinfo, where success leads to the
                    // card-info re-fetch.
                    new CardTask(Constant.card_service, Constant.setBankCardInfo,
                            Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_setcardinfo, myHandler)
                            .execute();
                }


                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 验证
     */
    private boolean checkdata() {
        // Fields are checked in a fixed order, and only the first failure is toasted. Example: if
        // both the card number and the name are empty, only "请输入银行卡号" appears and the method
        // returns false.
        if (TextUtils.isEmpty(mNum.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入银行卡号");
        } else if (TextUtils.isEmpty(mName.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入真实姓名");
        } else if (TextUtils.isEmpty(mID.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入身份证号");
        } else if (mBankID == -1) {
            Uitil.makeToast(AddCardActivity.this, "请选择银行");
        } else if (TextUtils.isEmpty(mBrach.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入支行名");
        } else if (mProvenceID == -1) {
            Uitil.makeToast(AddCardActivity.this, "请选择省份");
        } else if (mCityID == -1) {
            Uitil.makeToast(AddCardActivity.this, "请选择城市");
        } else if (TextUtils.isEmpty(mTel.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入手机号");
        } else if (!Uitil.isTelNo(mTel.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "手机号格式错误");
        } else if (TextUtils.isEmpty(mCode.getText().toString())) {
            Uitil.makeToast(AddCardActivity.this, "请输入验证码");
        } else {
            // True only when every check above has passed.
            return true;
        }
        return false;
    }

}
