/*
 * Builds DataReportViewModel instances around the repository passed in, for a ViewModelProvider to
 * call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DataReportViewModelFactory implements ViewModelProvider.Factory {
    private final DataReportRepository repository;

    public DataReportViewModelFactory(DataReportRepository repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> model) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class also yields a
        // DataReportViewModel. Any other class throws IllegalArgumentException.
        if (model.isAssignableFrom(DataReportViewModel.class)) {
            return (T) (new DataReportViewModel(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
