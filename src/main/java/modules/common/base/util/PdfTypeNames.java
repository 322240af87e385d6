package modules.common.base.util;

/** Base name of the CSV export file (typePdf "4"). */
public class PdfTypeNames {

    public static String getName() {
        return "CSV";
    }
}
