/*
 * Smart-reminder settings screen with two layouts, chosen by the system type the server returns.
 * Type 1 shows lin_root1, with the watched coins as tags and four switches: boll, kdj, big order
 * and price wave. Type 2 shows lin_root2, with a count for each indicator and links to each
 * indicator's settings screen. onResume fetches the settings, and the code 291 response fills
 * intelligentRemindBean and redraws through initAllView. The toolbar's right text opens a dialog
 * that changes the type, and its 293 response fetches again. A switch change sends an open or
 * close request and stores the new value in a pending boolean. A 292 success commits all four
 * pending values to the bean, and a 292 failure restores the switches from the bean.
 */
package com.evvito.mvp.activity.blz;

import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.entity.bean.blz.IntelligentRemindBean;
import com.evvito.entity.bean.blz.IntelligentRemindCoinBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.IntelligentRemindBinder;
import com.evvito.mvp.delegate.IntelligentRemindDelegate;
import com.evvito.mvp.dialog.ChangeIntelligentDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.evvito.server.HttpUrl;

public class IntelligentRemindActivity extends BaseDataBindActivity<IntelligentRemindDelegate, IntelligentRemindBinder> {
    @Override
    protected Class<IntelligentRemindDelegate> getDelegateClass() {
        return IntelligentRemindDelegate.class;
    }

