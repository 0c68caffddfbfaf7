/*
 * Declares an empty class that holds no state and defines no members.
 */
package com.ixravia.appbase.eventbus.error

class OnPostErrorHandler
