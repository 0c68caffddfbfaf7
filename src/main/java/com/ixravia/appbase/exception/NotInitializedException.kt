/*
 * Unchecked exception with no message, declaring a fixed serialization version id.
 */
package com.ixravia.appbase.exception

class NotInitializedException : RuntimeException() {
    companion object {
        private const val serialVersionUID = -3119156211483660664L
    }
}
