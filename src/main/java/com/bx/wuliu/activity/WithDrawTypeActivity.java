/*
 * Shows three withdrawal options as clickable rows and returns the one the user picks to the
 * calling screen. Tapping a row puts that option's localized label into the launching intent under
 * KEY_VALUE, sets the result code RESULT_WITHDRAW and closes the screen. The base activity's
 * confirm button is hidden because a choice is made by tapping a row, with no separate confirm
 * step.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * 提款方式
 */

public class WithDrawTypeActivity extends BaseActivity {
    /**
     * Extra key under which the chosen option's display text is returned.
     */
    public static final String KEY_VALUE = "content";
    /**
     * Result code the caller receives for any chosen option; the option itself is told apart only
     * by the text under KEY_VALUE.
     */
    public static final int RESULT_WITHDRAW =1;

    @Bind(R.id.rl_zhifubao_withdrawtype)
    RelativeLayout rlZhifubaoWithdrawtype;
    @Bind(R.id.rl_weixin_withdrawtype)
    RelativeLayout rlWeixinWithdrawtype;
    @Bind(R.id.rl_yinlian_withdrawtype)
    RelativeLayout rlYinlianWithdrawtype;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_withdrawtype);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_withdrawtype_title));
        // Hidden because tapping a row both chooses and confirms.
        tvOk.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The activity is the single click handler for the back icon and all three rows, so
        // onClick tells them apart by view id.
        imgBack.setOnClickListener(this);
        rlZhifubaoWithdrawtype.setOnClickListener(this);
        rlWeixinWithdrawtype.setOnClickListener(this);
        rlYinlianWithdrawtype.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not listed in the switch below, such as the
        // back icon, get no result from this method.
        super.onClick(v);
        // Reuses the intent that started this screen as the result carrier, so its existing extras
        // go back to the caller along with the chosen label.
        Intent intent = getIntent();
        switch (v.getId()){
            case R.id.rl_weixin_withdrawtype:
                intent.putExtra(KEY_VALUE,getResources().getString(R.string.activity_withdrawtype_weixin));
                setResult(RESULT_WITHDRAW,intent);
                finish();
                break;
            case R.id.rl_yinlian_withdrawtype:
                intent.putExtra(KEY_VALUE,getResources().getString(R.string.activity_withdrawtype_yinlian));
                setResult(RESULT_WITHDRAW,intent);
                finish();
                break;
            case R.id.rl_zhifubao_withdrawtype:
                intent.putExtra(KEY_VALUE,getResources().getString(R.string.activity_withdrawtype_zhifubao));
                setResult(RESULT_WITHDRAW,intent);
                finish();
                break;
        }
    }
}
