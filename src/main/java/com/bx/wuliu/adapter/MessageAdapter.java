/*
 * Feeds a ListView with message rows from a list of MessageModel, showing title, content and time
 * in each row and graying the text of a message whose view flag equals
 * MessageMoreActivity.LOOK_YES. Rows reuse recycled views through a ViewHolder kept in the view's
 * tag. Tapping the content opens MessageMoreActivity with the message as an extra. Tapping the
 * delete area hands the row position to the OnItemListener set through setOnItemListener, which
 * has to be set before any delete tap.
 */
package com.bx.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;
import com.bx.wuliu.activity.MessageMoreActivity;
import com.bx.wuliu.entry.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageModel> data;
    private OnItemListener onItemListener;

    public MessageAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so addData later appends into that same
     * list and the caller's changes show after the next refresh.
     */
    public void setData(List<MessageModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MessageModel> getData() {
        return data;
    }

    public void addData(List<MessageModel> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            // The holder is put in the tag so that a recycled convertView takes the else branch
            // and skips the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MessageModel messageModel = data.get(position);
        vh.tvTitleItemMessage.setText(messageModel.getMesstitle());
        vh.tvContentItemMessage.setText(messageModel.getContext());
        vh.tvTimeItemMessage.setText(messageModel.getMsgtime());
        // Black is set on every bind because rows are recycled; without this reset, a row reused
        // from a read message would stay gray for an unread one.
        setTvColor(vh, R.color.black);

        if (messageModel.getViewflag() == MessageMoreActivity.LOOK_YES) {
            setTvColor(vh, R.color.gray);
        }
        vh.tvContentItemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MessageMoreActivity.class);
                intent.putExtra("message", messageModel);
                context.startActivity(intent);
            }
        });

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound. The adapter removes
                // nothing itself, and the refresh afterwards redraws the rows from whatever the
                // listener left in the list.
                onItemListener.deleteClick(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private void setTvColor(ViewHolder vh, int color) {
        vh.tvTitleItemMessage.setTextColor(context.getResources().getColor(color));
        vh.tvContentItemMessage.setTextColor(context.getResources().getColor(color));
        vh.tvTimeItemMessage.setTextColor(context.getResources().getColor(color));
    }


    static class ViewHolder {
        @Bind(R.id.tv_title_item_message)
        TextView tvTitleItemMessage;
        @Bind(R.id.tv_time_item_message)
        TextView tvTimeItemMessage;
        @Bind(R.id.tv_content_item_message)
        TextView tvContentItemMessage;
        @Bind(R.id.rl_delete)
        View delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemListener {
        void deleteClick(int position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
