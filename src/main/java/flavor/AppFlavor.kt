package flavor

import app.constants.ApiEndpoints

/**
 * The variants the report form tells apart, each a module of the selected region (as the form's
 * other copy, FormatTextRunnable, checks the stimulus module). Chosen codes besides the stimulus.
 */
object AppFlavor {
    /** The tax of a report comes from the server's calculation (perhitungan-sptpd). */
    const val TAX_STIMULUS = ApiEndpoints.stimulusModule
    /** Reports with a service charge, of hotel, restaurant and entertainment objects only. */
    const val BAPENDA = "BAPENDA"
    /** Amounts typed with a decimal comma. */
    const val TOGGLE_RUPIAH = "TOGGLE_RUPIAH"
}
