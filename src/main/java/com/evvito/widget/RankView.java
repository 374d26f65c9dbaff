/*
 * A frame that inflates layout_rank and shows a name text beside an arrow image, with one of three
 * states choosing the arrow drawable. Every constructor calls initView, so tv_name and iv_rank
 * exist before setName or setStatu are used.
 */
package com.evvito.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvito.R;

public class RankView extends FrameLayout {
    public TextView tv_name;
    private ImageView iv_rank;
    /**
     * Starts at statu_default, but only setStatu changes the image; getStatu returns just the
     * stored number.
     */
    private int statu = 0;
    public static final int statu_default = 0;
    public static final int statu_up = 1;
    public static final int statu_down = 2;

    public int getStatu() {
        return statu;
    }

    public RankView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout_ attributes are ignored and
        // addView gives it default FrameLayout params.
        View rootView = infl.inflate(R.layout.layout_rank, null);
        tv_name=(TextView) rootView.findViewById(R.id.tv_name);
        iv_rank=(ImageView) rootView.findViewById(R.id.iv_rank);
        addView(rootView);
    }
    public void setName(String name) {
        tv_name.setText(name);
    }
    /**
     * A value other than 0, 1 or 2 is still stored but leaves the current image unchanged.
     */
    public void setStatu(int statu) {
        this.statu=statu;
        if(statu==statu_default){
            iv_rank.setImageResource(R.drawable.index_arrows_icon);
        }else if(RankView.statu_up==statu){
            iv_rank.setImageResource(R.drawable.index_up_icon);
        }else if(RankView.statu_down==statu){
            iv_rank.setImageResource(R.drawable.index_down_icon);
        }

    }

}
