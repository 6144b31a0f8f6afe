/*
 * Shows the user's red packets in two tabs, and each tab is loaded from the server by
 * RedPacageTask. initEvent attaches a RedpacageAdapter to the pull-to-refresh list and loads tab
 * 1. Tapping a tab records it in tabPosition and requests that type. Replies arrive on myHandler,
 * which fills the adapter with the returned list and the current tab, then shows either the list
 * or the empty tip. onDestroy nulls gson so that later replies are dropped.
 */
package com.solmetix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.R;
import com.solmetix.adapter.RedpacageAdapter;
import com.solmetix.model.RedpacageListVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.RedPacageTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacageActivity extends BaseActivity {
    private Gson gson;
    private MyDialog dialog;
    private ImageView mBack;
    private RadioButton mMoney, mCard;
    private LinearLayout mTip;
    private JSONObject jsonObject;
    private RedpacageListVO redpacageListVO;
    private ResultObjectVO resultObjectVO;
    private PullToRefreshListView mListView;
    private TextView mTitle;
    private RedpacageAdapter mAdapter;
    /**
     * Holds 1 or 2, the tab tapped last. It is read when a reply arrives, so each reply is drawn
     * for whichever tab is current at that moment.
     */
    private int tabPosition = 1;

    @Override
    public void setView() {
        setContentView(R.layout.activity_redpacage);
        dialog = new MyDialog(this);
        gson = new Gson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog = null;
        gson = null;
        jsonObject = null;
    }

    @Override
    public void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mMoney = (RadioButton) findViewById(R.id.rb_redpacage_tab1);
        mCard = (RadioButton) findViewById(R.id.rb_redpacage_tab2);
        mTip = (LinearLayout) findViewById(R.id.ll_redpacage_tip);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_redpacage);
    }

    @Override
    public void initEvent() {
        mTitle.setText("我的红包");
        mBack.setOnClickListener(this);
        mMoney.setOnClickListener(this);
        mCard.setOnClickListener(this);
        mAdapter = new RedpacageAdapter(this);
        mListView.setAdapter(mAdapter);
        internet("1");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rb_redpacage_tab1:
                tabPosition = 1;
                internet("1");
                break;
            case R.id.rb_redpacage_tab2:
                tabPosition = 2;
                internet("2");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * type is "1" or "2" to match the tab. Every request asks for items from index 1 to
     * Constant.Max in a single call, with an empty orderby.
     */
    private void internet(String type) {
        if (Uitil.checkDialog(dialog)) {
            dialog.show();
        }
        // A new object is built for each request and released after the task is created, because
        // nothing else reads it.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", Constant.userName);
            jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
            jsonObject.put("type", type);
            jsonObject.put("orderby", "");
            jsonObject.put("startIndex", 1);
            jsonObject.put("endIndex", Constant.Max);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag R.id.threadtag_getRedPacketListByUser sends the reply to the matching case in
        // myHandler.
        new RedPacageTask(Constant.redpacage_service, Constant.getRedPacketListByUser,
                Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
                R.id.threadtag_getRedPacketListByUser, myHandler).execute();
        jsonObject = null;
    }

    private Handler myHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            int id = msg.what;
            resultObjectVO = (ResultObjectVO) msg.obj;
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (id) {
                case R.id.threadtag_getRedPacketListByUser:
                    if (resultObjectVO != null) {
                        redpacageListVO = gson.fromJson(resultObjectVO.getData(),
                                RedpacageListVO.class);
                        if (redpacageListVO != null) {
                            // The adapter gets the list together with tabPosition. A reply whose
                            // data parses to null leaves the old list in place.
                            mAdapter.setList(redpacageListVO.getUserRedStr(), tabPosition);
                        }
                    } else {
                        // After a null reply the adapter keeps what it already holds, and only
                        // this toast is shown.
                        Uitil.makeToast(RedPacageActivity.this, "网络异常");
                    }
                    break;
            }
            // This runs after every message, failures included, so the empty tip shows whenever
            // the adapter has no rows, for example when the first load fails.
            if (mAdapter.getCount() == 0) {
                mListView.setVisibility(View.GONE);
                mTip.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mTip.setVisibility(View.GONE);
            }
        }
    };
}
