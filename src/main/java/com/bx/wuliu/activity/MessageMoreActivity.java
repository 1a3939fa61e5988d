/*
 * Shows the title, content and time of one message passed in through the starting intent, then
 * posts that message's id to the server. The reply is checked only for a logout status, and a
 * failed request is shown to the user as a message.
 */
package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.entry.MessageInfoClientEntity;
import com.bx.wuliu.entry.MessageInfoServiceEntity;
import com.bx.wuliu.entry.MessageModel;

public class MessageMoreActivity extends BaseActivity {

    @Bind(R.id.tv_type_messagemore)
    TextView tvTypeMessagemore;
    @Bind(R.id.tv_title_messagemore)
    TextView tvTitleMessagemore;
    @Bind(R.id.tv_time_messagemore)
    TextView tvTimeMessagemore;
    @Bind(R.id.llt)
    RelativeLayout llt;
    @Bind(R.id.tv_content_messagemore)
    TextView tvContentMessagemore;
    @Bind(R.id.llt1)
    RelativeLayout llt1;
    @Bind(R.id.rl_zong)
    RelativeLayout rlZong;
    /**
     * Set from the intent in initData, and setLook reads its mid, so it must be assigned before
     * that call.
     */
    private MessageModel messageInfo;

    /**
     * The starting code must put a serializable MessageModel under this key, because initData uses
     * the extra straight away to fill the labels.
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * 已读
     */
    public static final int LOOK_YES = 1;
    /**
     * 未读
     */
    public static final int LOOK_NO = 0;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message_more);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的消息");
        tvOk.setVisibility(View.GONE);

        messageInfo = (MessageModel) getIntent().getSerializableExtra(KEY_MESSAGE);
        tvTitleMessagemore.setText(messageInfo.getMesstitle());
        tvContentMessagemore.setText(messageInfo.getContext());
        tvTimeMessagemore.setText(messageInfo.getMsgtime());

        setLook();
    }


    /**
     * Builds a request from the app's pncode and uid plus the message's mid and posts it. A
     * successful reply without the logout status changes nothing on screen.
     */
    private void setLook(){
        MessageInfoClientEntity mice = new MessageInfoClientEntity();
        mice.setPncode(app.getPncode());
        mice.setUid(app.getUid());
        mice.setMsid(messageInfo.getMid());
        MyBxHttp.getBXhttp().post("https://goods.example/customerAction/service.do", mice.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The raw response string is parsed into a service entity, and its status alone
                // decides the branch below.
                MessageInfoServiceEntity mise = Parser.getSingleton().getParserServiceEntity(MessageInfoServiceEntity.class,t);
                // session is no longer valid: log the user out
                if(MainActivity.KEY_LOGOUT.equals(mise.getStatus())){
                    MainActivity.loginOut(mise,MessageMoreActivity.this,app);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The error text from the HTTP layer is shown unchanged.
                showMessage(strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, including the three message labels that initData writes to.
        ButterKnife.bind(this);
    }
}
