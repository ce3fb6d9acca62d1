package popup

/** The guide tooltip a screen keeps while it shows (GuideTooltipHelper.showGuideTooltip's answer). */
typealias GuidePopup = smartdevelop.ir.eram.showcaseviewlib.GuideView
