/*
 * Shows one transfer listing, keyed by the "pid" intent extra. It loads the listing asynchronously
 * when the screen opens and fills the header views once the reply reaches myHandler. Three tabs
 * (detail, list, plan) each create their fragment in the shared content frame on first use; later
 * switches hide every existing fragment and then show the chosen one, while changeUI restyles the
 * tab strip. The buy button checks login, a bound card and a minimum of 100 before opening
 * ConfirmOrderActivity with request code 101, and a successful result zeroes the amount fields and
 * refreshes the list fragment. gson also serves as an "activity alive" flag: onDestroy nulls it,
 * and the handler then ignores late replies.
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

public class TransferDetailActivity extends BaseActivity {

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

    private FrameLayout mContent;
    private RoundProgressBar mProgressBar;
    private TextView mLeftLimit;
    private MarqueeTextView mPayWay;
    private TimerView mTimer;
    private RadioButton mTransferMoney;
    private TextView mDiscountMoney;
    private TextView mRate;
    private TextView mTag1;
    private TextView mTag2;
    private TextView mTag3;
    private TextView mTag4;
    private TextView mTimer2;
    private LinearLayout mBottom;

    /**
     * Listing key taken from the intent; it is sent as transferPKID in the load request and passed
     * as "pid" to each tab fragment.
     */
    private String pid;
    private int type;
    /**
     * When true, initEvent hides the bottom buy bar, but update() later sets that bar's visibility
     * from the collect end date whatever this flag holds.
     */
    private boolean hide;
    private FragmentManager fm;
    /**
     * Shared by onClick, hideFragment and the handler; each of them begins a fresh transaction in
     * it before use, so a stale value is never committed twice.
     */
    private FragmentTransaction fts;
    private VestDetailFragment vestDetailFragment;
    private VestListFragment vestListFragment;
    private VestPlanFragment vestPlanFragment;
    /**
     * Reused for every fragment's arguments; a new Bundle is created each time, so earlier
     * fragments keep their own.
     */
    private Bundle bundle;
    private MyAlertDailog myAlertDailog;
    private Gson gson;
    /**
     * Loading dialog shown in setView and dismissed by the first message the handler receives,
     * whatever its tag.
     */
    private MyDialog mydialog;
    /**
     * Holds the request body only while setView builds it; it is nulled right after the task is
     * started.
     */
    private JSONObject jsonObject;
    /**
     * Last reply handed to the handler; null means the task produced no result.
     */
    private ResultObjectVO resultObjectVO;
    private VestDetailVO vestDetailVO;

    @Override
    public void setView() {
        setContentView(R.layout.activity_vest_detail);
        pid = getIntent().getStringExtra("pid");
        type = getIntent().getIntExtra("type", 0);
        hide = getIntent().getBooleanExtra("hide", false);
        gson = new Gson();
        fm = getSupportFragmentManager();
        // The dialog is shown before the request starts, so the screen stays blocked until
        // myHandler receives a message.
        mydialog = new MyDialog(this);
        jsonObject = new JSONObject();
        if (mydialog != null) {
            mydialog.show();
        }
        try {
            jsonObject.put("transferPKID", pid);
            jsonObject.put("loadIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is encrypted with Uitil.EncryptAsDoNet before sending, and the reply comes
        // back to myHandler tagged threadtag_transferdetail, which routes it to the detail branch.
        new VestTask(Constant.transfer_service, Constant.gettransferdetail, Uitil.EncryptAsDoNet(jsonObject.toString(),
                Constant.SECRETKEY), R.id.threadtag_transferdetail, myHandler).execute();
        jsonObject = null;
    }

    @Override
    public void initView() {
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
        mLeftLimit = (TextView) findViewById(R.id.rb_vest_detail_money);
        mPayWay = (MarqueeTextView) findViewById(R.id.tv_vest_detail_payway);
        mTimer = (TimerView) findViewById(R.id.tv_vest_detail_timer);
        mTransferMoney = (RadioButton) findViewById(R.id.rb_vest_detail_limit);
        mDiscountMoney = (TextView) findViewById(R.id.tv_vest_detail_left);
        mRate = (TextView) findViewById(R.id.tv_vest_detail_rate);
        mTag1 = (TextView) findViewById(R.id.tv_vest_detail_tag1);
        mTag2 = (TextView) findViewById(R.id.tv_vest_detail_tag2);
        mTag3 = (TextView) findViewById(R.id.tv_vest_detail_tag3);
        mTag4 = (TextView) findViewById(R.id.tv_vest_detail_tag4);
        mTimer2 = (TextView) findViewById(R.id.tv_vest_detail_timer2);
        mBottom = (LinearLayout) findViewById(R.id.ll_vest_detail_bottom);
    }

    @Override
    public void initEvent() {
        // All four listeners go to this activity's onClick, which switches on the view id.
        mBack.setOnClickListener(this);
        mFLDetail.setOnClickListener(this);
        mFLPlan.setOnClickListener(this);
        mFLList.setOnClickListener(this);
        mInput.setHint("");
        if (hide) {
            mBottom.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
        }
        // The amount field cannot be typed into; its text comes only from update() or from the
        // "0.0" reset after a purchase, so that is the value the checks below parse.
        mInput.setFocusable(false);
        mVest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: login first, then a bound card, then the amount; each
                // failure stops at its own prompt.
                if (MyApplication.hasLogin) {
                    if (MyApplication.getInstance().getCardVO() != null) {
                        //判断输入
                        if (!TextUtils.isEmpty(mInput.getText())) {
                            // Example: after a successful purchase the field reads "0.0", so 0.0 <
                            // 100 shows the minimum-amount toast instead of opening the order
                            // screen.
                            if (Double.parseDouble(mInput.getText().toString()) < 100) {
                                Uitil.makeToast(TransferDetailActivity.this, "最低不少于100元");
                            } else {
                                // The order screen receives the texts currently displayed for
                                // name, amount, remaining periods and rate, so it reflects
                                // whatever update() last wrote.
                                Intent intent = new Intent(TransferDetailActivity.this, ConfirmOrderActivity.class);
                                intent.putExtra("name", mTitle.getText());
                                intent.putExtra("money", mTransferMoney.getText());
                                intent.putExtra("limit", mLeftLimit.getText());
                                intent.putExtra("rate", mRate.getText());
                                intent.putExtra("pkid", pid);
                                intent.putExtra("input", mInput.getText().toString());
                                intent.putExtra("type", 3);
                                // Request code 101 is the value onActivityResult checks before
                                // resetting the amount fields.
                                startActivityForResult(intent, 101);
                            }
                        } else {
                            Uitil.makeToast(TransferDetailActivity.this, "请输入投资金额");
                        }
                    } else {
                        // A logged-in user without a bound card is offered the card screen; "No"
                        // only closes the dialog.
                        new AlertDialog.Builder(TransferDetailActivity.this).setMessage("您尚未绑定银行卡，是否去绑定？").setTitle("提示")
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(TransferDetailActivity.this, CardInfoActivity.class);
                                        startActivity(intent);
                                    }
                                }).create().show();
                    }

                } else {
                    // A user who is not logged in gets only the login alert; no order screen is
                    // opened.
                    myAlertDailog = new MyAlertDailog(TransferDetailActivity.this);
                    if (myAlertDailog != null) {
                        myAlertDailog.show();
                    }
                }
            }
        });
        // The label texts are set here, so the tag TextViews show these values regardless of the
        // loaded data.
        mTag1.setText("剩余期数:");
        mTag3.setText("转让金额:");
        mTag4.setText("优惠金额:");
        mProgressBar.setProgress(1000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hiding runs as its own committed transaction first, so the transaction begun next only
        // has to add or show the selected fragment.
        hideFragment();
        fts = fm.beginTransaction();
        switch (id) {
            case R.id.fl_vest_detail:
                changeUI(id);
                // Fragments are created on the first tap and only shown on later taps, so each one
                // keeps its state across tab switches.
                if (vestDetailFragment == null) {
                    // A detail fragment made here gets only "pid"; when the load reply comes
                    // first, the handler creates it instead, with the parsed "detail" object, and
                    // this branch then just shows it.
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
                    // The list and plan fragments both receive type 1 along with the listing key.
                    bundle.putInt("type", 1);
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
                    bundle.putInt("type", 1);
                    vestPlanFragment.setArguments(bundle);
                    fts.add(R.id.fl_vest_detail_content, vestPlanFragment);
                } else {
                    fts.show(vestPlanFragment);
                }
                fts.commit();
                break;
            // Back closes the screen; hideFragment has already run by this point, and the
            // transaction begun above is never committed.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides each tab fragment that has been created; fragments still null are skipped, so this is
     * safe to call before any tab has been opened.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gson = null;
        mydialog = null;
        jsonObject = null;
        myAlertDailog = null;
        mTimer.stop();
    }

    /**
     * The selected tab gets a white background, green text and a visible indicator, and the other
     * two get low_green backgrounds, white text and hidden indicators; the handler later reads
     * mIVDetail's visibility to tell whether the detail tab is selected.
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
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed order from the screen opened with code 101 resets the amount and
        // refreshes the buyer list; a cancelled order leaves the fields untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mTransferMoney.setText("0.0");
            mInput.setText("0.0");
            if (vestListFragment != null) {
                vestListFragment.updateListListener();
            }
        }
    }

    /**
     * Created during construction on the main thread, so messages from the task are handled on the
     * UI thread; overriding dispatchMessage routes every message here.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            int id = msg.what;
            // The reply is stored in a field shared by both branches below; a null obj is treated
            // as a network failure.
            resultObjectVO = (ResultObjectVO) msg.obj;
            if (mydialog != null) {
                mydialog.dismiss();
            }
            switch (id) {
                case R.id.threadtag_transferdetail:
                    if (resultObjectVO != null) {
                        Log.e("LOG_TAG", resultObjectVO.getData() + "数据");
                        // The reply's data string is parsed into vestDetailVO, and update() fills
                        // the header from it before the fragment is set up.
                        vestDetailVO = gson.fromJson(resultObjectVO.getData(), VestDetailVO.class);
                        update();
                        fts = fm.beginTransaction();
                        // The parsed object is marked with type 1 and passed to the new detail
                        // fragment as a Parcelable; if the fragment already exists from a tab tap,
                        // it is only shown and gets no parsed data.
                        if (vestDetailFragment == null) {
                            vestDetailFragment = new VestDetailFragment();
                            bundle = new Bundle();
                            if (vestDetailVO != null){
                                vestDetailVO.setType(1);
                            }
                            bundle.putParcelable("detail", vestDetailVO);
                            vestDetailFragment.setArguments(bundle);
                            fts.add(R.id.fl_vest_detail_content, vestDetailFragment);

                        } else {
                            fts.show(vestDetailFragment);
                        }
                        // The fragment is added and then hidden in the same transaction when
                        // another tab is selected, so it already exists for a later tap on the
                        // detail tab.
                        if (mIVDetail.getVisibility() != View.VISIBLE) {
                            fts.hide(vestDetailFragment); // 用户已切到别的标签
                        }
                        fts.commit();
                    } else {
                        Uitil.makeToast(TransferDetailActivity.this, "网络异常");
                    }
                    break;
                // A purchase reply always shows its message; only the code "success" zeroes the
                // amount fields, flags the account for refresh and reloads the buyer list.
                case R.id.threadtag_buytransfer:
                    if (resultObjectVO != null) {
                        Uitil.makeToast(TransferDetailActivity.this, resultObjectVO.getMsg());
                        if ("success".equals(resultObjectVO.getCode())) {
                            mTransferMoney.setText("0.0");
                            mInput.setText("0.0");
                            MyApplication.ACCOUT_NEED_UPDATE = true;
                            if (vestListFragment != null) {
                                vestListFragment.updateListListener();
                            }
                        }
                    } else {
                        Uitil.makeToast(TransferDetailActivity.this, "购买失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing when parsing yielded null, but it assumes getTranModel() and getProModel() are
     * non-null once the outer object exists.
     */
    private void update() {
        if (vestDetailVO != null) {
            // The end date decides the layout. Example: "3600" is all digits, so it is parsed and
            // fed to the countdown timer and the buy bar is shown; a value with any non-digit
            // character is shown as plain text and the buy bar is hidden. An all-digit value too
            // large for an int would make Integer.parseInt throw.
            if (!TextUtils.isEmpty(vestDetailVO.getTranModel().getCOLLECTENDDATE()) && TextUtils.isDigitsOnly(vestDetailVO.getTranModel().getCOLLECTENDDATE())) {
                mTimer2.setVisibility(View.GONE);
                mTimer.setVisibility(View.VISIBLE);
                mBottom.setVisibility(View.VISIBLE);
                mTimer.addTime(Integer.parseInt(vestDetailVO.getTranModel().getCOLLECTENDDATE()));
                mTimer.start();
            } else {
                mTimer.setVisibility(View.GONE);
                mTimer2.setVisibility(View.VISIBLE);
                mBottom.setVisibility(View.GONE);
                mTimer2.setText(vestDetailVO.getTranModel().getCOLLECTENDDATE());
            }
            // The title is the trimmed product name and the transfer number joined by "-"; the
            // order screen later reads it as "name".
            mTitle.setText(vestDetailVO.getProModel().getPRODUCTNAME().trim() + "-" + vestDetailVO.getTranModel()
                    .getLOANTRANSFERNO());
            mLeftLimit.setText("" + vestDetailVO.getTranModel().getRESIDUEPERIODS());
            mPayWay.setText(vestDetailVO.getProModel().getREPAYMENTWAY());
            mTransferMoney.setText("" + vestDetailVO.getTranModel().getAPPLYAMOUNT());
            mDiscountMoney.setText("" + vestDetailVO.getTranModel().getTRANSFERDISCOUNTAMOUNT());
            // The stored rate is a fraction scaled by 100 before formatting. Example: 0.085
            // becomes 8.5, passed to Uitil.singleformat, and then "%" is appended.
            mRate.setText(Uitil.singleformat(vestDetailVO.getProModel().getAPY() * 100) + "%");
            // Because the field cannot be edited, this value from Uitil.sub of the apply amount
            // and the discount amount is the one checked against 100 and sent to the order screen
            // as "input".
            mInput.setText("" + Uitil.sub(vestDetailVO.getTranModel().getAPPLYAMOUNT(),
                    vestDetailVO.getTranModel().getTRANSFERDISCOUNTAMOUNT()));
        }
    }
}
