/*
 * Shows one guide page with a given image and a button that opens MainActivity and finishes the
 * host activity. setImage_id and setShowBUtton store values that onResume applies to the views.
 */
package com.solmetix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solmetix.R;
import com.solmetix.activity.MainActivity;

public class GuideFragment extends BaseFragment{
    private View view;
    private Button button;
    private int image_id;
    private ImageView mImageView;

    private boolean showBUtton =false;

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child views are looked up here because initView is empty, so they exist before
        // initEvent attaches the button listener.
        view=inflater.inflate(R.layout.fragment_guide,null);
        button=(Button)view.findViewById(R.id.btn_guide);
        mImageView=(ImageView)view.findViewById(R.id.iv_guide);
        return view;
    }

    public void setImage_id(int id){
        this.image_id=id;
    }


    public void setShowBUtton(boolean showBUtton) {
        this.showBUtton = showBUtton;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is set again on every resume, so an id set later takes effect on the next
        // resume.
        mImageView.setImageResource(image_id);
        // This can only make the button visible; setting the flag to false later does not hide it.
        if(showBUtton){
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}
