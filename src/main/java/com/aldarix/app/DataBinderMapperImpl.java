/*
 * Resolves a layout resource id and an inflated root view to the binding object for that layout,
 * and turns a layout tag string back into its resource id. Two static tables drive it: layoutIds
 * turns a resource id into a dense index from 1 to 87, and LayoutTagMap.layoutTags turns a tag
 * such as "layout/act_main_0" into the resource id. getDataBinder uses the index to pick a case,
 * checks the root view's tag against the exact string expected for that layout, and only then
 * constructs the binding. Lookups that miss return null or 0, and collectDependencies hands the
 * data-binding library one further mapper to consult.
 */
package com.aldarix.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountInfoBinding;
import app.databinding.AgreeDialogBinding2;
import app.databinding.AgreeDialogBindingImpl;
import app.databinding.AlarmConfirmDialogBinding;
import app.databinding.AlarmDialogBinding;
import app.databinding.AlarmDialogBinding2;
import app.databinding.AlarmDialogBinding3;
import app.databinding.AlarmDialogBinding4;
import app.databinding.AlarmDialogBinding5;
import app.databinding.AlarmItemBinding;
import app.databinding.AlarmListBinding;
import app.databinding.AlarmSettingBindingImpl;
import app.databinding.ViewholderSearchItemBindingImpl;
import app.databinding.AutoKeywordItemBinding2;
import app.databinding.BubbleListBinding;
import app.databinding.CompanyItemBinding;
import app.databinding.DialogConfirmBindingImpl;
import app.databinding.ConfirmDialogBinding3;
import app.databinding.CorpInfoBinding;
import app.databinding.DeadlineBindingImpl;
import app.databinding.DeadlineSheetBinding;
import app.databinding.EventPermissionBinding;
import app.databinding.EventPopupBinding;
import app.databinding.FavoriteCompanyBinding;
import app.databinding.GuideBinding;
import app.databinding.GuideBinding2;
import app.databinding.InquiryBinding;
import app.databinding.InquiryWebBinding;
import app.databinding.InterestItemImplBinding;
import app.databinding.KeyboardBinding;
import app.databinding.KeywordItemBinding;
import app.databinding.KeywordItemBindingImpl;
import app.databinding.LoginActivityBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginJoinBinding;
import app.databinding.LoginSettingBinding;
import app.databinding.LoginSettingBinding2;
import app.databinding.LoginTabItemBinding;
import app.databinding.MainBinding2;
import app.databinding.MainTabBinding;
import app.databinding.MainToolbarBinding;
import app.databinding.MainWebBinding;
import app.databinding.MapBinding;
import app.databinding.MyInfoBinding;
import app.databinding.NavigationMenuBinding;
import app.databinding.ActPhotoView2BindingImpl;
import app.databinding.ActPhotoViewBindingImpl;
import app.databinding.PhotoPickerBinding;
import app.databinding.PurchaseWebBinding;
import app.databinding.RecentSearchImplBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RegisterBinding;
import app.databinding.RegisterSnsBinding;
import app.databinding.RightMenuBinding;
import app.databinding.SearchBinding;
import app.databinding.TextItemBinding;
import app.databinding.SearchBindingImpl;
import app.databinding.SearchLayoutBinding;
import app.databinding.SearchMainBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsBinding3;
import app.databinding.ShortcutListBinding;
import app.databinding.SimpleBinding;
import app.databinding.SimpleContainerBinding;
import app.databinding.SnsConnectBinding;
import app.databinding.SplitBarBinding2;
import app.databinding.SplitBarBinding3;
import app.databinding.SplitMenuBinding;
import app.databinding.TabSwitchBindingImpl;
import app.databinding.TimeNoticeBinding;
import app.databinding.ToggleItemBinding;
import app.databinding.ToolbarWebPageBinding;
import app.databinding.TwoRowLayoutBinding;
import app.databinding.WebDialogBinding;
import app.databinding.WebDialogBinding2;
import app.databinding.WebDialogBinding3;
import app.databinding.WebDrawerBindingImpl;
import app.databinding.WebViewActivityBinding;
import app.databinding.WebViewBinding2;
import app.databinding.WebViewBinding3;
import app.databinding.WebViewBinding4;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebViewToolbarBinding;
import app.databinding.WebviewBinding;

