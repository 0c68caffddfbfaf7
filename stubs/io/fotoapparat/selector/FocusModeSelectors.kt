// Stand-in for Fotoapparat's focus mode selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.FocusMode

typealias FocusModeSelector = Iterable<FocusMode>.() -> FocusMode?

fun continuousFocusVideo(): FocusModeSelector = { firstOrNull { it == FocusMode.CONTINUOUS_FOCUS_VIDEO } }
