/*
 * Q7: K-line settings, opened from Mine → Settings → its row. Red for rises and CNY prices
 * (ChangeDefaultSetActivity) chosen there colour and price the watch-list, the search rows and
 * the K-line; a custom rate (CustomRateActivity) is checked before it is kept, and then prices
 * the watch-list.
 */
package com.evvito.coin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.account.Screens;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.user.ChangeDefaultSetActivity;
import com.evvito.mvp.activity.user.CustomRateActivity;
import com.evvito.mvp.activity.user.KlineSetActivity;
import com.evvito.mvp.activity.user.SettingActivity;
import com.evvito.mvp.delegate.CoinInfoDelegate;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.mvp.delegate.SearchEndDelegate;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.evvito.quotes.QuotesScreens;
import com.evvito.utils.UserSet;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts the app, changes a setting by clicking the same views a user would, and then
 * checks the watch-list, search and K-line screens, so a setting only passes if it reaches those
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineSetTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * server rule.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Mine → Settings → the K-line settings row, as a user goes. */
    static ActivityController<KlineSetActivity> openSettings(MainActivity main) {
        // The Mine tab's settings row opens SettingActivity, and the caller picks it up as the
        // next activity started from main.
        Screens.mine(main).getViewDelegate().viewHolder.lin_setting.performClick();
        SettingActivity settings = (SettingActivity) AppTest.next(main);
        // The row named lin_show_price_rate is the one expected to open the K-line settings, and
        // the class name checked on the next line confirms it.
        settings.getViewDelegate().viewHolder.lin_show_price_rate.performClick();
        Intent opened = AppTest.startedBy(settings);
        assertEquals(KlineSetActivity.class.getName(), opened.getComponent().getClassName());
        // The captured intent goes to buildActivity so the screen gets whatever extras the row put
        // on it, and setup() moves it through create, start and resume before anything is read.
        ActivityController<KlineSetActivity> c = Robolectric.buildActivity(KlineSetActivity.class, opened).setup();
        AppTest.idle(100);
        return c;
    }

    /** The watch-list, shown again from the bottom bar, once its first row's price starts with sign. */
    static QuotesOptionalDelegate.ViewHolder watchListIn(MainActivity main, QuotesFragment quotes, String sign) {
        main.showFragment(1);
        QuotesOptionalDelegate.ViewHolder v = AppTest.page(quotes, QuotesOptionalFragemnt.class).getViewDelegate().viewHolder;
        AppTest.waitFor(() -> QuotesScreens.column(v.pull_recycleview, R.id.tv_price).get(0).startsWith(sign));
        return v;
    }

    /**
     * The tests read this label three times: "USD" by default, then a label starting with "CNY"
     * once CNY is saved, and then one containing "8" once a custom rate of 8 is saved.
     */
    static String unitText(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tv_select_price_model)).getText().toString();
    }

    @Test
    public void redRiseAndCnyChosenInTheSettingsColourAndPriceTheListsAndTheKline() {
        MainActivity main = AppTest.startApp();
        // The quotes tab is opened first so its fragment exists when watchListIn asks for the
        // watch-list page later.
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        ActivityController<KlineSetActivity> c = openSettings(main);
        KlineSetActivity settings = c.get();
        // The defaults are asserted first, so the later checks show a change made by this test and
        // not a setting already in place.
        assertEquals("USD", unitText(settings));
        CheckBox red = (CheckBox) settings.findViewById(R.id.checkbox_red_sticker);
        assertFalse(red.isChecked());
        // The box is clicked, not set with setChecked, so the change goes through its click
        // handling, which is what must store the choice in UserSet.
        red.performClick();
        assertTrue(UserSet.getinstance().isRedRise());

        // lin_set2 opens the chooser with type "type_unit", and the test opens that screen itself
        // from the captured intent.
        settings.findViewById(R.id.lin_set2).performClick();
        Intent unit = AppTest.startedBy(settings);
        assertEquals("type_unit", unit.getStringExtra("type"));
        ChangeDefaultSetActivity change = (ChangeDefaultSetActivity) AppTest.open(unit);
        change.findViewById(R.id.lin_cny).performClick();
        // The choice is expected to be kept only on save, which is why isCny is checked after
        // tv_save and not after lin_cny.
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(UserSet.getinstance().isCny());
        // The label is checked only after pause and resume, as on returning from the chooser, so
        // the screen has its chance to refresh it then.
        c.pause().resume();
        assertTrue(unitText(settings), unitText(settings).startsWith("CNY"));

        // the watch-list in CNY, Bitcoin's rise in red
        QuotesOptionalDelegate.ViewHolder list = watchListIn(main, quotes, "¥");
        // Row 0 is Bitcoin. The 24-hour change sits on a GradientDrawable background, and its fill
        // colour must be the red from the settings.
        TextView rise = list.pull_recycleview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_24h);
        assertEquals(CommonUtils.getColor(R.color.userset_red), ((GradientDrawable) rise.getBackground()).getColor().getDefaultColor());

        // a search row priced in CNY, its rise in red
        quotes.getViewDelegate().getmToolbar().findViewById(R.id.toolbar_img1).performClick();
        SearchChooseActivity search = (SearchChooseActivity) AppTest.next(main);
        // Searching "BTC" must give exactly one coin row, which is then checked for the yuan sign.
        search.search("BTC");
        SearchEndDelegate.ViewHolder end = SearchTest.end(search);
        AppTest.waitFor(() -> end.rv_search.getAdapter().getItemCount() == 1);
        View row = SearchTest.row(end.rv_search, 0);
        assertTrue(AppTest.texts(row).toString(), AppTest.texts(row).toString().contains("¥"));

        // the K-line draws rises red
        row.performClick();
        CoinInfoActivity detail = (CoinInfoActivity) AppTest.next(search);
        // Focus is reported by hand so that anything the screen does on gaining focus runs before
        // the chart is waited on.
        detail.onWindowFocusChanged(true);
        CoinInfoDelegate.ViewHolder v = detail.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> v.combinedchart.getCandleData() != null);
        // With red for rises, the first candle data set must draw rising candles in userset_red
        // and falling ones in userset_green.
        assertEquals(CommonUtils.getColor(R.color.userset_red),
                v.combinedchart.getCandleData().getDataSetByIndex(0).getIncreasingColor());
        assertEquals(CommonUtils.getColor(R.color.userset_green),
                v.combinedchart.getCandleData().getDataSetByIndex(0).getDecreasingColor());
    }

    @Test
    public void aCustomRateMustBeAPositiveNumberAndIsThenShownAsTheUnit() {
        MainActivity main = AppTest.startApp();
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        ActivityController<KlineSetActivity> c = openSettings(main);
        KlineSetActivity settings = c.get();
        // CNY is switched on directly in UserSet, not through the chooser, before the custom rate
        // screen is opened.
        UserSet.getinstance().setCny(true);
        settings.findViewById(R.id.lin_set3).performClick();
        CustomRateActivity rate = (CustomRateActivity) AppTest.next(settings);
        EditText field = (EditText) rate.findViewById(R.id.et_rate);

        // A negative rate is refused with the correct-rate toast, and the screen must stay open.
        field.setText("-2");
        rate.findViewById(R.id.tv_save).performClick();
        assertEquals(CommonUtils.getString(R.string.str_toast_input_correct_rate), AppTest.toast());
        assertFalse(rate.isFinishing());
        // An empty field gives a different toast, the one that asks for a price.
        field.setText("");
        rate.findViewById(R.id.tv_save).performClick();
        assertEquals(CommonUtils.getString(R.string.str_toast_input_price), AppTest.toast());

        // A positive rate is accepted: the screen finishes and the price mode becomes
        // SHOW_CUSTOMIZE_USDT.
        field.setText("8");
        rate.findViewById(R.id.tv_save).performClick();
        assertTrue(rate.isFinishing());
        assertEquals(UserSet.SHOW_CUSTOMIZE_USDT, UserSet.getinstance().getShowUSdtPrice());
        c.pause().resume();
        assertTrue(unitText(settings), unitText(settings).contains("8"));
        // Bitcoin's dollar price at 8 CNY a dollar
        QuotesOptionalDelegate.ViewHolder list = watchListIn(main, quotes, "¥");
        // The regex drops everything but digits and dots, so "¥56,000.00" becomes "56000.00". Any
        // dollar price above 6250 gives more than 50000 at 8 per dollar, because 6250 × 8 = 50000.
        AppTest.waitFor(() -> Double.parseDouble(QuotesScreens.column(list.pull_recycleview, R.id.tv_price).get(0).replaceAll("[^0-9.]", "")) > 50000);
    }
}
