/*
 * Drives a two-stage phone-number change: the type extra picks whether the entered number is
 * verified as the current phone or submitted as the new one, and both stages send it with a
 * 4-digit SMS code. Tapping tvCodeUpdataPhone requests a code for an 11-digit number; on an
 * accepted reply, a Timer ticks every second into a Handler that counts down on that view and
 * re-enables it once the count passes zero. An SMSReceiver registered in initData listens for
 * incoming SMS broadcasts and is given the code box; onDestroy unregisters it and cancels the
 * timer. Two text watchers set phoneFlag and codeFlag, and setButton enables the submit view only
 * when both hold.
 */
package com.bx.wuliu.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.CustomerCodeClientEntity;
import com.bx.wuliu.entry.CustomerCodeServiceEntity;
import com.bx.wuliu.entry.PhoneEditClientEntity;
import com.bx.wuliu.entry.PhoneEditServiceEntity;
import com.bx.wuliu.receiver.SMSReceiver;

import java.util.Timer;
import java.util.TimerTask;

public class UpdataPhoneActivity extends BaseActivity {
    @Bind(R.id.tv_hint1_updataPhone)
    TextView tvHint1UpdataPhone;
    @Bind(R.id.etv_phone_upDataPhone)
    EditText etvPhoneUpDataPhone;
    @Bind(R.id.tv_code_updataPhone)
    TextView tvCodeUpdataPhone;
    @Bind(R.id.etv_code_updataPhone)
    EditText etvCodeUpdataPhone;
    @Bind(R.id.btn_updataPhone)
    TextView btnUpdataPhone;
    @Bind(R.id.tv_hint2_updataPhone)
    TextView tvHint2UpdataPhone;
    /**
     * Stage selector read from the KEY_TYPE extra; it is also sent to the server as the flag of
     * the phone edit request.
     */
    private int type;
    public static final String KEY_TYPE = "type";
    public static final int TYPE_OLDPHONE = 1;
    public static final int TYPE_NEWPHONE = 2;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_updata_phone);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_updataPhone_title));
        tvOk.setVisibility(View.GONE);
        // A missing extra defaults to TYPE_OLDPHONE, the verification stage.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_OLDPHONE);
        smsReceiver = new SMSReceiver(etvCodeUpdataPhone);

        IntentFilter filter = new IntentFilter();

        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        // Requests the highest priority for this receiver among ordered SMS_RECEIVED receivers.
        filter.setPriority(Integer.MAX_VALUE);

        this.registerReceiver(smsReceiver, filter);
        // In the verification stage, both hints are hidden and the submit view gets the
        // verification label; TYPE_NEWPHONE keeps the layout's defaults.
        if (type == TYPE_OLDPHONE) {
            tvHint1UpdataPhone.setVisibility(View.GONE);
            tvHint2UpdataPhone.setVisibility(View.GONE);
            btnUpdataPhone.setText(getResources().getString(R.string.activity_updataPhone_verification));
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        btnUpdataPhone.setOnClickListener(this);
        tvCodeUpdataPhone.setOnClickListener(this);
        etvCodeUpdataPhone.addTextChangedListener(new myTextWatch(etvCodeUpdataPhone));
        etvPhoneUpDataPhone.addTextChangedListener(new myTextWatch(etvPhoneUpDataPhone));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_updataPhone:
                // Lengths are rechecked at click time: at least 11 phone characters and exactly 4
                // code characters, so, for example, a 3-digit code does nothing.
                if (etvPhoneUpDataPhone.getText().toString().length() >= 11 && etvCodeUpdataPhone.getText().toString().length() == 4) {
                    updataPhone();
                }
                break;
            case R.id.tv_code_updataPhone:
                getCode(etvPhoneUpDataPhone.getText().toString());
                break;
        }
    }

    private void getCode(String phone) {
        // A number of any other length is ignored with no message.
        if (phone.length() == 11) {
            // Disabled while the request is pending so further taps send nothing; the failure and
            // rejected-status branches turn it back on.
            tvCodeUpdataPhone.setClickable(false);
            CustomerCodeClientEntity ccce = new CustomerCodeClientEntity();
            ccce.setPhone(phone);
            ccce.setFlag(2);
            MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", ccce.getHttpParams(), new HttpCallBack() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    tvCodeUpdataPhone.setClickable(true);
                    showMessage(strMsg);
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    CustomerCodeServiceEntity ccse = Parser.getSingleton().getParserServiceEntity(CustomerCodeServiceEntity.class, t);
                    if (MainActivity.KEY_LOGOUT.equals(ccse.getStatus())) {
                        MainActivity.loginOut(ccse, UpdataPhoneActivity.this, app);
                    } else if (MainActivity.firstIsTwo(ccse.getStatus())) {
                        timer = new Timer();
                        // The count starts at 60; with a delay of 0, the first tick shows 60 at
                        // once, then one lower each second.
                        seconds = 60;
                        // a cancelled TimerTask cannot be scheduled again
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                            }
                        };
                        // The task runs on the Timer's own thread, so it only posts message 1 and
                        // the Handler performs the view updates.
                        timer.schedule(timerTask, 0, 1000);
                    } else {
                        tvCodeUpdataPhone.setClickable(true);
                        showMessage(ccse.getMessage());
                    }

                }
            });
        }
    }

    private void updataPhone() {
        PhoneEditClientEntity pece = new PhoneEditClientEntity();
        pece.setUid(app.getUid());
        pece.setPncode(app.getPncode());
        pece.setFlag(type);
        pece.setAuthcode(etvCodeUpdataPhone.getText().toString());
        // The verification stage sends the number as phone and the new-number stage as newsPhone,
        // both with the same auth code and type flag.
        if (type == TYPE_OLDPHONE) {
            pece.setPhone(etvPhoneUpDataPhone.getText().toString());
        } else {
            pece.setNewsPhone(etvPhoneUpDataPhone.getText().toString());
        }
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do", pece.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                PhoneEditServiceEntity pese = Parser.getSingleton().getParserServiceEntity(PhoneEditServiceEntity.class, t);
                if (MainActivity.KEY_LOGOUT.equals(pese.getStatus())) {
                    MainActivity.loginOut(pese, UpdataPhoneActivity.this, app);
                } else {
                    showMessage(pese.getMessage());
                    // The message is shown for any non-logout status, but only "2100110" moves on:
                    // in the new-number stage, every activity is closed and MainActivity started;
                    // in the verification stage, PhoneNumberActivity receives the verified number
                    // under KEY_PHONE.
                    if ("2100110".equals(pese.getStatus())) {
                        if (type == TYPE_NEWPHONE) {
                            app.exitActivity();//关闭所有活动
                            startActivity(new Intent(UpdataPhoneActivity.this, MainActivity.class));
                        } else {
                            Intent intent=new Intent(UpdataPhoneActivity.this,PhoneNumberActivity.class);
                            intent.putExtra(PhoneNumberActivity.KEY_PHONE,etvPhoneUpDataPhone.getText().toString());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private SMSReceiver smsReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only created in initData, so this guards the case where that never
        // happened.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        // timer is assigned only after a successful code request, so it is null if no code was
        // requested.
        if (timer != null) {
            timer.cancel();
        }
    }

    private Timer timer;
    /**
     * Seconds left in the resend countdown, shared between the Handler's ticks and the reset in
     * getCode.
     */
    int seconds = 60;
    /**
     * Initial task object; getCode replaces it with a new one before each schedule, and the
     * Handler cancels whichever one is current.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Built without an explicit Looper, so it delivers on the looper of the thread that constructs
     * the activity; each message is one countdown tick.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Trace: ticks show 60, 59, …, 0 (61 ticks); on the next tick seconds is -1, so the
            // label is restored, the count is reset to 60, the task and timer are cancelled and
            // the code view becomes clickable again.
            if (seconds >= 0) {
                tvCodeUpdataPhone.setText(seconds + "");
                seconds--;
            } else {
                seconds = 60;
                tvCodeUpdataPhone.setText(getResources().getString(R.string.activity_updataPhone_code));
                timerTask.cancel();
                timer.cancel();
                tvCodeUpdataPhone.setClickable(true);
            }
            return false;
        }
    });

    /**
     * Written by myTextWatch and read by setButton; both must be true for the submit view to be
     * enabled.
     */
    private boolean phoneFlag = false;
    private boolean codeFlag = false;

    private void setButton() {
        if (phoneFlag && codeFlag) {
            btnUpdataPhone.setBackgroundResource(R.drawable.view_selector_oval_system);
            btnUpdataPhone.setClickable(true);
        } else {
            btnUpdataPhone.setBackgroundResource(R.drawable.view_text_gray);
            btnUpdataPhone.setClickable(false);
        }
    }

    class myTextWatch implements TextWatcher {
        private View v;

        public myTextWatch(View v) {
            this.v = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (v.getId()) {
                case R.id.etv_phone_upDataPhone:
                    // Only exactly 11 characters count; 10 or 12 disable submit.
                    if (s.length() == 11) {
                        phoneFlag = true;
                    } else {
                        phoneFlag = false;
                    }
                    break;
                case R.id.etv_code_updataPhone:
                    // Only exactly 4 characters count, the same length onClick requires before
                    // submitting.
                    if (s.length() == 4) {
                        codeFlag = true;
                    } else {
                        codeFlag = false;
                    }
                    break;
            }
            setButton();
        }

    }
}
