/*
 * Holds the four texts of a license entry; the secondary constructor looks each one up by resource
 * id through ResourceHelper and needs a non-null context.
 */
package com.ixravia.epal.onpocket.model

import android.content.Context

import com.ixravia.appbase.helper.ResourceHelper

class LicenseElement(
  val title: String,
  val copyright: String,
  val type: String,
  val url: String
) {
  constructor(context: Context?, title: Int?, copyright: Int?, type: Int?, url: Int?) : this(
    title = ResourceHelper.getText(context!!, title),
    copyright = ResourceHelper.getText(context, copyright),
    type = ResourceHelper.getText(context, type),
    url = ResourceHelper.getText(context, url)
  )
}
