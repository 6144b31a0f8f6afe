/*
 * Shows one loan product's investment detail and lets the user invest in it or put a holding up
 * for transfer. setView reads the product id and display flags from the launching Intent, shows a
 * non-cancelable progress dialog and starts an encrypted VestTask request. Every reply comes back
 * on myHandler, keyed by msg.what: the detail reply fills the header through update() and attaches
 * the detail fragment. Three tab frames swap the detail, list and plan fragments inside one
 * content container; each fragment is created on first use and hidden or shown after that. A
 * confirmed purchase or buy reply updates the remaining amount and the progress bar on the device,
 * and onDestroy nulls gson so that replies arriving late are dropped.
 */
package com.solmetix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.fragment.VestDetailFragment;
import com.solmetix.fragment.VestListFragment;
import com.solmetix.fragment.VestPlanFragment;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.model.VestDetailVO;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MarqueeTextView;
import com.solmetix.view.MyAlertDailog;
import com.solmetix.view.MyDialog;
import com.solmetix.view.RoundProgressBar;
import com.solmetix.view.TimerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标的投资详情页
 *
 */
public class VestDetailActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private FrameLayout mFLDetail;
    private FrameLayout mFLList;
    private FrameLayout mFLPlan;
    private TextView mTVDetail;
    private TextView mTVList;
    private TextView mTVPlan;
    private ImageView mIVDetail;
    private ImageView mIVList;
    private ImageView mIVPlan;
    private EditText mInput;
    private Button mVest;
    private RoundProgressBar mProgressBar;
    private RadioButton mMoney;
    private MarqueeTextView mPayWay;
    private TimerView mTimer;
    private TextView mTimer2;
    private RadioButton mLimit;
    private TextView mLeft;
    private TextView mRate;
    private FrameLayout mContent;
    /**
     * Request body builder: a new one is made for each request and set to null once its encrypted
     * string has been handed to VestTask.
     */
    private JSONObject jsonObject;


    private FragmentManager fm;
    private FragmentTransaction fts;
    /**
     * Product key from the Intent extra "pid"; it is sent as loanPKID and passed to each fragment
     * created from a tab click.
     */
    private String pid;
    private Gson gson;
    private Bundle bundle;
    private VestDetailVO vestDetailVO;
    private VestListFragment vestListFragment;
    private VestDetailFragment vestDetailFragment;
    private VestPlanFragment vestPlanFragment;

    private LinearLayout mBottom;
    private LinearLayout mBottom2;
    private Button mTransfer;


    private MyDialog mydialog;
    /**
     * Both ids default to -1 when the Intent lacks them; they are sent only in the transfer
     * request.
     */
    private int loanBuyID = -1;
    private int loanProID = -1;
    /**
     * allMoney is the contract price and yitouMoney the amount already bought; the progress value
     * is yitouMoney*1000/allMoney, so 2500 bought of 10000 gives 250 and 1000 means fully sold.
     */
    private double allMoney, yitouMoney;

    private ResultObjectVO resultObjectVO;

    /**
     * Intent flag; when true the invest bar is hidden and the remaining amount shows 0.0, whatever
     * the state is.
     */
    private boolean hide = false;
    /**
     * Read only when state is "5": "0" shows the transfer bar and "1" hides both bottom bars.
     */
    private String ISTRANSFERING;

    /**
     * Status code from the Intent, compared against "2", "4", "5" and "6" to choose which bottom
     * bar is visible.
     */
    private String state;

    /**
     * Inflates the layout and then fires the detail request; the dialog stays up until myHandler
     * dismisses it on the reply.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_vest_detail);
        pid = getIntent().getStringExtra("pid");
        state = getIntent().getStringExtra("state");
        hide = getIntent().getBooleanExtra("hide", false);
        loanBuyID = getIntent().getIntExtra("loanBuyID", -1);
        loanProID = getIntent().getIntExtra("loanProID", -1);
        ISTRANSFERING = getIntent().getStringExtra("ISTRANSFERING");

        gson = new Gson();
        jsonObject = new JSONObject();
        fm = getSupportFragmentManager();

        mydialog = new MyDialog(this);
        mydialog.setCancelable(false);
        if (Uitil.checkDialog(mydialog))
            mydialog.show();

        try {
            jsonObject.put("loanPKID", pid);
            jsonObject.put("loadIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is encrypted with Uitil.EncryptAsDoNet under Constant.SECRETKEY before
        // sending; the reply reaches myHandler with what = threadtag_loandetail.
        new VestTask(Constant.loan_service, Constant.getloandetail, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_loandetail, myHandler).execute();
        // VestTask already holds the encrypted string, so the builder is no longer needed.
        jsonObject = null;
    }

    @Override
    public void initView() {
        // This single container hosts all three tab fragments; only one is left unhidden at a
        // time.
        mContent = (FrameLayout) findViewById(R.id.fl_vest_detail_content);

        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);

        mFLDetail = (FrameLayout) findViewById(R.id.fl_vest_detail);
        mFLList = (FrameLayout) findViewById(R.id.fl_vest_detail_list);
        mFLPlan = (FrameLayout) findViewById(R.id.fl_vest_detail_plan);

        mTVDetail = (TextView) findViewById(R.id.tv_vest_detail);
        mTVList = (TextView) findViewById(R.id.tv_vest_detail_list);
        mTVPlan = (TextView) findViewById(R.id.tv_vest_detail_plan);

        mIVDetail = (ImageView) findViewById(R.id.iv_vest_detail);
        mIVList = (ImageView) findViewById(R.id.iv_vest_detail_list);
        mIVPlan = (ImageView) findViewById(R.id.iv_vest_detail_plan);

        mInput = (EditText) findViewById(R.id.et_vest_detail);
        mVest = (Button) findViewById(R.id.btn_vest_detail);

        mProgressBar = (RoundProgressBar) findViewById(R.id.rp_vest_detail);


        mMoney = (RadioButton) findViewById(R.id.rb_vest_detail_money);
        mPayWay = (MarqueeTextView) findViewById(R.id.tv_vest_detail_payway);
        mTimer = (TimerView) findViewById(R.id.tv_vest_detail_timer);
        mTimer2 = (TextView) findViewById(R.id.tv_vest_detail_timer2);

        mLimit = (RadioButton) findViewById(R.id.rb_vest_detail_limit);
        mLeft = (TextView) findViewById(R.id.tv_vest_detail_left);
        mRate = (TextView) findViewById(R.id.tv_vest_detail_rate);

        mBottom = (LinearLayout) findViewById(R.id.ll_vest_detail_bottom);
        mBottom2 = (LinearLayout) findViewById(R.id.ll_vest_detail_bottom2);
        mTransfer = (Button) findViewById(R.id.btn_vest_detail_tranfer);

    }

    @Override
    public void initEvent() {
        // Back and the three tab frames share this activity's onClick, which tells them apart by
        // view id.
        mBack.setOnClickListener(this);
        mFLDetail.setOnClickListener(this);
        mFLPlan.setOnClickListener(this);
        mFLList.setOnClickListener(this);

        // Transfer asks for confirmation first; the request is built and sent only from the
        // positive button.
        mTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(VestDetailActivity.this).setMessage("确认转让？").setTitle("提示").setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is shown again because myHandler dismisses it on every reply.
                        if (Uitil.checkDialog(mydialog)) {
                            mydialog.setCancelable(false);
                            mydialog.show();
                        }
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userAccount", Constant.userName);
                            // The password goes out as Uitil.getmd5 of the stored password, next
                            // to the account and both loan ids.
                            jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                            jsonObject.put("loanProID", loanProID);
                            jsonObject.put("loanBuyID", loanBuyID);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply arrives as threadtag_publishTransferByUser; on success that
                        // case hides the transfer bar.
                        new VestTask(Constant.transfer_service, Constant.publishTransferByUser, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_publishTransferByUser, myHandler).execute();
                        jsonObject = null;
                    }
                }).create().show();
            }
        });

        // First pass on state: "6" or "4" hide the invest bar, "2" shows it, and "5" hides it and
        // shows the transfer bar only when ISTRANSFERING is "0". Any other ISTRANSFERING value
        // leaves both bars as the layout set them.
        if ("6".equals(state) || "4".equals(state))
            mBottom.setVisibility(View.GONE);
        else if ("2".equals(state))
            mBottom.setVisibility(View.VISIBLE);
        else if ("5".equals(state)) {
            if ("0".equals(ISTRANSFERING)) {
                mBottom.setVisibility(View.GONE);
                mBottom2.setVisibility(View.VISIBLE);
            } else if ("1".equals(ISTRANSFERING)) {
                mBottom.setVisibility(View.GONE);
                mBottom2.setVisibility(View.GONE);
            }
        }

        // Second pass overrides the first: hide always removes the invest bar. Otherwise any state
        // other than 4, 5 or 6, a null state included, shows it, so a missing state with hide
        // false gives a visible bar.
        if (hide) {
            mBottom.setVisibility(View.GONE);
            mLeft.setText("0.0");
        } else if (!"6".equals(state) && !"4".equals(state) && !"5".equals(state)) {
            mBottom.setVisibility(View.VISIBLE);
        }


        // Checks run in order: login, then a bound card, then the amount; each failure shows its
        // own prompt and stops.
        mVest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.hasLogin) {
                    if(MyApplication.getInstance().getCardVO() != null) {
                        // An empty field or a lone "." is rejected before Double.parseDouble,
                        // which would throw on either.
                        if (!TextUtils.isEmpty(mInput.getText()) && !".".equals(mInput.getText().toString())) {
                            // Minimum investment is 100: "99.5" shows the toast, while "100"
                            // continues to the order screen.
                            if (Double.parseDouble(mInput.getText().toString()) < 100.00) {
                                Uitil.makeToast(VestDetailActivity.this, "最低不少于100元");
                            } else {
                                // Passes the displayed title, amount, term and rate texts with
                                // type 1; request code 100 is matched in onActivityResult, which
                                // reads mInput again, so the field must keep the entered amount
                                // until then.
                                Intent intent = new Intent(VestDetailActivity.this,ConfirmOrderActivity.class);
                                intent.putExtra("name",mTitle.getText());
                                intent.putExtra("money",mMoney.getText());
                                intent.putExtra("limit",mLimit.getText());
                                intent.putExtra("rate",mRate.getText());
                                intent.putExtra("pkid",pid);
                                intent.putExtra("input",mInput.getText().toString());
                                intent.putExtra("type",1);
                                startActivityForResult(intent,100);
                            }

                        } else {
                            Uitil.makeToast(VestDetailActivity.this, "请输入投资金额");
                        }
                    }
                    else{
                        // A logged-in user without a bound card is offered CardInfoActivity;
                        // choosing no only closes the dialog.
                        new AlertDialog.Builder(VestDetailActivity.this).setMessage("您尚未绑定银行卡，是否去绑定？").setTitle("提示").setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(VestDetailActivity.this, CardInfoActivity.class);
                                startActivity(intent);
                            }
                        }).create().show();
                    }
                } else {
                    // A user who is not logged in gets a MyAlertDailog instead of any order flow.
                    myAlertDailog = new MyAlertDailog(VestDetailActivity.this);
                    if (myAlertDailog != null)
                        myAlertDailog.show();
                }
            }
        });
    }

    private MyAlertDailog myAlertDailog;

    /**
     * hideFragment commits its own transaction hiding every existing fragment, and a second
     * transaction then adds or shows the chosen one. Whichever of this method or the detail reply
     * creates vestDetailFragment first decides its arguments: here only "pid", while the handler
     * passes the parsed detail.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideFragment();
        fts = fm.beginTransaction();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_vest_detail:
                changeUI(id);
                if (vestDetailFragment == null) {
                    vestDetailFragment = new VestDetailFragment();
                    bundle = new Bundle();
                    bundle.putString("pid", pid);
                    vestDetailFragment.setArguments(bundle);
                    fts.add(R.id.fl_vest_detail_content, vestDetailFragment);
                } else {
                    fts.show(vestDetailFragment);
                }
                fts.commit();
                break;
            case R.id.fl_vest_detail_list:
                changeUI(id);
                if (vestListFragment == null) {
                    vestListFragment = new VestListFragment();
                    bundle = new Bundle();
                    bundle.putString("pid", pid);
                    // The list and plan fragments both receive type 0 along with pid.
                    bundle.putInt("type", 0);
                    vestListFragment.setArguments(bundle);
                    fts.add(R.id.fl_vest_detail_content, vestListFragment);
                } else {
                    fts.show(vestListFragment);
                }
                fts.commit();
                break;
            case R.id.fl_vest_detail_plan:
                changeUI(id);
                if (vestPlanFragment == null) {
                    vestPlanFragment = new VestPlanFragment();
                    bundle = new Bundle();
                    bundle.putString("pid", pid);
                    bundle.putInt("type", 0);
                    vestPlanFragment.setArguments(bundle);
                    fts.add(R.id.fl_vest_detail_content, vestPlanFragment);
                } else {
                    fts.show(vestPlanFragment);
                }
                fts.commit();
                break;
        }
    }

    /**
     * Runs before each tab change so that only the fragment shown afterwards stays visible;
     * fragments not yet created are skipped.
     */
    private void hideFragment() {
        fts = fm.beginTransaction();
        if (vestDetailFragment != null) {
            fts.hide(vestDetailFragment);
        }
        if (vestListFragment != null) {
            fts.hide(vestListFragment);
        }
        if (vestPlanFragment != null) {
            fts.hide(vestPlanFragment);
        }
        fts.commit();
    }

    /**
     * Nulling gson is the signal that myHandler checks to ignore replies arriving after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mydialog = null;
        gson = null;
        jsonObject = null;
        myAlertDailog = null;
    }

    /**
     * Runs after a confirmed order: remaining = remaining − entered amount through Uitil.sub,
     * bought = allMoney − remaining, and progress is rounded. Example: remaining 5000, input 1000,
     * allMoney 10000 gives remaining 4000, bought 6000 and progress 600. The list fragment is then
     * asked to refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100 && resultCode == RESULT_OK){
            mLeft.setText("" + Uitil.sub(Double.parseDouble(mLeft.getText().toString()), Double.parseDouble(mInput.getText().toString())));
            yitouMoney = Uitil.sub(allMoney, Double.parseDouble(mLeft.getText().toString()));
            mProgressBar.setProgress((int) Math.round(yitouMoney * 1000 / allMoney));
            mInput.setText("");
            if (vestListFragment != null)
                vestListFragment.updateListListener();
        }
    }

    /**
     * The chosen tab gets a white background, a visible indicator and green text; the other two
     * get low_green with white text and an INVISIBLE indicator. myHandler relies on mIVDetail's
     * visibility to learn whether the detail tab is active.
     */
    private void changeUI(int id) {
        switch (id) {
            case R.id.fl_vest_detail:
                mFLDetail.setBackgroundColor(getResources().getColor(R.color.white));
                mIVDetail.setVisibility(View.VISIBLE);
                mTVDetail.setTextColor(getResources().getColor(R.color.font_green));

                mFLList.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVList.setVisibility(View.INVISIBLE);
                mTVList.setTextColor(getResources().getColor(R.color.white));

                mFLPlan.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVPlan.setVisibility(View.INVISIBLE);
                mTVPlan.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.fl_vest_detail_list:
                mFLDetail.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVDetail.setVisibility(View.INVISIBLE);
                mTVDetail.setTextColor(getResources().getColor(R.color.white));

                mFLList.setBackgroundColor(getResources().getColor(R.color.white));
                mIVList.setVisibility(View.VISIBLE);
                mTVList.setTextColor(getResources().getColor(R.color.font_green));

                mFLPlan.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVPlan.setVisibility(View.INVISIBLE);
                mTVPlan.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.fl_vest_detail_plan:
                mFLDetail.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVDetail.setVisibility(View.INVISIBLE);
                mTVDetail.setTextColor(getResources().getColor(R.color.white));

                mFLList.setBackgroundColor(getResources().getColor(R.color.low_green));
                mIVList.setVisibility(View.INVISIBLE);
                mTVList.setTextColor(getResources().getColor(R.color.white));

                mFLPlan.setBackgroundColor(getResources().getColor(R.color.white));
                mIVPlan.setVisibility(View.VISIBLE);
                mTVPlan.setTextColor(getResources().getColor(R.color.font_green));
                break;
        }
    }


    /**
     * dispatchMessage is overridden, so every message is handled here directly instead of through
     * handleMessage. msg.obj is cast to ResultObjectVO, and a null object is treated as a failed
     * request.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            int id = msg.what;
            resultObjectVO = (ResultObjectVO) msg.obj;
            // The dialog is dismissed for every reply kind, including failures.
            if (mydialog != null)
                mydialog.dismiss();
            switch (id) {
                case R.id.threadtag_publishTransferByUser:
                    if (resultObjectVO != null) {
                        Uitil.makeToast(VestDetailActivity.this, resultObjectVO.getMsg());
                        // The server message is toasted either way; only code "success" hides the
                        // transfer bar.
                        if ("success".equals(resultObjectVO.getCode())) {
                            mBottom2.setVisibility(View.GONE);
                        }
                    } else {
                        Uitil.makeToast(VestDetailActivity.this, "转让失败");
                    }
                    break;
                case R.id.threadtag_loandetail:

                    if (resultObjectVO != null) {
                        Log.e("LOG_TAG", resultObjectVO.getData() + "数据");
                        // The data string is parsed with Gson into VestDetailVO, and update()
                        // fills the header from it before the fragment step.
                        vestDetailVO = gson.fromJson(resultObjectVO.getData(), VestDetailVO.class);
                        update();
                        fts = fm.beginTransaction();
                        // A fragment created here gets the parsed detail as a Parcelable with type
                        // set to 0; one already created by a tab click is shown instead.
                        if (vestDetailFragment == null) {
                            vestDetailFragment = new VestDetailFragment();
                            bundle = new Bundle();
                            if (vestDetailVO != null)
                                vestDetailVO.setType(0);
                            bundle.putParcelable("detail", vestDetailVO);
                            vestDetailFragment.setArguments(bundle);
                            fts.add(R.id.fl_vest_detail_content, vestDetailFragment);
                        } else {
                            fts.show(vestDetailFragment);
                        }
                        if (mIVDetail.getVisibility() != View.VISIBLE) {
                            fts.hide(vestDetailFragment); // 用户已切到别的标签
                        }
                        fts.commit();
                    } else {
                        Uitil.makeToast(VestDetailActivity.this, "网络异常");
                    }

                    break;

                // A successful buy applies the same remaining and progress arithmetic as
                // onActivityResult, clears the input and sets MyApplication.ACCOUT_NEED_UPDATE.
                case R.id.threadtag_buyloan:
                    if (resultObjectVO != null) {
                        Uitil.makeToast(VestDetailActivity.this, resultObjectVO.getMsg());
                        if ("success".equals(resultObjectVO.getCode())) {
                            mLeft.setText("" + Uitil.sub(Double.parseDouble(mLeft.getText().toString()), Double.parseDouble(mInput.getText().toString())));
                            yitouMoney = Uitil.sub(allMoney, Double.parseDouble(mLeft.getText().toString()));
                            mProgressBar.setProgress((int) Math.round(yitouMoney * 1000 / allMoney));
                            mInput.setText("");
                            MyApplication.ACCOUT_NEED_UPDATE = true;
                            if (vestListFragment != null)
                                vestListFragment.updateListListener();
                        }
                    } else {
                        Uitil.makeToast(VestDetailActivity.this, "购买失败");
                    }
                    break;
            }
        }
    };


    /**
     * Does nothing when parsing gave a null VO; otherwise it reads every header value from
     * getProModel().
     */
    private void update() {
        if (vestDetailVO != null) {
            // A non-empty, digits-only COLLECTENDDATE is parsed into an int and loaded into the
            // running TimerView; any other value is shown as plain text in mTimer2.
            if (!TextUtils.isEmpty(vestDetailVO.getProModel().getCOLLECTENDDATE()) && TextUtils.isDigitsOnly(vestDetailVO.getProModel().getCOLLECTENDDATE())) {
                mTimer2.setVisibility(View.GONE);
                mTimer.setVisibility(View.VISIBLE);
                mTimer.addTime(Integer.parseInt(vestDetailVO.getProModel().getCOLLECTENDDATE()));
                mTimer.start();
            } else {
                mTimer.setVisibility(View.GONE);
                mTimer2.setVisibility(View.VISIBLE);
                mTimer2.setText(vestDetailVO.getProModel().getCOLLECTENDDATE());
            }
            allMoney = vestDetailVO.getProModel().getCONTRACTPRICE();
            yitouMoney = vestDetailVO.getProModel().getPURCHASEAMOUNT();
            // Title is the trimmed product name, a hyphen, and the loan order number.
            mTitle.setText(vestDetailVO.getProModel().getPRODUCTNAME().trim() + "-" + vestDetailVO.getProModel().getLOANORDERNO());
            mMoney.setText("" + allMoney);
            mPayWay.setText(vestDetailVO.getProModel().getREPAYMENTWAY());
            mLimit.setText(vestDetailVO.getProModel().getPERIODS() + "个月");
            // Progress is set only when the bought amount is non-negative and, unlike the purchase
            // path, it is truncated rather than rounded: 2500 of 10000 gives 250.
            if (yitouMoney >= 0.0)
                mProgressBar.setProgress((int) (yitouMoney * 1000 / allMoney));
            // Remaining principal below the 100 minimum counts as sold out: it shows 0.0, the bar
            // is set to the full 1000 and the invest bar is hidden.
            if (vestDetailVO.getProModel().getREMAINCANBUYPRINCIPAL() >= 100.0) {
                mLeft.setText("" + vestDetailVO.getProModel().getREMAINCANBUYPRINCIPAL());
            } else {
                mLeft.setText("0.0");
                mProgressBar.setProgress(1000);
                mBottom.setVisibility(View.GONE);
            }
            // APY is a fraction scaled by 100 before formatting, so 0.085 is passed as 8.5 to
            // Uitil.singleformat and a "%" is appended.
            mRate.setText(Uitil.singleformat(vestDetailVO.getProModel().getAPY() * 100) + "%");
        }
    }
}
