/*
 * Pairs a count with a comment list, and nothing ties the count to the list's size.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ResultCommentDomainDao(
    var count: Int = 0,
    var comments: ArrayList<CommentDomainDao> = arrayListOf()
)
