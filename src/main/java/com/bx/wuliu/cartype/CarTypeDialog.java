/*
 * Shows a two-wheel picker: the first PickerView lists each CarTypeEntry's type name, and the
 * second lists the standards of whichever type is picked. Callers call setData with entries and
 * setShowOne with a valid index before show. show sizes the window, fills both wheels, wires them
 * through one shared listener and preselects the chosen type and its first standard. Confirming
 * hands only the picked standard string to getDataListener, and every button click dismisses the
 * dialog.
 */
package com.bx.wuliu.cartype;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bx.wuliu.R;
import com.bx.wuliu.dialog.BaseDialog;
import com.bx.wuliu.dialog.PickerView;

import java.util.ArrayList;
import java.util.List;

public class CarTypeDialog extends BaseDialog
{
    private PickerView pvCarType;
    private PickerView pvCarStandard;
    private Button btnFunction;
    private Button btnCancel;
    private String carTypeSelectData;
    /**
     * Starts as an empty list, which show cannot use, because data.get(carTypeIndex) there needs
     * an entry at that index.
     */
    private List<CarTypeEntry> data;
    /**
     * Index of the type to preselect; it defaults to 0 and only setShowOne changes it.
     */
    private int carTypeIndex;
    /**
     * Pending result read by getOneData; it is null when the chosen type has no standards.
     */
    private String carStandardSelectData;
    private getDataListener getDataListener;

    public CarTypeDialog(Context context)
    {
        super(context);
        layoutRid = R.layout.dialog_car_type;
        data = new ArrayList<>();
    }

    public void setOngetDataListener(CarTypeDialog.getDataListener getDataListener)
    {
        this.getDataListener = getDataListener;
    }

    @Override
    public void show()
    {
        super.show();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim2);
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Full display width, 40% of its height and a vertical offset of half its height; a
            // 1080×1920 display gives 1080×768 with y = 960.
            params.width = wm.getDefaultDisplay().getWidth();
            params.height = (int) (wm.getDefaultDisplay().getHeight()*0.4);
            params.y = wm.getDefaultDisplay().getHeight() / 2;
            window.setAttributes(params);
            pvCarType = (PickerView) window.findViewById(R.id.pv_carType);
            List<String> carTypeList = new ArrayList<>();
            for (CarTypeEntry carTypeEntry : data)
            {
                carTypeList.add(carTypeEntry.getCarTypeName());
            }
            pvCarType.setData(carTypeList);
            pvCarStandard = (PickerView) window.findViewById(R.id.pv_carStandard);
            // Throws IndexOutOfBoundsException if carTypeIndex is outside data, so setShowOne must
            // stay within the list passed to setData.
            pvCarStandard.setData(data.get(carTypeIndex).getCarStandardList());
            btnFunction = (Button) window.findViewById(R.id.tvFunction2);
            btnCancel = (Button) window.findViewById(R.id.tvFunction1);
            btnFunction.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            PickerView.onSelectListener listener = new PickerView.onSelectListener()
            {

                @Override
                public void onSelect(View view, String text)
                {
                    // Picking a type reloads the standard wheel and resets the pending standard to
                    // its first entry. A type with no standards has none (null).
                    if (view == pvCarType)
                    {
                        carTypeSelectData = text;
                        // Matches by name, not by index; if two entries share a name, each match
                        // reloads the wheel and the last one wins.
                        for (CarTypeEntry carTypeEntry : data)
                        {
                            if (text.equals(carTypeEntry.getCarTypeName()))
                            {
                                pvCarStandard.setData(carTypeEntry.getCarStandardList());
                                if(carTypeEntry.getCarStandardList().size()>0)
                                {
                                    carStandardSelectData = carTypeEntry.getCarStandardList().get(0);
                                    pvCarStandard.setSelected(0);
                                } else
                                {
                                    carStandardSelectData = null;
                                }
                            }
                        }
                    } else if (view == pvCarStandard)
                    {
                        carStandardSelectData = text;
                    }
                }
            };
            pvCarType.setOnSelectListener(listener);
            pvCarStandard.setOnSelectListener(listener);
            pvCarType.setSelected(carTypeIndex);
            // If the preselected type has no standards, it has no standard to confirm (null).
            try
            {
                // Takes the pending standard from the preselected type's first entry, which
                // matches slot 0, selected on the standard wheel just below.
                carStandardSelectData = data.get(carTypeIndex).getCarStandardList().get(0);
            } catch (IndexOutOfBoundsException e)
            {
                carStandardSelectData = null;
            }
            pvCarStandard.setSelected(0);
        }
    }

    /**
     * Returns the picked standard, not the type name; it is null if the current type has none or
     * if show has not run yet.
     */
    public String getOneData()
    {
        return carStandardSelectData;
    }


    /**
     * Stores the type index for the next show without checking its range.
     */
    public void setShowOne(int showOne)
    {
        this.carTypeIndex = showOne;
    }

    public void setData(List<CarTypeEntry> data)
    {
        // Keeps the caller's list itself, so changes the caller makes before show appear in the
        // wheels.
        this.data = data;
    }


    @Override
    public void onClick(View v)
    {
        // Only the confirm button, id tvFunction2, reports a result: first to the base listener,
        // then to getDataListener with the standard. The cancel button only leads to dismissal.
        if (v.getId() == R.id.tvFunction2)
        {
            if (listener != null)
            {
                listener.onClick(this);
            }
            if (getDataListener != null)
            {
                getDataListener.getData(getOneData());
            }
        }
        dialog.dismiss();
        super.onClick(v);
    }

    /**
     * Receives the chosen standard string, which may be null.
     */
    public interface getDataListener
    {
        public void getData(String data);
    }
}
