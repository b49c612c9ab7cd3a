/*
 * When an address is selected from home, drops the cart's promo only if it is marked permanent,
 * keeping any other promo, then opens the location picker.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.pojos.AddressObject
import kotlin.jvm.internal.Lambda

internal class HomeAddressSelected(private val homeFragment: HomeFragment) : Lambda<Unit>(1), (AddressObject) -> Unit {

      override fun invoke(address: AddressObject) {
          val promoResultBean = homeFragment!!.cart!!.promo
          if (promoResultBean != null && promoResultBean.isPermanent) {
              homeFragment!!.cart!!.clearPromo()
          }
          homeFragment!!.showLocationPicker()
      }
  }
