/*
 * Moves AdsRequestAct into its purchase state when its intro animation ends. It hides the first
 * image and tints the third layout with the active purchase color. It parses the activity's
 * payJson into a PayProductData for the purchase list, reveals the drawer and fourth image, then
 * refreshes the purchase bar.
 */
package app.ads

import android.view.View
import android.view.animation.Animation
import com.google.gson.Gson
import com.aldarix.app.R
import com.aldarix.app.data.PayProductData
import com.aldarix.app.view.order.AdsRequestAct
import java.lang.reflect.Type

class AdsRequestAnimationListener(val activity : AdsRequestAct) : Animation.AnimationListener{

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {

        activity.mViewDataBinding.firstImage.visibility = View.GONE
            activity.mViewDataBinding.firstImage.startAnimation(activity.payShowAnimation)

        activity.mViewDataBinding.thirdLayout.setBackgroundColor(activity.resources.getColor(R.color.purchase_active_bg))

        val data = Gson().fromJson<Any>(activity.payJson.toString(), PayProductData::class.java as Type) as PayProductData
        // When purchaseAdapter is null the product is skipped, but the views are still switched.
        activity.purchaseAdapter?.addProduct(data)

        activity.mViewDataBinding.itemList.measure(0, 0)
        activity.mViewDataBinding.drawer.visibility = View.VISIBLE
            activity.mViewDataBinding.fourthImage.visibility = View.VISIBLE

        activity.updatePurchaseBar()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
