package app.formbuilder.widget

typealias AppColors = co.id.valdevel.installer_smartgov_lite.R.color
