/*
 * Loads messages with request type 1 into a MessageAdapter list that pages forward on pull-up,
 * reloads on pull-down and deletes single rows. Unlike ServiceFragment, the first load comes from
 * lazyInitData through setSystemRefresh, which BaseFragment invokes, and initData adds nothing.
 * The pages counter ties the pull listeners to the response handlers. deleteData removes a row
 * from the adapter before it posts the delete request for that message id.
 */
package com.bx.wuliu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.activity.MainActivity;
import com.bx.wuliu.adapter.MessageAdapter;
import com.bx.wuliu.entry.CustomerMessageClientEntity;
import com.bx.wuliu.entry.CustomerMessageServiceEntity;
import com.bx.wuliu.entry.MessageDelClientEntity;
import com.bx.wuliu.entry.MessageDelServiceEntity;
import com.bx.wuliu.entry.MessageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
* 系统消息
*
* */
public class SystemFragment extends BaseFragment {
    @Bind(R.id.plv_message)
    PullToRefreshListView plvMessage;
    @Bind(R.id.message_text_tip)
    TextView mTvNodata;
    @Bind(R.id.ll_nodata)
    LinearLayout mLlNodata;


    /**
     * One-based page for the next request; pull-down sets it to 1, pull-up raises it before the
     * call, and a failed call lowers it.
     */
    private int pages = 1;
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_system, null);
    }

    @Override
    protected void lazyInitData() {
        setSystemRefresh();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Reloads the page currently held in pages without resetting it.
     */
    public void setSystemRefresh() {
        getSystemData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        adapter = new MessageAdapter(getActivity());
        plvMessage.setAdapter(adapter);

        adapter.setOnItemListener(new MessageAdapter.OnItemListener() {
            @Override
            public void deleteClick(int position) {
                deleteData(position);
            }
        });

        // BOTH enables the two pull gestures, each of which ends in getSystemData.
        plvMessage.setMode(PullToRefreshBase.Mode.BOTH);
        plvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                pages = 1;
                getSystemData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pages++;
                getSystemData();
            }
        });
    }


    /**
     * Posts uid, pncode, the current page and type 1 to the same service ServiceFragment uses with
     * type 2.
     */
    public void getSystemData() {
        CustomerMessageClientEntity cmce = new CustomerMessageClientEntity();
        cmce.setUid(app.getUid());
        cmce.setPncode(app.getPncode());
        cmce.setPage(pages);
        cmce.setType(1);
        MyBxHttp.getBXhttp().post("https://goods.freight.example/customerAction/service.do", cmce.getHttpParams(), new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Example: after pull-up moves pages from 1 to 2 and the call fails, pages returns
                // to 1, and the guard keeps it from going below 1.
                if (pages > 1) {
                    pages--;
                }
                if (plvMessage != null) {
                    plvMessage.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                CustomerMessageServiceEntity cmse = Parser.getSingleton().getParserServiceEntity(CustomerMessageServiceEntity.class, response);
                // A logout status hands off to MainActivity.loginOut and returns without touching
                // the list or the refresh indicator.
                if (MainActivity.KEY_LOGOUT.equals(cmse.getStatus())) {
                    MainActivity.loginOut(cmse, getActivity(), app);
                    return;
                } else {
                    List<MessageModel> msgData = cmse.getResults();
                    // Any non-logout status is read as a result list; page 1 replaces the rows,
                    // later pages append.
                    if (pages == 1) {
                        adapter.setData(msgData);
                    } else {
                        adapter.addData(msgData);
                    }
                    // The mTvNodata check skips the empty-view setup when the views were unbound
                    // before the response arrived.
                    if (msgData.size() == 0 && mTvNodata != null) {
                        mTvNodata.setText("暂无数据");
                        plvMessage.setEmptyView(mLlNodata);
                    }
                    // Reached only on the non-logout path, and skipped once the view is destroyed.
                    if (plvMessage != null) {
                        plvMessage.onRefreshComplete();
                    }
                }
            }
        });
    }

    /**
     * position comes from the row's delete click and indexes the adapter's list; an out-of-range
     * value throws from data.get.
     */
    private void deleteData(int position) {
        /*删除数据*/
        final List<MessageModel> data = adapter.getData();



        MessageDelClientEntity mdce = new MessageDelClientEntity();
        mdce.setUid(app.getUid());
        mdce.setPncode(app.getPncode());

        // The delete request sends the message id as a one-element list.
        List<String> deleteList = new ArrayList<>();
        deleteList.add(data.get(position).getMid());

        // The row is removed locally before the request goes out, and neither handler restores it;
        // the reply only shows the server message.
        data.remove(position);
        if (deleteList.size() >= 1) {

            mdce.setMid(deleteList);
            // Passing the shortened list back to the adapter removes the row from the screen.
            adapter.setData(data);
            MyBxHttp.getBXhttp().post("https://goods.freight.example/customerAction/service.do", mdce.getHttpParams(), new HttpCallBack() {

                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    MessageDelServiceEntity mdse = Parser.getSingleton().getParserServiceEntity(MessageDelServiceEntity.class, response);
                    if (MainActivity.KEY_LOGOUT.equals(mdse.getStatus())) {
                        MainActivity.loginOut(mdse, getActivity(), app);
                        return;
                    } else {
                        showMessage(mdse.getMessage());
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);

                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the null checks in getSystemData rely on.
        ButterKnife.unbind(this);
    }
}
