package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * The project's dialog base: inflates the subclass's layout with data binding, then calls the
 * subclass's setup hooks (reading arguments before the view, binding after it). The subclasses
 * name the same hooks differently, so each name is offered here.
 */
open class BaseDialogFragment : DialogFragment() {

    @Suppress("PropertyName")
    var _binding: ViewDataBinding? = null
    private var dialogStyle = 0

    open fun getLayoutId(): Int = 0
    open fun getLayoutResId(): Int = getLayoutId()

    // Before the view: read arguments / set the style.
    open fun setupDialog() {}
    open fun readArguments() {}
    open fun readMessageArgument() {}
    open fun onLayoutReady() {}
    open fun onDialogReady() {}

    // After the view is bound.
    open fun bindView(binding: ViewDataBinding, savedInstanceState: Bundle?) {}
    open fun onViewBound(binding: ViewDataBinding, savedInstanceState: Bundle?) {}
    open fun setupWebView(binding: ViewDataBinding, savedInstanceState: Bundle?) {}
    open fun bindViews(binding: ViewDataBinding, savedInstanceState: Bundle?) {}
    open fun bindDialogView(binder: ViewDataBinding?, savedInstanceState: Bundle?) {}

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T = _binding as T
    fun binding(): ViewDataBinding? = _binding

    fun setDialogStyle(style: Int) {
        dialogStyle = style
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog()
        readArguments()
        readMessageArgument()
        onLayoutReady()
        onDialogReady()
        if (dialogStyle != 0) setStyle(STYLE_NO_TITLE, dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), container, false, null)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        bindView(binding, savedInstanceState)
        onViewBound(binding, savedInstanceState)
        setupWebView(binding, savedInstanceState)
        bindViews(binding, savedInstanceState)
        bindDialogView(binding, savedInstanceState)
    }

    /** Closes the dialog; [allowStateLoss] when the state may already be saved. */
    fun dismissDialog(allowStateLoss: Boolean = false, immediate: Boolean = false) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
