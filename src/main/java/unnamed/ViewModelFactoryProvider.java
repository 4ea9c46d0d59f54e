package unnamed;

import android.content.Context;

import vpn.datareport.DataReportDatabase;

/**
 * Builds the data report view model factory over the shared report database.
 */
public final class ViewModelFactoryProvider {

    /**
     * Each call builds a new factory and repository; only the database instance is shared.
     */
    public static DataReportViewModelFactory provideFactory(Context context) {
        DataReportDatabase database = DataReportDatabase.getInstance(context);
        return new DataReportViewModelFactory(new DataReportRepository(database.reportDao()));
    }
}
