/*
 * Subclasses FileViewerFragment unchanged, giving this module its own file viewer class.
 */
package com.valdevel.feature_garrodor_pemda.ui.fileViewer

import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment

class GovFileViewerFragment : FileViewerFragment() {

}
