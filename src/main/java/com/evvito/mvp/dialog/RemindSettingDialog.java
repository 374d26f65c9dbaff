/*
 * Builds one centered settings dialog whose body changes with the show method called: a VIP
 * promotion, large-transfer reminder settings for ordinary and VIP users, a "set all" threshold, a
 * quick-setup prompt, a system-setting prompt, or an invite-code input. startInit looks up the
 * shared frame (title, content frame fl_root, cancel and confirm buttons), and each show method
 * inflates its own layout into fl_root, relabels the buttons, replaces the confirm listener and
 * calls show(). Reminder edits are made on a copy of the passed bean and only reach the caller
 * through a DefaultClickLinsener callback, together with an int code or counter.
 */
package com.evvito.mvp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.SingleLineZoomTextView;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.server.HttpUrl;

/**
 * Shared dialog shell with several show methods; each instance is meant to display one body
 * layout, because every show method adds its view to fl_root and rebinds tv_determine.
 */
public class RemindSettingDialog extends BaseDialog implements DialogInterface.OnCancelListener {

    public TextView tv_title;
    public TextView tv_cannal;
    public TextView tv_determine;
    public TextView tv_title1;
    public TextView tv_title2;
    public TextView tv_title3;
    public EditText tv_edit;
    public EditText tv_edit1;
    public EditText tv_edit2;
    public EditText tv_edit3;
    public TextView tv_unit;
    public TextView tv_unit1;
    public TextView tv_unit2;
    public TextView tv_unit3;
    public TextView tv_no_vip_title;
    public SingleLineZoomTextView tv_set_num;

    private TextView tv_content;
    private TextView tv_go;
    public LinearLayout lin_use;

