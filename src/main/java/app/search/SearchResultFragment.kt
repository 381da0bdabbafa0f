/*
 * Runs the search results screen: a search box with a debounced autocomplete list, plus a web view
 * that shows the results, all driven through the activity-scoped SearchViewModel. Taps, the enter
 * key and focus changes forward their work to view model calls or to helper handlers that receive
 * the binding and this fragment. Typed text reaches MultiActionHandler only after 300 ms without
 * typing, and only when it differs from the last value sent. The back-press callback is registered
 * when the view is created and each time the fragment is shown again, and removed when it is
 * hidden. While it is registered, back returns to the search home screen.
 */
package app.search

import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.callbacks.CallbackDispatcher
import app.callbacks2.MultiActionHandler
import app.databinding.WebSearchBindingBase
import app.dialog.DialogClickListener
import app.log.Logger2
import app.search.adapter.AutoCompleteAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.aldarix.app.R
import com.aldarix.app.view.comm.CommAct
import com.aldarix.lib.view.JKLinearLayoutManager

class SearchResultFragment : Fragment(), View.OnClickListener {
    companion object {}

    lateinit var binding: WebSearchBindingBase
    val viewModel: SearchViewModel by activityViewModels()

    // 뒤로가기 리스너
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideSearchResults()
        }
    }

    /**
     * When the view model reports busy, the activity is closed and nothing else runs. Otherwise
     * the screen switches to "SearchHomeFragment", the home lists are requested again and the
     * result web view is reset.
     */
    fun hideSearchResults() {
        val vm = viewModel

        if (vm.isBusy) {
            requireActivity().finish()
            return
        }

        vm.pendingFlag = false
        vm.changeFragment("SearchHomeFragment")

        vm.postRecentSearches()
        vm.fetchConditionNotice()
        vm.fetchRecommend()

        // A later search starts its retry count from zero again.
        vm.retryCount = 0

        // 웹뷰 스크롤 위치초기화
        binding.webView.scrollTo(0, 0)
        // The scroll is reset before hiding, so the next result shown starts at the top.
        binding.webView.visibility = View.GONE
    }

    /**
     * Picks the branch by comparing the clicked view with the binding's views. Any other view
     * falls through and does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.searchEdit) {
            // Tapping the box with empty text does nothing.
            if (binding.searchEdit.text.length > 0) {
                viewModel.inputAction(binding.searchEdit.text.toString())
            }
        } else if (v == binding.resetIcon) {
            viewModel.actionEvents.value = SearchViewModel.SearchAction.EmptyInputBox()
        } else if (v == binding.voiceIcon) {
            // This icon acts as the search button. Empty text shows a prompt dialog. Otherwise the
            // autocomplete list is hidden, the search runs with an empty query string, and an
            // analytics event records the keyword.
            if (binding.searchEdit.text.length == 0) {
                try {
                    // 검색어 미입력 시 안내 팝업 출력
                    val context = requireContext()
                    val okText = requireContext().getString(R.string.ok)
                    AlertDialog.Builder(context)
                        .setTitle(null)
                        .setCancelable(false)
                        .setMessage("검색어를 입력해주세요")
                        .setPositiveButton(okText, DialogClickListener(this, 3))
                        .setNeutralButton(null, null)
                        .setNegativeButton(null, null)
                        .show()
                        .setCancelable(false)
                } catch (e: Exception) {
                    // Dialog failures, such as requireContext on a detached fragment, are logged
                    // and not rethrown.
                    Logger2.instance.logException(e)
                }
            } else {
                binding.resultList.visibility = View.GONE

                viewModel.hideKeyboard()
                viewModel.goSearchResult(binding.searchEdit.text.toString(), queryString = "")

                // The keyword is read from the box again at this point, after the search call.
                AnalyticsTracker.instance.sendEvent(requireContext(), "검색홈_MO", "직접검색", binding.searchEdit.text.toString(), getString(R.string.ga_search_new_url), getString(R.string.ga_search_title))
            }
        } else if (v == binding.searchIcon) {
            viewModel.hideKeyboard()
            hideSearchResults()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater. The container is not used.
        binding = WebSearchBindingBase.inflate(layoutInflater)

        return binding.root
    }

    /**
     * The callback is active only while the fragment is visible. When hidden, back presses go to
     * the other registered handlers.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (hidden) {
                Logger2.instance.debug("Hide SearchResultFragment Again")

                backPressCallback.remove()
            } else {
                Logger2.instance.debug("Show SearchResultFragment Again")

                try {
                    // 뒤로가기 콜백 추가
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            Logger2.instance.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.actionEvents.observe(viewLifecycleOwner, CallbackDispatcher(this, 8))
        try {
            binding.searchEdit.setOnClickListener(this)
            binding.searchIcon.setOnClickListener(this)
            binding.resetIcon.setOnClickListener(this)
            binding.voiceIcon.setOnClickListener(this)

            // 1. 검색창 레이아웃 바인딩
            val searchBarLayout = binding.searchBarLayout
            // If the parent is not a ConstraintLayout, this cast throws. The outer catch then
            // skips all setup below, including the text subscription.
            val llParamsSearch = searchBarLayout.layoutParams as ConstraintLayout.LayoutParams

            // 화면 높이에서 60dp를 뺀 높이, 화면 너비로 설정
            val screenHeight = try {
                Resources.getSystem().displayMetrics
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.heightPixels ?: 0
            val fragmentContext = requireContext()
            var topOffset = 0f
            try {
                // Converts 60dp to pixels as densityDpi / 160 * 60. At 480 dpi this is 180 px, so
                // on a 2400 px screen the height becomes 2220 px.
                topOffset = fragmentContext.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 60
            } catch (e: Exception) {
            }
            llParamsSearch.height = screenHeight - topOffset.toInt()
            llParamsSearch.width = try {
                Resources.getSystem().displayMetrics
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.widthPixels ?: 0
            searchBarLayout.layoutParams = llParamsSearch

            // Tapping the bar searches only when the box has text, using the default query string.
            searchBarLayout.setOnClickListener {
                var searchKeyword = binding.searchEdit.text.toString()
                if (searchKeyword.isNotEmpty()) {
                    val vm = viewModel
                    vm.goSearchResult(searchKeyword)
                }
            }

            Glide.with(requireActivity()).load(R.drawable.spinning).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.clearIcon)

            // 2. 웹뷰 바인딩 및 액택션 연결
            binding.webView.setupWebView(activity as CommAct)
            // Posted after setupWebView, so the size action applies to a configured web view.
            viewModel.actionEvents.value = SearchViewModel.SearchAction.WebViewSize()

            // 3. 자동완성 바인딩
            binding.resultList.apply {
                layoutManager = JKLinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                itemAnimator = DefaultItemAnimator()
            }

            // 4. 바인딩 핸들러
            adapter.companyClickListener = CompanyNameSelectHandler(this)
            adapter.keywordClickListener = AutoCompleteSelectHandler(binding, this)
            binding.resultList.adapter = adapter

            // 5. 검색창 UI
            val searchEdit = binding.searchEdit.apply {
                setOnKeyListener(EnterKeyListener(binding))
                // Inside apply, this is the EditText, so the listener gets the box, the binding
                // and the fragment.
                setOnFocusChangeListener(SearchFocusListener(this, binding, this@SearchResultFragment))
            }

            // 6. 액션 바인딩: 입력 텍스트 변화를 디바운스해서 처리
            RxTextView.textChanges(searchEdit)
                .map { it.toString() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MultiActionHandler(binding, searchEdit, this))
        } catch (e: Exception) {
            // A failure at any step logs the error and leaves the later steps undone.
            Logger2.instance.logException(e)
        }

        // This is a separate try so back handling is installed even if the view setup above
        // failed.
        try {
            // 뒤로가기 콜백 추가
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        } catch (e: Exception) {
        }
    }

    // 자동완성 어댑터
    val adapter = AutoCompleteAdapter(ArrayList())

    // 입력창 포커스를 해제하고 다른 뷰로 포커스 이동
    fun clearAndFocusSearch(editText: EditText): Boolean {
        // Clears the box's focus, then returns whether contentFrame accepted focus.
        editText.clearFocus()
        return binding.contentFrame.requestFocus()
    }
}
