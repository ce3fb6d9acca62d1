package tax.inquiry

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

// Orders inquiries by tax year, newest first.
class TaxYearComparator : Comparator<InquiryDomainDao> {

    override fun compare(o1: InquiryDomainDao, o2: InquiryDomainDao): Int {
        // Arguments are swapped for descending order, so 2023 sorts before 2021.
        return compareValues(o2.tahunPajak, o1.tahunPajak)
    }
}
