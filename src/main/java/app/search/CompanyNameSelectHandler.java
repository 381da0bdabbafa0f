/*
 * Handles a tap on a company entry in the autocomplete list by opening that company's page and
 * logging the choice. invoke hides the keyboard and builds a Bundle whose url is the server base
 * URL joined to the entry's company-info path. It hands that Bundle and a ui type to UrlRouter,
 * then sends an analytics event with a fixed action label and the company name.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.aldarix.app.R;
import com.aldarix.app.data.AutoCompleteWordData;

import app.analytics.AnalyticsTracker;
import config.ServerConfig;
import app.link.UrlRouter;

import app.base.BaseAct;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyNameSelectHandler extends Lambda<Unit> implements Function1<AutoCompleteWordData, Unit> {
	public final SearchResultFragment fragment;


	// 기업 바로가기 링크 제공
	@Override
	public final Unit invoke(AutoCompleteWordData p1) {
		AutoCompleteWordData data = (AutoCompleteWordData) p1;
		Intrinsics.checkNotNullParameter(data, "data");
		SearchResultFragment resultFragment = this.fragment;
		SearchResultFragment.Companion companion = SearchResultFragment.Companion;
		resultFragment.getViewModel().hideKeyboard();
		UrlRouter router = UrlRouter.INSTANCE;
		// The host activity must be a BaseAct, and any other activity makes this cast throw a
		// ClassCastException.
		BaseAct host = (BaseAct) this.fragment.requireActivity();
		Bundle bundle = new Bundle();
		// This is plain string concatenation, so the move URL must be relative to the server URL.
		// A null path would be appended as the text "null".
		bundle.putString("url", ServerConfig.INSTANCE.getServerUrl() + data.getCompanyInfoMoveUrl());
		String uitype = data.getUitype();
		// A null or empty uitype falls back to "1", so the router always receives a non-empty ui
		// type.
		if (uitype != null && uitype.length() != 0) {
			bundle.putString("uitype", data.getUitype());
		} else {
			bundle.putString("uitype", "1");
		}

		router.routeByUiType(host, bundle, null, null, -1);
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		Context context = this.fragment.requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		String companyName = data.getCompanyName();
		// A null company name is sent as an empty label instead of failing.
		if (companyName == null) {
			companyName = "";
		}

		String url = this.fragment.getString(R.string.ga_search_new_url);
		Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.ga_search_new_url)");
		String title = this.fragment.getString(R.string.ga_search_title);
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ga_search_title)");
		tracker.sendEvent(context, "", "자동완성_기업바로가기", companyName, url, title);
		return Unit.INSTANCE;
	}

	public CompanyNameSelectHandler(SearchResultFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
