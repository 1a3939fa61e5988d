/*
 * Withdrawal screen. The user picks a payout method from a two-entry dialog, types an account, an
 * amount and a name, and, for the second method, picks a bank from a list fetched from the server;
 * the screen then posts a cash application. initData creates both dialogs before initWidget
 * attaches their listeners, so those two must run in that order. Text watchers and the method
 * dialog call setButton, which can enable submit only on a Thursday and only when the field checks
 * pass. After a success accepted by MainActivity.firstIsTwo, the cached balance is reduced and the
 * account, bank and name are saved in app.sp under keys prefixed with the method label, so
 * choosing that method again refills them.
 */
package com.bx.wuliu.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.dialog.OneLineDialog;
import com.bx.wuliu.entry.Bank;
import com.bx.wuliu.entry.BankClientEntity;
import com.bx.wuliu.entry.BankServiceEntity;
import com.bx.wuliu.entry.CashApplyClientEntity;
import com.bx.wuliu.entry.CashApplyServiceEntity;
import com.bx.wuliu.util.EditTextHeightUtil;
import com.bx.wuliu.widget.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提现Activity
 */
public class ToMoneyActivity extends BaseActivity {
    /**
     * These are suffixes, not complete keys. Each is appended to withDrawType, giving for example
     * the label of the first method followed by "account".
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_BANK = "bank";
    public static final String KEY_NAME = "name";
    /**
     * Filled by ToMoneyActivity$$ViewBinder when ButterKnife.bind runs in onCreate. The fields are
     * null until that call.
     */
    @Bind(R.id.tv_usertype_tomoney)
    TextView tvUsertypeTomoney;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl_usertype_tomoney)
    RelativeLayout rlUsertypeTomoney;
    @Bind(R.id.tv_user_tomoney)
    TextView tvUserTomoney;
    @Bind(R.id.rl_user_tomoney)
    RelativeLayout rlUserTomoney;
    @Bind(R.id.tv_tomoney_tomoney)
    TextView tvTomoneyTomoney;
    @Bind(R.id.etv_user_tomoney)
    EditText etvUserTomoney;
    @Bind(R.id.etv_money_tomoney)
    EditText etvMoneyTomoney;
    @Bind(R.id.tv_money_tomoney)
    TextView tvMoneyTomoney;
    @Bind(R.id.tv_btn_tomoney)
    TextView tvBtnTomoney;
    @Bind(R.id.tv_bank_tomoney)
    TextView tvBankTomoney;
    @Bind(R.id.etv_bank_tomoney)
    TextView etvBankTomoney;
    @Bind(R.id.rl_bank_tomoney)
    RelativeLayout rlBankTomoney;
    @Bind(R.id.tv_username_tomoney)
    TextView tvUsernameTomoney;
    @Bind(R.id.etv_username_tomoney)
    EditText etvUsernameTomoney;
    @Bind(R.id.rl_username_tomoney)
    RelativeLayout rlUsernameTomoney;
    private OneLineDialog toMoneyDialog;
    private OneLineDialog bankDialog;
    /**
     * Holds the label of the chosen payout method. initData sets it to the first option, and it is
     * compared with the resource strings to choose the layout, the validation and the payway code.
     */
    private String withDrawType = "";
    /**
     * Becomes true only when the amount text parses to a number greater than 0.
     */
    private boolean moneyFlag = false;
    /**
     * Recomputed inside setButton from the account field, and only when DayThuFlag is true.
     */
    private boolean userFlag = false;
    /**
     * Set once in initData from the day of the week at that moment. While it is false, setButton
     * changes nothing, so submit stays unclickable.
     */
    private boolean DayThuFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_tomoney);
        EditTextHeightUtil.assistActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_myBalance_toMoney));
        tvOk.setVisibility(View.GONE);
        etvMoneyTomoney.setSelection(etvMoneyTomoney.getText().length());
        etvMoneyTomoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        etvUserTomoney.setSelection(etvUserTomoney.getText().length());
        withDrawType = getResources().getString(R.string.activity_withdrawtype_zhifubao);
        // Only the account field is prefilled for the default method. The name and bank are
        // refilled when a method is picked in the dialog.
        etvSetText(etvUserTomoney,app.sp.getStringToSp(withDrawType+KEY_ACCOUNT));
        List<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.activity_withdrawtype_zhifubao));
        data.add(getResources().getString(R.string.activity_withdrawtype_yinlian));
        toMoneyDialog = new OneLineDialog(this);
        toMoneyDialog.setData(data);
        toMoneyDialog.setShowOne(data.get(0));
        bankDialog = new OneLineDialog(this);
        // The request is asynchronous, so bankDialog has no data until the response arrives.
        getMoreBankName();
        getWeek();
        // Calendar.THURSDAY is 5. The check happens only here, so a screen opened on another day
        // never enables submit.
        if (getWeek() == Calendar.THURSDAY) {
            DayThuFlag = true;
        }
    }


    /**
     * Moves the cursor to the end so that typing continues after the prefilled text.
     */
    private void etvSetText(EditText etv,String text){
        etv.setText(text);
        etv.setSelection(etv.getText().length());
    }
    /**
     * 获取银行列表
     */
    private void getMoreBankName() {
        BankClientEntity bce = new BankClientEntity();
        bce.setUid(app.getUid());
        bce.setPncode(app.getPncode());
        MyBxHttp.getBXhttp().post("https://goods.example/customerMoneyAction/service.do", bce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                BankServiceEntity bse = Parser.getSingleton().getParserServiceEntity(BankServiceEntity.class, t);
                // The names are added in the order the server returns them.
                List<Bank> banks = bse.getResults();
                List<String> bankData = new ArrayList<>();
                for (Bank bank : banks) {
                    bankData.add(bank.getName());
                }
                bankDialog.setData(bankData);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure only the message is shown, and the bank dialog keeps whatever data it
                // already had.
                showMessage(strMsg);
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgBack.setOnClickListener(this);
        rlUserTomoney.setOnClickListener(this);
        rlUsertypeTomoney.setOnClickListener(this);
        etvBankTomoney.setOnClickListener(this);
        // Each watcher carries the id of its own field, so afterTextChanged can tell the amount
        // field from the account field.
        etvMoneyTomoney.addTextChangedListener(new textWatch(etvMoneyTomoney.getId()));
        etvUserTomoney.addTextChangedListener(new textWatch(etvUserTomoney.getId()));
        tvBtnTomoney.setOnClickListener(this);
        // setOnClickListener also makes the view clickable, so this call has to come after it.
        // Submit starts disabled until setButton enables it.
        tvBtnTomoney.setClickable(false);
        // Choosing a method refills the account, name and bank from the keys for that method. It
        // then switches the labels: the second method shows the bank row and a numeric account
        // keyboard, and any other choice hides the row and uses plain text. Finally it rechecks
        // the button.
        toMoneyDialog.setOngetDataListener(new OneLineDialog.getDataListener() {
            @Override
            public void getData(String data, int viewId) {
                withDrawType = data;
                tvUsertypeTomoney.setText(data);
                etvSetText(etvUserTomoney,app.sp.getStringToSp(withDrawType+KEY_ACCOUNT));
                etvSetText(etvUsernameTomoney,app.sp.getStringToSp(withDrawType+KEY_NAME));
                etvBankTomoney.setText(app.sp.getStringToSp(withDrawType+KEY_BANK));
                if (getResources().getString(R.string.activity_withdrawtype_yinlian)
                        .equals(data)) {
                    tvUsernameTomoney.setText("户头");
                    etvUsernameTomoney.setHint("请输入开户人名");
                    rlBankTomoney.setVisibility(View.VISIBLE);
                    etvUserTomoney.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    tvUsernameTomoney.setText("真实姓名");
                    etvUsernameTomoney.setHint("请输入真实姓名");
                    rlBankTomoney.setVisibility(View.GONE);
                    etvUserTomoney.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                setButton();
            }
        }, toMoneyDialog.getId());
        bankDialog.setOngetDataListener(new OneLineDialog.getDataListener() {
            @Override
            public void getData(String bankName, int viewId) {
                // Picking a bank only sets the text here. The button state is rechecked on the
                // next amount or account edit, or the next method choice.
                etvBankTomoney.setText(bankName);
            }
        }, bankDialog.getId());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_usertype_tomoney:
                toMoneyDialog.show();
                toMoneyDialog.setShowOne(tvUsertypeTomoney.getText().toString());
                // Uses the tapped view's window token to close the soft keyboard while a dialog is
                // open.
                hideInput(this, v);
                break;
            case R.id.etv_bank_tomoney:
                bankDialog.setShowOne(etvBankTomoney.getText().toString());
                bankDialog.show();
                hideInput(this, v);
                break;
            case R.id.tv_btn_tomoney:
                loadingDialog.show();
                // This case is reachable only after setButton has made the button clickable, which
                // requires a parsed amount greater than 0.
                applyForToMoney();
                break;
        }
    }

    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 提现申请
     */
    private void applyForToMoney() {
        loadingDialog.show();
        final CashApplyClientEntity cace = new CashApplyClientEntity();
        cace.setUid(app.getUid());
        cace.setPncode(app.getPncode());
        cace.setAccount(etvUserTomoney.getText().toString());
        // The amount already passed Double.valueOf in the watcher, because moneyFlag must be true
        // for submit to be enabled.
        cace.setMoney(Double.parseDouble(etvMoneyTomoney.getText().toString()));
        cace.setBank(etvBankTomoney.getText().toString());
        cace.setName(etvUsernameTomoney.getText().toString());
        // Sends payway 2 when withDrawType equals the first option's label, and 3 for any other
        // value.
        if (getResources().getString(R.string.activity_withdrawtype_zhifubao).equals(withDrawType)) {
            cace.setPayway(2);
        } else {
            cace.setPayway(3);
        }
        MyBxHttp.getBXhttp().post("https://goods.example/customerMoneyAction/service.do", cace.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingDialog.dismiss();
                CashApplyServiceEntity casse = Parser.getSingleton().getParserServiceEntity(CashApplyServiceEntity.class, t);
                // The server message is shown whatever the status. When firstIsTwo rejects the
                // status, the screen stays open with the inputs kept.
                showMessage(casse.getMessage());
                if (MainActivity.firstIsTwo(casse.getStatus())) {
                    // Subtracts the amount read again from the field from the cached balance; for
                    // example, 100.0 minus 30.5 leaves 69.5. The saved values come from cace, so
                    // they match exactly what was sent.
                    app.getUserInfo().setMoney(app.getUserInfo().getMoney()-Double.parseDouble(etvMoneyTomoney.getText().toString()));
                    loadingDialog.dismiss();
                    app.sp.setStringToSp(withDrawType+KEY_ACCOUNT,cace.getAccount());
                    app.sp.setStringToSp(withDrawType+KEY_BANK,cace.getBank());
                    app.sp.setStringToSp(withDrawType+KEY_NAME,cace.getName());
                    finish();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingDialog.dismiss();
                showMessage(strMsg);
            }
        });
    }

    /**
     * Enables or disables submit. For the second method it needs a valid amount, a non-empty
     * account of at least 16 characters, a bank and a name: with amount 50, a 16-digit account, a
     * bank and a name, the button turns active, while a 15-digit account keeps it gray. For any
     * other method it needs only the amount, the account and a non-empty withDrawType.
     */
    private void setButton() {
        String strBank = etvBankTomoney.getText().toString();
        String strUserName = etvUsernameTomoney.getText().toString();
        if (DayThuFlag) {
            if (!"".equals(etvUserTomoney.getText().toString())) {
                userFlag = true;
            } else {
                userFlag = false;
            }
            if (getResources().getString(R.string.activity_withdrawtype_yinlian).equals(withDrawType)) {
                if (moneyFlag && userFlag && !"".equals(strBank)&&!"".equals(strUserName)&& etvUserTomoney.getText().length()>=16) {
                    tvBtnTomoney.setBackground(getResources().getDrawable(R.drawable.view_selector_oval_system));
                    tvBtnTomoney.setTextColor(getResources().getColor(R.color.white));
                    tvBtnTomoney.setClickable(true);
                } else {
                    tvBtnTomoney.setBackground(getResources().getDrawable(R.drawable.view_text_gray));
                    tvBtnTomoney.setTextColor(getResources().getColor(R.color.white));
                    tvBtnTomoney.setClickable(false);
                }
            } else {
                if (moneyFlag && userFlag && !"".equals(withDrawType)) {
                    tvBtnTomoney.setBackground(getResources().getDrawable(R.drawable.view_selector_oval_system));
                    tvBtnTomoney.setTextColor(getResources().getColor(R.color.white));
                    tvBtnTomoney.setClickable(true);
                } else {
                    tvBtnTomoney.setBackground(getResources().getDrawable(R.drawable.view_text_gray));
                    tvBtnTomoney.setTextColor(getResources().getColor(R.color.white));
                    tvBtnTomoney.setClickable(false);
                }
            }
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the day of the week follows
     * local time.
     */
    public static int getWeek() {
        //创建一个Calendar用于获取时间
        Calendar calendar = Calendar.getInstance();
        //获取当天是本周的第几天,注意周日是第一天,周一是第二天.......
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Only afterTextChanged does any work, since by then the editable holds the final text.
     */
    class textWatch implements TextWatcher {
        private final int viewId;

        public textWatch(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            switch (viewId) {
                case R.id.etv_money_tomoney:
                    // An empty field or a lone "." would make Double.valueOf throw, so these cases
                    // clear moneyFlag and leave the switch early.
                    if ("".equals(s) || ".".equals(s)){
                        moneyFlag = false;
                        setButton();
                        break;
                    }
                    // For example, "0" or "0.0" parse to 0, so moneyFlag stays false.
                    if (Double.valueOf(s) > 0) {
                        moneyFlag = true;
                    } else {
                        moneyFlag = false;
                    }
                    // An amount above the balance is replaced with the balance's whole part: with
                    // a balance of 88.6, typing 100 becomes "88". setText triggers this watcher
                    // again straight away. With a balance of 0.5, typing 1 becomes "0", which
                    // clears moneyFlag.
                    if (Double.valueOf(s) > app.getUserInfo().getMoney()) {
                        etvMoneyTomoney.setText("" + (int) app.getUserInfo().getMoney());
                        etvMoneyTomoney.setSelection((""+(int) app.getUserInfo().getMoney()).length());
                    }
                    setButton();
                    break;
                // The account check itself happens in setButton through userFlag, so this case
                // only triggers a recheck.
                case R.id.etv_user_tomoney:
                    setButton();
                    break;
                default:
                    setButton();
                    break;
            }
        }
    }

}
