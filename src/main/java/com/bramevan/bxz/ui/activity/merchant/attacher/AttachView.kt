/*
 * Contract for objects that add their own views into a given parent.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.view.ViewGroup

interface AttachView {
    fun attach(parent: ViewGroup?)
}
