/*
 * Declares an empty marker interface that types can implement to share a common supertype.
 */
package com.ixravia.appbase.base

interface EnumValueBase
