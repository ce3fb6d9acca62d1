package com.valdevel.feature_garrodor_pemda.ui.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment

/**
 * The officer's notifications: the citizen's list screen, loading the officer's (pegawai) list.
 * Home's bell opens it.
 */
class GovNotificationFragment : NotificationFragment()
