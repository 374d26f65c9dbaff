/*
 * Shows an on/off switch for each String item and records which rows are on in selectPositions, a
 * list of positions stored as decimal strings. setSelectAll fills or empties that list and
 * redraws, and convert sets each switch from it. A user toggle goes through select, then tells
 * DefaultClickLinsener whether every row is now on (code 0) or not (code 1). Selection is keyed by
 * index, not by item, so after setData the stored positions apply to whatever items now sit at
 * those rows.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemindSetListAdapter extends CommonAdapter<String> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSetListAdapter(Context context,
                                List<String> datas) {
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        for (int i = selectPositions.size() - 1; i >= 0; i--) {
            if (Integer.parseInt(selectPositions.get(i)) >= mDatas.size()) {
                selectPositions.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    private ImageView iv_pic;

    private TextView tv_name;

    private TextView tv_content;

    private TextView tv_edit;
    private SwitchButton switchButton;


    /**
     * Holds row positions as strings, for example row 3 as "3". Its size is compared with the item
     * count to decide the code sent to the listener.
     */
    List<String> selectPositions = new ArrayList<>();

    /**
     * With n items, true stores "0" through "n-1" and false leaves the list empty. The listener is
     * not called here; only the redraw happens.
     */
    public void setSelectAll(boolean isSelectAll) {
        selectPositions.clear();
        if (isSelectAll) {
            for (int i = 0; i < getDatas().size(); i++) {
                selectPositions.add("" + i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecking removes the first matching entry. Checking adds the position only if it is
     * absent, so the list never holds duplicates and its size equals the number of rows switched
     * on.
     */
    private void select(boolean isChecked, int position) {
        if (!isChecked) {
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals("" + position)) {
                    selectPositions.remove(i);
                    break;
                }
            }

        } else {
            boolean isHave = false;
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals("" + position)) {
                    isHave = true;
                }
            }
            if (!isHave) {
                selectPositions.add("" + position);
            }
        }

    }

    @Override
    protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, String bean, final int position) {
        iv_pic=holder.getView(R.id.iv_pic);
        tv_name =holder.getView(R.id.tv_name);
        tv_content =holder.getView(R.id.tv_content);
        tv_edit =holder.getView(R.id.tv_edit);
        switchButton=holder.getView(R.id.switchButton);
        // Detached before setChecked so that restoring state on a reused holder does not run
        // select or the callback.
        switchButton.setOnCheckedChangeListener(null);
        if (selectPositions.contains("" + position)) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A logged-out user cannot switch a row on. setChecked(false) here is not the
                // no-event variant, so this listener runs again with isChecked false, which goes
                // through select and the callback.
                if (!UserLoginInfo.isLogin()&&isChecked){
                    ((SwitchButton) buttonView).setChecked(false);
                }else {

                    select(isChecked, position);
                    if (defaultClickLinsener != null) {
                        // For 5 rows, 5 selected sends code 0 and 4 selected sends code 1. The
                        // code is passed in the position argument.
                        if (selectPositions.size() == getDatas().size()) {
                            defaultClickLinsener.onClick(buttonView, 0, null);
                        } else {
                            defaultClickLinsener.onClick(buttonView, 1, null);
                        }
                    }
                }
            }
        });


    }
}
