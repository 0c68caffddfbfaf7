// Stand-in for Fotoapparat's preview frame: NV21 bytes with their size and rotation in degrees.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)

typealias FrameProcessor = (Frame) -> Unit
