/*
 * Runs the login screen and sends its result back to the screen that started it. onCreate reads
 * the member type, provider code, automatic sign-in flags and landing url from the intent, and
 * sets up SocialLogin with development or production keys chosen by the server type. It then hands
 * view clicks to listener objects and takes exactly one start path. Id and password or
 * stored-token logins go through requestLogin. Apple sign-ins store the provider account in
 * AppState and go through checkSocialRegistration, which leads to requestSocialLogin or a
 * registration popup. Network answers are observed on the main thread and handed to result
 * handlers; instance and SocialLogin.activity are set in onCreate and cleared in onDestroy.
 */
package com.aldarix.app.view.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.aldarix.app.R;
import com.aldarix.app.data.LoginSocialRegist;
import com.aldarix.app.data.LoginSocialRegistItem;
import com.aldarix.app.view.recruit.PopupAct;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.HashMap;

import app.applelogin.SocialLogin;
import app.background.MultiTaskRunnable;
import app.base.BaseAct;
import app.databinding.ScreenBaseBinding;
import app.link.AppState;
import app.link.LoginStore;
import app.log.Logger2;
import app.login.LoginHistory;
import app.login.callbacks.FacebookLoginSuccess;
import app.login.callbacks.FindAccountListener;
import app.login.callbacks.GoogleLoginRunnable;
import app.login.callbacks.KakaoLoginSuccess;
import app.login.callbacks.LoginActRunnable;
import app.login.callbacks.LoginButtonClickListener;
import app.login.callbacks.LoginButtonListener;
import app.login.callbacks.LoginClickListener;
import app.login.callbacks.LoginDefaultClickListener;
import app.login.callbacks.LoginDelayedTask;
import app.login.callbacks.LoginErrorConsumer;
import app.login.callbacks.LoginNavClickListener;
import app.login.callbacks.LoginOptionClickListener;
import app.login.callbacks.LoginResultConsumer;
import app.login.callbacks.LoginResultHandler;
import app.login.callbacks.LoginSubmitListener;
import app.login.callbacks.LoginTypeListener;
import app.login.callbacks.MemberLookupListener;
import app.login.callbacks.NaverLoginSuccess;
import app.login.callbacks.NavigationClickListener;
import app.loginhistory.LoginHistoryInfo;
import app.net.errors.ErrorHelper;
import app.prefs.PreferenceUtil;
import app.remote.ApiManager;
import config.Config;
import config.ServerConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import member.join.JoinFragment;

/**
 * Login screen (act_login_new): personal/company tabs, id and password, auto-login, saved login
 * history and the social sign-ins. Started for result 2021 (toapp://login), 2045 or 2052 (social
 * sign-up from a popup); the result goes back to the screen that asked.
 */
public final class LoginAct extends BaseAct implements SocialLogin.LoginCallback {

    /** The open login screen, or null. */
    public static LoginAct instance;

    public static class Companion {
    }

    public static final class InstanceAccessor extends Companion {
    }

    public static final InstanceAccessor accessor = new InstanceAccessor();
    public static final Companion Companion = accessor;
    public static final Companion INSTANCE = accessor;

    public ScreenBaseBinding binding;
    /** "M" personal, "C" company, "H" head hunting, "S" search firm. */
    public String memType = "M";
    /** Social provider code of the running social sign-in. */
    public String gubun = "";
    /**
     * Read from the re_url extra; stays empty when the extra is absent.
     */
    public String landingUrl = "";
    /** Registration page the social registration check answered with. */
    public String registUrl = "";
    /** A social connect request is sent once the next login succeeds. */
    public boolean pending = false;
    public boolean userAction = false;
    /**
     * When true, onCreate presses the Facebook sign-in itself, and a later cancel closes the
     * screen with RESULT_CANCELED.
     */
    public boolean autoFacebookLogin = false;
    /**
     * When true and gubun is set, onCreate starts that provider's sign-in directly; a cancel then
     * closes the screen.
     */
    public boolean autoSocialLogin = false;
    public boolean returnToMain = false;
    /** 0 shows the saved login history (if any), 1 the id/password form. */
    public int historyMode = 0;

