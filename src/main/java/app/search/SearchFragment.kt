/*
 * Builds the search home screen and fills it from an activity-scoped SearchViewModel. onCreateView
 * inflates the binding. onActivityCreated stores the search type in the view model, attaches
 * adapters and layout managers, asks for recent searches, condition notices and recommendations,
 * then observes resultState. Each success action goes to a show method that gives its adapter new
 * data and listeners and adjusts visibility or constraints. Item taps call
 * viewModel.changeFragment, then goSearchResult, then send an analytics event.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding.MainListBaseBinding
import app.log.AppUtils
import helper.AppHelper
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.prefs.PreferenceUtil
import app.search.adapter.ConditionAdapter
import app.search.adapter.KeywordListAdapter
import app.search.adapter.RecommendWordAdapter
import app.search.adapter.SearchTagAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.aldarix.app.R

/**
 * The fragment is itself the click listener: setupViews registers it on six views, and onClick
 * tells them apart by comparing the clicked view with each binding view.
 */
class SearchFragment : Fragment(), View.OnClickListener {

    companion object {
    }

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before
     * onCreateView.
     */
    lateinit var binding : MainListBaseBinding
    /**
     * Scoped to the host activity, so pendingFlag, searchType and the LiveData it holds are shared
     * with the activity and outlive this fragment's view.
     */
    private val viewModel by activityViewModels<SearchViewModel>()

    /**
     * The adapters are created once per fragment and reused; each show method swaps in new data
     * and new listeners whenever results arrive.
     */
    private val recentSearchAdapter = KeywordListAdapter()
    val conditionAdapter = ConditionAdapter()
    private val recommendAdapter = RecommendWordAdapter()
    private val companyAdapter = SearchTagAdapter()

