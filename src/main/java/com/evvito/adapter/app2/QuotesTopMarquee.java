/*
 * Builds the views for a scrolling marquee in which every item shows two short-line entries side
 * by side, each with a time, a coin pair and a type text. The marquee library calls
 * generateMarqueeItemView once for each TopShortLineBean. The method inflates a fresh row, fills
 * the first slot from getShortLineBean1 and the second from getShortLineBean2, and colors each
 * type text by its status. The rise and drop colors are read from the UserSet singleton each time
 * an item is built.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.evvito.R;
import com.evvito.entity.bean.blz.TopShortLineBean;
import com.evvito.utils.TimeUtils;
import com.evvito.utils.UserSet;

public class QuotesTopMarquee extends MarqueeFactory<LinearLayout, TopShortLineBean> {
    /**
     * Created once from the constructor's context and reused for every item view.
     */
    private LayoutInflater inflater;

    public QuotesTopMarquee(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(TopShortLineBean data) {
        // A new row is inflated for every item, with no view reuse. With a null parent, the
        // layout's root layout parameters are not applied here, so the marquee container that
        // receives the view decides its placement.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.layout_optional_top_marquee, null);

         TextView tv_time1 = (TextView) rootView.findViewById(R.id.tv_time1);
         TextView tv_coin1 = (TextView) rootView.findViewById(R.id.tv_coin1);
         TextView tv_content1 = (TextView) rootView.findViewById(R.id.tv_content1);
         TextView tv_time2 = (TextView) rootView.findViewById(R.id.tv_time2);
         TextView tv_coin2 = (TextView) rootView.findViewById(R.id.tv_coin2);
         TextView tv_content2 = (TextView) rootView.findViewById(R.id.tv_content2);

        // Both sub-beans must be non-null, because each slot reads from them without a check. The
        // time text is whatever TimeUtils.getDateToLeftTime returns for the bean's time.
        tv_time1.setText(TimeUtils.getDateToLeftTime(data.getShortLineBean1().getTime()));
        tv_time2.setText(TimeUtils.getDateToLeftTime(data.getShortLineBean2().getTime()));
        // The coin name is always paired with USDT, so a coin name "BTC" shows as "BTC/USDT".
        tv_coin1.setText(data.getShortLineBean1().getCoinName() +"/USDT");
        tv_coin2.setText(data.getShortLineBean2().getCoinName() +"/USDT");
        tv_content1.setText(data.getShortLineBean1().getType());
        tv_content2.setText(data.getShortLineBean2().getType());
        // status "0" uses the rise color, anything else the drop color

        if ("0".equals(data.getShortLineBean1().getStatus())) {
            // Colors are resolved when the item is built, so a changed rise or drop setting only
            // shows on items generated afterwards.
            tv_content1.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        } else {
            tv_content1.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }
        if ("0".equals(data.getShortLineBean2().getStatus())) {
            tv_content2.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        } else {
            tv_content2.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }

        return rootView;
    }

    /**
     * Holds the same six lookups as generateMarqueeItemView, done once in the constructor for a
     * given inflated row.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_time1;
        public TextView tv_coin1;
        public TextView tv_content1;
        public TextView tv_time2;
        public TextView tv_coin2;
        public TextView tv_content2;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_time1 = (TextView) rootView.findViewById(R.id.tv_time1);
            this.tv_coin1 = (TextView) rootView.findViewById(R.id.tv_coin1);
            this.tv_content1 = (TextView) rootView.findViewById(R.id.tv_content1);
            this.tv_time2 = (TextView) rootView.findViewById(R.id.tv_time2);
            this.tv_coin2 = (TextView) rootView.findViewById(R.id.tv_coin2);
            this.tv_content2 = (TextView) rootView.findViewById(R.id.tv_content2);
        }

    }
}
