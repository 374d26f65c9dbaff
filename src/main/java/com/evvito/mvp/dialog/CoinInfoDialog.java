/*
 * Presents a coin's picture, symbol, Chinese name, description and data source, with buttons to
 * see more or to close. startInit binds the views and gives the two buttons and the background
 * rounded SelectorBtn drawables. setInfoData then copies an InfoData into the views and shows the
 * dialog, so it is the entry point rather than show(). Tapping "more" hands the displayed symbol
 * to the optional listener and closes the dialog.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.SelectorBtn;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

public class CoinInfoDialog extends BaseDialog {

    public ImageView iv_piv;
    public TextView tv_coin_name;
    public TextView tv_coin_name_ch;
    public TextView tv_come_from;
    public TextView tv_info;
    public TextView tv_more;
    public TextView tv_cancel;
    public LinearLayout lin_bg;


    DefaultClickLinsener defaultClickLinsener;


    /**
     * Returns this so calls can be chained, for example new
     * CoinInfoDialog(ctx).setDefaultClickLinsener(l).setInfoData(d).
     */
    public CoinInfoDialog setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
        return this;
    }

    public CoinInfoDialog(Context context) {
        super(context);
    }

    /**
     * Passes a theme resource through to BaseDialog; the other constructor leaves the theme choice
     * to BaseDialog.
     */
    public CoinInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_coin_info;
    }

    @Override
    protected void startInit() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setWindowNoPadding();
        iv_piv = findViewById(R.id.iv_piv);
        tv_coin_name = findViewById(R.id.tv_coin_name);
        tv_coin_name_ch = findViewById(R.id.tv_coin_name_ch);
        tv_come_from = findViewById(R.id.tv_come_from);

        tv_info = findViewById(R.id.tv_info);
        tv_more = findViewById(R.id.tv_more);
        tv_cancel = findViewById(R.id.tv_cancel);
        lin_bg = findViewById(R.id.lin_bg);
        // All three drawables use the trans_10px size for each of the four radius arguments. The
        // buttons use mark_color and the panel uses colorPrimary.
        tv_more.setBackground(new SelectorBtn(CommonUtils.getColor(R.color.mark_color), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px)));
        tv_cancel.setBackground(new SelectorBtn(CommonUtils.getColor(R.color.mark_color), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px)));
        lin_bg.setBackground(new SelectorBtn(CommonUtils.getColor(R.color.colorPrimary), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_10px)));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this is null-checked, without a listener this button only closes the
                // dialog.
                if (defaultClickLinsener != null) {
                    // Sends the symbol as currently shown, which is whatever setInfoData last
                    // wrote into tv_coin_name.
                    defaultClickLinsener.onClick(v, 0, tv_coin_name.getText().toString());
                }
                dismiss();

            }
        });

    }

    InfoData infoData;

    /**
     * This must follow startInit because it writes into the bound views. A null infoData throws at
     * the first getter call.
     */
    public void setInfoData(InfoData infoData) {
        this.infoData = infoData;
        // GlideUtils loads the pic address into iv_piv, while the other fields go straight into
        // their TextViews.
        GlideUtils.loadImage(infoData.getPic(), iv_piv);
        tv_coin_name.setText(infoData.getSymbol());
        tv_coin_name_ch.setText(infoData.getNameZh());
        tv_info.setText(infoData.getDecription());
        // String concatenation turns a null nameEg into the text null after the data-source
        // prefix.
        tv_come_from.setText(CommonUtils.getString(R.string.str_data_sources) + infoData.getNameEg());
        // Showing here means each call both refreshes the contents and displays the dialog.
        show();
    }

    /**
     * A plain holder for the coin details read by setInfoData; any field left unset stays null.
     */
    public static class InfoData {

        private String decription;
        private String nameEg;
        private String nameZh;
        private String pic;
        private String symbol;

        public String getDecription() {
            return decription;
        }

        public void setDecription(String decription) {
            this.decription = decription;
        }

        public String getNameEg() {
            return nameEg;
        }

        public void setNameEg(String nameEg) {
            this.nameEg = nameEg;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
