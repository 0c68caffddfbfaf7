/*
 * Single-method callback that receives one argument of type T.
 */
package com.ixravia.appbase.delegate

interface GenericDelegate<T> {

    fun execute(arg: T)

}
