// Stand-in for Fotoapparat's camera parameters: a frame's size and the focus modes.
package io.fotoapparat.parameter

data class Resolution(val width: Int, val height: Int)

enum class FocusMode { CONTINUOUS_FOCUS_VIDEO }