    @Override
    public IntelligentRemindBinder getDataBinder(IntelligentRemindDelegate viewDelegate) {
        return new IntelligentRemindBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_intelligent_look)).setSubTitle(CommonUtils.getString(R.string.ic_qiehuan) + " " + CommonUtils.getString(R.string.str_custom_settings)));

        // The subtitle size is set in raw pixels, taken from a dimension resource, so it is not
        // scaled again as sp.
        viewDelegate.getmToolbarSubTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.text_trans_26px));
        viewDelegate.setToolColor(R.color.mark_color, false);

        viewDelegate.viewHolder.tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, DelectQuickCoinActivity.class));
            }
        });
        viewDelegate.viewHolder.tv_big_fluctuation_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, RemindBigFluctuationActivity.class));
            }
        });
        viewDelegate.viewHolder.tv_big_order_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, RemindBigOrderActivity.class));
            }
        });
        viewDelegate.viewHolder.tv_kdj_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, KDjRemindActivity.class));
            }
        });
        viewDelegate.viewHolder.tv_boll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, BOLLRemindActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntelligentRemindActivity.this, SearchQuickCoinActivity.class));

            }
        });

        // Both layouts stay hidden until the first settings response says which system type to
        // draw.
        viewDelegate.viewHolder.lin_root2.setVisibility(View.GONE);
        viewDelegate.viewHolder.lin_root1.setVisibility(View.GONE);

        viewDelegate.viewHolder.tv_custom_settings_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings-instructions text, the need-open text and tv_more all open the same
                // web page in WebActivityActivity.
                WebActivityActivity.startAct(viewDelegate.getActivity(), HttpUrl.getIntance().webPage + "/note/shezhishuoming.html");
            }
        });
        viewDelegate.viewHolder.tv_need_open_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(viewDelegate.getActivity(), HttpUrl.getIntance().webPage + "/note/shezhishuoming.html");
            }
        });
        viewDelegate.viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(viewDelegate.getActivity(), HttpUrl.getIntance().webPage + "/note/shezhishuoming.html");
            }
        });

    }

    /**
     * Null until the first code 291 response. Only clickRightTv checks for null. initAllView,
     * initRoot1 and the 292 handlers read this field directly, so they depend on that response
     * having arrived.
     */
    IntelligentRemindBean intelligentRemindBean;

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // The dialog is only offered once settings exist, because it needs the current system
        // type.
        if (intelligentRemindBean != null) {
            ChangeIntelligentDialog changeIntelligentDialog = new ChangeIntelligentDialog(this, intelligentRemindBean.getSystemType());
            changeIntelligentDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object s) {
                    //在模式 1 与 2 之间切换
                    addRequest(binder.seniorToSmart(intelligentRemindBean.getSystemType() == 1 ? 2 : 1, IntelligentRemindActivity.this));
                }
            });
            changeIntelligentDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any of the sub-screens started above triggers onResume, so counts and
        // switches are refetched after the user edits them elsewhere.
        addRequest(binder.userSmartSetting(this));
    }

    private void initAllView() {
        // Any type other than 1 or 2 changes nothing, so both layouts stay as they were, for
        // example hidden on first load.
        if (intelligentRemindBean.getSystemType() == 1) {
            //极简模式
            viewDelegate.viewHolder.lin_root1.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_root2.setVisibility(View.GONE);
            // The subtitle and tv_more text are swapped with the layout. Type 1 offers
            // str_custom_settings and type 2 offers str_quick_setup.
            viewDelegate.getmToolbarSubTitle().setText(CommonUtils.getString(R.string.ic_qiehuan) + " " + CommonUtils.getString(R.string.str_custom_settings));
            viewDelegate.viewHolder.tv_more.setText(CommonUtils.getString(R.string.str_features_introduction) + " " + CommonUtils.getString(R.string.ic_Next));
            viewDelegate.viewHolder.tv_title.setText(CommonUtils.getString(R.string.str_need_look_coin));
            initRoot1();
        } else if (intelligentRemindBean.getSystemType() == 2) {
            //高级模式
            viewDelegate.viewHolder.lin_root2.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_root1.setVisibility(View.GONE);
            viewDelegate.getmToolbarSubTitle().setText(CommonUtils.getString(R.string.ic_qiehuan) + " " + CommonUtils.getString(R.string.str_quick_setup));
            viewDelegate.viewHolder.tv_more.setText(CommonUtils.getString(R.string.str_setting_instructions) + " " + CommonUtils.getString(R.string.ic_Next));
            viewDelegate.viewHolder.tv_title.setText(CommonUtils.getString(R.string.str_intelligent_look) + CommonUtils.getString(R.string.str_setting));
            // When the count is 0 the label is the not-open text plus the remind text. Otherwise
            // the count is wrapped in a font tag coloured mark_color, put into str_already_remind,
            // and followed by str_currency. For example, a boll count of 4 shows 4 in the mark
            // colour. Html.fromHtml turns the tag into styled text. The next three lines use the
            // same pattern for kdj, big order and price wave.
            viewDelegate.viewHolder.tv_boll_num.setText(Html.fromHtml(intelligentRemindBean.getBollCount() == 0 ? CommonUtils.getString(R.string.str_no_open) + (CommonUtils.getString(R.string.str_remind)) : CommonUtils.getString(R.string.str_already_remind, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + intelligentRemindBean.getBollCount() + "</font>") + CommonUtils.getString(R.string.str_currency)));
            viewDelegate.viewHolder.tv_kdj_num.setText(Html.fromHtml(intelligentRemindBean.getKdjCount() == 0 ? CommonUtils.getString(R.string.str_no_open) + (CommonUtils.getString(R.string.str_remind)) : CommonUtils.getString(R.string.str_already_remind, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + intelligentRemindBean.getKdjCount() + "</font>") + CommonUtils.getString(R.string.str_currency)));
            viewDelegate.viewHolder.tv_big_order_num.setText(Html.fromHtml(intelligentRemindBean.getBigOrderCount() == 0 ? CommonUtils.getString(R.string.str_no_open) + (CommonUtils.getString(R.string.str_remind)) : CommonUtils.getString(R.string.str_already_remind, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + intelligentRemindBean.getBigOrderCount() + "</font>") + CommonUtils.getString(R.string.str_currency)));
            viewDelegate.viewHolder.tv_big_fluctuation_num.setText(Html.fromHtml(intelligentRemindBean.getPriceWaveCount() == 0 ? CommonUtils.getString(R.string.str_no_open) + (CommonUtils.getString(R.string.str_remind)) : CommonUtils.getString(R.string.str_already_remind, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + intelligentRemindBean.getPriceWaveCount() + "</font>") + CommonUtils.getString(R.string.str_currency)));
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The whole bean is replaced, and initAllView redraws whichever layout the new
                // system type selects.
                intelligentRemindBean = GsonUtil.getInstance().toObj(data, IntelligentRemindBean.class);
                initAllView();
                break;
            case 292: {
                // All four pending values are copied into the bean, not just the one for the
                // switch that triggered this request.
                intelligentRemindBean.setBoll(isBoll);
                intelligentRemindBean.setKdj(isKdj);
                intelligentRemindBean.setBigOrder(isOrder);
                intelligentRemindBean.setPriceWave(isWave);
                // Redrawing rebuilds the tag list, sets every switch from the bean and attaches
                // fresh listeners.
                initRoot1();
            }
            break;
            case 293: {
                // After a type change the settings are requested again, so the screen redraws in
                // the new layout through the 291 branch.
                binder.cancelpost();
                addRequest(binder.userSmartSetting(this));
            }
            break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 292: {
                // initRoot1 sets the switches back to the values in the bean, so the user's flip
                // is undone. The pending fields are also reset from the bean.
                initRoot1();
                isBoll = intelligentRemindBean.isBoll();
                isKdj = intelligentRemindBean.isKdj();
                isOrder = intelligentRemindBean.isBigOrder();
                isWave = intelligentRemindBean.isPriceWave();
            }
            break;
        }
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        // Errors thrown for code 292 are recovered the same way as a failed response: switches and
        // pending values go back to the bean's values.
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 292: {
                initRoot1();
                isBoll = intelligentRemindBean.isBoll();
                isKdj = intelligentRemindBean.isKdj();
                isOrder = intelligentRemindBean.isBigOrder();
                isWave = intelligentRemindBean.isPriceWave();
            }
            break;
        }
    }

    /**
     * Pending switch values: each is set the moment its switch changes, before the server answers.
     * The bean keeps the last values the server confirmed.
     */
    boolean isBoll;
    boolean isKdj;
    boolean isOrder;
    boolean isWave;

    private void initRoot1() {
        // Each coin in the user's smart list becomes a text tag that shows its short coin code on
        // a RadiuBg built from the base_mask colour.
        viewDelegate.viewHolder.tagFlowLayout.setAdapter(new TagAdapter<IntelligentRemindCoinBean>(intelligentRemindBean.getUserSmartCoinList()) {
            @Override
            public View getView(FlowLayout parent, int position, IntelligentRemindCoinBean s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_coin_flowtext, parent,
                        false);
                tv.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
                tv.setText(s.getCoin());
                return tv;
            }
        });
        // Pending values start equal to the stored ones, so a later failure or success begins from
        // a consistent state.
        isBoll = intelligentRemindBean.isBoll();
        isKdj = intelligentRemindBean.isKdj();
        isOrder = intelligentRemindBean.isBigOrder();
        isWave = intelligentRemindBean.isPriceWave();
        // In this call the switches are set before the listeners below are attached.
        viewDelegate.viewHolder.switchButton_boll.setCheckedNoEvent(intelligentRemindBean.isBoll());
        viewDelegate.viewHolder.switchButton_kdj.setCheckedNoEvent(intelligentRemindBean.isKdj());
        viewDelegate.viewHolder.switchButton_big_order.setCheckedNoEvent(intelligentRemindBean.isBigOrder());
        viewDelegate.viewHolder.switchButton_big_fluctuation.setCheckedNoEvent(intelligentRemindBean.isPriceWave());

        viewDelegate.viewHolder.switchButton_boll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each switch sends open or close under its own key string and then records
                    // the new state as pending. The server's reply decides whether that state is
                    // kept.
                    addRequest(binder.openSmartSwitch("bollSwitch", IntelligentRemindActivity.this));
                } else {
                    addRequest(binder.closeSmartSwitch("bollSwitch", IntelligentRemindActivity.this));
                }
                isBoll = isChecked;
            }
        });

        viewDelegate.viewHolder.switchButton_kdj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addRequest(binder.openSmartSwitch("kdjSwich", IntelligentRemindActivity.this));
                } else {
                    addRequest(binder.closeSmartSwitch("kdjSwich", IntelligentRemindActivity.this));
                }
                isKdj = isChecked;
            }
        });
        viewDelegate.viewHolder.switchButton_big_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addRequest(binder.openSmartSwitch("bigOrderSwich", IntelligentRemindActivity.this));
                } else {
                    addRequest(binder.closeSmartSwitch("bigOrderSwich", IntelligentRemindActivity.this));
                }
                isOrder = isChecked;
            }
        });
        viewDelegate.viewHolder.switchButton_big_fluctuation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addRequest(binder.openSmartSwitch("priceWaveSwich", IntelligentRemindActivity.this));
                } else {
                    addRequest(binder.closeSmartSwitch("priceWaveSwich", IntelligentRemindActivity.this));
                }
                isWave = isChecked;
            }
        });
    }
}
