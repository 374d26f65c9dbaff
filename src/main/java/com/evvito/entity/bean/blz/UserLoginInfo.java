/*
 * Keeps the signed-in user's session in the persistent key-value store reached through SaveUtil,
 * with the boolean key UserLoginInfo_isLogin as the single test of being logged in.
 * addNewLoginInfo writes the profile strings and then sets that flag, logout blanks the stored
 * keys and clears it, and getLoginInfo rebuilds an instance from the stored strings.
 * isLoginNoToast is the shared check behind isLogin, isLoginAndToLogin and getLoginInfo, and it
 * has side effects. Instance fields are plain, except days, whose setter also writes storage and
 * so drives isVip.
 */
package com.evvito.entity.bean.blz;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.base.Application;

public class UserLoginInfo {
    private Long id;/**ID*/
    private String phone;/**手机号*/
    private String nickName;/**用户昵称*/
    private String password;/**密码*/
    private String email;/**邮箱地址*/
    private String avatar;/**用户头像*/
    private String brief;/**一句话介绍*/
    private String inviteCode;/**邀请码*/
    /**
     * score and gold are Strings here; they are copied to storage by string concatenation and
     * never parsed in this class.
     */
    private String score;/**积分*/
    private String gold;/**沙雕草*/
    private String days;/**会员天数*/

    /**
     * Reads the login flag from storage rather than from this object, so two calls can differ
     * after a login or logout. The password field is left out of the text.
     */
    @Override
    public String toString() {
        boolean isLogin = SaveUtil.getInstance().getBoolean("UserLoginInfo_isLogin");
        return "UserLoginInfo{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                ", avatar='" + avatar + '\'' +
                ", brief='" + brief + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", score='" + score + '\'' +
                ", gold='" + gold + '\'' +
                ", days='" + days + '\'' +
                ", isLogin='" + isLogin + '\'' +
                '}';
    }

    /**
     * Runs isLoginNoToast, including its side effects, and shows the need-login toast before
     * returning false.
     */
    public static boolean isLogin() {
        boolean isLogin = isLoginNoToast();
        if (isLogin) {
            return true;
        } else {
            ToastUtil.show(CommonUtils.getString(R.string.str_toast_need_login));
        }
        return false;
    }

    /**
     * Instead of a toast, this starts the login screen class supplied by
     * Application.getInstance(). context must be non-null on the logged-out path, and the method
     * still returns false right after starting it.
     */
    public static boolean isLoginAndToLogin(Context context) {
        boolean isLogin = isLoginNoToast();
        if (isLogin) {
            return true;
        } else {
            context.startActivity(new Intent(context, Application.getInstance().getLoginActivityClass()));
        }
        return false;
    }


    /**
     * Every login check comes through here. A false flag triggers logout, so leftover profile keys
     * are wiped on each check. A true flag blanks UserLoginInfo_no_login_id, so a guest id does
     * not persist alongside a signed-in session.
     */
    public static boolean isLoginNoToast() {
        boolean isLogin = SaveUtil.getInstance().getBoolean("UserLoginInfo_isLogin");
        if (!isLogin) {
            logout();
        } else {
            SaveUtil.getInstance().saveString("UserLoginInfo_no_login_id", "");
        }
        return isLogin;
    }

