/*
 * Holds the Bundle keys for saved map state and default location request values.
 */
package com.ixravia.maphelper

object Constants {
    const val SELECTED_MAPPOI_ID_STATE_KEY = "SelectedMarkerIdStateKey"
    const val CAMERA_POSITION_STATE_KEY = "CameraPositionStateKey"
    const val DEFAULT_LOCATION_UPDATE_INTERVAL = 5
    const val DEFAULT_LOCATION_PRIORITY = 102
}
