package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

@Keep
data class CategoryDao(
    var Id : Int = 0,
    var OpdKabupatenKotaId : Int = 0,
    var Name : String? = null,
    var Description : String? = null,
    var Estimation : Int = 0,
    var Code : String? = null,
    var Type : Int = 0,
    var Status : Int = 0,
    var CreatedBy : String? = null,
    var CreatedAt : Long = 0,
    var UpdatedBy : String? = null,
    var UpdatedAt : Long = 0,
    var JamOperasional : String? = null,
    var JenisPendaftaranLayanan : Int = 0,
    var TipeLayanan : Int = 0,
    var Ikon : String? = null,
    var TicketCategoryContentConfig : MutableList<TicketCategoryContentConfigDao> = mutableListOf(),
    var TipeDisposisi : Int = 0,
    var IsAutoApprove : Int = 0,
    var AlurLayanan : String = "1"
)
