/*
 * Reads a UTF-8 line ending at a known '\n' index, and matches the buffer's leading bytes against
 * the trie in Options. selectPrefix walks the ring of segments from head without consuming
 * anything and returns the last option index matched (-1 if none), or -2 when selectTruncated is
 * set and the bytes run out first.
 */
package lj

import kj.Buffer
import kj.Options
import kj.Segment

import qi.Charsets

private val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(charset = Charsets.b)

fun Buffer.readUtf8Line(newline: Long) : String {
    return when {
        // The newline > 0 check keeps getByte off index -1; for "ab\r\n" with newline 3, two bytes
        // are read and two are skipped.
        newline > 0 && this.getByte(newline - 1) == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            this.readUtf8(newline - 1L).also { skip(2L) }
        }
        else -> {
            // Read everything until '\n', then skip the '\n'.
            readUtf8(newline).also { skip(1L) }
        }
    }
}

public fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val headSegment = head ?: return if (selectTruncated) -2 else -1
    var s: Segment? = headSegment
    var data = headSegment.data
    var pos = headSegment.pos
    var limit = headSegment.limit
    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each trie node starts with two ints: a scan length stored negated, or a select count,
        // then the option index that ends here or -1.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        if (s == null) break

        var nextStep = 0
        if (scanOrSelect < 0) {
            // Scan: a run of bytes that must all match.
            val trieLimit = -scanOrSelect + triePos
            while (true) {
                val b = data[pos++].toInt() and 0xff
                if (b != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == trieLimit

                // Segments form a ring, so coming back to head means the buffer has ended, and an
                // unfinished scan stops the walk as truncated.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data

                    if (s === headSegment) {
                        if (!scanComplete) break@navigateTrie
                        s = null // We are done reading this segment.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: one byte chosen among scanOrSelect alternatives.
            val b = data[pos++].toInt() and 0xff
            // A select node lists scanOrSelect candidate bytes followed by the same number of next
            // steps.
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) return prefixIndex

                if (b == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data

                        if (s === headSegment) {
                            s = null // We are done reading this segment.
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is the final option index; a negative one is the negated trie
        // position of the next node.
        if (nextStep >= 0) return nextStep

        triePos = -nextStep
    }

    // Reached when the data ended before the trie did, so even a recorded prefixIndex gives -2
    // when selectTruncated is set.
    return if (selectTruncated) -2 else prefixIndex
}
