package com.bx.wuliu.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 滚轮选择器：文字首尾相接成一圈，选中的一条总在列表的正中（下标 size/2），
 * setSelected 和拖动都是转动列表。拖动松手后把选中的文字交给 onSelectListener。
 */
public class PickerView extends View
{
    /** 一屏显示的条数 */
    private static final int SHOW_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;

    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    private Paint mPaint;
    private float mItemSpace;
    private float mMaxTextSize;
    private float mMinTextSize;
    /** 拖动中偏离中心的距离 */
    private float mMoveLen;
    private float mLastDown;
    private boolean mChanged;
    private onSelectListener mSelectListener;
    /** 横向排列（HorizontalPickerView） */
    protected boolean horizontal;

    public interface onSelectListener
    {
        void onSelect(View view, String text);
    }

    public PickerView(Context context)
    {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener)
    {
        mSelectListener = listener;
    }

    public void setData(List<String> datas)
    {
        mDataList = new ArrayList<String>(datas);
        mCurrentSelected = mDataList.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    public List<String> getmDataList()
    {
        return mDataList;
    }

    /**
     * 把第 selected 条转到中间
     */
    public void setSelected(int selected)
    {
        Collections.rotate(mDataList, mDataList.size() / 2 - selected);
        mCurrentSelected = mDataList.size() / 2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) ((horizontal ? 300 : 80) * density);
        int height = (int) ((horizontal ? 50 : 180) * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemSpace = (float) (horizontal ? w : h) / SHOW_COUNT;
        mMaxTextSize = horizontal ? Math.min(mItemSpace, h) * 0.5f : mItemSpace * 0.5f;
        mMinTextSize = mMaxTextSize * 0.6f;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        for (int i = 0; i < mDataList.size(); i++)
        {
            drawItem(canvas, i, i - mCurrentSelected);
        }
    }

    /**
     * 离中心越远，字越小越淡
     */
    private void drawItem(Canvas canvas, int index, int position)
    {
        float offset = position * mItemSpace + mMoveLen;
        float scale = 1f - Math.abs(offset) / (mItemSpace * (SHOW_COUNT / 2 + 1));
        if (scale <= 0)
        {
            return;
        }
        mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
        mPaint.setColor(Math.abs(offset) < mItemSpace / 2 ? COLOR_SELECTED : COLOR_NORMAL);
        mPaint.setAlpha((int) (80 + 175 * scale));
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (horizontal)
        {
            x += offset;
        } else
        {
            y += offset;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(mDataList.get(index), x, y - (fm.ascent + fm.descent) / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float pos = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                mLastDown = pos;
                mChanged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += pos - mLastDown;
                mLastDown = pos;
                if (mItemSpace > 0 && mDataList.size() > 0)
                {
                    // 拖过半条，前（后）一条转到中间
                    while (mMoveLen > mItemSpace / 2)
                    {
                        Collections.rotate(mDataList, 1);
                        mMoveLen -= mItemSpace;
                        mChanged = true;
                    }
                    while (mMoveLen < -mItemSpace / 2)
                    {
                        Collections.rotate(mDataList, -1);
                        mMoveLen += mItemSpace;
                        mChanged = true;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mChanged && mSelectListener != null)
                {
                    mSelectListener.onSelect(this, mDataList.get(mCurrentSelected));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
