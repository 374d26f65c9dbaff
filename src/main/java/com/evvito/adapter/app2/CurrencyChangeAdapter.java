/*
 * Renders remind push entries into adapter_remind rows: the HTML content, a relative send time, a
 * label tag and an optional sub-label tag. The label tag, a round type dot and the stroke of a
 * round button all share one colour, picked from the color table by the entry's type. The
 * sub-label takes the user's rise colour from UserSet when colorType is "1", the drop colour when
 * it is "2", and the second table colour otherwise.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.ReminPushInfoBean;
import com.evvito.utils.TimeUtils;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CurrencyChangeAdapter extends CommonAdapter<ReminPushInfoBean> {
    public CurrencyChangeAdapter(Context context, List<ReminPushInfoBean> datas) {
        super(context, R.layout.adapter_remind, datas);
    }

    /**
     * Swaps in the new entries and redraws all rows. The list passed in must not be null.
     */
    public void setData(List<ReminPushInfoBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_burst_type;

    private TextView tv_content;
    private View view_line;
    private View view_type;
    private RoundButton view_round;

    @Override
    protected void convert(ViewHolder holder, ReminPushInfoBean s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_type = holder.getView(R.id.tv_type);
        tv_burst_type = holder.getView(R.id.tv_burst_type);
        tv_content = holder.getView(R.id.tv_content);
        view_line = holder.getView(R.id.view_line);
        view_type = holder.getView(R.id.view_type);
        view_round = holder.getView(R.id.view_round);
        view_line.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);


        // The content is parsed as HTML, so any markup sent with the entry shows as styled text
        // instead of raw tags.
        tv_content.setText(Html.fromHtml(s.getContentHtml()));
        tv_type.setText(s.getTitle());
        tv_time.setText(TimeUtils.getDateToLeftTime(s.getSendTime()));
        // This second setText replaces the title written just above, so the tag ends up showing
        // the label.
        tv_type.setText(s.getLabel());
        // When the sub-label is empty or null, the tag is hidden and no background is built for
        // it.
        tv_burst_type.setVisibility(TextUtils.isEmpty(s.getLabelSub()) ? View.GONE : View.VISIBLE);
        tv_burst_type.setText(s.getLabelSub());
        if (!TextUtils.isEmpty(s.getLabelSub())) {
            if("1".equals(s.getColorType())){
                tv_burst_type.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 5, 5, 5, 5));
            }else if("2".equals(s.getColorType())){
                tv_burst_type.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 5, 5, 5, 5));
            }else{
                tv_burst_type.setBackground(new RadiuBg(color[1], 5, 5, 5, 5));
            }
        }
        // The type is folded into the 17-entry table, so type 20 gives 20 % 17 = 3 and uses
        // remind3. The same index drives the tag, the dot and the ring, which keeps all three the
        // same colour.
        tv_type.setBackground(new RadiuBg(color[s.getType() % color.length], 5, 5, 5, 5));
        // The dot uses a radius of 1000 on every corner, compared with 5 for the tag, so it is
        // drawn far more rounded than the label.
        view_type.setBackground(new RadiuBg(color[s.getType() % color.length], 1000, 1000, 1000, 1000));
        view_round.setStrokeColor(color[s.getType() % color.length]);
    }

    /**
     * The colours are resolved once per adapter instance, at construction, from remind0 through
     * remind16 in order. The table's length is the modulus used for types.
     */
    int[] color = {
            CommonUtils.getColor(R.color.remind0),
            CommonUtils.getColor(R.color.remind1),
            CommonUtils.getColor(R.color.remind2),
            CommonUtils.getColor(R.color.remind3),
            CommonUtils.getColor(R.color.remind4),
            CommonUtils.getColor(R.color.remind5),
            CommonUtils.getColor(R.color.remind6),
            CommonUtils.getColor(R.color.remind7),
            CommonUtils.getColor(R.color.remind8),
            CommonUtils.getColor(R.color.remind9),
            CommonUtils.getColor(R.color.remind10),
            CommonUtils.getColor(R.color.remind11),
            CommonUtils.getColor(R.color.remind12),
            CommonUtils.getColor(R.color.remind13),
            CommonUtils.getColor(R.color.remind14),
            CommonUtils.getColor(R.color.remind15),
            CommonUtils.getColor(R.color.remind16),
    };
}
