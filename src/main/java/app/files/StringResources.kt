package app.files

typealias StringResources = co.id.valdevel.installer_smartgov_lite.R.string
