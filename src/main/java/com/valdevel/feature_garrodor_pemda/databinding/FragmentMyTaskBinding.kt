package com.valdevel.feature_garrodor_pemda.databinding

/** The views of fragment_my_task, bound for the inbox, the outbox and the ticket search. */
typealias FragmentMyTaskBinding = app.ticket.ui.ListHeaderBinding
