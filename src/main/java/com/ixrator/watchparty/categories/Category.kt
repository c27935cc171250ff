package com.ixrator.watchparty.categories

import androidx.annotation.Keep

/**
 * A playlist category; only those marked ready are listed, in the order of [index].
 */
@Keep
data class Category(val id: String? = null, val name: String? = null, val ready: Boolean = false, val index: Int? = null)
