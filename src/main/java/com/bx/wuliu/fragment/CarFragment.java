/*
 * Shows one vehicle's picture, load weight and length, taken from a CarFreeInfo handed in through
 * the fragment arguments. newInstance stores the object under KEY_INFO. onCreateView inflates the
 * layout, binds the four @Bind fields and only then runs initData, which reads the object back and
 * fills the views. onDestroyView unbinds the fields again.
 */
package com.bx.wuliu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.entry.CarFreeInfo;
import com.squareup.picasso.Picasso;

public class CarFragment extends Fragment {
private static final String KEY_INFO="info";
    @Bind(R.id.img_car)
    ImageView imgCar;
    @Bind(R.id.tv_zaizhong)
    TextView tvZaizhong;
    @Bind(R.id.ll_zaizhogng)
    LinearLayout llZaizhogng;
    @Bind(R.id.tv_length)
    TextView tvLength;

    /**
     * The info travels in the arguments Bundle rather than a field, so a fragment the system
     * recreates gets the same object back; putSerializable requires CarFreeInfo to be
     * Serializable.
     */
    public static CarFragment newInstance(CarFreeInfo info){
        Bundle args=new Bundle();
        args.putSerializable(KEY_INFO,info);
        CarFragment fragment=new CarFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shuoming, null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        CarFreeInfo info = (CarFreeInfo) getArguments().getSerializable(KEY_INFO);
        // Picasso is asked for the picture only when the path is non-empty; an empty path leaves
        // the image view as the layout defines it.
        if (info.getHeadimg().length()!=0){
            Picasso.with(getActivity())
                    .load(info.getHeadimg())
                    .into(imgCar);
        }

        tvZaizhong.setText(info.getCarweigh());
        tvLength.setText(info.getCarlength());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
