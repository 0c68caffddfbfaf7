/*
 * Implement to turn one domain object into a drawable MapPolygon.
 */
package com.ixravia.maphelper.adapter

import com.ixravia.maphelper.model.MapPolygon

interface MapPolygonAdapter<T> {
    fun transform(objectToTransform: T): MapPolygon
}
