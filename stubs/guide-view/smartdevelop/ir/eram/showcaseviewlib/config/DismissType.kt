/* Stand-in for the GuideView library (see GuideView.kt): what dismisses a guide. */
package smartdevelop.ir.eram.showcaseviewlib.config

enum class DismissType { outside, anywhere, targetView }
