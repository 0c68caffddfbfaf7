/*
 * Declares an abstract activity base over the common single-activity parent, adding only a private
 * TAG constant.
 */
package com.ixravia.epal.onpocket.base

import com.ixravia.appbase.base.CommonSingleActivityBase

abstract class ActivityBase : CommonSingleActivityBase()
{
    companion object
    {
        private const val TAG = "ActivityBase"

    }
}
