/*
 * Declares an empty class whose only member is an empty, unnamed companion object.
 */
package com.valdevel.component_design.image

class ImageConfig {
	companion object
}
