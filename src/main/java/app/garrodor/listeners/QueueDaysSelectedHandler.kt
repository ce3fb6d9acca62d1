/*
 * When a queue day is selected, stores it in the view model, redraws the whole day list so the
 * selection shows, and then reloads regency queues.
 */
package app.garrodor.listeners

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class QueueDaysSelectedHandler(
    private val fragment: CreateMyRequestFragment
) : (Int, QueueDaysDomainDao) -> Unit {
    override fun invoke(index: Int, dao: QueueDaysDomainDao) {
        fragment.viewModel.selectQueueDay(dao)
        fragment.createBinding.rvQueueDay.adapter!!.notifyDataSetChanged()

        fragment.loadRegencyQueues()
    }
}
