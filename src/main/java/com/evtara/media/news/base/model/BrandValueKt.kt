/*
 * Picks the BrandValue field for a brand; with no else branch, any new brand must get a branch
 * here.
 */
@file:JvmName("BrandValueKt")

package com.evtara.media.news.base.model

import com.evtara.media.news.base.bootstrap.NewsBrand

fun <T> BrandValue<T>.getValue(brand: NewsBrand): T = when (brand) {
  NewsBrand.CTV_NEWS -> ctvNews
  NewsBrand.BNN -> bnn
  NewsBrand.CP24 -> cp24
}
