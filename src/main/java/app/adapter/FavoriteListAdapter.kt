/*
 * Lists favorites from the list given at construction, showing serviceName and kabkotName in each
 * row. Taps are reported to FavoriteActionListener through FavoriteClickListener, which is created
 * anew on each bind so it always holds the row's current favorite.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSummaryBinding
import app.res.ids.LayoutIds
import com.valdevel.domain_common.data.FavoriteDomainDao

class FavoriteListAdapter(val listener: FavoriteActionListener, private val favorites: List<FavoriteDomainDao>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    interface FavoriteActionListener {
        fun onFavoriteClick(selected: FavoriteDomainDao)
    }

    /**
     * The holder's item view is infoLayout, while the click listener and the tag go on
     * contentLayout.
     */
    class FavoriteViewHolder(compositeBinding: ItemSummaryBinding): RecyclerView.ViewHolder(compositeBinding.infoLayout){
        val root = compositeBinding.contentLayout
        val serviceNameText = compositeBinding.valueText
        val kabkotNameText = compositeBinding.titleText
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int){
        val viewHolder = holder as FavoriteViewHolder
        val favorite = favorites[pos]

        //mengatur nama layanan
        viewHolder.serviceNameText.text = favorite.serviceName

        //mengatur nama kabupaten/kota
        viewHolder.kabkotNameText.text = favorite.kabkotName

        // The tag joins the fixed prefix, including its trailing space, with favorite.url.
        viewHolder.root.tag = "adapter favorite " + favorite.url

        viewHolder.root.setOnClickListener(FavoriteClickListener(viewHolder.root, this, favorite))
    }

    /**
     * Unlike the other adapters here, no context is stored, since binding resolves no colours or
     * drawables.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView  = LayoutInflater.from(parent.context).inflate(LayoutIds.item_favorite, parent, false)
        val binding = ItemSummaryBinding.bind(itemView)
        return FavoriteViewHolder(binding)
    }

}