    public final ScreenBaseBinding getMViewDataBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = DataBindingUtil.setContentView(this, R.layout.act_login_new);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String type = extras.getString("memtype");
            // tabstat "1" is checked after memtype and wins, so memtype "H" with tabstat "1" ends
            // as "C".
            if (!TextUtils.isEmpty(type)) memType = type;
            if ("1".equals(extras.getString("tabstat"))) memType = "C";
            gubun = extras.getString("gubun", "");
            autoSocialLogin = extras.getBoolean("auto_social_login", false);
            autoFacebookLogin = extras.getBoolean("auto_facebook_login", false);
            landingUrl = extras.getString("re_url", "");
        }

        // The TS_No preference, empty when unset, is given to SocialLogin here and sent again by
        // checkSocialRegistration.
        String tsNo = PreferenceUtil.getPreferences(getApplicationContext()).getString("TS_No", "");
        // Server type 0 picks the development Facebook and Naver keys; any other value picks the
        // production ones.
        SocialLogin.initSocialLogin(tsNo, getApplicationContext(), this, this,
                getString(Config.getSERVER_TYPE() == 0 ? R.string.dev_facebook_app_id : R.string.real_facebook_app_id),
                getString(Config.getSERVER_TYPE() == 0 ? R.string.dev_naver_client_id : R.string.real_naver_client_id),
                getString(Config.getSERVER_TYPE() == 0 ? R.string.dev_naver_client_secret : R.string.real_naver_client_secret),
                getString(R.string.app_name));
        // Cleared again in onDestroy, but only if it still points at this screen.
        SocialLogin.activity = this;
        // Binds the Facebook sign-in to fbLoginButton before any start path below can trigger it.
        SocialLogin.loginFacebook(tsNo, this, binding.fbLoginButton);

        // Each listener gets this screen and a number; the same listener class serves several
        // views and is told apart by that number.
        binding.closeIcon.setOnClickListener(new LoginNavClickListener(this, 0));
        binding.rightIcon.setOnClickListener(new LoginSubmitListener(this, 0));
        binding.iconImage.setOnClickListener(new MemberLookupListener(this, 0));
        binding.loginButton.setOnClickListener(new LoginSubmitListener(this, 1));
        binding.checkBox.setOnClickListener(new LoginButtonListener(this, 0));
        binding.labelFirst.setOnClickListener(new LoginOptionClickListener(this, 0));
        binding.labelSeventh.setOnClickListener(new FindAccountListener(this, 1));
        binding.labelEighth.setOnClickListener(new MemberLookupListener(this, 2));
        binding.labelSecond.setOnClickListener(new LoginSubmitListener(this, 2));
        binding.labelNinth.setOnClickListener(new MemberLookupListener(this, 3));
        binding.contentLayout.setOnClickListener(new LoginNavClickListener(this, 1));
        binding.includedBinding.userTabLayout.setOnClickListener(new LoginButtonListener(this, 2));
        binding.includedBinding.companyTabLayout.setOnClickListener(new LoginOptionClickListener(this, 1));
        binding.optionGroup.setOnCheckedChangeListener(new LoginTypeListener(this));
        binding.footerFrame.setOnClickListener(LoginClickListener.first);
        binding.extraFrame.setOnClickListener(NavigationClickListener.first);
        binding.bottomFrame.setOnClickListener(LoginDefaultClickListener.instance);
        binding.topFrame.setOnClickListener(LoginButtonClickListener.first);
        binding.middleFrame.setOnClickListener(LoginButtonClickListener.second);
        binding.leftIcon.setOnClickListener(new MemberLookupListener(this, 1));
        binding.rowBinding.tvLoginSetting.setOnClickListener(new LoginButtonListener(this, 1));

        // The checkbox starts from the stored auto-login flag; requestLogin writes the checkbox
        // state back before each login.
        binding.checkBox.setChecked(LoginStore.loginInfo.getAutoLogin());
        // Only "M" shows the personal tab; "C", "H", "S" or any other value opens the company tab.
        if ("M".equals(memType)) {
            setupPersonalView();
        } else {
            setupCompanyView();
        }

        // The start paths are tried in order and only the first match runs: with both memberjoin
        // and request_social_login set, only the join fragment appears.
        if (extras != null && extras.getBoolean("memberjoin", false)) {
            showJoinFragment();
        } else if (extras != null && extras.getBoolean("request_social_login", false)) {
            // The sns type is set from gubun before requestSocialLogin, and the query extra adds
            // the popup's parameters to the request.
            AppState.store.setSnsType(gubun);
            requestSocialLogin(extras.getString("query", ""));
        } else if (autoSocialLogin && !TextUtils.isEmpty(gubun)) {
            // An auto social login needs a non-empty gubun; a code that matches no provider does
            // nothing in startSocialLogin.
            startSocialLogin(gubun);
        } else if (autoFacebookLogin) {
            // The lookup icon is hidden before the Facebook sign-in is pressed on the user's
            // behalf.
            binding.iconImage.setVisibility(View.GONE);
            SocialLogin.clickLoginButton();
        } else {
            // The plain path waits 200 ms on emailInput before LoginActRunnable runs.
            binding.emailInput.postDelayed(new LoginActRunnable(this, 0), 200L);
        }
    }

    @Override
    protected void onDestroy() {
        // Compared by reference so a newer login screen's instance is not cleared by an older one
        // closing.
        if (instance == this) instance = null;
        if (SocialLogin.activity == this) SocialLogin.activity = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to SocialLogin first, so the provider sign-ins see answers to
        // their own requests.
        SocialLogin.handleActivityResult(requestCode, resultCode, data);
        // Result 7777 resets historyMode to 0 and rebinds, so the saved history shows again when
        // it has entries.
        if (requestCode == 7777) {
            historyMode = 0;
            loadLoginHistory();
        }
    }

    // ------------------------------------------------------------------ form

    public final void setupPersonalView() {
        // The personal tab always forces memType to "M"; groupB and groupD are then decided by
        // bindLoginHistoryView.
        memType = "M";
        binding.includedBinding.userTabText.setSelected(true);
        binding.includedBinding.userTabIndicator.setVisibility(View.VISIBLE);
        binding.includedBinding.companyTabText.setSelected(false);
        binding.includedBinding.companyTabIndicator.setVisibility(View.INVISIBLE);
        binding.groupA.setVisibility(View.GONE);
        setupPidHint();
        bindLoginHistoryView();
    }

    public final void setupCompanyView() {
        // Only "M" turns into "C"; "H", "S" and "C" are kept, so returning to the company tab
        // keeps the chosen company kind.
        if ("M".equals(memType)) memType = "C";
        binding.includedBinding.userTabText.setSelected(false);
        binding.includedBinding.userTabIndicator.setVisibility(View.INVISIBLE);
        binding.includedBinding.companyTabText.setSelected(true);
        binding.includedBinding.companyTabIndicator.setVisibility(View.VISIBLE);
        binding.groupA.setVisibility(View.VISIBLE);
        // The company tab never shows the history group; it always shows the form group.
        binding.groupB.setVisibility(View.GONE);
        binding.groupD.setVisibility(View.VISIBLE);
        // The radio choice and hint follow memType: "H" checks rb_proxy with the id hint, "S"
        // rb_searchpum, and any other value rb_company with the company hint.
        if ("H".equals(memType)) {
            binding.optionGroup.check(R.id.rb_proxy);
            setupPidHint();
        } else if ("S".equals(memType)) {
            binding.optionGroup.check(R.id.rb_searchpum);
            setupSearchPumHint();
        } else {
            binding.optionGroup.check(R.id.rb_company);
            setupCidHint();
        }
    }

    public final void setupPidHint() {
        binding.emailInput.setHint(getString(R.string.login_text_insert_id));
    }

    public final void setupCidHint() {
        binding.emailInput.setHint(getString(R.string.login_type_fail_corp));
    }

    public final void setupSearchPumHint() {
        binding.emailInput.setHint(getString(R.string.login_text_insert_id));
    }

    /** Personal tab: the saved login history is shown (a tapped entry logs in) unless the user chose the id/password form. */
    public final void bindLoginHistoryView() {
        // History is loaded again on each call, so a rebind after 7777 sees changes made
        // elsewhere.
        ArrayList<LoginHistoryInfo> history = LoginHistory.INSTANCE.loadHistory(this);
        // Example: historyMode 0, memType "M" and two entries show the history; after showMessage
        // sets historyMode 1, the form shows even with entries.
        boolean showHistory = historyMode == 0 && "M".equals(memType) && !history.isEmpty();
        binding.groupB.setVisibility(showHistory ? View.VISIBLE : View.GONE);
        binding.groupD.setVisibility(showHistory ? View.GONE : View.VISIBLE);
        if (showHistory) {
            // The entry at index 0 prefills the id field.
            LoginHistoryInfo last = history.get(0);
            binding.emailInput.setText(last.getId());
            // A tapped entry is handed to loginWithHistory.
            binding.rowBinding.loginHistoryView.listener = (info, isDelete) -> loginWithHistory(info);
            binding.rowBinding.loginHistoryView.updateHistoryItems(history);
        }
    }

    public final void loadLoginHistory() {
        // Binding is skipped while the screen is finishing.
        if (!isFinishing()) bindLoginHistoryView();
    }

    /** Fills the form from a saved history entry and logs in with its stored token pair. */
    public final void loginWithHistory(LoginHistoryInfo info) {
        binding.emailInput.setText(info.getId());
        // Id_normal keeps the visible id while Id and Pw take the stored IData and PData; type is
        // fixed to "M" because history is only offered on the personal tab, and a null gubun
        // becomes "".
        LoginStore.loginInfo.setId_normal(info.getId());
        LoginStore.loginInfo.setId(info.getIData());
        LoginStore.loginInfo.setPw(info.getPData());
        LoginStore.loginInfo.setAadata(info.getAadata());
        LoginStore.loginInfo.setBbdata(info.getBbdata());
        LoginStore.loginInfo.setType("M");
        LoginStore.loginInfo.setGubun(info.getGubun() == null ? "" : info.getGubun());
        LoginStore.loginInfo.setPEncryptLogin(true);
        // footerLayout is the progress layout (see hideProgress); it stays visible until a result
        // or error path hides it.
        binding.footerLayout.setVisibility(View.VISIBLE);
        // reopen is true and fromSocial false; both are passed on to LoginResultConsumer or
        // LoginErrorConsumer.
        requestLogin(true, false);
    }

    public final void toggleAutoLogin() {
        // The stored flag and the checkbox are flipped together so they stay equal.
        boolean on = !LoginStore.loginInfo.getAutoLogin();
        LoginStore.loginInfo.setAutoLogin(on);
        binding.checkBox.setChecked(on);
    }

    public final void showJoinFragment() {
        Bundle args = new Bundle();
        args.putBoolean("isTab", true);
        // isCompany is true for every memType other than "M".
        args.putBoolean("isCompany", !"M".equals(memType));
        JoinFragment fragment = new JoinFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the fragment be added even after the state was saved, at
        // the risk of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.joinFragment, fragment).commitAllowingStateLoss();
        findViewById(R.id.joinFragment).setVisibility(View.VISIBLE);
    }

    public final void openMemberJoinPopup() {
        // Personal members get m_regist, all other types c_regist; the popup is opened with
        // request code -1.
        String page = "M".equals(memType) ? "text_user/m_regist.asp?TS_XML=5" : "text_user/c_regist.asp?TS_XML=5";
        openPopup(ServerConfig.baseUrl() + page, -1);
    }

    /** Search-firm (head hunting) member join page. */
    public final void openPopupUrl() {
        openPopup(ServerConfig.hUrl() + "regist.asp?TS_XML=5", -1);
    }

    /** Opens the social registration page the registration check answered with. */
    public final void openPopupWithGubun(LoginAct act, String gubun) {
        // registUrl comes from the registration check; when it is empty, the personal registration
        // page is built with the provider code as the sns parameter.
        String url = registUrl;
        if (TextUtils.isEmpty(url)) url = ServerConfig.baseUrl() + "text_user/m_regist.asp?TS_XML=5&sns=" + gubun;
        // Request code 2052 marks the social sign-up popup for the screen's result handling.
        act.openPopup(url, 2052);
    }

    /**
     * Every popup opened here carries memberjoin true and animation -1 along with the url.
     */
    private void openPopup(String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("animation", -1);
        bundle.putBoolean("memberjoin", true);
        startActivityWithClass(this, PopupAct.class, bundle, requestCode, -1, 0);
    }

    /** The social account is linked to member id: the id is put into the form with a message. */
    public final void showMessage(String id) {
        // historyMode is set to 1 before setupPersonalView, so bindLoginHistoryView shows the
        // id/password form instead of the history.
        historyMode = 1;
        setupPersonalView();
        binding.emailInput.setText(id);
        binding.passwordInput.setText("");
        binding.subtitleText.setText(getString(R.string.login_text_insert_pw));
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    public final void showErrorMessage(String msg) {
        // Progress is hidden first so the message is not shown under a spinner.
        binding.footerLayout.setVisibility(View.GONE);
        binding.subtitleText.setText(msg);
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    public final void setResultWithIntent(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    public final void finishLoginActivities() {
        // A copy of activityStack is walked, and each PopupAct other than this screen is finished
        // before this screen closes.
        for (BaseAct act : new ArrayList<>(BaseAct.activityStack)) {
            if (act != this && act instanceof PopupAct) act.finish();
        }
        finishWithAnim(-1);
    }

    // ------------------------------------------------------------------ requests

    /** Id/password (or stored token) login; the answer goes to LoginResultConsumer. */
    public final void requestLogin(boolean reopen, boolean fromSocial) {
        // The checkbox state is stored before the request so the login runs with the auto-login
        // choice the user sees.
        LoginStore.loginInfo.setAutoLogin(binding.checkBox.isChecked());
        addDisposable(ApiManager.INSTANCE.requestLogin(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> new LoginResultConsumer(this, reopen, fromSocial).accept(r),
                        e -> new LoginErrorConsumer(this, reopen, fromSocial).accept(e)));
    }

    /** Regist_Check_Social: is the signed-in social account a member already? */
    public final void checkSocialRegistration() {
        // gubun is refreshed from the stored sns type, and nz turns any missing provider value
        // into "" before sending.
        AppState.StateStore store = AppState.store;
        gubun = store.getSnsType();
        String tsNo = PreferenceUtil.getPreferences(getApplicationContext()).getString("TS_No", "");
        addDisposable(ApiManager.apiService.checkSocialRegistration("YOUR_API_KEY", "10", tsNo,
                        memType, gubun, nz(AppState.snsId), nz(AppState.snsEmail),
                        nz(AppState.snsBizToken), nz(AppState.snsFacebookIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSocialRegistChecked, e -> {
                    // On failure, progress is hidden, the error is reported under
                    // Regist_Check_Social.asp and shown through postToUi with both flags false.
                    binding.footerLayout.setVisibility(View.GONE);
                    ErrorHelper.sendApiError(e, "Regist_Check_Social.asp");
                    postToUi(e, false, false);
                }));
    }

    /** A member already: Login_Social; not yet: the registration page of that provider. */
    public final void onSocialRegistChecked(LoginSocialRegist result) {
        // Only the first item counts; a null or empty item list gives null and the error branch.
        LoginSocialRegistItem item = result.getItem() == null || result.getItem().isEmpty() ? null : result.getItem().get(0);
        // rc other than "1" or no item shows the server message; item stat "1" means a member and
        // goes to Login_Social; any other stat stores the registration url and runs
        // LoginDelayedTask after 100 ms.
        if (!"1".equals(result.getRc()) || item == null) {
            binding.footerLayout.setVisibility(View.GONE);
            showErrorMessage(result.getMsg());
        } else if ("1".equals(item.getStat())) {
            requestSocialLogin("");
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            registUrl = item.getUrl();
            binding.footerLayout.postDelayed(new LoginDelayedTask(this, 1), 100L);
        }
    }

    /** Login_Social with the provider account kept in AppState; query adds the popup's parameters. */
    public final void requestSocialLogin(String query) {
        // Example: query "a=1&b=" gives a to "1" and b to ""; with a repeated key only its first
        // value is kept.
        HashMap<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(query)) {
            Uri uri = Uri.parse("toapp://x?" + query);
            for (String key : uri.getQueryParameterNames()) data.put(key, nz(uri.getQueryParameter(key)));
        }
        binding.footerLayout.setVisibility(View.VISIBLE);
        addDisposable(ApiManager.INSTANCE.requestSocialLogin(getApplicationContext(), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    binding.footerLayout.setVisibility(View.GONE);
                    // The provider code is stored on every answer, successful or not.
                    app.link.LoginStore.loginInfo.setGubun(gubun);
                    // Success needs a first item with stat "1": handleLoginResult gets 2 and the
                    // item goes to postToUiSimple; otherwise it gets -1 and the whole answer goes
                    // to LoginResultHandler.
                    if (r.getItem() != null && !r.getItem().isEmpty() && "1".equals(r.getItem().get(0).getStat())) {
                        helper.AppHelper.instance.handleLoginResult(this, 2, r);
                        postToUiSimple(r.getItem().get(0));
                    } else {
                        helper.AppHelper.instance.handleLoginResult(this, -1, r);
                        postToUi(r, false, false);
                    }
                }, e -> {
                    binding.footerLayout.setVisibility(View.GONE);
                    ErrorHelper.sendApiError(e, "Login_Social.asp");
                    postToUi(e, false, false);
                }));
    }

    private void startSocialLogin(String code) {
        // Codes are compared ignoring case; a code matching no provider starts nothing.
        if (code.equalsIgnoreCase(SocialLogin.kakaoCode)) SocialLogin.loginKakao();
        else if (code.equalsIgnoreCase(SocialLogin.naverCode)) SocialLogin.loginNaver();
        else if (code.equalsIgnoreCase(SocialLogin.googleCode)) SocialLogin.loginGoogle();
        else if (code.equalsIgnoreCase(SocialLogin.appleCode)) SocialLogin.showAppleLogin();
        else if (code.equalsIgnoreCase(SocialLogin.facebookCode)) SocialLogin.clickLoginButton();
    }

    /**
     * Turns null into "" so nulls never reach the request maps or the server call.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ results

    /** A successful login: history saved, token sent, and the screen closes with the result already set. */
    public final void postToUiSimple(Object result) {
        // Runs MultiTaskRunnable with this screen and the result on the UI thread.
        runOnUiThread(new MultiTaskRunnable(this, result, 6));
    }

    public final void postToUi(Object result, boolean showReason, boolean useMessageView) {
        // Both flags are passed on to LoginResultHandler, which runs on the UI thread.
        runOnUiThread(new LoginResultHandler(this, result, showReason, useMessageView));
    }

    public final void postErrorToUi(Throwable error, boolean showReason, boolean useMessageView) {
        // Hides progress and shows the generic login error text.
        runOnUiThread(() -> {
            binding.footerLayout.setVisibility(View.GONE);
            binding.subtitleText.setText(getString(R.string.login_page_reason_error_msg));
            binding.subtitleText.setVisibility(View.VISIBLE);
        });
    }

    // ------------------------------------------------------------------ SocialLogin.LoginCallback

    @Override
    public void onKakaoLogin(String id, String accessToken, String nickname, String hash) {
        runOnUiThread(new KakaoLoginSuccess(id, accessToken, nickname, hash, this));
    }

    @Override
    public void onNaverLogin(String id, String token, String name, String email, String hash) {
        // Missing Naver name and email become "", and an empty string fills the sixth argument.
        runOnUiThread(new NaverLoginSuccess(id, token, nz(name), nz(email), "", hash, this));
    }

    @Override
    public void onGoogleLogin(String id, String token, String name, String email, String gender, String hash) {
        runOnUiThread(new GoogleLoginRunnable(id, token, name, email, hash, this, 0));
    }

    @Override
    public void onFacebookLogin(String id, String token, String name, String email, String gender, String hash,
                                String json, String tokenForBusiness, String idsForBusiness) {
        // The Facebook business token and ids are passed on together with the raw json.
        runOnUiThread(new FacebookLoginSuccess(id, token, name, email, gender, hash, tokenForBusiness, idsForBusiness, json, this));
    }

    @Override
    public void onAppleLogin(String id, String token, String name, String email, String gender, String hash) {
        // The Facebook-only fields are cleared, so values left by an earlier Facebook sign-in are
        // not sent with an Apple registration check.
        runOnUiThread(() -> {
            binding.footerLayout.setVisibility(View.VISIBLE);
            AppState.StateStore store = AppState.store;
            AppState.snsId = id;
            AppState.snsAccessToken = token;
            AppState.snsName = nz(name);
            AppState.snsEmail = nz(email);
            AppState.snsGender = nz(gender);
            AppState.snsEnc = hash;
            // checkSocialRegistration reads this type back into gubun before sending.
            store.setSnsType(SocialLogin.appleCode);
            AppState.snsFacebookIds = "";
            AppState.snsFacebookJson = "";
            AppState.snsBizToken = "";
            checkSocialRegistration();
        });
    }

    @Override
    public void onAppleCancel() {
        onLoginCancel();
    }

    @Override
    public void onFacebookCancel() {
        onLoginCancel();
    }

    @Override
    public void onLoginCancel() {
        binding.footerLayout.setVisibility(View.GONE);
        // A cancel closes the screen only when it was opened for an automatic sign-in; otherwise
        // the user stays on the form with progress hidden.
        if (autoSocialLogin || autoFacebookLogin) {
            setResult(RESULT_CANCELED);
            finishWithAnim(-1);
        }
    }

    @Override
    public void onFacebookError(FacebookException error) {
        onLoginError(error);
    }

    @Override
    public void onGoogleError(int code, String message) {
        // The Google message is wrapped in an Exception so it takes the common error path.
        onLoginError(new Exception(message));
    }

    @Override
    public void onLoginError(Throwable error) {
        Logger2.instance.info("social login error : " + error);
        // The error is logged, then the generic message is posted with runOnUiThread.
        runOnUiThread(() -> showErrorMessage(getString(R.string.login_page_reason_error_msg)));
    }

    @Override
    public void onNaverError() {
        // A Naver error is handled like a cancel.
        onLoginCancel();
    }

    @Override
    public void onNaverFailure(String code, String message) {
        // Code and message are joined with a space into one Exception message.
        onLoginError(new Exception(code + " " + message));
    }

    /** Hides the progress layout (rl_progress). */
    public final void hideProgress() {
        // Used by the listener and result classes to hide progress without touching the message
        // text.
        binding.footerLayout.setVisibility(View.GONE);
    }
}
