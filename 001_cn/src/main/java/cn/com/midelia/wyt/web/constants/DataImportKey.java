/*
 * Holds the single key string for a data import status value.
 */
package cn.com.midelia.wyt.web.constants;

public interface DataImportKey {
    public static final String IMPORT_DATA_STATUS = "import_data_status";
}
