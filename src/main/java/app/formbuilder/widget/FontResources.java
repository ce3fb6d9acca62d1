/*
 * Holds int constants named after fonts; nunito and poppins_medium are assigned in a static block,
 * so unlike the others they are not compile-time constants and are read from this class at run
 * time rather than inlined.
 */
package app.formbuilder.widget;

public final class FontResources {
    public static final int nunito;
    public static final int nunito_bold = 2131296257;
    public static final int poppins_bold = 2131296258;
    public static final int poppins_medium;
    public static final int poppins_semibold = 2131296260;
    public static final int roboto_medium_numbers = 2131296261;

    static {
        nunito = 2131296256;
        poppins_medium = 2131296259;
    }

}
