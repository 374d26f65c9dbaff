/*
 * Holds the exchange-rate table and turns prices, amounts, changes and symbol names into display
 * text. The table maps "FROM,TO" currency pairs to the factor that converts one FROM into TO (the
 * shape of the server's getAllPriceRate reply); upData replaces it and keeps a copy in SaveUtil,
 * so the last known rates are there at the next start. A pair missing from the table is found
 * through its inverse or through one of USDT, USD or BTC.
 * Dollar ("$") prices are in the dollar chosen by the user's rate mode (UserSet.getUSDUnit), and
 * CNY prices use that dollar's CNY rate, or the user's own rate in custom mode.
 */
package com.evvito.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BigUIUtil {

    private static final String SAVE_KEY = "BigUIUtil_rates";
    private static final String[] BRIDGES = {"USDT", "USD", "BTC"};
    private static final BigDecimal THOUSAND = new BigDecimal("1000");
    private static final BigDecimal MILLION = new BigDecimal("1000000");
    private static final BigDecimal BILLION = new BigDecimal("1000000000");
    private static final BigDecimal TRILLION = new BigDecimal("1000000000000");
    /**
     * How long a changed price keeps its rise or drop colour before returning to its own colour.
     */
    private static final long FLASH_MILLIS = 800;

    private static class helper {
        private static BigUIUtil bigUIUtil = new BigUIUtil();
    }

    public static BigUIUtil getinstance() {
        return helper.bigUIUtil;
    }

    /**
     * True while upData is replacing the table.
     */
    public volatile boolean isUpdataRate = false;

    private final Map<String, BigDecimal> rates = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Rate mode and custom rate as last read from UserSet (see setUsdtAndUsdPrice).
     */
    private String showType;
    private BigDecimal customCnyRate;

    private BigUIUtil() {
        String saved = SaveUtil.getInstance().getString(SAVE_KEY);
        if (!TextUtils.isEmpty(saved)) {
            rates.putAll(parseRates(saved));
        }
        setUsdtAndUsdPrice();
    }

    public boolean IsHavaData() {
        return !rates.isEmpty();
    }

    /**
     * Replaces the table with the pairs of a JSON object such as {"USD,CNY":6.8778,...}; members
     * that are not numbers are skipped. A reply with no usable pair leaves the table unchanged.
     */
    public void upData(String json) {
        isUpdataRate = true;
        try {
            Map<String, BigDecimal> parsed = parseRates(json);
            if (!parsed.isEmpty()) {
                rates.clear();
                rates.putAll(parsed);
                SaveUtil.getInstance().saveString(SAVE_KEY, json);
            }
        } finally {
            isUpdataRate = false;
        }
    }

    private Map<String, BigDecimal> parseRates(String json) {
        Map<String, BigDecimal> parsed = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return parsed;
        }
        JsonElement root;
        try {
            root = new JsonParser().parse(json);
        } catch (JsonParseException e) {
            return parsed;
        }
        if (!root.isJsonObject()) {
            return parsed;
        }
        JsonObject object = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                BigDecimal rate = toDecimal(value.getAsString());
                if (rate != null && rate.signum() > 0) {
                    parsed.put(entry.getKey().toUpperCase(), rate);
                }
            }
        }
        return parsed;
    }

    private static BigDecimal toDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Factor converting one `from` into `to`: 1 for the same currency, then the pair itself, its
     * inverse, or a path through one bridge currency; null when none is known.
     */
    private BigDecimal rate(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return null;
        }
        from = from.toUpperCase();
        to = to.toUpperCase();
        if (from.equals(to)) {
            return BigDecimal.ONE;
        }
        BigDecimal direct = directRate(from, to);
        if (direct != null) {
            return direct;
        }
        for (String bridge : BRIDGES) {
            if (bridge.equals(from) || bridge.equals(to)) {
                continue;
            }
            BigDecimal first = directRate(from, bridge);
            BigDecimal second = directRate(bridge, to);
            if (first != null && second != null) {
                return first.multiply(second);
            }
        }
        return null;
    }

    private BigDecimal directRate(String from, String to) {
        BigDecimal rate = rates.get(from + "," + to);
        if (rate != null) {
            return rate;
        }
        BigDecimal inverse = rates.get(to + "," + from);
        if (inverse != null) {
            return BigDecimal.ONE.divide(inverse, MathContext.DECIMAL64);
        }
        return null;
    }

    /**
     * CNY for one dollar of the user's rate mode: the custom rate in custom mode, otherwise the
     * table's USD or USDT rate to CNY.
     */
    private BigDecimal dollarToCny() {
        if (UserSet.SHOW_CUSTOMIZE_USDT.equals(showType) && customCnyRate != null && customCnyRate.signum() > 0) {
            return customCnyRate;
        }
        return rate(dollarUnit(), "CNY");
    }

    private String dollarUnit() {
        return UserSet.SHOW_USD.equals(showType) ? "USD" : "USDT";
    }

    /**
     * An amount given in `unit` expressed in the user's dollar, or null without a rate.
     */
    private BigDecimal toDollar(BigDecimal amount, String unit) {
        BigDecimal rate = rate(unit, dollarUnit());
        return rate == null ? null : amount.multiply(rate);
    }

    /**
     * An amount given in `unit` expressed in CNY, or null without a rate.
     */
    private BigDecimal toCny(BigDecimal amount, String unit) {
        if ("CNY".equalsIgnoreCase(unit)) {
            return amount;
        }
        BigDecimal dollar = toDollar(amount, unit);
        BigDecimal cnyRate = dollarToCny();
        return dollar == null || cnyRate == null ? null : dollar.multiply(cnyRate);
    }

    /**
     * Two HTML price texts for a price given in `unit`. For a dollar price (unit "USD" or empty):
     * [CNY text, dollar text], each with its sign. For any other unit, what pairTwoPrice gives.
     * Both are empty when the price is not a number. The coin symbol does not change the
     * conversion.
     */
    public List<String> rateTwoPrice(String price, String symbol, String unit) {
        if (!TextUtils.isEmpty(unit) && !"USD".equalsIgnoreCase(unit)) {
            return pairTwoPrice(price, unit);
        }
        List<String> result = new ArrayList<>();
        BigDecimal amount = toDecimal(price);
        BigDecimal cny = amount == null ? null : toCny(amount, "USD");
        BigDecimal dollar = amount == null ? null : toDollar(amount, "USD");
        result.add(cny == null ? "" : getSymbol("CNY") + bigPrice(cny.toPlainString()));
        result.add(dollar == null ? "" : getSymbol("USD") + bigPrice(dollar.toPlainString()));
        return result;
    }

    /**
     * Two HTML price texts for a pair's price in its own `unit`, a dollar too: [the price in its
     * unit, "≈" the price in the user's currency], the second empty when the unit already is that
     * currency or no rate is known. Both are empty when the price is not a number.
     */
    public List<String> pairTwoPrice(String price, String unit) {
        List<String> result = new ArrayList<>();
        BigDecimal amount = toDecimal(price);
        if (amount == null) {
            result.add("");
            result.add("");
            return result;
        }
        result.add(getSymbol(unit) + bigPrice(amount.toPlainString()));
        String currency = UserSet.getinstance().isCny() ? "CNY" : "USD";
        if (currency.equalsIgnoreCase(unit)) {
            result.add("");
        } else {
            BigDecimal converted = UserSet.getinstance().isCny() ? toCny(amount, unit) : toDollar(amount, unit);
            result.add(converted == null ? "" : "≈" + getSymbol(currency) + bigPrice(converted.toPlainString()));
        }
        return result;
    }

    /**
     * A price given in `unit` as ["$" dollar value, "¥" CNY value], each a sign followed by a plain
     * number (no grouping), so callers can cut the sign off and parse the rest. A value without a
     * known rate, or a price that is not a number, gives 0.
     */
    public List<String> rateUSDAndCNY(String price, String symbol, String unit) {
        List<String> result = new ArrayList<>();
        BigDecimal amount = toDecimal(price);
        BigDecimal dollar = amount == null ? null : toDollar(amount, unit);
        BigDecimal cny = amount == null ? null : toCny(amount, unit);
        result.add("$" + plainPrice(dollar));
        result.add("¥" + plainPrice(cny));
        return result;
    }

    private String plainPrice(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        return roundPrice(value).toPlainString();
    }

    /**
     * Two decimals from 1 upward, at most four significant digits below 1.
     */
    private BigDecimal roundPrice(BigDecimal value) {
        if (value.abs().compareTo(BigDecimal.ONE) >= 0 || value.signum() == 0) {
            return value.setScale(2, RoundingMode.HALF_UP);
        }
        return value.round(new MathContext(4, RoundingMode.HALF_UP)).stripTrailingZeros();
    }

    /**
     * A price as display text: two decimals from 1 upward (6518.5307 → "6518.53"), at most four
     * significant digits below (0.00015383 → "0.0001538", 0.046204 → "0.0462"); "--" when it is
     * not a number.
     */
    public String bigPrice(String price) {
        BigDecimal value = toDecimal(price);
        if (value == null) {
            return "--";
        }
        return roundPrice(value).toPlainString();
    }

    /**
     * An amount as short display text: T, B, M and K for trillions, billions, millions and
     * thousands with two decimals (1234567 → "1.23M"), smaller amounts as bigPrice shows them;
     * "--" when it is not a number.
     */
    public String bigAmount(String amount) {
        BigDecimal value = toDecimal(amount);
        if (value == null) {
            return "--";
        }
        BigDecimal abs = value.abs();
        if (abs.compareTo(TRILLION) >= 0) {
            return value.divide(TRILLION, 2, RoundingMode.HALF_UP).toPlainString() + "T";
        }
        if (abs.compareTo(BILLION) >= 0) {
            return value.divide(BILLION, 2, RoundingMode.HALF_UP).toPlainString() + "B";
        }
        if (abs.compareTo(MILLION) >= 0) {
            return value.divide(MILLION, 2, RoundingMode.HALF_UP).toPlainString() + "M";
        }
        if (abs.compareTo(THOUSAND) >= 0) {
            return value.divide(THOUSAND, 2, RoundingMode.HALF_UP).toPlainString() + "K";
        }
        return roundPrice(value).toPlainString();
    }

    /**
     * A percentage change with two decimals and a sign for rises ("1.234" → "+1.23"); "--" when
     * it is not a number.
     */
    public String rateText(String change) {
        BigDecimal value = toDecimal(change);
        if (value == null) {
            return "--";
        }
        String text = value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        return value.signum() > 0 ? "+" + text : text;
    }

    /**
     * Shows the change in the view as rateText plus "%", in the rise colour above zero, the drop
     * colour below and the plain text colour at zero or for a non-number ("--%").
     */
    public void rateTextView(String change, TextView textView) {
        BigDecimal value = toDecimal(change);
        textView.setText(rateText(change) + "%");
        int color;
        if (value == null || value.signum() == 0) {
            color = R.color.color_font2;
        } else if (value.signum() > 0) {
            color = UserSet.getinstance().getRiseColor();
        } else {
            color = UserSet.getinstance().getDropColor();
        }
        textView.setTextColor(CommonUtils.getColor(color));
    }

    public void rateTextView(double change, TextView textView) {
        rateTextView(String.valueOf(change), textView);
    }

    /**
     * Display name of a symbol or pair: a contract at the end of a symbol is written out, so
     * "BTCQUARTER/USD" becomes "BTC Quarter/USD"; other text is returned as it is, null as "".
     */
    public String bigName(String name) {
        if (name == null) {
            return "";
        }
        String[] parts = name.split("/", -1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append("/");
            }
            String label = contractLabel(parts[i]);
            builder.append(label == null ? parts[i] : contractBase(parts[i]) + " " + label);
        }
        return builder.toString();
    }

    /**
     * A symbol without its contract ("BTCQUARTER" → "BTC"); null as "".
     */
    public String bigNoName(String name) {
        if (name == null) {
            return "";
        }
        return contractLabel(name) == null ? name : contractBase(name);
    }

    /**
     * For a contract pair, the contract's label with the pair's unit ("BTCQUARTER/USD" →
     * "Quarter/USD"); any other text is returned unchanged.
     */
    public String bigContractName(String pair) {
        if (pair == null) {
            return "";
        }
        String[] parts = pair.split("/", 2);
        String label = contractLabel(parts[0]);
        if (label == null) {
            return pair;
        }
        return parts.length > 1 ? label + "/" + parts[1] : label;
    }

    /**
     * Display name of an exchange: underscores become spaces and the first letter is upper case
     * ("okex_futures" → "Okex futures"); null as "".
     */
    public String bigExchange(String exchange) {
        if (TextUtils.isEmpty(exchange)) {
            return "";
        }
        String text = exchange.replace('_', ' ');
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /** The contract named at the end of a futures symbol, as the app is given them ("BTCQUARTER"). */
    private static final String CONTRACT = "(?<=.)(THISWEEK|NEXTWEEK|QUARTER)$";

    private static String contractBase(String symbol) {
        return symbol.replaceAll(CONTRACT, "");
    }

    /**
     * Label of the contract at the end of a symbol (THISWEEK this week, NEXTWEEK next week,
     * QUARTER quarter), or null when the symbol names none.
     */
    private static String contractLabel(String symbol) {
        Matcher matcher = Pattern.compile(CONTRACT).matcher(symbol);
        if (!matcher.find()) {
            return null;
        }
        switch (matcher.group(1)) {
            case "THISWEEK":
                return CommonUtils.getString(R.string.str_contract_this_week);
            case "NEXTWEEK":
                return CommonUtils.getString(R.string.str_contract_next_week);
            default:
                return CommonUtils.getString(R.string.str_contract_quarter);
        }
    }

    /**
     * Sign of a currency ("CNY" → "¥", "USD" → "$", also EUR, GBP, JPY, KRW); "" for others.
     */
    public String getSymbol(String currency) {
        if (currency == null) {
            return "";
        }
        switch (currency.toUpperCase()) {
            case "CNY":
                return "¥";
            case "USD":
                return "$";
            case "EUR":
                return "€";
            case "GBP":
                return "£";
            case "JPY":
                return "¥";
            case "KRW":
                return "₩";
            default:
                return "";
        }
    }

    /**
     * CNY→USD factor of the table (e.g. 0.1454).
     */
    public BigDecimal getCNY_USD() {
        return rateOrOne("CNY", "USD");
    }

    /**
     * CNY→USDT factor of the table.
     */
    public BigDecimal getCNY_USDT() {
        return rateOrOne("CNY", "USDT");
    }

    private BigDecimal rateOrOne(String from, String to) {
        BigDecimal rate = rate(from, to);
        return rate == null ? BigDecimal.ONE : rate;
    }

    /**
     * CNY→dollar factor of the current rate mode: the inverse of the custom rate in custom mode,
     * otherwise getCNY_USD or getCNY_USDT. 1 when no rate is known, so it can always be divided
     * by.
     */
    public BigDecimal getCnyAndUsdPrice() {
        if (UserSet.SHOW_CUSTOMIZE_USDT.equals(showType) && customCnyRate != null && customCnyRate.signum() > 0) {
            return BigDecimal.ONE.divide(customCnyRate, MathContext.DECIMAL64);
        }
        return UserSet.SHOW_USD.equals(showType) ? getCNY_USD() : getCNY_USDT();
    }

    /**
     * Takes the custom rate as the user types it: CNY for one USDT.
     */
    public void setCnyAndUsdPrice(BigDecimal cnyPerUsdt) {
        customCnyRate = cnyPerUsdt;
    }

    /**
     * Re-reads the rate mode and custom rate from UserSet after they were saved.
     */
    public void setUsdtAndUsdPrice() {
        showType = UserSet.getinstance().getShowUSdtPrice();
        customCnyRate = toDecimal(UserSet.getinstance().getShowCustomizePrice());
    }

    /**
     * Flashes a price view after a change: the text turns the rise colour when the new price is
     * higher and the drop colour when lower, then returns to baseColor. A flash still pending on
     * the view (its tag) is cancelled first, so quick updates do not leave a stale colour behind.
     * unit, onlyKey and position name the row being drawn; the flash itself needs only the two
     * prices.
     */
    public void animNoArrow(String unit, TextView textView, String oldPrice, String newPrice, int baseColor,
                            String onlyKey, int position, Object tag) {
        if (textView == null) {
            return;
        }
        if (tag instanceof Runnable) {
            mainHandler.removeCallbacks((Runnable) tag);
        }
        BigDecimal oldValue = toDecimal(oldPrice);
        BigDecimal newValue = toDecimal(newPrice);
        if (oldValue == null || newValue == null || oldValue.compareTo(newValue) == 0) {
            textView.setTextColor(baseColor);
            textView.setTag(null);
            return;
        }
        int flash = newValue.compareTo(oldValue) > 0 ? UserSet.getinstance().getRiseColor() : UserSet.getinstance().getDropColor();
        textView.setTextColor(CommonUtils.getColor(flash));
        Runnable restore = new RestoreColor(textView, baseColor);
        textView.setTag(restore);
        mainHandler.postDelayed(restore, FLASH_MILLIS);
    }

    private static class RestoreColor implements Runnable {
        private final TextView textView;
        private final int color;

        RestoreColor(TextView textView, int color) {
            this.textView = textView;
            this.color = color;
        }

        @Override
        public void run() {
            if (textView.getTag() == this) {
                textView.setTextColor(color);
                textView.setTag(null);
            }
        }
    }
}
