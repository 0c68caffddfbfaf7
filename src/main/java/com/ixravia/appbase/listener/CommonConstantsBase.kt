/*
 * Empty open class that other classes can extend; it declares no members.
 */
package com.ixravia.appbase.listener

open class CommonConstantsBase
