/* Stand-in for the GuideView library (see GuideView.kt): where a guide is placed. */
package smartdevelop.ir.eram.showcaseviewlib.config

enum class Gravity { auto, center }
