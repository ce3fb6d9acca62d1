/*
 * Lays out menu entries as grid cells, and each cell shows a name and an icon resource. Side
 * margins depend on the cell's column within spanCount, and a tap goes through MenuClickListener
 * to the onMenuClick callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.viewutil.DensityUtils
import com.valdevel.domain_common.data.MenuDomainDao
import ui.binding.ItemHomeBinding

class MenuAdapter(
    private val menus: List<MenuDomainDao>,
    private val spanCount: Int,
    val onMenuClick: (MenuDomainDao) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parent.context
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MenuViewHolder
        val item = menus[position]

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );

        viewHolder.titleView.text = item.name
        viewHolder.iconView.setImageResource(item.src)

        val dp4 = DensityUtils.dpToPx(4)
        val dp36 = DensityUtils.dpToPx(36)

        // With spanCount 3, positions 2 and 5 end their row and get only a left gap. Positions 0
        // and 3 start a row and get only a right gap, while 1 and 4 get gaps on both sides. Every
        // cell gets the same 36dp top gap. spanCount must be nonzero, or the modulo throws for any
        // position after 0.
        if (position != 0 && position % spanCount != 0 && (position + 1) % spanCount == 0) {
            lp.setMargins(dp4, dp36, 0, 0)
        } else if (position == 0 || position % spanCount == 0) {
            lp.setMargins(0, dp36, dp4, 0)
        } else {
            lp.setMargins(dp4, dp36, dp4, 0)
        }

        // The params are rebuilt on every bind, so a recycled view never keeps the margins of its
        // earlier position.
        viewHolder.rootView.layoutParams = lp

        viewHolder.rootView.setOnClickListener(
            MenuClickListener(viewHolder.rootView, item, this)
        )
    }

    override fun getItemCount(): Int = menus.size

    class MenuViewHolder(binding: ItemHomeBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootView: RelativeLayout = binding.root
        val iconView: AppCompatImageView = binding.ivHome
        val titleView: TextView = binding.tvHome
    }
}
