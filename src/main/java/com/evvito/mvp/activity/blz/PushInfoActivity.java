/*
 * Shows one pushed message, named by its msgId (startAct): it is loaded with getMsgInfo (291) and
 * shown as its title, time and text (the HTML text when there is one, else the plain text).
 */
package com.evvito.mvp.activity.blz;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.evvito.R;
import com.evvito.entity.bean.blz.ReminPushInfoBean;
import com.evvito.mvp.databinder.PushInfoBinder;
import com.evvito.mvp.delegate.PushInfoDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;

public class PushInfoActivity extends BaseDataBindActivity<PushInfoDelegate, PushInfoBinder> {

    /**
     * The msgId travels as the "msgId" extra and is read back in bindEvenListener; if the extra is
     * absent, getStringExtra returns null and that null is passed on to getMsgInfo.
     */
    public static void startAct(Context context, String msgId) {
        Intent intent = new Intent(context, PushInfoActivity.class);
        intent.putExtra("msgId", msgId);
        context.startActivity(intent);
    }

    @Override
    protected Class<PushInfoDelegate> getDelegateClass() {
        return PushInfoDelegate.class;
    }

    @Override
    public PushInfoBinder getDataBinder(PushInfoDelegate viewDelegate) {
        return new PushInfoBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_title_push_info)));
        // Ties request code 291 to the delegate's no-data handling, the same code the message load
        // below uses.
        viewDelegate.setNodataCodes(291);
        addRequest(binder.getMsgInfo(getIntent().getStringExtra("msgId"), this));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                ReminPushInfoBean bean = GsonUtil.getInstance().toObj(data, ReminPushInfoBean.class);
                // When parsing yields no bean, the no-data view is shown and the title, time and
                // text views keep whatever they held.
                if (bean == null) {
                    viewDelegate.showNodata(true);
                    break;
                }
                // A non-empty textTitle wins over title; for example, textTitle "" and title
                // "Alert" shows "Alert".
                viewDelegate.viewHolder.tv_title.setText(TextUtils.isEmpty(bean.getTextTitle()) ? bean.getTitle() : bean.getTextTitle());
                viewDelegate.viewHolder.tv_time.setText(bean.getInformTime());
                // contentHtml is rendered as styled text through Html.fromHtml; the plain content
                // is used only when contentHtml is null or empty.
                viewDelegate.viewHolder.tv_content.setText(TextUtils.isEmpty(bean.getContentHtml())
                        ? bean.getContent() : Html.fromHtml(bean.getContentHtml()));
                break;
        }
    }
}
