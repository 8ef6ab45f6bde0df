/*
 * Exposes the member reference z_2::e as a two-argument function value.
 */
package app.reflect

import qj.z_2
import yi.h_2

internal val loadFunction: (z_2, h_2) -> Any? = z_2::e
