/*
 * Declares an empty, open subclass of the common constants base, which other classes can extend.
 */
package com.ixravia.epal.onpocket.base

import com.ixravia.appbase.listener.CommonConstantsBase

open class ConstantsBase : CommonConstantsBase()
