package com.ixravia.maphelper.adapter

import com.ixravia.maphelper.model.MapPoi

/**
 * Implement to turn one domain object of type T into a drawable MapPoi, or null for none.
 */
interface MapPoiAdapter<T> {
    fun transform(objectToTransform: T): MapPoi?
}
