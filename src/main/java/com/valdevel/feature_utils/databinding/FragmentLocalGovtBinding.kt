package com.valdevel.feature_utils.databinding

/** The views of fragment_local_govt, bound once for both local government screens. */
typealias FragmentLocalGovtBinding = app.binding3.CalviTroListBinding
