/*
 * Base attacher that forwards attach to a wrapped AttachView, so subclasses can stack their own
 * sections after it.
 */
package com.bramevan.bxz.ui.activity.merchant.attacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class Attacher(private val attacher: AttachView, private val context: Context) : AttachView {

    override fun attach(parent: ViewGroup?) {
        attacher.attach(parent)
    }


    fun getView(resId: Int): View {
        // With a null root, the attachToRoot flag has no effect; callers must add the returned
        // view themselves.
        val view = LayoutInflater.from(context).inflate(resId, null, true)
        return view
    }
}
