/*
 * Binds message rows from adapter_coin_message, one row for each string in the list, though the
 * string itself is never read while binding. Each row holds three alternative sections, and
 * convert shows exactly one of them, chosen only by the row's position. The other two are set to
 * GONE so they take up no space. The many view fields are reassigned on every bind, so they only
 * ever point at the views of the row bound most recently and carry no state from one row to the
 * next.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CoinMessageAdapter extends CommonAdapter<String> {
    public CoinMessageAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_coin_message, datas);
    }

    /**
     * Clears the backing list, copies in the new strings and refreshes every row. The list passed
     * in must not be null.
     */
    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private View view_line;
    private TextView tv_time;
    private CircleImageView iv_pic;
    private TextView tv_name;
    private TextView tv_name_at;
    private TextView tv_english;
    private TextView tv_chinese;
    private LinearLayout lin_chinese;
    private RecyclerView recycler_view;
    private FrameLayout fl_imgs;
    private CircleImageView iv_pic_from;
    private TextView tv_name_from;
    private TextView tv_name_at_from;
    private TextView tv_english_from;
    private TextView tv_chinese_from;
    private LinearLayout lin_chinese_from;
    private ImageView iv_big_from;
    private RecyclerView recycler_view_from;
    private FrameLayout fl_imgs_from;
    private LinearLayout lin_from;
    private LinearLayout lin_big_v;
    private TextView tv_time_news_letter;
    private TextView tv_title;
    private TextView tv_tv_content;
    private LinearLayout lin_news_letter;
    private TextView tv_time_public_number;
    private TextView tv_type;
    private ImageView iv_piv;
    private TextView tv_title_public_number;
    private LinearLayout lin_public_number;

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        view_line = holder.getView(R.id.view_line);
        // The divider is hidden on the first row only. INVISIBLE is used rather than GONE, so the
        // divider still keeps its height and the first row lines up the same way as the others.
        view_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_time = holder.getView(R.id.tv_time);
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_name_at = holder.getView(R.id.tv_name_at);
        tv_english = holder.getView(R.id.tv_english);
        tv_chinese = holder.getView(R.id.tv_chinese);
        lin_chinese = holder.getView(R.id.lin_chinese);
        recycler_view = holder.getView(R.id.recycler_view);
        fl_imgs = holder.getView(R.id.fl_imgs);
        // The views ending in "_from" are looked up but given no content or visibility here, so
        // they show whatever the layout declares.
        iv_pic_from = holder.getView(R.id.iv_pic_from);
        tv_name_from = holder.getView(R.id.tv_name_from);
        tv_name_at_from = holder.getView(R.id.tv_name_at_from);
        tv_english_from = holder.getView(R.id.tv_english_from);
        tv_chinese_from = holder.getView(R.id.tv_chinese_from);
        lin_chinese_from = holder.getView(R.id.lin_chinese_from);
        iv_big_from = holder.getView(R.id.iv_big_from);
        recycler_view_from = holder.getView(R.id.recycler_view_from);
        fl_imgs_from = holder.getView(R.id.fl_imgs_from);
        lin_from = holder.getView(R.id.lin_from);


        // The three section containers looked up here are the only views whose state convert
        // changes.
        lin_big_v = holder.getView(R.id.lin_big_v);
        tv_time_news_letter = holder.getView(R.id.tv_time_news_letter);
        tv_title = holder.getView(R.id.tv_title);
        tv_tv_content = holder.getView(R.id.tv_tv_content);
        lin_news_letter = holder.getView(R.id.lin_news_letter);

        tv_time_public_number = holder.getView(R.id.tv_time_public_number);
        tv_type = holder.getView(R.id.tv_type);
        iv_piv = holder.getView(R.id.iv_piv);
        tv_title_public_number = holder.getView(R.id.tv_title_public_number);
        lin_public_number = holder.getView(R.id.lin_public_number);

        // Cycle through the three item layouts by position
        switch (position%3) {
            case 0:
                lin_big_v.setVisibility(View.GONE);
                lin_news_letter.setVisibility(View.GONE);
                lin_public_number.setVisibility(View.VISIBLE);
                break;
            case 1:
                lin_big_v.setVisibility(View.GONE);
                lin_news_letter.setVisibility(View.VISIBLE);
                lin_public_number.setVisibility(View.GONE);
                break;
            case 2:
                lin_big_v.setVisibility(View.VISIBLE);
                lin_news_letter.setVisibility(View.GONE);
                lin_public_number.setVisibility(View.GONE);
                break;
        }
    }
}
