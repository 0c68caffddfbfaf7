/*
 * Implement to turn one domain object into a drawable MapPolyline.
 */
package com.ixravia.maphelper.adapter

import com.ixravia.maphelper.model.MapPolyline

interface MapPolylineAdapter<T> {
    fun transform(objectToTransform: T): MapPolyline
}
