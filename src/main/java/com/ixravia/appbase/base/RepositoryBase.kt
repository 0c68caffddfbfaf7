package com.ixravia.appbase.base

/**
 * Common supertype of the API, memory cache and preference repositories.
 */
abstract class RepositoryBase