/**
 * Every override is final, and all lookup state lives in static tables built during class
 * initialisation. Instances carry no fields of their own, so any number of them share the same
 * tables and answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its case index and is filled by the static block below.
     * SparseIntArray.get returns 0 for an absent key, so 0 means an unknown layout; indices
     * therefore start at 1, and getDataBinder treats anything at or below 0 as a miss. Each index
     * must equal the case label that handles the same layout. If it points at another layout's
     * case, that case compares the view tag against the other layout's literal and throws
     * IllegalArgumentException.
     */
    public static final SparseIntArray layoutIds;

    /**
     * Keeping the tag table in a nested class means it is built on the first active use of
     * LayoutTagMap, not when the outer class loads. In this file that first use is the lookup in
     * getLayoutId.
     */
    public static final class LayoutTagMap {
        /**
         * Maps a tag string to a layout resource id, the reverse direction of the checks in
         * getDataBinder. Every key has the shape "layout/" plus the layout name plus "_0". Each
         * key must match, character for character, the literal that getDataBinder compares the
         * view tag against for the same layout, or getLayoutId and getDataBinder will disagree
         * about that layout.
         */
        public static final HashMap<String, Integer> layoutTags;

        static {
            // An initial capacity of 87 makes HashMap size its table to 128 buckets with a resize
            // threshold of 96 at the default load factor of 0.75. All 87 entries therefore fit
            // without a rehash, and nine more could be added before the first resize.
            HashMap<String, Integer> hashMap = new HashMap<>(87);
            // The field is assigned before the map is filled, but no other thread can read it
            // until class initialisation, including every put below, has finished.
            layoutTags = hashMap;
            // The entries appear in the same order, with the same layout names line for line, as
            // the puts into layoutIds below. This lets the two tables be checked against each
            // other by position; the map itself does not depend on insertion order.
            hashMap.put("layout/act_adsguide_0", Integer.valueOf(R.layout.act_adsguide));
            hashMap.put("layout/act_adsproductguide_0", Integer.valueOf(R.layout.act_adsproductguide));
            hashMap.put("layout/act_adsrequest_0", Integer.valueOf(R.layout.act_adsrequest));
            hashMap.put("layout/act_adsuse_0", Integer.valueOf(R.layout.act_adsuse));
            hashMap.put("layout/act_dim_0", Integer.valueOf(R.layout.act_dim));
            hashMap.put("layout/act_login_0", Integer.valueOf(R.layout.act_login));
            hashMap.put("layout/act_login_new_0", Integer.valueOf(R.layout.act_login_new));
            hashMap.put("layout/act_main_0", Integer.valueOf(R.layout.act_main));
            hashMap.put("layout/act_orderpay_0", Integer.valueOf(R.layout.act_orderpay));
            hashMap.put("layout/act_outlink_0", Integer.valueOf(R.layout.act_outlink));
            hashMap.put("layout/act_photo_view_0", Integer.valueOf(R.layout.act_photo_view));
            hashMap.put("layout/act_photo_view2_0", Integer.valueOf(R.layout.act_photo_view2));
            hashMap.put("layout/act_popup_0", Integer.valueOf(R.layout.act_popup));
            hashMap.put("layout/act_pushagree_0", Integer.valueOf(R.layout.act_pushagree));
            hashMap.put("layout/act_pushagree_dialog_0", Integer.valueOf(R.layout.act_pushagree_dialog));
            hashMap.put("layout/act_recruitdetail_0", Integer.valueOf(R.layout.act_recruitdetail));
            hashMap.put("layout/act_recruitinfo_0", Integer.valueOf(R.layout.act_recruitinfo));
            hashMap.put("layout/act_recruitmng_0", Integer.valueOf(R.layout.act_recruitmng));
            hashMap.put("layout/act_search_0", Integer.valueOf(R.layout.act_search));
            hashMap.put("layout/act_setting_0", Integer.valueOf(R.layout.act_setting));
            hashMap.put("layout/act_setting_company_0", Integer.valueOf(R.layout.act_setting_company));
            hashMap.put("layout/act_setting_new_0", Integer.valueOf(R.layout.act_setting_new));
            hashMap.put("layout/act_setting_notification_0", Integer.valueOf(R.layout.act_setting_notification));
            hashMap.put("layout/act_setting_searchfirmhome_0", Integer.valueOf(R.layout.act_setting_searchfirmhome));
            hashMap.put("layout/act_setting_simplelogin_0", Integer.valueOf(R.layout.act_setting_simplelogin));
            hashMap.put("layout/act_splash_0", Integer.valueOf(R.layout.act_splash));
            hashMap.put("layout/act_sub_0", Integer.valueOf(R.layout.act_sub));
            hashMap.put("layout/act_sub_popup_0", Integer.valueOf(R.layout.act_sub_popup));
            hashMap.put("layout/activity_login_history_setting_0", Integer.valueOf(R.layout.activity_login_history_setting));
            hashMap.put("layout/activity_map_0", Integer.valueOf(R.layout.activity_map));
            hashMap.put("layout/activity_search_0", Integer.valueOf(R.layout.activity_search));
            hashMap.put("layout/content_main_0", Integer.valueOf(R.layout.content_main));
            hashMap.put("layout/dialog_apple_login_0", Integer.valueOf(R.layout.dialog_apple_login));
            hashMap.put("layout/dialog_confirm_0", Integer.valueOf(R.layout.dialog_confirm));
            hashMap.put("layout/dialog_event_0", Integer.valueOf(R.layout.dialog_event));
            hashMap.put("layout/dialog_firebase_remote_0", Integer.valueOf(R.layout.dialog_firebase_remote));
            hashMap.put("layout/dialog_floating_menu_0", Integer.valueOf(R.layout.dialog_floating_menu));
            hashMap.put("layout/dialog_jk_0", Integer.valueOf(R.layout.dialog_jk));
            hashMap.put("layout/fragment_join_0", Integer.valueOf(R.layout.fragment_join));
            hashMap.put("layout/fragment_main_0", Integer.valueOf(R.layout.fragment_main));
            hashMap.put("layout/fragment_right_0", Integer.valueOf(R.layout.fragment_right));
            hashMap.put("layout/fragment_search_0", Integer.valueOf(R.layout.fragment_search));
            hashMap.put("layout/fragment_search_result_0", Integer.valueOf(R.layout.fragment_search_result));
            hashMap.put("layout/item_deadline_alarm_0", Integer.valueOf(R.layout.item_deadline_alarm));
            hashMap.put("layout/item_keyword_link_0", Integer.valueOf(R.layout.item_keyword_link));
            hashMap.put("layout/item_login_history_0", Integer.valueOf(R.layout.item_login_history));
            hashMap.put("layout/item_search_keyword_0", Integer.valueOf(R.layout.item_search_keyword));
            hashMap.put("layout/item_two_depth_back_0", Integer.valueOf(R.layout.item_two_depth_back));
            hashMap.put("layout/layout_adsguide_0", Integer.valueOf(R.layout.layout_adsguide));
            hashMap.put("layout/layout_alarmcustomdialog_0", Integer.valueOf(R.layout.layout_alarmcustomdialog));
            hashMap.put("layout/layout_deadline_alarm_0", Integer.valueOf(R.layout.layout_deadline_alarm));
            hashMap.put("layout/layout_detailbubblesearch_0", Integer.valueOf(R.layout.layout_detailbubblesearch));
            hashMap.put("layout/layout_inquirylayerdialog_0", Integer.valueOf(R.layout.layout_inquirylayerdialog));
            hashMap.put("layout/layout_interestmenu_clear_dialog_0", Integer.valueOf(R.layout.layout_interestmenu_clear_dialog));
            hashMap.put("layout/layout_interestmenu_dialog_0", Integer.valueOf(R.layout.layout_interestmenu_dialog));
            hashMap.put("layout/layout_keyboard_guide_0", Integer.valueOf(R.layout.layout_keyboard_guide));
            hashMap.put("layout/layout_login_reg_company_0", Integer.valueOf(R.layout.layout_login_reg_company));
            hashMap.put("layout/layout_login_reg_user_0", Integer.valueOf(R.layout.layout_login_reg_user));
            hashMap.put("layout/layout_login_tab_0", Integer.valueOf(R.layout.layout_login_tab));
            hashMap.put("layout/layout_my_menu_0", Integer.valueOf(R.layout.layout_my_menu));
            hashMap.put("layout/layout_payalarmdialog_0", Integer.valueOf(R.layout.layout_payalarmdialog));
            hashMap.put("layout/layout_payconfirmdialog_0", Integer.valueOf(R.layout.layout_payconfirmdialog));
            hashMap.put("layout/layout_photo_edit_alert_0", Integer.valueOf(R.layout.layout_photo_edit_alert));
            hashMap.put("layout/layout_pmdialog_0", Integer.valueOf(R.layout.layout_pmdialog));
            hashMap.put("layout/layout_right_low_item_0", Integer.valueOf(R.layout.layout_right_low_item));
            hashMap.put("layout/layout_right_menu_0", Integer.valueOf(R.layout.layout_right_menu));
            hashMap.put("layout/layout_split_view_0", Integer.valueOf(R.layout.layout_split_view));
            hashMap.put("layout/layout_splitbar_0", Integer.valueOf(R.layout.layout_splitbar));
            hashMap.put("layout/layout_splitbar_more_0", Integer.valueOf(R.layout.layout_splitbar_more));
            hashMap.put("layout/layout_updatedialog_0", Integer.valueOf(R.layout.layout_updatedialog));
            hashMap.put("layout/toolbar_main_0", Integer.valueOf(R.layout.toolbar_main));
            hashMap.put("layout/view_alram_item_0", Integer.valueOf(R.layout.view_alram_item));
            hashMap.put("layout/view_alram_item_child_0", Integer.valueOf(R.layout.view_alram_item_child));
            hashMap.put("layout/view_favorite_company_list_0", Integer.valueOf(R.layout.view_favorite_company_list));
            hashMap.put("layout/view_login_history_0", Integer.valueOf(R.layout.view_login_history));
            hashMap.put("layout/view_login_history_fail_0", Integer.valueOf(R.layout.view_login_history_fail));
            hashMap.put("layout/view_login_history_list_0", Integer.valueOf(R.layout.view_login_history_list));
            hashMap.put("layout/view_recent_search_list_0", Integer.valueOf(R.layout.view_recent_search_list));
            hashMap.put("layout/view_shortcut_list_0", Integer.valueOf(R.layout.view_shortcut_list));
            hashMap.put("layout/view_splitbar_0", Integer.valueOf(R.layout.view_splitbar));
            hashMap.put("layout/viewholder_search_auto_company_0", Integer.valueOf(R.layout.viewholder_search_auto_company));
            hashMap.put("layout/viewholder_search_auto_item_0", Integer.valueOf(R.layout.viewholder_search_auto_item));
            hashMap.put("layout/viewholder_search_auto_line_0", Integer.valueOf(R.layout.viewholder_search_auto_line));
            hashMap.put("layout/viewholder_search_item_0", Integer.valueOf(R.layout.viewholder_search_item));
            hashMap.put("layout/viewholder_search_notice_item_0", Integer.valueOf(R.layout.viewholder_search_notice_item));
            hashMap.put("layout/viewholder_search_reco_item_0", Integer.valueOf(R.layout.viewholder_search_reco_item));
            hashMap.put("layout/viewholder_search_tag_item_0", Integer.valueOf(R.layout.viewholder_search_tag_item));
        }
    }

    static {
        // SparseIntArray keeps its int keys sorted and finds them by binary search. The get in
        // getDataBinder therefore costs O(log n) and boxes neither the resource id nor the index.
        SparseIntArray sparseArray = new SparseIntArray(87);
        // Built while the outer class initialises, which completes before the first call to
        // getDataBinder on any instance can run.
        layoutIds = sparseArray;
        // Indices are 1-based and contiguous. getDataBinder's outer switch sends 1 to 50 to its
        // first block and 51 to 87 to its second. A new layout appended as 88 would still land in
        // the second block. One numbered 101 or more would compute (101 - 1) / 50 = 2 and reach
        // the outer default, returning null with no error.
        sparseArray.put(R.layout.act_adsguide, 1);
        sparseArray.put(R.layout.act_adsproductguide, 2);
        sparseArray.put(R.layout.act_adsrequest, 3);
        sparseArray.put(R.layout.act_adsuse, 4);
        sparseArray.put(R.layout.act_dim, 5);
        sparseArray.put(R.layout.act_login, 6);
        sparseArray.put(R.layout.act_login_new, 7);
        sparseArray.put(R.layout.act_main, 8);
        sparseArray.put(R.layout.act_orderpay, 9);
        sparseArray.put(R.layout.act_outlink, 10);
        sparseArray.put(R.layout.act_photo_view, 11);
        sparseArray.put(R.layout.act_photo_view2, 12);
        sparseArray.put(R.layout.act_popup, 13);
        sparseArray.put(R.layout.act_pushagree, 14);
        sparseArray.put(R.layout.act_pushagree_dialog, 15);
        sparseArray.put(R.layout.act_recruitdetail, 16);
        sparseArray.put(R.layout.act_recruitinfo, 17);
        sparseArray.put(R.layout.act_recruitmng, 18);
        sparseArray.put(R.layout.act_search, 19);
        sparseArray.put(R.layout.act_setting, 20);
        sparseArray.put(R.layout.act_setting_company, 21);
        sparseArray.put(R.layout.act_setting_new, 22);
        sparseArray.put(R.layout.act_setting_notification, 23);
        sparseArray.put(R.layout.act_setting_searchfirmhome, 24);
        sparseArray.put(R.layout.act_setting_simplelogin, 25);
        sparseArray.put(R.layout.act_splash, 26);
        sparseArray.put(R.layout.act_sub, 27);
        sparseArray.put(R.layout.act_sub_popup, 28);
        sparseArray.put(R.layout.activity_login_history_setting, 29);
        sparseArray.put(R.layout.activity_map, 30);
        sparseArray.put(R.layout.activity_search, 31);
        sparseArray.put(R.layout.content_main, 32);
        sparseArray.put(R.layout.dialog_apple_login, 33);
        sparseArray.put(R.layout.dialog_confirm, 34);
        sparseArray.put(R.layout.dialog_event, 35);
        sparseArray.put(R.layout.dialog_firebase_remote, 36);
        sparseArray.put(R.layout.dialog_floating_menu, 37);
        sparseArray.put(R.layout.dialog_jk, 38);
        sparseArray.put(R.layout.fragment_join, 39);
        sparseArray.put(R.layout.fragment_main, 40);
        sparseArray.put(R.layout.fragment_right, 41);
        sparseArray.put(R.layout.fragment_search, 42);
        sparseArray.put(R.layout.fragment_search_result, 43);
        sparseArray.put(R.layout.item_deadline_alarm, 44);
        sparseArray.put(R.layout.item_keyword_link, 45);
        sparseArray.put(R.layout.item_login_history, 46);
        sparseArray.put(R.layout.item_search_keyword, 47);
        sparseArray.put(R.layout.item_two_depth_back, 48);
        sparseArray.put(R.layout.layout_adsguide, 49);
        // Index 50 is the last value the first block handles: (50 - 1) / 50 = 0.
        sparseArray.put(R.layout.layout_alarmcustomdialog, 50);
        // Index 51 opens the second block: (51 - 1) / 50 = 1, so its case sits in the second inner
        // switch, not the first.
        sparseArray.put(R.layout.layout_deadline_alarm, 51);
        sparseArray.put(R.layout.layout_detailbubblesearch, 52);
        sparseArray.put(R.layout.layout_inquirylayerdialog, 53);
        sparseArray.put(R.layout.layout_interestmenu_clear_dialog, 54);
        sparseArray.put(R.layout.layout_interestmenu_dialog, 55);
        sparseArray.put(R.layout.layout_keyboard_guide, 56);
        sparseArray.put(R.layout.layout_login_reg_company, 57);
        sparseArray.put(R.layout.layout_login_reg_user, 58);
        sparseArray.put(R.layout.layout_login_tab, 59);
        sparseArray.put(R.layout.layout_my_menu, 60);
        sparseArray.put(R.layout.layout_payalarmdialog, 61);
        sparseArray.put(R.layout.layout_payconfirmdialog, 62);
        sparseArray.put(R.layout.layout_photo_edit_alert, 63);
        sparseArray.put(R.layout.layout_pmdialog, 64);
        sparseArray.put(R.layout.layout_right_low_item, 65);
        sparseArray.put(R.layout.layout_right_menu, 66);
        sparseArray.put(R.layout.layout_split_view, 67);
        sparseArray.put(R.layout.layout_splitbar, 68);
        sparseArray.put(R.layout.layout_splitbar_more, 69);
        sparseArray.put(R.layout.layout_updatedialog, 70);
        sparseArray.put(R.layout.toolbar_main, 71);
        sparseArray.put(R.layout.view_alram_item, 72);
        sparseArray.put(R.layout.view_alram_item_child, 73);
        sparseArray.put(R.layout.view_favorite_company_list, 74);
        sparseArray.put(R.layout.view_login_history, 75);
        sparseArray.put(R.layout.view_login_history_fail, 76);
        sparseArray.put(R.layout.view_login_history_list, 77);
        sparseArray.put(R.layout.view_recent_search_list, 78);
        sparseArray.put(R.layout.view_shortcut_list, 79);
        sparseArray.put(R.layout.view_splitbar, 80);
        sparseArray.put(R.layout.viewholder_search_auto_company, 81);
        sparseArray.put(R.layout.viewholder_search_auto_item, 82);
        sparseArray.put(R.layout.viewholder_search_auto_line, 83);
        sparseArray.put(R.layout.viewholder_search_item, 84);
        sparseArray.put(R.layout.viewholder_search_notice_item, 85);
        sparseArray.put(R.layout.viewholder_search_reco_item, 86);
        // 87 is the highest index in the table, and (87 - 1) / 50 = 1 keeps it in the second
        // block.
        sparseArray.put(R.layout.viewholder_search_tag_item, 87);
    }

    /**
     * Builds the binding for a single-root layout, always in the same order of steps. It turns the
     * resource id into an index, returning null for layouts this mapper does not list. It then
     * requires a non-null tag and selects a case through a two-level switch on the index. Last, it
     * compares the tag exactly. A binding is constructed from component and view only after the
     * tag matches; a wrong tag throws IllegalArgumentException naming the layout and echoing the
     * tag received.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // For example, R.layout.act_main gives 8 and R.layout.layout_deadline_alarm gives 51,
        // while a resource id never put into layoutIds gives 0.
        int index = layoutIds.get(i);
        // Testing the index before reading the tag means a view from a layout this mapper does not
        // list yields null here even if it has no tag, rather than the RuntimeException below.
        if (index <= 0) {
            // A null result tells the library that this mapper has no binding for the layout, so
            // the library may ask other mappers, such as the one returned by collectDependencies.
            return null;
        }
        // The tag is read once and reused by the comparison in whichever case runs. Each
        // comparison calls String.equals on the literal, so a tag object that is not a String
        // never matches and ends in the IllegalArgumentException of its case.
        Object tag = view.getTag();
        // For a layout this mapper does list, a root with no tag counts as an error, not a miss,
        // because the expected-tag comparison below cannot run on it.
        if (tag == null) {
            // This message does not name the layout. The IllegalArgumentException messages in the
            // cases below do name it.
            throw new RuntimeException("view must have a tag");
        }
        // Splits the cases into blocks of 50 before the inner switch. Index 8 gives (8 - 1) / 50 =
        // 0 and the first block, index 51 gives 50 / 50 = 1 and the second, and index 87 gives 86
        // / 50 = 1. A new index must be placed in the block its quotient selects, or that block's
        // default returns null for it.
        switch ((index - 1) / 50) {
            case 0:
                switch (index) {
                    // Every case follows the same pattern: compare the exact tag literal,
                    // construct and return the binding on a match, and otherwise throw. The
                    // literal and the layout name in the message must agree with the layoutTags
                    // key for the same resource id.
                    case 1:
                        if ("layout/act_adsguide_0".equals(tag)) {
                            return new GuideBinding(component, view);
                        }
                        // The message is built by string concatenation, so the received tag
                        // appears verbatim. A root carrying another layout's tag, such as
                        // "layout/act_main_0", shows up exactly as that string.
                        throw new IllegalArgumentException("The tag for act_adsguide is invalid. Received: " + tag);
                    // The binding class often shares no name with its layout; here
                    // act_adsproductguide builds WebViewBinding3. Within this mapper the pairing
                    // is defined by these cases alone, so look it up here rather than inferring it
                    // from names.
                    case 2:
                        if ("layout/act_adsproductguide_0".equals(tag)) {
                            return new WebViewBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_adsproductguide is invalid. Received: " + tag);
                    case 3:
                        if ("layout/act_adsrequest_0".equals(tag)) {
                            return new PurchaseWebBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_adsrequest is invalid. Received: " + tag);
                    case 4:
                        if ("layout/act_adsuse_0".equals(tag)) {
                            return new InquiryWebBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_adsuse is invalid. Received: " + tag);
                    case 5:
                        if ("layout/act_dim_0".equals(tag)) {
                            return new WebViewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_dim is invalid. Received: " + tag);
                    case 6:
                        if ("layout/act_login_0".equals(tag)) {
                            return new LoginBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
                    case 7:
                        if ("layout/act_login_new_0".equals(tag)) {
                            return new LoginActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_login_new is invalid. Received: " + tag);
                    // Index 8 is act_main. A root tagged "layout/act_main_0" yields a
                    // MainBinding2, while any other tag string, including that of another layout,
                    // throws IllegalArgumentException naming act_main.
                    case 8:
                        if ("layout/act_main_0".equals(tag)) {
                            return new MainBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
                    case 9:
                        if ("layout/act_orderpay_0".equals(tag)) {
                            return new WebViewActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_orderpay is invalid. Received: " + tag);
                    case 10:
                        if ("layout/act_outlink_0".equals(tag)) {
                            return new WebViewBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_outlink is invalid. Received: " + tag);
                    // act_photo_view here and act_photo_view2 at index 12 have different tags and
                    // different binding classes. Their tags differ only by the 2 before "_0", and
                    // the equals comparison of the whole string keeps them apart.
                    case 11:
                        if ("layout/act_photo_view_0".equals(tag)) {
                            return new ActPhotoViewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_photo_view is invalid. Received: " + tag);
                    case 12:
                        if ("layout/act_photo_view2_0".equals(tag)) {
                            return new ActPhotoView2BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_photo_view2 is invalid. Received: " + tag);
                    case 13:
                        if ("layout/act_popup_0".equals(tag)) {
                            return new WebviewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_popup is invalid. Received: " + tag);
                    // The tags here and at index 15 share the prefix "layout/act_pushagree".
                    // Because equals compares the full string, "layout/act_pushagree_dialog_0"
                    // never matches this case and always goes to index 15.
                    case 14:
                        if ("layout/act_pushagree_0".equals(tag)) {
                            return new AgreeDialogBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_pushagree is invalid. Received: " + tag);
                    case 15:
                        if ("layout/act_pushagree_dialog_0".equals(tag)) {
                            return new AgreeDialogBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_pushagree_dialog is invalid. Received: " + tag);
                    case 16:
                        if ("layout/act_recruitdetail_0".equals(tag)) {
                            return new WebViewToolbarBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_recruitdetail is invalid. Received: " + tag);
                    case 17:
                        if ("layout/act_recruitinfo_0".equals(tag)) {
                            return new ToolbarWebPageBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_recruitinfo is invalid. Received: " + tag);
                    case 18:
                        if ("layout/act_recruitmng_0".equals(tag)) {
                            return new WebDrawerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_recruitmng is invalid. Received: " + tag);
                    case 19:
                        if ("layout/act_search_0".equals(tag)) {
                            return new SearchLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
                    case 20:
                        if ("layout/act_setting_0".equals(tag)) {
                            return new SettingsBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
                    case 21:
                        if ("layout/act_setting_company_0".equals(tag)) {
                            return new SettingsBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting_company is invalid. Received: " + tag);
                    case 22:
                        if ("layout/act_setting_new_0".equals(tag)) {
                            return new CorpInfoBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting_new is invalid. Received: " + tag);
                    case 23:
                        if ("layout/act_setting_notification_0".equals(tag)) {
                            return new AlarmListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting_notification is invalid. Received: " + tag);
                    case 24:
                        if ("layout/act_setting_searchfirmhome_0".equals(tag)) {
                            return new AccountInfoBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting_searchfirmhome is invalid. Received: " + tag);
                    case 25:
                        if ("layout/act_setting_simplelogin_0".equals(tag)) {
                            return new SnsConnectBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_setting_simplelogin is invalid. Received: " + tag);
                    case 26:
                        if ("layout/act_splash_0".equals(tag)) {
                            return new EventPermissionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_splash is invalid. Received: " + tag);
                    case 27:
                        if ("layout/act_sub_0".equals(tag)) {
                            return new MainWebBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_sub is invalid. Received: " + tag);
                    case 28:
                        if ("layout/act_sub_popup_0".equals(tag)) {
                            return new WebDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for act_sub_popup is invalid. Received: " + tag);
                    // The resource id for activity_login_history_setting gives index 29, so the
                    // request lands in the first block: (29 - 1) / 50 = 0.
                    case 29:
                        if ("layout/activity_login_history_setting_0".equals(tag)) {
                            return new LoginSettingBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login_history_setting is invalid. Received: " + tag);
                    case 30:
                        if ("layout/activity_map_0".equals(tag)) {
                            return new MapBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
                    case 31:
                        if ("layout/activity_search_0".equals(tag)) {
                            return new SearchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                    case 32:
                        if ("layout/content_main_0".equals(tag)) {
                            return new MainTabBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                    case 33:
                        if ("layout/dialog_apple_login_0".equals(tag)) {
                            return new WebDialogBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_apple_login is invalid. Received: " + tag);
                    case 34:
                        if ("layout/dialog_confirm_0".equals(tag)) {
                            return new DialogConfirmBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
                    case 35:
                        if ("layout/dialog_event_0".equals(tag)) {
                            return new EventPopupBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_event is invalid. Received: " + tag);
                    case 36:
                        if ("layout/dialog_firebase_remote_0".equals(tag)) {
                            return new WebDialogBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_firebase_remote is invalid. Received: " + tag);
                    case 37:
                        if ("layout/dialog_floating_menu_0".equals(tag)) {
                            return new NavigationMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_floating_menu is invalid. Received: " + tag);
                    case 38:
                        if ("layout/dialog_jk_0".equals(tag)) {
                            return new ConfirmDialogBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_jk is invalid. Received: " + tag);
                    case 39:
                        if ("layout/fragment_join_0".equals(tag)) {
                            return new LoginJoinBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_join is invalid. Received: " + tag);
                    case 40:
                        if ("layout/fragment_main_0".equals(tag)) {
                            return new WebViewBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                    case 41:
                        if ("layout/fragment_right_0".equals(tag)) {
                            return new RecyclerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_right is invalid. Received: " + tag);
                    case 42:
                        if ("layout/fragment_search_0".equals(tag)) {
                            return new SearchMainBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                    case 43:
                        if ("layout/fragment_search_result_0".equals(tag)) {
                            return new SearchBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
                    case 44:
                        if ("layout/item_deadline_alarm_0".equals(tag)) {
                            return new DeadlineBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_deadline_alarm is invalid. Received: " + tag);
                    case 45:
                        if ("layout/item_keyword_link_0".equals(tag)) {
                            return new AutoKeywordItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_keyword_link is invalid. Received: " + tag);
                    case 46:
                        if ("layout/item_login_history_0".equals(tag)) {
                            return new LoginTabItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_login_history is invalid. Received: " + tag);
                    case 47:
                        if ("layout/item_search_keyword_0".equals(tag)) {
                            return new ToggleItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_search_keyword is invalid. Received: " + tag);
                    // TwoRowLayoutBinding is also the class constructed for view_login_history at
                    // index 75. Both layouts therefore produce the same binding type, and a change
                    // to that class's constructor or fields affects both cases.
                    case 48:
                        if ("layout/item_two_depth_back_0".equals(tag)) {
                            return new TwoRowLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_two_depth_back is invalid. Received: " + tag);
                    case 49:
                        if ("layout/layout_adsguide_0".equals(tag)) {
                            return new GuideBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_adsguide is invalid. Received: " + tag);
                    // This is the last case of the first block. Renumbering a layout across the
                    // 50/51 boundary means moving its case to the other inner switch as well as
                    // changing its value in layoutIds.
                    case 50:
                        if ("layout/layout_alarmcustomdialog_0".equals(tag)) {
                            return new AlarmDialogBinding5(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_alarmcustomdialog is invalid. Received: " + tag);
                    // With the current tables this default is unreachable, since every index from
                    // 1 to 50 has a case above.
                    default:
                        return null;
                }
            // This block covers indices 51 to 100 by the quotient rule, but only 51 to 87 have
            // cases. An index from 88 to 100 would reach the default at the end of this block.
            case 1:
                switch (index) {
                    case 51:
                        if ("layout/layout_deadline_alarm_0".equals(tag)) {
                            return new DeadlineSheetBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_deadline_alarm is invalid. Received: " + tag);
                    case 52:
                        if ("layout/layout_detailbubblesearch_0".equals(tag)) {
                            return new BubbleListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_detailbubblesearch is invalid. Received: " + tag);
                    case 53:
                        if ("layout/layout_inquirylayerdialog_0".equals(tag)) {
                            return new InquiryBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_inquirylayerdialog is invalid. Received: " + tag);
                    case 54:
                        if ("layout/layout_interestmenu_clear_dialog_0".equals(tag)) {
                            return new AlarmDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_interestmenu_clear_dialog is invalid. Received: " + tag);
                    case 55:
                        if ("layout/layout_interestmenu_dialog_0".equals(tag)) {
                            return new AlarmDialogBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_interestmenu_dialog is invalid. Received: " + tag);
                    case 56:
                        if ("layout/layout_keyboard_guide_0".equals(tag)) {
                            return new KeyboardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_keyboard_guide is invalid. Received: " + tag);
                    case 57:
                        if ("layout/layout_login_reg_company_0".equals(tag)) {
                            return new RegisterBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_login_reg_company is invalid. Received: " + tag);
                    case 58:
                        if ("layout/layout_login_reg_user_0".equals(tag)) {
                            return new RegisterSnsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_login_reg_user is invalid. Received: " + tag);
                    case 59:
                        if ("layout/layout_login_tab_0".equals(tag)) {
                            return new TabSwitchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_login_tab is invalid. Received: " + tag);
                    case 60:
                        if ("layout/layout_my_menu_0".equals(tag)) {
                            return new MyInfoBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_my_menu is invalid. Received: " + tag);
                    case 61:
                        if ("layout/layout_payalarmdialog_0".equals(tag)) {
                            return new AlarmDialogBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_payalarmdialog is invalid. Received: " + tag);
                    case 62:
                        if ("layout/layout_payconfirmdialog_0".equals(tag)) {
                            return new AlarmConfirmDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_payconfirmdialog is invalid. Received: " + tag);
                    case 63:
                        if ("layout/layout_photo_edit_alert_0".equals(tag)) {
                            return new PhotoPickerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_photo_edit_alert is invalid. Received: " + tag);
                    case 64:
                        if ("layout/layout_pmdialog_0".equals(tag)) {
                            return new TimeNoticeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_pmdialog is invalid. Received: " + tag);
                    case 65:
                        if ("layout/layout_right_low_item_0".equals(tag)) {
                            return new InterestItemImplBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_right_low_item is invalid. Received: " + tag);
                    case 66:
                        if ("layout/layout_right_menu_0".equals(tag)) {
                            return new RightMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_right_menu is invalid. Received: " + tag);
                    // SplitMenuBinding is constructed here for layout_split_view and again at
                    // index 80 for view_splitbar. The tag literal in each case tells the two
                    // layouts apart, not the class.
                    case 67:
                        if ("layout/layout_split_view_0".equals(tag)) {
                            return new SplitMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_split_view is invalid. Received: " + tag);
                    case 68:
                        if ("layout/layout_splitbar_0".equals(tag)) {
                            return new SplitBarBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_splitbar is invalid. Received: " + tag);
                    case 69:
                        if ("layout/layout_splitbar_more_0".equals(tag)) {
                            return new SplitBarBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_splitbar_more is invalid. Received: " + tag);
                    case 70:
                        if ("layout/layout_updatedialog_0".equals(tag)) {
                            return new AlarmDialogBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_updatedialog is invalid. Received: " + tag);
                    // The index for toolbar_main is 71, and (71 - 1) / 50 = 1, so like every index
                    // from 51 up it is handled in this second block.
                    case 71:
                        if ("layout/toolbar_main_0".equals(tag)) {
                            return new MainToolbarBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
                    case 72:
                        if ("layout/view_alram_item_0".equals(tag)) {
                            return new AlarmSettingBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_alram_item is invalid. Received: " + tag);
                    case 73:
                        if ("layout/view_alram_item_child_0".equals(tag)) {
                            return new AlarmItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_alram_item_child is invalid. Received: " + tag);
                    case 74:
                        if ("layout/view_favorite_company_list_0".equals(tag)) {
                            return new FavoriteCompanyBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_favorite_company_list is invalid. Received: " + tag);
                    // This is the second layout mapped to TwoRowLayoutBinding, alongside
                    // item_two_depth_back at index 48. Only the tag literal and the layout name in
                    // the message differ between the two cases.
                    case 75:
                        if ("layout/view_login_history_0".equals(tag)) {
                            return new TwoRowLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_login_history is invalid. Received: " + tag);
                    case 76:
                        if ("layout/view_login_history_fail_0".equals(tag)) {
                            return new LoginBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_login_history_fail is invalid. Received: " + tag);
                    case 77:
                        if ("layout/view_login_history_list_0".equals(tag)) {
                            return new LoginSettingBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_login_history_list is invalid. Received: " + tag);
                    case 78:
                        if ("layout/view_recent_search_list_0".equals(tag)) {
                            return new RecentSearchImplBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_recent_search_list is invalid. Received: " + tag);
                    case 79:
                        if ("layout/view_shortcut_list_0".equals(tag)) {
                            return new ShortcutListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_shortcut_list is invalid. Received: " + tag);
                    // Shares SplitMenuBinding with layout_split_view at index 67. A root tagged
                    // "layout/layout_split_view_0" reaching this case still throws, because the
                    // literal here is view_splitbar's.
                    case 80:
                        if ("layout/view_splitbar_0".equals(tag)) {
                            return new SplitMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_splitbar is invalid. Received: " + tag);
                    case 81:
                        if ("layout/viewholder_search_auto_company_0".equals(tag)) {
                            return new CompanyItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_auto_company is invalid. Received: " + tag);
                    case 82:
                        if ("layout/viewholder_search_auto_item_0".equals(tag)) {
                            return new KeywordItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_auto_item is invalid. Received: " + tag);
                    case 83:
                        if ("layout/viewholder_search_auto_line_0".equals(tag)) {
                            return new SimpleBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_auto_line is invalid. Received: " + tag);
                    case 84:
                        if ("layout/viewholder_search_item_0".equals(tag)) {
                            return new ViewholderSearchItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_item is invalid. Received: " + tag);
                    case 85:
                        if ("layout/viewholder_search_notice_item_0".equals(tag)) {
                            return new KeywordItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_notice_item is invalid. Received: " + tag);
                    case 86:
                        if ("layout/viewholder_search_reco_item_0".equals(tag)) {
                            return new SimpleContainerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_reco_item is invalid. Received: " + tag);
                    // This is the final case; 87 is the largest index that layoutIds holds.
                    case 87:
                        if ("layout/viewholder_search_tag_item_0".equals(tag)) {
                            return new TextItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for viewholder_search_tag_item is invalid. Received: " + tag);
                    // Covers indices 88 to 100, none of which layoutIds currently produces.
                    default:
                        return null;
                }
            // Reached only for a quotient of 2 or more, that is an index of 101 or above, which
            // the current table never produces.
            default:
                return null;
        }
    }

    /**
     * Handles layouts whose inflation yields several root views, and it never constructs a
     * binding. It returns null for an empty array, for a resource id absent from layoutIds, and
     * for a listed layout whose first root carries a tag. It throws only when the layout is listed
     * and the first root's tag is null. Only views[0] is ever inspected.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // The three tests run left to right with short-circuit ||. views[0] is read only once the
        // array is known to be non-empty, and a zero-length array returns null without consulting
        // layoutIds.
        if (views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the array is non-empty, the layout is listed and views[0].getTag()
        // returned null. This matches how the single-view overload treats a listed layout whose
        // root has no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Turns a binding-variable id into its name. Only BR._all is recognised, and every other id
     * yields null from this mapper.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        return localId == BR._all ? "_all" : null;
    }

    /**
     * Performs the reverse of the tag check. Given "layout/act_main_0" it returns
     * R.layout.act_main. A null tag, or any string that is not a key, such as "layout/act_main_1"
     * or "act_main", gives 0. Android does not assign 0 as a resource id, so a caller can tell a
     * miss from a real layout.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        // HashMap accepts a null key and would simply miss. Returning early also keeps a null
        // lookup from triggering LayoutTagMap's class initialisation.
        if (str == null) {
            return 0;
        }
        // The first call to reach this line initialises LayoutTagMap, running its static block and
        // building the 87-entry map once for all later calls.
        Integer num = LayoutTagMap.layoutTags.get(str);
        // A missed lookup returns a null Integer, and unboxing that would throw
        // NullPointerException, so the null test must come before intValue.
        return num != null ? num.intValue() : 0;
    }

    /**
     * Returns a new one-element ArrayList on each call, holding a fresh instance of the
     * base-adapters mapper. The list is mutable and belongs to the caller. The library consults
     * the mappers it lists alongside this one.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // The name is fully qualified because that class has the same simple name as this one.
        androidx.databinding.library.baseAdapters.DataBinderMapperImpl dataBinderMapperImpl = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
        arrayList.add(dataBinderMapperImpl);
        return arrayList;
    }
}