    class SearchScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }

    // 조건알림 화면설정
    fun showConditions(notice : SearchViewModel.SearchAction.SuccessNotice){
        binding?.let { binding->
            try {
                var listItems = notice.data

                // More than three notices with pendingFlag false shows only the first three plus
                // labelText. Tapping labelText sets pendingFlag and refetches, so the next result
                // shows the full list. Example: 5 notices gives 3 rows and a visible label; after
                // the tap, 5 rows and no label.
                if(listItems.size > 3 && !viewModel.pendingFlag ){
                    binding.labelText.visibility=View.VISIBLE
                    // subList is a view backed by notice.data, so copying it into an ArrayList
                    // gives the adapter its own three-item list.
                    listItems = ArrayList(notice.data.subList(0,3))
                } else {
                    binding.labelText.visibility=View.GONE
                }

                try {
                    conditionAdapter.apply {
                        items = listItems
                        // Opens the results for the saved condition, passing both its keyword and
                        // its stored query string.
                        conditionClickListener = {
                            viewModel.changeFragment()
                            viewModel.goSearchResult(it.keyword, it.queryString)
                            AnalyticsTracker.sendEvent(requireContext(), "검색홈_MO", "저장한 조건", it.keyword, getString(R.string.ga_search_new_url))
                        }
                        // Sends the clicked item to deleteNotice with the "D" flag.
                        filterClickListener = {
                            viewModel.deleteNotice("D", it)
                        }
                        // The whole list is rebound because the adapter is not told which rows
                        // changed.
                        notifyDataSetChanged()
                    }
                } catch ( e  : Exception){
                    Logger2.logException(e)
                }
            } catch ( e  : Exception){
                Logger2.logException(e)
            }
        }
    }

    fun showRecentSearches(success : SearchViewModel.SearchAction.SuccessRecent) {
        binding?.let { binding->
            try {
                // An empty history only reveals the footer message; the adapter below still
                // receives the empty list.
                if (success.data.isEmpty()) {
                    // No keyword footer message
                    binding.footerText.visibility = View.VISIBLE
                }

                recentSearchAdapter.apply {
                    keywords = success.data
                    // A keyword with no entry in AppState.featureCodes searches with an empty
                    // feature code.
                    selectListener = { keyword ->
                        val featureString = AppState.featureCodes[keyword] ?: ""
                        viewModel.changeFragment()
                        viewModel.goSearchResult(keyword, featureCode = featureString)
                        viewModel.hideKeyboard()
                        AnalyticsTracker.sendEvent(requireContext(), "검색홈_MO", "최근검색어", keyword, getString(R.string.ga_search_new_url))
                    }
                    // After the keyword is removed from the store, both the recent list and the
                    // recommendations are reloaded. The badge dialog says recommendations are
                    // built from recent searches.
                    deleteListener = { keyword ->
                        AppState.store.removeKeywordHistory(requireContext(), keyword)
                        viewModel.postRecentSearches()
                        viewModel.fetchRecommend()
                    }
                    notifyDataSetChanged()
                }
            } catch ( e  : Exception){
                Logger2.logException(e)
            }
        }
    }

    fun showRecommendations(success : SearchViewModel.SearchAction.SuccessRecommend) {
        binding?.let { binding->
            try {
                // With no recommendations, the list and badge are hidden and countText's top edge
                // is re-anchored so it does not hang below a hidden view.
                if(success.data.isEmpty()) {
                    binding.fourthList.visibility=View.GONE
                    binding.badgeText.visibility=View.GONE

                    // clone copies contentLayout's current constraints. clear drops only
                    // countText's top link, connect adds the new one, and applyTo writes the
                    // result back, so other constraints are kept.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.contentLayout)
                    constraintSet.clear(binding.countText.id, ConstraintSet.TOP)
                    // Logged-in users of type "M" anchor countText 30dp under linearLayout;
                    // everyone else anchors it 70dp under valueText.
                    if (LoginStore.loginInfo.isLogin && LoginStore.loginInfo.type == "M")
                    {
                        // dpToPx's result is converted to Int because connect takes its margin in
                        // whole pixels.
                        constraintSet.connect(binding.countText.id, ConstraintSet.TOP, binding.linearLayout.id,ConstraintSet.BOTTOM,AppUtils.dpToPx(requireContext(), 30).toInt())
                    }
                    else{
                        constraintSet.connect(binding.countText.id, ConstraintSet.TOP, binding.valueText.id,ConstraintSet.BOTTOM,AppUtils.dpToPx(requireContext(), 70).toInt())
                    }
                    constraintSet.applyTo(binding.contentLayout)
                } else {
                    binding.fourthList.visibility=View.VISIBLE
                    binding.badgeText.visibility=View.VISIBLE

                    var constraintSet = ConstraintSet()
                    constraintSet.clone(binding.contentLayout)
                    constraintSet.clear(binding.countText.id, ConstraintSet.TOP)
                    // When recommendations exist, countText sits 30dp below the recommendation
                    // list.
                    constraintSet.connect(binding.countText.id, ConstraintSet.TOP, binding.fourthList.id,ConstraintSet.BOTTOM,AppUtils.dpToPx(requireContext(), 30).toInt())
                    constraintSet.applyTo(binding.contentLayout)
                }

                recommendAdapter.apply {
                    items = success.data
                    // A recommendation opens results with only its keyword, with no query string
                    // or feature code.
                    itemClickListener = {
                        viewModel.changeFragment()
                        viewModel.goSearchResult(it.keyword)
                        AnalyticsTracker.sendEvent(requireContext(), "검색홈_MO", "추천검색어", it.keyword, getString(R.string.ga_search_new_url))
                    }
                    notifyDataSetChanged()
                }
            } catch ( e  : Exception){
                Logger2.logException(e)
            }
        }
    }

    private fun setupViews(){
        binding?.let { binding->
            try {
                // These six views are the ones onClick checks.
                binding.bannerImage.setOnClickListener(this)
                binding.frameLayout.setOnClickListener(this)
                binding.moreText.setOnClickListener(this)
                binding.subtitleText.setOnClickListener(this)
                binding.labelText.setOnClickListener(this)
                binding.badgeText.setOnClickListener(this)

                // Randomly show the clapping hands icon
                if ((0..1).random() == 0){
                    binding.arrowImage.apply { setBackgroundResource(R.drawable.ic_clapping_hands) }
                }

                // This is the same membership test used in showRecommendations. The condition list
                // gets its adapter only in this branch.
                if ( LoginStore.loginInfo.isLogin && LoginStore.loginInfo.type == "M" ) {
                    // 회원 이름표시
                    showUserName()

                    binding.secondList.adapter = conditionAdapter

                    val sLayoutManager = LinearLayoutManager(requireContext()).apply {
                        setOrientation(LinearLayoutManager.VERTICAL)
                    }
                    binding.secondList.layoutManager = sLayoutManager
                    binding.titleText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.VISIBLE
                } else {
                    // Non-member layout: badgeText is moved 70dp below valueText.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.contentLayout)
                    constraintSet.clear(binding.badgeText.id, ConstraintSet.TOP)
                    constraintSet.connect(binding.badgeText.id, ConstraintSet.TOP, binding.valueText.id,ConstraintSet.BOTTOM,AppUtils.dpToPx(requireContext(), 70).toInt())
                    constraintSet.applyTo(binding.contentLayout)
                }

                binding.thirdList.adapter = recentSearchAdapter

                // Recent keywords scroll sideways in a single row.
                val llmEnterKeyword = LinearLayoutManager(requireContext()).apply {
                    setOrientation(LinearLayoutManager.HORIZONTAL)
                }
                binding.thirdList.layoutManager = llmEnterKeyword
                binding.thirdList.addOnScrollListener(SearchScrollListener())

                binding.fourthList.adapter = recommendAdapter
                // Recommendation tags flow left to right and wrap onto new lines, aligned to the
                // start.
                val recommendManager = FlexboxLayoutManager(requireContext()).apply {
                    setFlexDirection(FlexDirection.ROW)
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.FLEX_START
                }
                binding.fourthList.layoutManager = recommendManager

                // apply returns the adapter, so the tag listener is set before the adapter is
                // attached.
                binding.firstList.adapter = companyAdapter.apply {
                    // A company tag searches with an empty second argument and "WLF" as the third.
                    tagClickListener = {
                        viewModel.changeFragment()
                        viewModel.goSearchResult(it, "", "WLF")
                        viewModel.hideKeyboard()
                        AnalyticsTracker.sendEvent(requireContext(), "검색홈_MO", "딱 맞는 기업 찾기", it, getString(R.string.ga_search_new_url))
                    }
                }
                // The company tags form a vertical grid with two columns.
                binding.firstList.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            } catch ( e  : Exception){
                Logger2.logException(e)
            }
        }
    }

    fun showUserName(){
        binding?.let { binding->
            var userName = AppHelper.decryptPref(requireContext(), "birth_name")
            // Names longer than five characters are cut to five plus "...", so a seven-character
            // name shows its first five characters followed by "...".
            if (userName.isNotEmpty() && userName.length > 5){
                userName = userName.substring(0,5) + "..."
            }
            // The title is changed only when a name is present; otherwise the layout's text stays.
            if (userName.isNullOrEmpty().not()) {
                binding.footerTitle.text = ""
                val fstring = "${userName}님에게 ${getString(R.string.search_title)}"
                binding.footerTitle.text =  fstring
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            // Reads "TS_No" with an empty default; the elvis operator covers a null return from
            // getString.
            val searchType = PreferenceUtil.getPreferences(requireActivity()).getString("TS_No", "") ?: ""

            // Views and adapters are set up before the fetches and the observer, so the first
            // results always find their adapters attached.
            setupViews()

            viewModel.apply {
                // searchType is assigned before the three fetch calls that follow.
                this.searchType = searchType
                postRecentSearches()
                fetchConditionNotice()
                fetchRecommend()
                // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
                // Actions other than the three successes are ignored here.
                resultState.observe(viewLifecycleOwner, Observer { action ->
                    when(action){
                        is SearchViewModel.SearchAction.SuccessNotice -> showConditions(action)
                        is SearchViewModel.SearchAction.SuccessRecent -> showRecentSearches(action)
                        is SearchViewModel.SearchAction.SuccessRecommend -> showRecommendations(action)
                        else ->{}
                    }
                })
            }
        } catch ( e  : Exception){
            Logger2.logException(e)
        }
    }

    override fun onClick(v: View) {
        binding?.let { binding->
            when {
                // The banner image closes the whole host activity.
                v == binding.bannerImage -> { activity?.finish() }
                v == binding.frameLayout -> {
                    viewModel.changeFragment()
                    // Two actions are posted in order: first clear the input box, then show the
                    // keyboard.
                    viewModel.actionEvents.value = SearchViewModel.SearchAction.EmptyInputBox()
                    viewModel.actionEvents.value = SearchViewModel.SearchAction.ShowKeyboard()
                }
                v == binding.moreText -> {
                    try {
                        // Clears the stored keyword history, calls saveFeatureCodes, then reloads
                        // recommendations and recent searches. Any exception here is dropped
                        // without logging.
                        AppState.store.clearKeywordHistory(requireContext())
                        AppState.store.saveFeatureCodes(requireContext())
                        viewModel.fetchRecommend()
                        viewModel.postRecentSearches()
                    } catch (e: Exception) {}
                }
                // Calls deleteNotice with the "A" flag and an empty item.
                v == binding.subtitleText -> { viewModel.deleteNotice("A", "") }
                v == binding.labelText -> {
                    // The flag is set before the fetch, so showConditions skips the three-item cut
                    // for the reply.
                    viewModel.pendingFlag = true
                    viewModel.fetchConditionNotice()
                }
                v == binding.badgeText -> {
                    try {
                        var showMessage = requireContext().getString(R.string.ok)
                        // The dialog cannot be dismissed with back or by tapping outside it; only
                        // the positive button closes it. setCancelable(false) is applied again to
                        // the shown dialog.
                        var serviceDesk = AlertDialog.Builder(requireContext()).apply {
                            setTitle(null)
                            setCancelable(false)
                            setMessage("최근 검색내역을 기반으로 연관된 검색어를 추천해 드립니다.")
                            setPositiveButton(showMessage) { dialog, _ -> dialog.dismiss() }
                            setNeutralButton(null, null)
                            setNegativeButton(null, null)
                        }
                        serviceDesk.show().setCancelable(false)
                    } catch ( e  : Exception){
                        Logger2.logException(e)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated with the fragment's own layoutInflater and no parent container,
        // and its root is returned as the fragment's view.
        binding = MainListBaseBinding.inflate(layoutInflater)
        return binding.root

    }
}
