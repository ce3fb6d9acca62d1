/*
 * Part of the backend stand-in (see BackendStub.kt): the bill inquiries and invoices of the main
 * API. A PBB bill is a tax object's SPPT of one year (its number the NOP followed by the year),
 * a non-PBB bill one month's tax of a regional tax object (the NOPD followed by yyyyMM);
 * an invoice is made per bill and channel (each bank's QRIS with its own names of the QRIS data),
 * checking the signature the app computes, and stays unpaid until a test marks it paid
 * (Store.markInvoicePaid).
 */
package stub.server

import com.google.gson.JsonObject
import stub.server.BackendStub.Companion.fail
import stub.server.BackendStub.Companion.ok
import stub.server.BackendStub.Companion.unauthorized
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PaymentRoutes {

    /** The salt of the app's invoice signature (its placeholder, as the app has it). */
    const val SIGNATURE_SALT = "SIGNATURE_SALT_PLACEHOLDER"

    /** The signature a bill's invoice request must carry: SHA-256 of salt, number and total (2 decimals), in hex. */
    fun signature(billNumber: String, total: BigDecimal): String =
        MessageDigest.getInstance("SHA-256").digest((SIGNATURE_SALT + billNumber + total.setScale(2, RoundingMode.HALF_UP)).toByteArray())
            .joinToString("") { String.format("%02x", it) }

    /** A bill of either kind: its number, principal, penalty, due date, whether paid, and its detail as InquiryDao reads it. */
    private class Bill(val number: String, val amount: Long, val penalty: Long, val dueDate: Long, val paid: () -> Boolean,
                       val markPaid: () -> Unit, val detail: Map<String, Any?>) {
        val total: BigDecimal get() = BigDecimal.valueOf(amount + penalty)
    }

    /**
     * The names each bank's QRIS channel gives, in its additional data, to the merchant, the NMID,
     * the acquirer (or printer, or the national switch) and the expiry; "qris" is the v2 path's.
     */
    private val qrisFields = mapOf(
        "bankbjb" to listOf("merchantName", "nmid", "printedBy", "expiredDate"),
        "qris" to listOf("merchantName", "nmid", "printedBy", "expiredDate"),
        "bpdbali" to listOf("merchantName", "nmid", "printedBy", "expiredDate"),
        "selravia" to listOf("merchantName", "nmid", "printedBy", "expiredDate"),
        "bankaltimtara" to listOf("creator", "nmid", "acqName", "expired_time"),
        "bssb" to listOf("merchantName", "nmid", "acqName", "expiredDate"),
        "banklampung" to listOf("business_name", "national_merchant_id", "printedBy", "expired_date_time"),
        "brksyariah" to listOf("merchantName", "nmId", "nns"),
    )

    fun install(stub: BackendStub) {
        // A tax object's PBB bills (every SPPT year) by its NOP; an unknown NOP gives code 404 and no bills.
        stub.route("GET", "/api/taxpayer/payment/inquiry/client-id/(\\d+)/nop/(\\d+)/channel/([^/]+)") { call ->
            if (call.user == null) return@route unauthorized
            val bills = bills(call.stub.store, call.params[0].toInt()).filter { it.detail["nop"] == call.params[1] }
            if (bills.isEmpty()) BackendStub.Reply(200, linkedMapOf("code" to "404", "message" to "Data tagihan tidak ditemukan", "data" to emptyList<Any>()))
            else ok(bills.map(::inquiryJson), count = bills.size)
        }
        // A taxpayer's bills (his BPHTB bills and his regional objects' bills) by his NPWPD, on the legacy and the v2 path.
        val byNpwpd: (BackendStub.Call, Int, String) -> BackendStub.Reply = { call, region, npwpd ->
            val bills = bills(call.stub.store, region).filter { it.detail["npwpd"] == npwpd }
            if (call.user == null) unauthorized
            else if (bills.isEmpty()) BackendStub.Reply(200, linkedMapOf("code" to "404", "message" to "Data tagihan tidak ditemukan", "data" to emptyList<Any>()))
            else ok(bills.map(::inquiryJson), count = bills.size)
        }
        stub.route("GET", "/api/taxpayer/payment/inquiry/client-id/(\\d+)/npwpd/([^/]+)/channel/([^/]+)") { call -> byNpwpd(call, call.params[0].toInt(), call.params[1]) }
        stub.route("GET", "/api/api/v2/payment/inquiry/kabupaten-kota/(\\d+)/npwpd/([^/]+)") { call -> byNpwpd(call, call.params[0].toInt(), call.params[1]) }
        // One bill by its type and number (the legacy path with its channel, and the v2 path): code
        // UNPAID or PAID.
        val oneBill: (BackendStub.Call, Int, String) -> BackendStub.Reply = { call, region, number ->
            val bill = bills(call.stub.store, region).firstOrNull { it.number == number }
            if (call.user == null) unauthorized
            else if (bill == null) fail(404, "Data tagihan tidak ditemukan")
            else BackendStub.Reply(200, linkedMapOf("code" to if (bill.paid()) "PAID" else "UNPAID", "message" to "Success", "data" to inquiryJson(bill)))
        }
        stub.route("GET", "/api/taxpayer/payment/inquiry/bill-type/([^/]+)/client-id/(\\d+)/bill-number/([^/]+)/channel/([^/]+)") { call ->
            oneBill(call, call.params[1].toInt(), call.params[2])
        }
        stub.route("GET", "/api/api/v2/payment/inquiry/kabupaten-kota/(\\d+)/bill-type/([^/]+)/bill-number/([^/]+)") { call ->
            oneBill(call, call.params[0].toInt(), call.params[2])
        }
        // How a region's bills are paid (Store.paymentMethods): its status (0 manual payment, with
        // the region's instructions, or the virtual account's channel); none for a region without.
        stub.route("GET", "/api/revenue/tax/kabupaten-kota/(\\d+)/manual-method") { call ->
            if (call.user == null) return@route unauthorized
            val region = call.params[0].toInt()
            val content = call.stub.store.manualPayments[region]
            val method = call.stub.store.paymentMethods[region] ?: if (content == null) null else 0
            ok(if (method == null) emptyList() else listOf(linkedMapOf("id" to region, "kabupatenKotaId" to region, "content" to content, "status" to method)))
        }
        // An invoice for a bill on a channel (the bank's QRIS, its virtual account, or the invoice
        // page of fortuna and xendit), made once and answered with its state after that.
        stub.route("POST", "/api/taxpayer/payment/invoice/bill-type/(-?\\d+)/client-id/(\\d+)/bill-number/([^/]+)/channel/([^/]+)") { call ->
            invoice(call, call.params[1].toInt(), call.params[2], call.params[3])
        }
        stub.route("POST", "/api/taxpayer/payment/invoice/client-id/(\\d+)/bill-number/([^/]+)/channel/([^/]+)") { call ->
            invoice(call, call.params[0].toInt(), call.params[1], call.params[2])
        }
        // The v2 QRIS invoice of a bill type, the bill's number in the body.
        stub.route("POST", "/api/api/v2/payment/invoice/qris/kabupaten-kota/(\\d+)/bill-type/(-?\\d+)") { call ->
            val number = call.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("nomorTagihan")?.takeIf { !it.isJsonNull }?.asString
            invoice(call, call.params[0].toInt(), number ?: "", "qris")
        }
        // The invoice page the fortuna and xendit invoices link to.
        stub.route("GET", "/payment/invoice/(\\d+)") { call ->
            val invoice = synchronized(call.stub.store) { call.stub.store.invoices.firstOrNull { "${it.id}" == call.params[0] } }
                ?: return@route fail(404, "Invoice tidak ditemukan")
            BackendStub.Reply(200, contentType = "text/html; charset=utf-8",
                body = "<html><body><h1>Invoice ${invoice.billNumber}</h1><p>Rp ${invoice.amount}</p><p>${if (invoice.paid) "PAID" else "UNPAID"}</p></body></html>".toByteArray())
        }
    }

    private fun bills(store: Store, region: Int): List<Bill> = synchronized(store) {
        store.taxObjects.filter { it.kabupatenKotaId == region }.flatMap { o ->
            o.sppts.map { s ->
                Bill(o.nop + s.year, s.amount, s.penalty, s.dueDate, { s.status == 1 }, { s.status = 1 }, linkedMapOf(
                    "tahunPajak" to s.year, "nop" to o.nop, "kodePajak" to "10", "pokok" to s.amount, "denda" to s.penalty,
                    "namaWp" to o.ownerName, "alamatOp" to o.address))
            }
        } + store.bphtbBills.filter { it.kabupatenKotaId == region }.map { b ->
            Bill(b.number, b.amount, b.penalty, b.dueDate, { b.status == 1 }, { b.status = 1 }, linkedMapOf(
                "tahunPajak" to b.year, "nop" to b.nop, "nomorBphtb" to b.number, "nopFormatted" to b.nop, "npwpd" to b.npwpd,
                "kodePajak" to "11", "pokok" to b.amount, "denda" to b.penalty, "namaPemilik" to b.ownerName))
        } + store.nonPbbBills.filter { it.kabupatenKotaId == region }.mapNotNull { b ->
            val o = store.nonPbbObjects.firstOrNull { it.kabupatenKotaId == region && it.nopd == b.nopd } ?: return@mapNotNull null
            Bill(b.number, b.amount, b.penalty, b.dueDate, { b.status == 1 }, { b.status = 1 }, linkedMapOf(
                "tahunPajak" to b.year, "periode" to b.month, "nopd" to b.nopd, "npwpd" to o.npwpd, "namaUsaha" to o.name,
                "alamatUsaha" to o.address, "kodePajak" to o.kode, "namaPajak" to o.jenis, "pokok" to b.amount, "denda" to b.penalty))
        }
    }

    /** The selravia channel sends its QRIS code as a picture: a PNG of the payload's QR code, in Base64. */
    private fun pictureOf(payload: String): String {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(payload, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray())
    }

    private fun date(millis: Long, pattern: String) = SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    /** A bill as the app's InquiryDao reads it: amounts, due date and the object's detail. */
    private fun inquiryJson(bill: Bill): Map<String, Any?> = linkedMapOf(
        "nomorTagihan" to bill.number,
        "denda" to bill.penalty,
        "totalTagihan" to bill.total,
        "totalTagihanNetto" to bill.total,
        "totalServiceCharge" to 0,
        "pokok" to bill.amount,
        "tanggalJatuhTempo" to date(bill.dueDate, "yyyy-MM-dd"),
        "detail" to bill.detail,
    )

    private fun invoice(call: BackendStub.Call, region: Int, number: String, channel: String): BackendStub.Reply {
        if (call.user == null) return unauthorized
        val body = call.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return fail(400, "Data invoice tidak valid")
        val store = call.stub.store
        val bill = bills(store, region).firstOrNull { it.number == number } ?: return fail(404, "Data tagihan tidak ditemukan")
        val total = body.get("totalTagihan")?.takeIf { !it.isJsonNull }?.asBigDecimal
        if (total == null || total.compareTo(bill.total) != 0) return fail(400, "Jumlah tagihan tidak sesuai")
        if (body.get("signature")?.takeIf { !it.isJsonNull }?.asString != signature(number, total)) return fail(400, "Signature tidak valid")
        val invoice = synchronized(store) {
            store.invoices.firstOrNull { it.billNumber == number && it.channel == channel } ?: run {
                val id = store.ids.incrementAndGet()
                val expiry = System.currentTimeMillis() + 24 * 3600_000L
                Store.Invoice(id, region, number, channel, bill.total,
                    "00020101021226650016ID.CO.QRIS.WWW0118936000000000${id}5204939953033605405${bill.total.toPlainString()}5802ID5912PEMDA CONTOH6007CONTOH62${number.length + 4}01${number.length}${number}6304",
                    "8800$region${number.takeLast(8)}", date(expiry, "yyyy-MM-dd'T'HH:mm:ssXXX"), body).also { store.invoices.add(it) }
            }
        }
        if (invoice.paid && !bill.paid()) bill.markPaid()
        val code = if (invoice.paid) "PAID" else "UNPAID"
        val data: Any = when (channel) {
            in qrisFields -> linkedMapOf("qrData" to if (channel == "selravia") pictureOf(invoice.qrData) else invoice.qrData, "paid" to invoice.paid, "expiredAt" to invoice.expiredAt,
                "val_time_out" to 24 * 3600, "additionalData" to BackendStub.gson.toJson(qrisFields.getValue(channel)
                    .zip(listOf("PEMDA CONTOH", "ID1020000000${invoice.kabupatenKotaId}", "Bank Daerah", invoice.expiredAt)).toMap()))
            "bankbjb-va" -> linkedMapOf("vaNumber" to invoice.vaNumber, "expiredAt" to invoice.expiredAt)
            else -> linkedMapOf("nomorTagihan" to number, "totalTagihan" to invoice.amount, "denda" to bill.penalty,
                "payerEmail" to body.get("payerEmail")?.takeIf { !it.isJsonNull }?.asString, "description" to "Invoice $number",
                "invoiceId" to "${invoice.id}", "invoiceExternalId" to number, "invoiceAmount" to invoice.amount,
                "invoiceUrl" to call.stub.baseUrl + "payment/invoice/${invoice.id}", "expiredAt" to invoice.expiredAt,
                "signature" to body.get("signature").asString)
        }
        return BackendStub.Reply(200, linkedMapOf("code" to code, "message" to "Success", "data" to data))
    }
}
