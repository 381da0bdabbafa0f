/*
 * Click listener whose kind picks the handler and how target and extra are cast. Kind 0 opens a
 * banner URL held in a Ref and hides the banner. Kind 1 removes a product from a
 * PayProductAdapter, and kind 2 forwards an autocomplete word to its adapter. Any other kind
 * records that the permission notice was seen and continues the splash flow. A target or extra of
 * the wrong type for its kind throws ClassCastException.
 */
package app.main

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.databinding.ButtonListBaseBinding
import app.link.UrlRouter
import app.log.Logger2
import app.prefs.PreferenceUtil
import app.search.adapter.AutoCompleteAdapter
import app.ui.guide.PayProductAdapter
import com.aldarix.app.data.AutoCompleteWordData
import com.aldarix.app.data.PayProductData
import com.aldarix.app.data.PayProductDataInfo
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.splash.SplashAct
import kotlin.jvm.internal.Ref

class MainClickListener(
    val target: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mainAct: MainAct = target as MainAct
                // The URL is read from the Ref's element at click time, so a value set after this
                // listener was built is the one used.
                val urlRef: Ref.ObjectRef<*> = extra as Ref.ObjectRef<*>
                UrlRouter.openLink(mainAct, urlRef.element as String, "", false)
                mainAct.binding.relativeSecond.visibility = View.GONE
                mainAct.isBannerDismissed = true
            }

            1 -> {
                val adapter: PayProductAdapter = target as PayProductAdapter
                val vh: PayProductAdapter.ItemJobViewHolder = extra as PayProductAdapter.ItemJobViewHolder
                try {
                    // The clicked view's tag names the product; an entry must match both id and
                    // subId.
                    val productInfo: PayProductDataInfo = view.tag as PayProductDataInfo
                    val productIterator: MutableIterator<PayProductData> = adapter.productItems.iterator()
                    while (true) {
                        if (!productIterator.hasNext()) {
                            break
                        }
                        val product: PayProductData = productIterator.next()
                        val productList = product.product_items
                        val infoIterator = product.product_items.iterator()
                        while (true) {
                            if (!infoIterator.hasNext()) {
                                break
                            }
                            val info: PayProductDataInfo = infoIterator.next()
                            if (info.id == productInfo.id && info.subId == productInfo.subId) {
                                // Removing through the iterators keeps both loops valid as the
                                // lists shrink, and a group left empty is removed too.
                                infoIterator.remove()
                                if (productList.size <= 0) {
                                    productIterator.remove()
                                }
                                vh.productInfoLayout.removeAllViews()
                                adapter.notifyDataSetChanged()
                                if (adapter.productItems.size <= 0) {
                                    adapter.activity?.updatePurchaseBar()
                                }
                                // This ends only the inner loop, so matching entries in later
                                // groups are removed as well.
                                break
                            } else {
                                continue
                            }
                        }
                    }
                    // autoClicking is consumed once and skips the delete request; otherwise the
                    // activity is asked to delete the product.
                    if (adapter.autoClicking) {
                        adapter.autoClicking = false
                    } else {
                        adapter.activity?.goDeletePayProduct(productInfo.id, productInfo.subId)
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            2 -> {
                val adapter: AutoCompleteAdapter = target as AutoCompleteAdapter
                val item: AutoCompleteWordData = extra as AutoCompleteWordData
                adapter.companyClickListener(item)
            }

            else -> {
                val splashAct: SplashAct = target as SplashAct
                val buttonlistBase: ButtonListBaseBinding = extra as ButtonListBaseBinding
                val context: Context = splashAct.applicationContext
                val editor: SharedPreferences.Editor = PreferenceUtil.getPreferences(context).edit()
                // The flag is saved before the notice is hidden; apply writes it asynchronously.
                editor.putBoolean("PermissionShow", true)
                editor.apply()
                buttonlistBase.layoutOne.visibility = View.GONE
                splashAct.checkPlayServicesAndProceed(false)
            }
        }
    }

}