    /**
     * Returns this so the listener can be chained onto the constructor; showDialog and
     * showVIPDialog report their saved bean through this field.
     */
    public RemindSettingDialog setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
        return this;
    }

    /**
     * Receiver for the save actions of showDialog and showVIPDialog; the other show methods take
     * their own listener parameter instead.
     */
    DefaultClickLinsener defaultClickLinsener;


    /**
     * Container that every show method inflates its body layout into.
     */
    public FrameLayout fl_root;
    public LinearLayout lin_root;


    public RemindSettingDialog(Context context) {
        super(context);

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_remind_transfer_default;
    }

    /**
     * Binds the frame views that all show methods rely on, so it must have run before any of them.
     * Back and cancel close the dialog, but a touch outside does not.
     */
    @Override
    protected void startInit() {

        getWindow().setGravity(Gravity.CENTER);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_root = (FrameLayout) findViewById(R.id.fl_root);
        tv_cannal = (TextView) findViewById(R.id.tv_cannal);
        tv_determine = (TextView) findViewById(R.id.tv_determine);
        lin_root = (LinearLayout) findViewById(R.id.lin_root);
        // Default handlers only dismiss; every show method replaces the confirm handler, and some
        // also replace the cancel handler.
        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registers the empty onCancel below for back-key cancellation, so cancelling reports
        // nothing to any listener.
        setOnCancelListener(this);
    }


    /**
     * Promotion variant: shows an image loaded without caching, retitles the dialog, and turns the
     * confirm button into a link that closes the dialog and opens VipActivity.
     */
    public void showToastDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_remind_transfer_toast, null);
        ImageView iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/daezhuanzhang.png", iv_piv, GlideUtils.getNoCacheRO());
        fl_root.addView(rootView);
        tv_determine.setText(CommonUtils.getString(R.string.str_more_privilege));

        // Replaces the dismiss-only handler from startInit; dismiss runs before startActivity, so
        // the dialog is gone when the new screen starts.
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mContext.startActivity(new Intent(mContext, VipActivity.class));
            }
        });
        tv_title.setText(CommonUtils.getString(R.string.str_vip_privilege));
        show();

    }

    /**
     * Working copy of the reminder settings, made by showDialog or showVIPDialog; the toggles and
     * the save handlers change this copy, never the caller's bean.
     */
    RemindBigTransferBean remindBigTransferBean;

    /**
     * Number of open marks, taken from the caller and updated by the VIP switch; the VIP screen
     * shows it next to 10 minus it as the remaining count.
     */
    int openMarkCount;

    /**
     * Non-VIP reminder editor with a single "any flow" threshold. The unit is "ETH" when the
     * coin's full name is exactly "ETH" and "%" otherwise, with a matching prompt. Saving never
     * dismisses the dialog; it only forwards the count and the updated copy.
     */
    public void showDialog(RemindBigTransferBean data, int count) {
        openMarkCount = count;
        // Serializing to JSON and parsing back gives a separate object, so leaving the dialog
        // without saving leaves the caller's data unchanged.
        remindBigTransferBean = GsonUtil.getInstance().toObj(GsonUtil.getInstance().toJson(data), RemindBigTransferBean.class);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_remind_transfer_no_vip, null);
        fl_root.addView(rootView);
        tv_determine.setText(CommonUtils.getString(R.string.str_save) + CommonUtils.getString(R.string.str_setting));
        initViews(rootView);
        tv_no_vip_title.setText(CommonUtils.getString("ETH".equals(data.getCoinFull()) ? R.string.str_remind_eth_edit : R.string.str_remind_other_edit));
        tv_unit.setText("ETH".equals(data.getCoinFull()) ? "ETH" : "%");
        // Concatenating a double with "" shows it in Java's default form, so a ratio of 5 appears
        // as "5.0".
        tv_edit.setText(remindBigTransferBean.getFlowAnyRatio() + "");
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a prompt toast and nothing is saved; text that
                // UiHeplUtils.isDoubleToast rejects is also dropped with no further action here.
                if (TextUtils.isEmpty(tv_edit.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_toast_please_input));
                } else {
                    // Only text accepted by this check reaches Double.parseDouble; the saved copy
                    // then gets status 2 and the any-flow flag on, whatever it held before.
                    if (UiHeplUtils.isDoubleToast(tv_edit.getText().toString())) {
                        remindBigTransferBean.setStatus(2);
                        remindBigTransferBean.setFlowAny(true);
                        remindBigTransferBean.setFlowAnyRatio(Double.parseDouble(tv_edit.getText().toString()));
                        defaultClickLinsener.onClick(v, openMarkCount, remindBigTransferBean);
                    }
                }

            }
        });
        show();
    }

    private void initViews(View rootView) {
        tv_no_vip_title = (TextView) rootView.findViewById(R.id.tv_no_vip_title);
        tv_edit = (EditText) rootView.findViewById(R.id.tv_edit);
        tv_unit = (TextView) rootView.findViewById(R.id.tv_unit);
    }


    /**
     * VIP reminder editor with three rows (any, inflow, outflow), each with a checkbox, a title, a
     * threshold field and a unit. The any row can always be toggled; inflow and outflow follow the
     * VIP-power switch, which is also counted against a limit of 10 open marks. Units and titles
     * depend on whether the coin is exactly "ETH", as in showDialog.
     */
    public void showVIPDialog(RemindBigTransferBean data, int count) {
        openMarkCount = count;
        remindBigTransferBean = GsonUtil.getInstance().toObj(GsonUtil.getInstance().toJson(data), RemindBigTransferBean.class);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_remind_transfer_vip, null);
        fl_root.addView(rootView);
        tv_determine.setText(CommonUtils.getString(R.string.str_save) + CommonUtils.getString(R.string.str_setting));
        // Must come before the setText calls below, because this is where the row views and the
        // switch are first looked up.
        initVipView(rootView);
        tv_unit1.setText("ETH".equals(data.getCoinFull()) ? "ETH" : "%");
        tv_unit2.setText("ETH".equals(data.getCoinFull()) ? "ETH" : "%");
        tv_unit3.setText("ETH".equals(data.getCoinFull()) ? "ETH" : "%");

        tv_title1.setText(CommonUtils.getString("ETH".equals(data.getCoinFull()) ? R.string.str_remind_eth_edit : R.string.str_remind_other_edit));
        tv_title2.setText(CommonUtils.getString("ETH".equals(data.getCoinFull()) ? R.string.str_remind_eth_in_edit : R.string.str_remind_other_in_edit));
        tv_title3.setText(CommonUtils.getString("ETH".equals(data.getCoinFull()) ? R.string.str_remind_eth_out_edit : R.string.str_remind_other_out_edit));
        // The lin_use section is hidden for ETH and shown for every other coin.
        lin_use.setVisibility("ETH".equals(data.getCoinFull()) ? View.GONE : View.VISIBLE);
        // The any row always gets true as its openVipPower argument, so its field stays enabled
        // and its checkbox never shows the locked image.
        checkType(tv_title1, iv_select1, tv_edit1, remindBigTransferBean.isFlowAny(), true);
        // Inflow and outflow rows are locked (field disabled, check2 image) unless VIP power is on
        // for this bean.
        checkType(tv_title2, iv_select2, tv_edit2, remindBigTransferBean.isFlowIn(), remindBigTransferBean.isOpenVipPower());
        checkType(tv_title3, iv_select3, tv_edit3, remindBigTransferBean.isFlowOut(), remindBigTransferBean.isOpenVipPower());
        tv_edit1.setText(remindBigTransferBean.getFlowAnyRatio() + "");
        tv_edit2.setText(remindBigTransferBean.getFlowInRatio() + "");
        tv_edit3.setText(remindBigTransferBean.getFlowOutRatio() + "");
        // Each row click flips its flag on the copy and redraws only that row; the fields' text is
        // read only when saving.
        lin_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindBigTransferBean.setFlowAny(!remindBigTransferBean.isFlowAny());
                checkType(tv_title1, iv_select1, tv_edit1, remindBigTransferBean.isFlowAny(), true);
            }
        });
        // Clicks on a locked row are ignored, so inflow and outflow flags can only change while
        // VIP power is on.
        lin_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remindBigTransferBean.isOpenVipPower()) {

                    remindBigTransferBean.setFlowIn(!remindBigTransferBean.isFlowIn());
                    checkType(tv_title2, iv_select2, tv_edit2, remindBigTransferBean.isFlowIn(), remindBigTransferBean.isOpenVipPower());
                }
            }
        });
        lin_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remindBigTransferBean.isOpenVipPower()) {

                    remindBigTransferBean.setFlowOut(!remindBigTransferBean.isFlowOut());
                    checkType(tv_title3, iv_select3, tv_edit3, remindBigTransferBean.isFlowOut(), remindBigTransferBean.isOpenVipPower());
                }
            }
        });

        // The string takes two HTML-colored numbers, used and remaining; with openMarkCount 3 it
        // shows 3 and 7.
        tv_set_num.setText(Html.fromHtml(CommonUtils.getString(R.string.str_have_open_mark_num, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + openMarkCount + "</font>", "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + (10 - openMarkCount) + "</font>")));
        // Sets the switch to the bean's state without treating it as a user change, so the counter
        // is not touched on first display.
        switchButton.setCheckedNoEvent(remindBigTransferBean.isOpenVipPower());
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // at most 10 marks can be opened; refuse turning on the switch beyond that
                if (isChecked && RemindSettingDialog.this.openMarkCount == 10) {
                    // Puts the switch back off without adding to the count, so openMarkCount stays
                    // at 10.
                    switchButton.setCheckedNoEvent(false);
                } else {
                    // Each switch-on adds one and each switch-off takes one: from 3, switching on
                    // gives 4 used and 6 remaining on the label below.
                    RemindSettingDialog.this.openMarkCount += isChecked ? 1 : -1;
                    remindBigTransferBean.setOpenVipPower(isChecked);
                    // Turning VIP power off also clears the inflow and outflow flags, so a save
                    // after that cannot keep them on.
                    if (!isChecked) {
                        remindBigTransferBean.setFlowIn(false);
                        remindBigTransferBean.setFlowOut(false);
                    }

                    checkType(tv_title2, iv_select2, tv_edit2, remindBigTransferBean.isFlowIn(), remindBigTransferBean.isOpenVipPower());
                    checkType(tv_title3, iv_select3, tv_edit3, remindBigTransferBean.isFlowOut(), remindBigTransferBean.isOpenVipPower());
                    tv_set_num.setText(Html.fromHtml(CommonUtils.getString(R.string.str_have_open_mark_num, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + RemindSettingDialog.this.openMarkCount + "</font>", "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + (10 - RemindSettingDialog.this.openMarkCount) + "</font>")));
                }
            }
        });
        // Checks the rows in order any, inflow, outflow, validating only the ones whose flag is
        // on. The first empty or rejected field ends the save with nothing forwarded, although
        // ratios from earlier rows have already been written to the copy.
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled row's text is never parsed, so its ratio keeps its earlier value even
                // if the field holds something invalid.
                if (remindBigTransferBean.isFlowAny()) {
                    if (TextUtils.isEmpty(tv_edit1.getText().toString())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_toast_please_input));
                        return;
                    }
                    if (UiHeplUtils.isDoubleToast(tv_edit1.getText().toString())) {
                        remindBigTransferBean.setFlowAnyRatio(Double.parseDouble(tv_edit1.getText().toString()));
                    } else {
                        return;
                    }
                }
                if (remindBigTransferBean.isFlowIn()) {
                    if (TextUtils.isEmpty(tv_edit2.getText().toString())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_toast_please_input));
                        return;
                    }
                    if (UiHeplUtils.isDoubleToast(tv_edit2.getText().toString())) {
                        remindBigTransferBean.setFlowInRatio(Double.parseDouble(tv_edit2.getText().toString()));
                    } else {
                        return;
                    }
                }
                if (remindBigTransferBean.isFlowOut()) {
                    if (TextUtils.isEmpty(tv_edit3.getText().toString())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_toast_please_input));
                        return;
                    }
                    if (UiHeplUtils.isDoubleToast(tv_edit3.getText().toString())) {
                        remindBigTransferBean.setFlowOutRatio(Double.parseDouble(tv_edit3.getText().toString()));
                    } else {
                        return;
                    }

                }

                // Status 1 when all three flags are off, otherwise 2; for example, only inflow on
                // gives 2.
                if (!remindBigTransferBean.isFlowAny() && !remindBigTransferBean.isFlowIn() && !remindBigTransferBean.isFlowOut()) {
                    remindBigTransferBean.setStatus(1);
                } else {
                    remindBigTransferBean.setStatus(2);

                }

                // Passes the current, possibly switch-adjusted, openMarkCount with the copy; the
                // dialog stays open, so closing it is left to the listener.
                defaultClickLinsener.onClick(v, openMarkCount, remindBigTransferBean);
            }
        });
        show();
    }

    /**
     * Draws one reminder row: the title and field colors follow the selected flag, the field is
     * enabled only when openVipPower is true, and the checkbox shows checkin or check, or check2
     * whatever the flag when openVipPower is false.
     */
    private void checkType(TextView tv_title1, ImageView iv_select1, EditText tv_edit1, boolean select, boolean openVipPower) {
        tv_title1.setTextColor(CommonUtils.getColor(select ? R.color.color_font2 : R.color.color_font3));
        tv_edit1.setTextColor(CommonUtils.getColor(!select ? R.color.color_font3 : R.color.color_font2));
        tv_edit1.setEnabled(openVipPower);
        if (openVipPower) {

            iv_select1.setImageResource(select ? R.drawable.checkin : R.drawable.check);
        } else {
            iv_select1.setImageResource(R.drawable.check2);

        }
    }

    public ImageView iv_select1;
    public LinearLayout lin_select1;
    public ImageView iv_select2;
    public ImageView iv_select3;
    public LinearLayout lin_select2;
    public LinearLayout lin_select3;
    public SwitchButton switchButton;

    private void initVipView(View rootView) {
        iv_select1 = (ImageView) rootView.findViewById(R.id.iv_select1);
        tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
        lin_select1 = (LinearLayout) rootView.findViewById(R.id.lin_select1);
        tv_edit1 = (EditText) rootView.findViewById(R.id.tv_edit1);
        tv_unit1 = (TextView) rootView.findViewById(R.id.tv_unit1);

        iv_select2 = (ImageView) rootView.findViewById(R.id.iv_select2);
        tv_title2 = (TextView) rootView.findViewById(R.id.tv_title2);
        lin_select2 = (LinearLayout) rootView.findViewById(R.id.lin_select2);
        tv_edit2 = (EditText) rootView.findViewById(R.id.tv_edit2);
        tv_unit2 = (TextView) rootView.findViewById(R.id.tv_unit2);

        iv_select3 = (ImageView) rootView.findViewById(R.id.iv_select3);
        tv_title3 = (TextView) rootView.findViewById(R.id.tv_title3);
        lin_select3 = (LinearLayout) rootView.findViewById(R.id.lin_select3);
        tv_edit3 = (EditText) rootView.findViewById(R.id.tv_edit3);
        tv_unit3 = (TextView) rootView.findViewById(R.id.tv_unit3);

        tv_set_num = (SingleLineZoomTextView) rootView.findViewById(R.id.tv_set_num);
        switchButton = (SwitchButton) rootView.findViewById(R.id.switchButton);
        lin_use = (LinearLayout) rootView.findViewById(R.id.lin_use);

    }

    public LinearLayout lin_all;
    public AppCompatImageView iv_all;
    public LinearLayout lin_select;
    public AppCompatImageView iv_select;
    /**
     * Scope picked in showSetAllDialog: 1 for lin_all, 2 for lin_select; it is passed on as the
     * callback's int code.
     */
    int selectType;

    /**
     * Asks for one threshold and a scope. On confirm, an empty field shows a toast; otherwise text
     * accepted by isDoubleToast is sent to the listener as a parsed double with selectType, and
     * the dialog closes.
     */
    public void showSetAllDialog(final DefaultClickLinsener defaultClickLinsener) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_remind_transfer_set_all, null);
        fl_root.addView(rootView);
        tv_determine.setText(CommonUtils.getString(R.string.str_save) + CommonUtils.getString(R.string.str_setting));
        tv_edit = (EditText) rootView.findViewById(R.id.tv_edit);
        iv_all = (AppCompatImageView) rootView.findViewById(R.id.iv_all);
        lin_all = (LinearLayout) rootView.findViewById(R.id.lin_all);
        iv_select = (AppCompatImageView) rootView.findViewById(R.id.iv_select);
        lin_select = (LinearLayout) rootView.findViewById(R.id.lin_select);
        // Starts with scope 1 selected, so saving without touching either option sends 1.
        selectSetAll(1);
        lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSetAll(1);
            }
        });
        lin_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSetAll(2);
            }
        });

        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tv_edit.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_toast_please_input));
                } else {
                    if (UiHeplUtils.isDoubleToast(tv_edit.getText().toString())) {
                        defaultClickLinsener.onClick(v, selectType, Double.parseDouble(tv_edit.getText().toString()));
                        dismiss();
                    }
                }

            }
        });
        show();
    }

    /**
     * Keeps the two option images and selectType in step, with exactly one marked: type 1 marks
     * iv_all and type 2 marks iv_select.
     */
    private void selectSetAll(int type) {
        selectType = type;
        iv_all.setImageResource(type == 1 ? R.drawable.ic_select : R.drawable.ic_unselect);
        iv_select.setImageResource(type == 2 ? R.drawable.ic_select : R.drawable.ic_unselect);
    }

    /**
     * Quick-setup prompt using three strings from one array: index 0 is the title, 1 the body and
     * 2 the text of an extra link. Each of the three actions calls the listener with null data and
     * then dismisses.
     */
    public void showQuickSetupDialog(final DefaultClickLinsener defaultClickLinsener) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_quick_setuo_dialog, null);
        fl_root.addView(rootView);
        tv_cannal.setText(CommonUtils.getString(R.string.str_not_remind_again));
        tv_determine.setText(CommonUtils.getString(R.string.str_quick_setup));
        // The array must hold at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_quick_setup_dialog);
        tv_title.setText(stringArray[0]);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_go = (TextView) rootView.findViewById(R.id.tv_go);
        tv_content.setText(stringArray[1]);
        tv_go.setText(stringArray[2]);
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes sent to the listener: 0 for the link, 1 for the confirm button, 2 for the
                // cancel button.
                defaultClickLinsener.onClick(v, 0, null);
                dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, 1, null);
                dismiss();
            }
        });
        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, 2, null);
                dismiss();
            }
        });
        show();
    }

    /**
     * Generic two-button prompt: the title argument is used as the body text, while the dialog
     * title is always the localized setting string. Confirm sends 1, cancel sends 2, and both then
     * dismiss.
     */
    public void showSystemSetting(String title, String determine, String cannal, final DefaultClickLinsener defaultClickLinsener) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_system_setting, null);
        fl_root.addView(rootView);
        tv_determine.setText(determine);
        tv_cannal.setText(cannal);
        tv_title.setText(CommonUtils.getString(R.string.str_setting));
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_content.setText(title);

        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, 1, null);
                dismiss();
            }
        });
        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, 2, null);
                dismiss();
            }
        });
        show();

    }

    /**
     * Invite-code entry: confirm sends code 1 with the entered text, unchanged, and closes; an
     * empty field shows a toast and keeps the dialog open; cancel sends 2 with null.
     */
    public void showInputInviteCode(final DefaultClickLinsener defaultClickLinsener) {
        tv_title.setText("补填邀请码");
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_input_invite_code, null);
        fl_root.addView(rootView);
        // Points the shared tv_edit field at this layout's input, so it now refers to this view
        // instead of any earlier reminder input.
        tv_edit = (EditText) rootView.findViewById(R.id.tv_edit);

        tv_determine.setText(CommonUtils.getString(R.string.str_save));
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tv_edit.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_please_enter) + CommonUtils.getString(R.string.str_invite_code));
                } else {
                    defaultClickLinsener.onClick(v, 1, tv_edit.getText().toString());
                    dismiss();
                }
            }
        });
        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, 2, null);
                dismiss();
            }
        });
        show();
    }

    /**
     * Registered in startInit; it does nothing, so a back-key cancel only closes the dialog and
     * reaches no listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Only keeps the root view passed to its constructor.
     */
    public static class ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
