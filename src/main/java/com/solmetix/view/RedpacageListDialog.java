/*
 * Shows a centred dialog with an expandable list of grouped items the user can select, then
 * publishes the choice through shared application state. The caller's groupList is shared with the
 * adapter, and child clicks flip selection flags on its items in place. Both buttons end in
 * dismiss(), so onDismiss does all publishing: it rebuilds the id and label lists on MyApplication
 * from the selected items. It then calls the listener, which reads those lists. The "unused"
 * button clears every flag first, so that path publishes empty lists.
 */
package com.solmetix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.adapter.RedpacageExpandAdapter;
import com.solmetix.model.CanUsedRedpacageVO;
import com.solmetix.model.RedPacageVO;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RedpacageListDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Window window;
    WindowManager windowManager;
    /**
     * Starting sizes only; onCreate replaces both with fractions of the display before they are
     * applied to the window.
     */
    private int DIALOG_WIDth = 800;
    private int DIALOG_HEIGHT = 400;
    private WindowManager.LayoutParams params;
    private ExpandableListView mListView;
    private Button mSure;
    private Button mUnused;
    private RedpacageExpandAdapter mExpandAdapter;
    /**
     * Held by reference, not copied: click handlers change flags on its items, and onDismiss reads
     * them back.
     */
    private ArrayList<CanUsedRedpacageVO> groupList;
    private Context context;
    private MyRedPacageOnItemSelectListener listener;

    public RedpacageListDialog(Context context, int theme, ArrayList<CanUsedRedpacageVO> groupList, MyRedPacageOnItemSelectListener listener) {
        super(context, theme);
        this.groupList = groupList;
        this.context = context;
        this.listener = listener;

    }
    public RedpacageListDialog(Context context, ArrayList<CanUsedRedpacageVO> groupList, MyRedPacageOnItemSelectListener listener) {
        super(context);
        this.groupList = groupList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_redpacage);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);

        window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        windowManager = window.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        // With a 1080x1920 display this gives a height of 960 and a width of 864.
        DIALOG_HEIGHT = (int) (d.getHeight() *0.5); // 高度设置为屏幕的0.5
        DIALOG_WIDth = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setLayout(DIALOG_WIDth, DIALOG_HEIGHT);
        params = window.getAttributes();
        params.width = DIALOG_WIDth; // 宽度
        params.height = DIALOG_HEIGHT; // 高度
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f; // 透明度
        params.dimAmount = 0.0f; // 黑暗度
        // The attributes repeat the size given to setLayout and add centre gravity, full opacity
        // and no dimming of what lies behind the dialog.
        window.setAttributes(params);
        mListView = (ExpandableListView) findViewById(R.id.lv_dialog_redpacage);
        mSure = (Button) findViewById(R.id.btn_redpacage_sure);
        mUnused = (Button) findViewById(R.id.btn_redpacage_unused);
        mExpandAdapter = new RedpacageExpandAdapter(context, groupList);
        mListView.setAdapter(mExpandAdapter);
        // Every group starts expanded, and the group click handler below keeps them that way.
        for(int i=0;i<mExpandAdapter.getGroupCount();i++){
            mListView.expandGroup(i);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the user cannot collapse a group.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // First flip the clicked item's flag, then settle conflicts with other items of
                // the same group.
                if (groupList.get(groupPosition).getLIST().get(childPosition).isSelected()) {
                    groupList.get(groupPosition).getLIST().get(childPosition).setIsSelected(false);
                } else {
                    groupList.get(groupPosition).getLIST().get(childPosition).setIsSelected(true);
                }

                // Only the clicked item's group is scanned. When the clicked item has just been
                // selected, any other selected item there with the same REDPACKETTYPE is cleared,
                // so that group keeps at most one selected item of that type. Items in other
                // groups are never touched.
                for (RedPacageVO redVO : groupList.get(groupPosition).getLIST
                        ()) {
                    if(redVO.isSelected()) {
                        if (redVO.getPKID() != groupList.get(groupPosition).getLIST().get(childPosition).getPKID() && redVO.getREDPACKETTYPE() == groupList.get(groupPosition).getLIST().get(childPosition).getREDPACKETTYPE()) {
                            redVO.setIsSelected(false);
                            groupList.get(groupPosition).getLIST().get(childPosition).setIsSelected(true);
                        } else if (redVO.getPKID() == groupList.get(groupPosition).getLIST().get(childPosition).getPKID()) {
                            redVO.setIsSelected(true);
                        }
                    }

                }
                // The changed list goes back to the adapter so the rows can show the new flags.
                mExpandAdapter.setLsit(groupList);
                return true;
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming keeps the flags as they are; onDismiss turns them into the published
                // lists.
                dismiss();
            }
        });
        mUnused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on every item in every group, so the onDismiss that follows
                // publishes two empty lists.
                for (CanUsedRedpacageVO redPacageVo : groupList) {
                    for (RedPacageVO childRed:redPacageVo.getLIST()) {
                        if(childRed.isSelected()){
                            childRed.setIsSelected(false);
                        }
                    }
                }
                mExpandAdapter.setLsit(groupList);
                dismiss();
            }
        });
    }

    /**
     * Plain wrappers around show and dismiss; dismiss still runs onDismiss and the listener.
     */
    public void myshow(){
        show();
    }
    public void mydismiss(){
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //dialog消失
        if(MyApplication.redPacageVOList != null && MyApplication.redPacageNameList != null){
            MyApplication.redPacageVOList.clear();
            MyApplication.redPacageNameList.clear();
        }
        // An empty or null groupList leaves the lists cleared, and the listener is still called.
        if(groupList != null && groupList.size() > 0){
            for (CanUsedRedpacageVO redPacageVO: groupList) {
                for (RedPacageVO redVO:redPacageVO.getLIST()
                ) {
                    // Each selected item adds its PKID as a string. Types 1, 2 and 4 add an amount
                    // label. An item of any other type adds an id but no label, so the two lists
                    // can differ in length.
                    if(redVO.isSelected()&&MyApplication.redPacageVOList!=null){
                        MyApplication.redPacageVOList.add(redVO.getPKID()+"");
                        if( redVO.getREDPACKETTYPE()==1){
                            MyApplication.redPacageNameList.add(redVO.getSINGLEPACKETAMOUNT()+"元"+redVO.getREDPACKETSNAME());
                        }else if(redVO.getREDPACKETTYPE()==2){
                            MyApplication.redPacageNameList.add(redVO.getSINGLEPACKETAMOUNT()+"元"+redVO.getREDPACKETSNAME());
                        }else if(redVO.getREDPACKETTYPE()==3){
                            // Type 3 is shown as a percentage rate. For example, "0.05" gives 5%,
                            // and intValue cuts "0.057" down to 5%. BigDecimal throws if the rate
                            // is null or not a number.
                            MyApplication.redPacageNameList.add(new BigDecimal(redVO.getREDPACKETRATE()).movePointRight(2).intValue()+"%"+redVO.getREDPACKETSNAME());
                        }else if(redVO.getREDPACKETTYPE()==4){
                            MyApplication.redPacageNameList.add(redVO.getSINGLEPACKETAMOUNT()+"元"+redVO.getREDPACKETSNAME());
                        }
                    }
                }
            }
        }
        // Runs on every dismissal, after the lists are rebuilt, whichever button or call closed
        // the dialog.
        listener.redPacageItemselect();
    }

    //定义接口，由调用方实现，在对话框关闭时回调
    public interface MyRedPacageOnItemSelectListener{
        public void redPacageItemselect();
    }

}
