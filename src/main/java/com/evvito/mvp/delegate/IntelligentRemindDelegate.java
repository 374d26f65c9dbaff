/*
 * Builds the view layer of the intelligent-remind screen on top of BaseDelegate: getLayoutId names
 * the layout, and initView wraps getRootView() in a ViewHolder and then styles the views once.
 * That styling sets a RadiuBg background in the primary colour on lin_radiu, fades the backgrounds
 * of lin1 to lin4, underlines two text links and fills two label texts. initView also stores two
 * pixel sizes in width and hight for the owning screen. Within this class, viewHolder, width and
 * hight are set only in initView, so they stay null or 0 until it has run.
 */
package com.evvito.mvp.delegate;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IntelligentRemindDelegate extends BaseDelegate {

    /**
     * Public so the owning screen can reach every bound view directly.
     */
    public ViewHolder viewHolder;

    /**
     * Holds the pixel size of R.dimen.trans_30px, and hight below holds trans_15px. Neither is
     * read inside this class; both are exposed to callers.
     */
    public int width;
    public int hight;

    @Override
    public void initView() {
        // Must come first, because every later line reaches its views through viewHolder.
        viewHolder=new ViewHolder(getRootView());

        // The four numbers are passed to RadiuBg as given, and this replaces whatever background
        // the layout set on lin_radiu.
        viewHolder.lin_radiu.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary),10,10,0,0));

        // 背景透明度 0~255
        viewHolder.lin1.getBackground().mutate().setAlpha(20);
        // mutate() gives each background its own drawable state, so the alpha change stays on this
        // view and does not spread to other views that share the same drawable. An alpha of 20 out
        // of 255 leaves the background about 8 percent opaque.
        viewHolder.lin2.getBackground().mutate().setAlpha(20);
        viewHolder.lin3.getBackground().mutate().setAlpha(20);
        viewHolder.lin4.getBackground().mutate().setAlpha(20);

        // Both sizes are resolved once here so callers read ready pixel values. The (int) cast
        // drops any fractional part of the resolved dimension.
        width = (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_30px);
        hight = (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_15px);

        // Paint.setFlags replaces the whole flag set rather than adding to it, so after these two
        // lines the paints of tv_delect and tv_custom_settings_toast carry only the underline
        // flag.
        viewHolder.tv_delect.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        viewHolder.tv_custom_settings_toast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        // Both labels get the same text: the introduction string, one space, then the ic_Next
        // string.
        viewHolder.tv_more.setText(CommonUtils.getString(R.string.str_features_introduction)+" "+CommonUtils.getString(R.string.ic_Next));
        viewHolder.tv_features_Introduction.setText(CommonUtils.getString(R.string.str_features_introduction)+" "+CommonUtils.getString(R.string.ic_Next));


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_remind;
    }

    /**
     * Looks up every child view once by id, so callers avoid repeated findViewById calls. Each
     * cast must match the view type declared in the layout, or construction throws
     * ClassCastException. An id missing from rootView's tree leaves its field null.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_toast;
        public TextView tv_title;
        public IconFontTextview tv_more;
        public LinearLayout lin_radiu;
        public TagFlowLayout tagFlowLayout;
        public LinearLayout lin_add;
        public TextView tv_delect;
        public TextView tv_need_open_url;
        public IconFontTextview tv_features_Introduction;
        public SwitchButton switchButton_kdj;
        public SwitchButton switchButton_boll;
        public SwitchButton switchButton_big_order;
        public SwitchButton switchButton_big_fluctuation;
        public LinearLayout lin_root1;
        public TextView tv_big_fluctuation_num;
        public RoundButton tv_big_fluctuation_setting;
        public LinearLayout lin1;
        public TextView tv_kdj_num;
        public RoundButton tv_kdj_setting;
        public LinearLayout lin2;
        public TextView tv_boll_num;
        public RoundButton tv_boll_setting;
        public LinearLayout lin3;
        public TextView tv_big_order_num;
        public RoundButton tv_big_order_setting;
        public LinearLayout lin4;
        public TextView tv_custom_settings_toast;
        public LinearLayout lin_root2;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_more = (IconFontTextview) rootView.findViewById(R.id.tv_more);
            this.lin_radiu = (LinearLayout) rootView.findViewById(R.id.lin_radiu);
            this.tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout);
            this.lin_add = (LinearLayout) rootView.findViewById(R.id.lin_add);
            this.tv_delect = (TextView) rootView.findViewById(R.id.tv_delect);
            this.tv_need_open_url = (TextView) rootView.findViewById(R.id.tv_need_open_url);
            this.tv_features_Introduction = (IconFontTextview) rootView.findViewById(R.id.tv_features_Introduction);
            this.switchButton_kdj = (SwitchButton) rootView.findViewById(R.id.switchButton_kdj);
            this.switchButton_boll = (SwitchButton) rootView.findViewById(R.id.switchButton_boll);
            this.switchButton_big_order = (SwitchButton) rootView.findViewById(R.id.switchButton_big_order);
            this.switchButton_big_fluctuation = (SwitchButton) rootView.findViewById(R.id.switchButton_big_fluctuation);
            this.lin_root1 = (LinearLayout) rootView.findViewById(R.id.lin_root1);
            this.tv_big_fluctuation_num=(TextView) rootView.findViewById(R.id.tv_big_fluctuation_num);
            this.tv_big_fluctuation_setting = (RoundButton) rootView.findViewById(R.id.tv_big_fluctuation_setting);
            this.lin1 = (LinearLayout) rootView.findViewById(R.id.lin1);
            this.tv_kdj_num=(TextView) rootView.findViewById(R.id.tv_kdj_num);
            this.tv_kdj_setting = (RoundButton) rootView.findViewById(R.id.tv_kdj_setting);
            this.lin2 = (LinearLayout) rootView.findViewById(R.id.lin2);
            this.tv_boll_num=(TextView) rootView.findViewById(R.id.tv_boll_num);
            this.tv_boll_setting = (RoundButton) rootView.findViewById(R.id.tv_boll_setting);
            this.lin3 = (LinearLayout) rootView.findViewById(R.id.lin3);
            this.tv_big_order_num=(TextView) rootView.findViewById(R.id.tv_big_order_num);
            this.tv_big_order_setting = (RoundButton) rootView.findViewById(R.id.tv_big_order_setting);
            this.lin4 = (LinearLayout) rootView.findViewById(R.id.lin4);
            this.tv_custom_settings_toast = (TextView) rootView.findViewById(R.id.tv_custom_settings_toast);
            this.lin_root2 = (LinearLayout) rootView.findViewById(R.id.lin_root2);

        }
    }
}
