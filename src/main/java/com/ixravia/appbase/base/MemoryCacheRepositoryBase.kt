package com.ixravia.appbase.base

/**
 * Class that work as a repository base (for all persistent objects)
 * using the internal JVM memory
 *
 */
abstract class MemoryCacheRepositoryBase : RepositoryBase() {

    /**
     * No-op by default; subclasses override it when they need setup before use.
     */
    open fun setup(){

    }

}
