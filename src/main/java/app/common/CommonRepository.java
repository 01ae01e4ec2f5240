package app.common;

/**
 * The common repository every view model holds (BaseViewModel.commonRepository), under the name
 * app/valroria/ViewModelFactory uses; upgrade.AppUpgradeChecker is it.
 */
public interface CommonRepository extends upgrade.UpgradeChecker {
}