    /**
     * Order matters: all profile strings are written before the flag is set true, so the flag
     * never claims a login whose id key is still unwritten. getId unboxes the Long id, so an
     * instance with no id throws NullPointerException here. Other null fields are stored as the
     * text "null" by the + "" concatenation.
     */
    public static void addNewLoginInfo(UserLoginInfo userLoginInfo) {
        SaveUtil.getInstance().saveString("UserLoginInfo_id", userLoginInfo.getId() + "");
        SaveUtil.getInstance().saveString("uid", userLoginInfo.getId() + "");
        SaveUtil.getInstance().saveString("UserLoginInfo_phone", userLoginInfo.getPhone() + "");
        SaveUtil.getInstance().saveString("UserLoginInfo_nickName", userLoginInfo.getNickName() + "");
        // The password key is always written empty, whatever the instance holds.
        SaveUtil.getInstance().saveString("UserLoginInfo_password", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_avatar", userLoginInfo.getAvatar() + "");
        SaveUtil.getInstance().saveString("UserLoginInfo_brief", userLoginInfo.getBrief() + "");
        SaveUtil.getInstance().saveString("UserLoginInfo_inviteCode", userLoginInfo.getInviteCode() + "");
        SaveUtil.getInstance().saveString("UserLoginInfo_score", userLoginInfo.getScore() + "");
        // Email and days are not written here; days reaches storage only through setDays.
        SaveUtil.getInstance().saveString("UserLoginInfo_gold", userLoginInfo.getGold() + "");


        SaveUtil.getInstance().saveBoolean("UserLoginInfo_isLogin", true);
    }

    /**退出登录*/
    public static void logout() {
        // The guest id is blanked only while a user id is still stored. When logout runs with no
        // stored id, as on repeated checks while logged out, the guest id survives.
        if (!TextUtils.isEmpty(UserLoginInfo.getUserId())) {
            SaveUtil.getInstance().saveString("UserLoginInfo_no_login_id", "");
        }
        SaveUtil.getInstance().saveString("UserLoginInfo_id", "");
        SaveUtil.getInstance().saveString("uid", "");
        // token and userTempId are blanked too, although addNewLoginInfo never writes them.
        SaveUtil.getInstance().saveString("token", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_phone", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_nickName", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_password", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_avatar", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_brief", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_inviteCode", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_score", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_gold", "");
        SaveUtil.getInstance().saveString("UserLoginInfo_days", "");
        SaveUtil.getInstance().saveString("userTempId", "");

        // The flag is cleared last, after every profile key is blank.
        SaveUtil.getInstance().saveBoolean("UserLoginInfo_isLogin", false);
    }

    /**
     * Returns null when not logged in. Otherwise, Long.parseLong needs the stored id to be
     * numeric, so an empty or "null" id string throws NumberFormatException. email is not restored
     * and stays null.
     */
    public static UserLoginInfo getLoginInfo() {
        UserLoginInfo userLoginInfo = null;
        if (isLoginNoToast()) {
            String userLoginInfo_id = SaveUtil.getInstance().getString("UserLoginInfo_id");
            String UserLoginInfo_phone = SaveUtil.getInstance().getString("UserLoginInfo_phone");
            String UserLoginInfo_nickName = SaveUtil.getInstance().getString("UserLoginInfo_nickName");
            String userLoginInfo_password = SaveUtil.getInstance().getString("UserLoginInfo_password");
            String userLoginInfo_avatar = SaveUtil.getInstance().getString("UserLoginInfo_avatar");
            String userLoginInfo_brief = SaveUtil.getInstance().getString("UserLoginInfo_brief");
            String userLoginInfo_inviteCode = SaveUtil.getInstance().getString("UserLoginInfo_inviteCode");
            String userLoginInfo_score = SaveUtil.getInstance().getString("UserLoginInfo_score");
            String userLoginInfo_gold = SaveUtil.getInstance().getString("UserLoginInfo_gold");
            String userLoginInfo_days = SaveUtil.getInstance().getString("UserLoginInfo_days");

            userLoginInfo = new UserLoginInfo();
            userLoginInfo.setId(Long.parseLong(userLoginInfo_id));
            userLoginInfo.setPhone(UserLoginInfo_phone);
            userLoginInfo.setNickName(UserLoginInfo_nickName);
            userLoginInfo.setPassword(userLoginInfo_password);
            userLoginInfo.setAvatar(userLoginInfo_avatar);
            userLoginInfo.setBrief(userLoginInfo_brief);
            userLoginInfo.setInviteCode(userLoginInfo_inviteCode);
            userLoginInfo.setScore(userLoginInfo_score);
            userLoginInfo.setGold(userLoginInfo_gold);
            // setDays writes the days value it just read back into storage, so rebuilding the
            // object also rewrites that key.
            userLoginInfo.setDays(userLoginInfo_days);
        }
        return userLoginInfo;
    }

    /**
     * Ignores the login flag and reads only UserLoginInfo_days. A stored "30" that passes
     * UiHeplUtils.isDouble parses to 30.0 and yields true, while "0", an empty string or a value
     * failing that check yields false. The empty test comes first, so the later checks never see
     * an empty string.
     */
    public static boolean isVip() {
        String userLoginInfo_days = SaveUtil.getInstance().getString("UserLoginInfo_days");
        return !TextUtils.isEmpty(userLoginInfo_days) && UiHeplUtils.isDouble(userLoginInfo_days) && (Double.parseDouble(userLoginInfo_days) > 0);
    }

    /**
     * Reads the stored id string directly, without the login check, so it has no side effects and
     * returns the blank left by logout.
     */
    public static String getUserId() {
        String userLoginInfo_id = SaveUtil.getInstance().getString("UserLoginInfo_id");
        return userLoginInfo_id;
    }

    public static String getNoLoginId() {
        String UserLoginInfo_no_login_id = SaveUtil.getInstance().getString("UserLoginInfo_no_login_id");
        return UserLoginInfo_no_login_id;
    }

    /**
     * Stores a guest id, which isLoginNoToast blanks whenever the login flag is true.
     */
    public static void setNoLoginId(String id) {
        SaveUtil.getInstance().saveString("UserLoginInfo_no_login_id", id);
    }

    public String getDays() {
        return days;
    }

    /**
     * Unlike the other setters, this writes UserLoginInfo_days to storage before updating the
     * field, so calling it on any instance changes what isVip reports.
     */
    public void setDays(String days) {
        SaveUtil.getInstance().saveString("UserLoginInfo_days", days);
        this.days = days;
    }

    /**
     * Returns a primitive long from the boxed field, so calling it before setId throws
     * NullPointerException.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
